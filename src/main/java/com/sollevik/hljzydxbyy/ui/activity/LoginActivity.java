/*
 * Handles both login and the start of a password reset, which share one answer handler. The login
 * button sends the phone and password; the forget link requests a code with type isforget.
 * getDataSuccess tells the two apart by whether the returned user carries ucode. With ucode, the
 * phone and code are stored as app properties and ResetPwdActivity opens. Without it, the user is
 * saved as the login and the screen finishes with RESULT_OK.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;

/**
 * Logs in with phone and password; starts registration and the forgotten-password reset.
 */
public class LoginActivity extends MvpActivity<MainPresenter> implements MainView {
    EditText phoneEdit;
    EditText pwdEdit;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(getString(R.string.login_title));
        phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        pwdEdit = (EditText) findViewById(R.id.login_pwd_edit);
        // The fields are read at tap time, so empty fields are sent as empty strings.
        findViewById(R.id.login_btn).setOnClickListener(v -> mvpPresenter.loginRetrofitRxjava(
                phoneEdit.getText().toString(), pwdEdit.getText().toString()));
        findViewById(R.id.login_register_tv).setOnClickListener(
                v -> startActivity(new Intent(this, RegisterActivity.class)));
        // Uses the phone typed in the login field; nothing checks it before the code request is
        // sent.
        findViewById(R.id.login_forget_tv).setOnClickListener(
                v -> mvpPresenter.getcodeRetrofitRxjava(phoneEdit.getText().toString(), "isforget"));
    }

    @Override
    public void getDataSuccess(MainModel data) {
        // Only a 200 answer yields a user; any other code, or a 200 answer without a user, falls
        // through to the message toast.
        User user = "200".equals(data.getResultcode()) ? data.getResultvalue().getUser() : null;
        if (user == null) {
            ToastUtils.show(data.getResultmsg());
        } else if (user.getUcode() != null) {
            // The code of the forgotten-password step: ResetPwdActivity sends it with the phone.
            MyApplication app = (MyApplication) getApplication();
            // The phone is read from the field again at answer time, so an edit made after the tap
            // changes what is stored.
            app.setProperty("telphone", phoneEdit.getText().toString());
            app.setProperty("code", user.getUcode());
            startActivity(new Intent(this, ResetPwdActivity.class));
        } else {
            // Sets the user's password to the typed one before the login is saved.
            user.setUpwd(pwdEdit.getText().toString());
            ((MyApplication) getApplication()).saveLoginInfo(user);
            // RESULT_OK tells a caller that started this screen for a result that a login took
            // place.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
