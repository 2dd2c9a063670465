package com.sollevik.hljzydxbyy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.ui.activity.LoginActivity;
import com.sollevik.hljzydxbyy.ui.activity.MainActivity;
import com.sollevik.hljzydxbyy.ui.activity.RegisterActivity;
import com.sollevik.hljzydxbyy.ui.activity.ResetPwdActivity;
import com.sollevik.hljzydxbyy.ui.activity.SettingActivity;
import com.sollevik.hljzydxbyy.ui.view.LoginMyView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class CenterAccountTest extends AppTest {

    static MyApplication app() {
        return (MyApplication) MyApplication.getContext();
    }

    /** Logs in as the server's seeded user, as a Login answer leaves it. */
    static void loginSeeded() {
        User user = new User();
        user.setUid("1");
        user.setUname("zhangsan");
        user.setUtelphone("13800000001");
        user.setUpwd("123456");
        user.setUface("");
        app().saveLoginInfo(user);
    }

    static MainActivity center() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        settle();
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void loginAs(LoginActivity login, String phone, String pwd) throws InterruptedException {
        type(login, R.id.login_phone_edit, phone);
        type(login, R.id.login_pwd_edit, pwd);
        org.robolectric.shadows.ShadowToast.reset();
        click(login, R.id.login_btn);
        idleUntil(() -> login.isFinishing() || toast() != null);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void startShowsLoggedInUserScoreCountersAndPushBadge() throws Exception {
        loginSeeded();
        MainActivity main = center();
        assertEquals("zhangsan", text(main, R.id.user_name_tv_presonal));
        assertEquals("zhangsan", main.homeSidebarNameTv.getText().toString());
        assertEquals("积分:5", text(main, R.id.userscore_tv));
        assertEquals(View.GONE, main.findViewById(R.id.userscore_tv).getVisibility());
        assertEquals("今日签到", text(main, R.id.signin_tv));
        assertEquals("12", app().getProperty("phonenumber"));
        assertEquals("7", app().getProperty("consultnumber"));
        assertEquals("3", app().getProperty("appointmentnumber"));
        assertEquals("4", text(main, R.id.push_number_tv));
    }

    @Test
    public void pushBadgeCountsOnlyPushesAddedSinceTheStoredOnes() throws Exception {
        app().setProperty("keytimepush", "older");
        app().setProperty("pushsize", "1");
        assertEquals("3", text(center(), R.id.push_number_tv));
        MainActivity unchanged = center();
        assertEquals(View.GONE, unchanged.findViewById(R.id.push_number_tv).getVisibility());
    }

    @Test
    public void loginFromTheDialogShowsTheUser() throws Exception {
        MainActivity main = center();
        click(main, R.id.signin_tv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(LoginMyView.CustomView.findViewById(R.id.ortherbtnemil));
        assertFalse(dialog.isShowing());
        LoginActivity login = open(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        loginAs(login, "13800000001", "wrong");
        assertEquals("手机号或密码错误", toast());
        assertEquals("0", app().getLoginInfo().getUid());
        loginAs(login, "13800000001", "123456");
        assertEquals("123456", app().getLoginInfo().getUpwd());
        assertEquals("zhangsan", text(center(), R.id.user_name_tv_presonal));
    }

    @Test
    public void dialogsOtherButtonsCloseItAndRefreshTheCenter() throws Exception {
        MainActivity main = center();
        click(main, R.id.user_head_img_presonal);
        loginSeeded();
        click(LoginMyView.CustomView.findViewById(R.id.ortherbtnweb));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("zhangsan", text(main, R.id.user_name_tv_presonal));
        app().saveLoginInfo(new User());
        click(main, R.id.user_name_tv_presonal);
        click(LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Slides the captcha piece step by step until the puzzle matches. */
    static void solveCaptcha() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(0);
        listener.onStopTrackingTouch(bar);
        assertEquals("拼图失败，请重试", toast());
        for (int value = 1; bar.isEnabled() && value <= bar.getMax(); value += 4) {
            bar.setProgress(value);
            listener.onStopTrackingTouch(bar);
        }
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerAsksCodeChecksFormAndCreatesAccount() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.register_telphone_edit_id, "12812345678");
        click(register, R.id.getCode_Btn_id);
        solveCaptcha();
        assertEquals("手机号码不合法", toast());
        type(register, R.id.register_telphone_edit_id, "13912345678");
        click(register, R.id.getCode_Btn_id);
        solveCaptcha();
        TextView code = register.findViewById(R.id.register_code_edit_id);
        assertFalse(register.findViewById(R.id.getCode_Btn_id).isEnabled());
        idleUntil(() -> code.getText().length() == 6);
        click(register, R.id.register_success_btn_id);
        assertEquals("请先阅读用户协议与隐私政策并勾选同意内容", toast());
        click(register, R.id.agreementCheckBox);
        click(register, R.id.register_success_btn_id);
        assertEquals("内容不能为空", toast());
        type(register, R.id.register_username_edit_id, "lisi");
        type(register, R.id.register_name_edit_id, "李四");
        type(register, R.id.register_pwd_edit_id, "abc123");
        type(register, R.id.register_sure_pwd_edit_id, "abc124");
        click(register, R.id.register_success_btn_id);
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.register_sure_pwd_edit_id, "abc123");
        click(register, R.id.femaleiv);
        click(register, R.id.register_success_btn_id);
        idleUntil(register::isFinishing);
        assertEquals("注册成功", toast());
        RegisterActivity again = open(RegisterActivity.class, null);
        type(again, R.id.register_telphone_edit_id, "13912345678");
        click(again, R.id.getCode_Btn_id);
        solveCaptcha();
        idleUntil(() -> "该手机号已注册".equals(toast()));
        loginAs(open(LoginActivity.class, null), "13912345678", "abc123");
        assertEquals("lisi", app().getLoginInfo().getUname());
        click(again, R.id.agreementtv2);
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("url").endsWith("gstyle=32"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone_edit, "13800000001");
        click(login, R.id.login_forget_tv);
        Intent reset = null;
        for (long end = System.currentTimeMillis() + 10000; reset == null && System.currentTimeMillis() < end; ) {
            settle();
            reset = shadowOf(login).getNextStartedActivity();
        }
        assertEquals("13800000001", app().getProperty("telphone"));
        ResetPwdActivity screen = open(ResetPwdActivity.class, reset);
        click(screen, R.id.resetpwd_sumbit_btn_id);
        assertEquals("密码不能为空", toast());
        String code = app().getProperty("code");
        app().setProperty("code", "000000".equals(code) ? "111111" : "000000");
        type(screen, R.id.resetpwd_new_pwd_edit_id, "newpass");
        click(screen, R.id.resetpwd_sumbit_btn_id);
        idleUntil(() -> "验证码错误".equals(toast()));
        app().setProperty("code", code);
        click(screen, R.id.resetpwd_sumbit_btn_id);
        idleUntil(() -> "密码修改成功".equals(toast()));
        loginAs(login, "13800000001", "newpass");
        assertEquals("1", app().getLoginInfo().getUid());
    }

    @Test
    public void renameKeepsTheLoginAndShowsTheNewName() throws Exception {
        loginSeeded();
        MainActivity main = center();
        click(main, R.id.user_name_tv_presonal);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("wangwu");
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertEquals("zhangsan", app().getLoginInfo().getUname());
        click(main, R.id.user_name_tv_presonal);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("wangwu");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> "wangwu".equals(main.homeSidebarNameTv.getText().toString()));
        User user = app().getLoginInfo();
        assertEquals("wangwu", user.getUname());
        assertEquals("1", user.getUid());
        assertEquals("123456", user.getUpwd());
        assertEquals("wangwu", text(main, R.id.user_name_tv_presonal));
    }

    @Test
    public void signInOncePerDayFloatsAndRaisesTheScore() throws Exception {
        MainActivity main = center();
        click(main, R.id.signin_tv);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        loginSeeded();
        main = center();
        View decor = main.getWindow().getDecorView();
        click(main, R.id.signin_tv);
        idleUntil(() -> find(decor, "+1") != null);
        assertEquals("已签到", text(main, R.id.signin_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(find(decor, "+1"));
        click(main, R.id.signin_tv);
        idleUntil(() -> "今日已签到".equals(toast()));
        assertNull(find(decor, "+1"));
        assertEquals("已签到", text(main, R.id.signin_tv));
        MainActivity next = center();
        assertEquals("积分:6", text(next, R.id.userscore_tv));
        assertEquals("已签到", text(next, R.id.signin_tv));
    }

    @Test
    public void exitNeedsTwoTapsAndConfirmsWhenLoggedIn() throws Exception {
        loginSeeded();
        MainActivity main = center();
        click(main, R.id.exit_btn);
        assertEquals("再按一次退出程序", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(main, R.id.exit_btn);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", app().getLoginInfo().getUid());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        MainActivity loggedOut = center();
        click(loggedOut, R.id.exit_btn);
        click(loggedOut, R.id.exit_btn);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsKeepTheUpdateCheckAndLogOut() throws Exception {
        loginSeeded();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.wd_yhsz_tv);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(34, started.requestCode);
        SettingActivity setting = open(SettingActivity.class, started.intent);
        android.widget.CompoundButton checkUp = setting.findViewById(R.id.setting_checkup_sw);
        assertTrue(checkUp.isChecked());
        click(checkUp);
        assertFalse(app().isCheckUp());
        assertFalse(((android.widget.CompoundButton) open(SettingActivity.class, started.intent)
                .findViewById(R.id.setting_checkup_sw)).isChecked());
        click(setting, R.id.setting_logout_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        controller.pause();
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        controller.resume();
        settle();
        assertEquals("未登录", main.homeSidebarNameTv.getText().toString());
        assertEquals("未登录", text(main, R.id.user_name_tv_presonal));
    }
}
