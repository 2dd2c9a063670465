/*
 * Lists rows for the uid passed in the intent, one text row per returned article item. onCreate
 * hands the uid to load. Subclasses override load to set another title and call another endpoint,
 * as SigncalendarRecord does for sign-in records. getDataSuccess is shared by all of them and
 * joins each item's title with its description when one is present.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the user whose uid it is given.
 */
public class MyCardBagActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uid extra passes null on to load.
        load(getIntent().getStringExtra("uid"));
    }

    /** Sets the title and asks the server for the rows of this uid. */
    protected void load(String uid) {
        getToolbarTitle().setText(getString(R.string.card_bag_title));
        mvpPresenter.cardbagRetrofitRxjava(uid);
    }

    @Override
    public void getDataSuccess(MainModel data) {
        // A non-200 answer leaves the current list as it is and shows the server's message.
        if (!"200".equals(data.getResultcode())) {
            ToastUtils.show(data.getResultmsg());
            return;
        }
        List<String> rows = new ArrayList<>();
        for (MainModel.ArticleItemBean item : data.getResultvalue().getArticleItem()) {
            // For example, title Card A with description Valid gives one row of two lines; an item
            // with no description shows only its title.
            rows.add(item.getAdesc() == null ? item.getAtitle() : item.getAtitle() + "\n" + item.getAdesc());
        }
        ((ListView) findViewById(R.id.list_lv)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
