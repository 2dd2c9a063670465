package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

/**
 * Settings: the start-up update check and logging out.
 */
public class SettingActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MyApplication app = (MyApplication) getApplication();
        getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        CompoundButton checkUp = (CompoundButton) findViewById(R.id.setting_checkup_sw);
        checkUp.setChecked(app.isCheckUp());
        checkUp.setOnCheckedChangeListener((button, checked) -> app.setProperty("checkup", String.valueOf(checked)));
        findViewById(R.id.setting_logout_btn).setOnClickListener(v -> {
            User nobody = new User();
            nobody.setUid("0");
            app.saveLoginInfo(nobody);
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void getDataSuccess(MainModel data) {
    }

    @Override
    public void getDataFail(String msg) {
    }
}
