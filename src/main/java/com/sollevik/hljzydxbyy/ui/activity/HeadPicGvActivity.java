/*
 * Lets the logged-in user pick an avatar from a fixed set of four app images. The grid shows
 * AVATARS by position. A tap sends the user's uid and an android.resource URI of that image to the
 * face-update call. A 200 answer that carries reface stores it as the login's avatar, saves the
 * login and finishes with RESULT_OK.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

/**
 * The avatars to pick from; a pick is sent to the server and kept as the login's avatar.
 */
public class HeadPicGvActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * The grid position indexes this array both for display and for the URI that is sent, so its
     * order decides which image a tap selects.
     */
    static final int[] AVATARS = {R.mipmap.avatar_1, R.mipmap.avatar_2, R.mipmap.avatar_3, R.mipmap.avatar_4};

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.headpic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(getString(R.string.headpic_title));
        GridView grid = (GridView) findViewById(R.id.headpic_gv);
        // The adapter holds no items of its own; getCount and getView read AVATARS directly.
        grid.setAdapter(new ArrayAdapter<Integer>(this, 0) {
            @Override
            public int getCount() {
                return AVATARS.length;
            }

            @Override
            public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
                // Builds a new ImageView for each row, showing the avatar at that position.
                ImageView image = new ImageView(HeadPicGvActivity.this);
                image.setImageResource(AVATARS[position]);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> mvpPresenter.updatefaceRetrofitRxjava(
                ((MyApplication) getApplication()).getLoginInfo().getUid(),
                "android.resource://" + getPackageName() + "/" + AVATARS[position]));
    }

    @Override
    public void getDataSuccess(MainModel data) {
        // The server's message is shown for every answer, whether or not the change succeeded.
        ToastUtils.show(data.getResultmsg());
        // Only a 200 answer that includes reface changes the stored login; otherwise the screen
        // stays open for another pick.
        if ("200".equals(data.getResultcode()) && data.getResultvalue().getReface() != null) {
            MyApplication app = (MyApplication) getApplication();
            User user = app.getLoginInfo();
            // The reface returned by the server becomes the stored avatar, not the URI that was
            // sent.
            user.setUface(data.getResultvalue().getReface());
            app.saveLoginInfo(user);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
