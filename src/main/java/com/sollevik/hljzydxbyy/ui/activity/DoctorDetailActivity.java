/*
 * Shows one doctor record that is fetched when the screen is created. onCreate sets the toolbar
 * title from the categorygtitle extra and asks the presenter for the doctor list. getDataSuccess
 * takes the first article item as the doctor, fills in the name and description, and loads the
 * photo with Glide. A non-200 code, a missing result or an empty list only shows the server's
 * message.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

import java.util.List;

/**
 * The private doctor that the server picks: name, speciality and photo.
 */
public class DoctorDetailActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.doctor_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null title, which the TextView shows as empty.
        getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        mvpPresenter.doctorRetrofitRxjava();
    }

    @Override
    public void getDataSuccess(MainModel data) {
        // A null resultvalue becomes a null list, so the check below treats it like an empty
        // answer.
        List<MainModel.ArticleItemBean> doctors = data.getResultvalue() == null ? null : data.getResultvalue().getArticleItem();
        if (!"200".equals(data.getResultcode()) || doctors == null || doctors.isEmpty()) {
            ToastUtils.show(data.getResultmsg());
            return;
        }
        // Only the first item is shown; any further items are ignored.
        MainModel.ArticleItemBean doctor = doctors.get(0);
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctor.getAtitle());
        ((TextView) findViewById(R.id.doctor_desc_tv)).setText(doctor.getAdesc());
        Glide.with(this).load(doctor.getAphoto()).into((ImageView) findViewById(R.id.doctor_photo_iv));
    }

    @Override
    public void getDataFail(String msg) {
        // Shows a generic network error string instead of the exception message.
        ToastUtils.show(getString(R.string.error_network));
    }
}
