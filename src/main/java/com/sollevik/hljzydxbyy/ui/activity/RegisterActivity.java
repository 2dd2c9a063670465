/*
 * Runs the registration screen. The user enters phone, verification code, username, name and the
 * password twice, picks a sex, ticks the agreement box and submits through MainPresenter. Asking
 * for a code first opens a dialog with a slide-puzzle captcha; only a matched puzzle followed by a
 * phone number that passes the pattern starts a 60-second countdown on the code button and asks
 * the presenter to send a code. Both requests report back through getDataSuccess, which either
 * fills in a returned code or closes the screen once the server confirms registration.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.ActivityGoto;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;
import com.sollevik.hljzydxbyy.ui.widget.Countdown;
import com.sollevik.hljzydxbyy.ui.widget.XButton;

import org.mcxtzhang.captchalib.SwipeCaptchaView;

public class RegisterActivity extends MvpActivity<MainPresenter> implements MainView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.register_telphone_edit_id)
    EditText registerTelphoneEditId;
    @Bind(R.id.getCode_Btn_id)
    XButton getCodeBtnId;
    @Bind(R.id.register_code_edit_id)
    EditText registerCodeEditId;
    @Bind(R.id.register_username_edit_id)
    EditText registerUsernameEditId;
    @Bind(R.id.maleiv)
    ImageView maleiv;
    @Bind(R.id.femaleiv)
    ImageView femaleiv;
    @Bind(R.id.register_pwd_edit_id)
    EditText registerPwdEditId;
    @Bind(R.id.register_sure_pwd_edit_id)
    EditText registerSurePwdEditId;
    @Bind(R.id.register_success_btn_id)
    Button registerSuccessBtnId;
    @Bind(R.id.agreementtv1)
    TextView agreementtv1;
    @Bind(R.id.agreementtv2)
    TextView agreementtv2;
    @Bind(R.id.agreementCheckBox)
    CheckBox agreementCheckBox;
    /**
     * The literal default is overwritten by init with the register_man string; afterwards it holds
     * register_man or register_female and is sent unchanged as the sex argument of the register
     * request.
     */
    String sexselect = "男";
    @Bind(R.id.register_name_edit_id)
    EditText registerNameEditId;
    /**
     * Replaced by a new Countdown each time a captcha is matched with a valid phone number; it
     * drives getCodeBtnId.
     */
    private Countdown counter;
    /**
     * dragBar and swipeCaptchaView are reassigned every time the code dialog opens, and the
     * listeners read these fields, so they always act on the most recently opened dialog's views.
     */
    SeekBar dragBar;
    SwipeCaptchaView swipeCaptchaView;
    /**
     * Assigned once, when the class is initialised; the telephone number is stored here on submit,
     * and ResetPwdActivity reads a "telphone" property from the application.
     */
    public static MyApplication appContext= (MyApplication) MyApplication.getContext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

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
    protected int getLayoutId() {
        return R.layout.regist;
    }

    /**
     * Starts with the male image selected and sexselect matching it, so the picture and the value
     * sent agree before any tap.
     */
    private void init() {
        femaleiv.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
        maleiv.setImageDrawable(getResources().getDrawable(R.mipmap.select));
        sexselect = getString(R.string.register_man);
        getToolbarTitle().setText(getString(R.string.register_title));
        // Autolinking only affects URL text inside the two agreement labels; taps on the labels
        // themselves are handled in onViewClicked.
        agreementtv1.setAutoLinkMask(Linkify.WEB_URLS);
        agreementtv2.setAutoLinkMask(Linkify.WEB_URLS);
        agreementtv1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementtv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Shared by the code request and the register request. With resultcode "200": a returned user
     * with a non-null ucode fills the code field; with no user, a registers value of "registers"
     * closes the screen. A user whose ucode is null changes nothing.
     */
    @Override
    public void getDataSuccess(MainModel data) {
        if ("200".equals(data.getResultcode())){
            if (data.getResultvalue().getUser()!=null){
                if (data.getResultvalue().getUser().getUcode()!=null){
                    registerCodeEditId.setText(data.getResultvalue().getUser().getUcode());
                }
            }else if ("registers".equals(data.getResultvalue().getRegisters())){
                finish();
            }
        }
        // The server message is toasted for every result, including codes other than "200".
        ToastUtils.show(data.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
        // The presenter's msg is not shown; the user always sees the generic network error string.
        ToastUtils.show(getString(R.string.error_network));
    }

    @OnClick({R.id.agreementtv1, R.id.agreementtv2,R.id.femaleiv,R.id.maleiv, R.id.register_success_btn_id, R.id.getCode_Btn_id})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.agreementtv1:
                // Opens the agreement text through ActivityGoto with type "31"; agreementtv2 uses
                // "32" for the privacy text.
                ActivityGoto.style(this,"31", "用户协议须知", "");
                break;
            case R.id.agreementtv2:
                ActivityGoto.style(this,"32", "隐私政策须知", "");
                break;
            case R.id.register_success_btn_id:
                // Checks run in this order: agreement box, then five non-empty fields, then
                // matching passwords, each failure with its own toast. The code field is not
                // checked, so an empty code is sent as "".
                if (agreementCheckBox.isChecked()){
                    if (!registerTelphoneEditId.getText().toString().equals("") &&
                            !registerUsernameEditId.getText().toString().equals("") &&
                            !registerPwdEditId.getText().toString().equals("") &&
                            !registerSurePwdEditId.getText().toString().equals("")&&
                            !registerNameEditId.getText().toString().equals("")) {
                        // Example: password "abc" and confirmation "abd" pass the emptiness test
                        // but fail here, so no request is made.
                        if (registerPwdEditId.getText().toString().equals(registerSurePwdEditId.getText().toString())) {
                            mvpPresenter.userregisterRetrofitRxjava(registerTelphoneEditId.getText().toString(),
                                    registerPwdEditId.getText().toString(), registerUsernameEditId.getText().toString(),
                                    sexselect,
                                    registerCodeEditId.getText().toString(),registerNameEditId.getText().toString());
                            // The number is stored as soon as the request is sent, before the
                            // server has answered.
                            appContext.setProperty("telphone",registerTelphoneEditId.getText().toString());
                        } else {
                            ToastUtils.show(getString(R.string.register_password_nosame));
                        }
                    } else {
                        ToastUtils.show(getString(R.string.register_content_cannot_empty));
                    }
                }else {
                    ToastUtils.show("请先阅读用户协议与隐私政策并勾选同意内容");
                }
                break;
            case R.id.getCode_Btn_id:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();//创建对话框
                // The content view is set after show() because AlertDialog installs its own layout
                // the first time it is shown, which would replace a view set before.
                dialog.show();
                dialog.getWindow().setContentView(R.layout.activity_code_seekbar);
                dragBar = (SeekBar) dialog.findViewById(R.id.dragBar);

                swipeCaptchaView = (SwipeCaptchaView) dialog.findViewById(R.id.swipeCaptchaView);
                // A puzzle is built at once, and built again in onResourceReady once the
                // background bitmap has loaded.
                swipeCaptchaView.createCaptcha();

                dragBar.setEnabled(true);
                dragBar.setProgress(0);

                swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
                    @Override
                    public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                        // The bar is disabled and the dialog closed before the phone check, so an
                        // invalid number is only reported after the puzzle is solved.
                        dragBar.setEnabled(false);
                        dialog.dismiss();
                        // matches() needs the whole text to fit: a 1, one digit 3-8, then
                        // exactly nine digits. "13812345678" passes; "12812345678" fails on the
                        // second digit.
                        if (registerTelphoneEditId.getText().toString().matches("^[1][3-8]\\d{9}")) {
                            // 60000 ms total with a 1000 ms step gives 60 one-second ticks on the
                            // code button.
                            counter = new Countdown(getCodeBtnId, 60000, 1000);
                            counter.start();
                            // "isregister" is passed through to the presenter with the phone
                            // number.
                            mvpPresenter.getcodeRetrofitRxjava(registerTelphoneEditId.getText().toString(), "isregister");
                        } else {
                            ToastUtils.show(getString(R.string.telephone_number_illega));
                        }
                    }

                    @Override
                    public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                        Log.d("zxt", "matchFailed() called with: swipeCaptchaView = [" + swipeCaptchaView + "]");
                        ToastUtils.show("拼图失败，请重试");
                        // Resetting the captcha and returning the bar to zero lets the user retry
                        // in the same dialog.
                        swipeCaptchaView.resetCaptcha();
                        dragBar.setProgress(0);
                    }
                });
                dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                       @Override
                                                       public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                           // Each progress step moves the puzzle piece by the
                                                           // same amount, so progress and piece position stay
                                                           // in step.
                                                           swipeCaptchaView.setCurrentSwipeValue(progress);
                                                       }

                                                       @Override
                                                       public void onStartTrackingTouch(SeekBar seekBar) {
                                                           // The bar's max is set from the captcha's maximum
                                                           // swipe at the start of each drag, so the full bar
                                                           // length maps to the full puzzle width.
                                                           dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
                                                       }

                                                       @Override
                                                       public void onStopTrackingTouch(SeekBar seekBar) {
                                                           Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                                                           // Releasing the bar checks the piece's position,
                                                           // which ends in matchSuccess or matchFailed above.
                                                           swipeCaptchaView.matchCaptcha();
                                                       }
                                                   }
                );

                // The background is decoded as a bitmap with both the disk and memory caches
                // skipped, so each dialog loads it afresh.
                Glide.with(this).
                        load(R.mipmap.personal_canterbg).
                        asBitmap().
                        diskCacheStrategy(DiskCacheStrategy.NONE).
                        skipMemoryCache(true).
                        into(new SimpleTarget<Bitmap>() {
                                 @Override
                                 public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                     swipeCaptchaView.setImageBitmap(resource);
                                     swipeCaptchaView.createCaptcha();
                                 }
                             }
                        );
                break;
            case R.id.femaleiv:
                // Tapping either sex image swaps the select and unselect drawables and sets
                // sexselect to match.
                femaleiv.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                maleiv.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                sexselect = getString(R.string.register_female);
                break;
            case R.id.maleiv:
                femaleiv.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                maleiv.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                sexselect = getString(R.string.register_man);
                break;
        }
    }


}
