/*
 * Lets the user set a new password. On submit, a non-empty entry is sent to
 * MainPresenter.fupdatepwdRetrofitRxjava together with the application's stored "telphone" and
 * "code" properties. The server's message, or a generic network error, is then toasted, and the
 * screen stays open either way.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

public class ResetPwdActivity extends MvpActivity<MainPresenter> implements MainView {
    @Bind(R.id.resetpwd_new_pwd_edit_id)
    EditText resetpwdNewPwdEditId;
    @Bind(R.id.resetpwd_sumbit_btn_id)
    Button resetpwdSumbitBtnId;
    /**
     * Set in init, which onCreate calls, so it is ready before any click can read properties from
     * it.
     */
    MyApplication appcontext;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resetpwd;
    }

    private void init() {
        // The telephone and code sent with the update come from this application object rather
        // than from fields on this screen.
        appcontext = (MyApplication) MyApplication.getContext();
        getToolbarTitle().setText(getString(R.string.reset_pwd));
    }

    @Override
    public void getDataSuccess(MainModel data) {
        // The message is shown whatever the result code; nothing here checks for success or closes
        // the screen.
        ToastUtils.show(data.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @OnClick(R.id.resetpwd_sumbit_btn_id)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetpwd_sumbit_btn_id:
                // Only emptiness is checked: a single space is not equal to "" and is sent as the
                // new password.
                if (!"".equals(resetpwdNewPwdEditId.getText().toString())) {
                    mvpPresenter.fupdatepwdRetrofitRxjava(appcontext.getProperty("telphone"),
                            resetpwdNewPwdEditId.getText().toString(), appcontext.getProperty("code"));
                } else {
                    ToastUtils.show(getString(R.string.pwd_no_null));
                }
                break;
        }
    }
}
