/*
 * Tests the personal center's account flows against the stub server: startup counters and the push
 * badge, login from the login dialog, registration behind a slider captcha, password reset,
 * rename, daily sign-in, exit and settings. Login state lives in the User that MyApplication
 * saves. Tests set it directly with loginSeeded or go through LoginActivity, and a uid of "0" is
 * what they expect once logged out. The helpers open activities fully set up, type into fields,
 * and click inside the latest login dialog.
 */
package com.sollevik.hljzydxbyy;

import static com.sollevik.hljzydxbyy.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.ui.activity.*;
import com.sollevik.hljzydxbyy.ui.view.LoginMyView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class CenterAccountTest extends AppTest {
    /**
     * The index to pass to AlertDialog.getButton for the confirm button.
     */
    static final int OK = AlertDialog.BUTTON_POSITIVE;

    /**
     * The application instance holds the saved login and the properties that the screens share.
     */
    static MyApplication app() { return (MyApplication) MyApplication.getContext(); }
    static void eq(Object x, Object y) { assertEquals(x, y); }
    static String t(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
    static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }
    static void click(Activity a, int id) { click(a.findViewById(id)); }
    /**
     * Clicks a view in the custom view held by LoginMyView.CustomView, which the tests treat as
     * the latest login dialog's content.
     */
    static void clickDialog(int id) { click(LoginMyView.CustomView.findViewById(id)); }
    static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
    /**
     * setup() runs create, start and resume, so the views are laid out before the test touches
     * them.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /** Logs in as the server's seeded user, as a Login answer leaves it. */
    static void loginSeeded() {
        // These values match the user the stub server seeds, so later server answers for uid "1"
        // agree with this login.
        User u = new User();
        u.setUid("1");
        u.setUname("zhangsan");
        u.setUtelphone("13800000001");
        u.setUpwd("123456");
        app().saveLoginInfo(u);
    }

    static MainActivity center() throws Exception {
        MainActivity m = open(MainActivity.class, null);
        // Lets the center's startup requests answer before the test reads any view.
        settle();
        return m;
    }

    static void login(LoginActivity l, String phone, String pwd) throws Exception {
        type(l, login_phone_edit, phone);
        type(l, login_pwd_edit, pwd);
        // Cleared first so that toast() != null marks only this attempt's answer.
        ShadowToast.reset();
        click(l, login_btn);
        // Waits for either outcome: a successful login finishes the LoginActivity, a failed one
        // shows a toast.
        idleUntil(() -> l.isFinishing() || toast() != null);
    }

    /**
     * Depth-first search of the view tree for a TextView reading "+1", the floating reward the
     * sign-in shows.
     */
    static boolean floats(View v) {
        if (v instanceof TextView && "+1".equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (floats(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Fails the captcha once, then slides the piece step by step until it matches. */
    static void solveCaptcha() {
        Dialog d = ShadowDialog.getLatestDialog();
        SeekBar bar = d.findViewById(dragBar);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        // Start and stop with the piece still at 0, which the test expects to fail with a retry
        // toast.
        l.onStartTrackingTouch(bar);
        l.onStopTrackingTouch(bar);
        eq("拼图失败，请重试", toast());
        // Tries positions 1, 5, 9 and so on up to the bar's maximum. The loop ends as soon as the
        // bar becomes disabled on a match; with a maximum of 100 that is at most 25 tries.
        for (int v = 1; bar.isEnabled() && v <= bar.getMax(); v += 4) {
            bar.setProgress(v);
            l.onStopTrackingTouch(bar);
        }
        assertFalse(d.isShowing());
        // Runs the work the captcha posted on success, such as the code request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsUserScoreCountersAndPushBadge() throws Exception {
        loginSeeded();
        MainActivity m = center();
        // The score, the push badge and the appointment counter come from separate requests, so
        // the test waits for all three.
        idleUntil(() -> t(m, userscore_tv).length() > 0 && t(m, push_number_tv).length() > 0
                && app().getProperty("appointmentnumber") != null);
        // Both name views show the seeded name, the score is 5, and the badge reads 4 when no
        // earlier push is stored.
        eq("zhangsan zhangsan 积分:5 今日签到 4", m.homeSidebarNameTv.getText() + " " + t(m, user_name_tv_presonal)
                + " " + t(m, userscore_tv) + " " + t(m, signin_tv) + " " + t(m, push_number_tv));
        // The score view has its text yet stays hidden.
        eq(View.GONE, m.findViewById(userscore_tv).getVisibility());
        // The counters are kept as application properties: 12 calls, 7 consultations and 3
        // appointments.
        eq("12 7 3", app().getProperty("phonenumber") + " " + app().getProperty("consultnumber") + " "
                + app().getProperty("appointmentnumber"));
    }

    @Test
    public void pushBadgeCountsOnlyPushesAddedSinceTheStoredOnes() throws Exception {
        // A stored key and a stored size of 1 make the badge count only newer pushes: 3, against
        // the 4 the test above expects when nothing is stored.
        app().setProperty("keytimepush", "older");
        app().setProperty("pushsize", "1");
        eq("3", t(center(), push_number_tv));
        // A second center is opened here; its badge has text but is hidden.
        eq(View.GONE, center().findViewById(push_number_tv).getVisibility());
    }

    @Test
    public void loginFromTheDialogShowsTheUser() throws Exception {
        MainActivity m = center();
        // When logged out, tapping sign-in shows the login dialog instead of signing in.
        click(m, signin_tv);
        AlertDialog d = dialog();
        // This dialog button closes the dialog and starts LoginActivity, which the next line opens
        // from the started intent.
        clickDialog(ortherbtnemil);
        assertFalse(d.isShowing());
        LoginActivity l = open(LoginActivity.class, shadowOf(m).getNextStartedActivity());
        login(l, "13800000001", "wrong");
        eq("手机号或密码错误", toast());
        // A wrong password leaves the uid at "0".
        eq("0", app().getLoginInfo().getUid());
        login(l, "13800000001", "123456");
        eq("123456", app().getLoginInfo().getUpwd());
        // A fresh center reads the new login.
        eq("zhangsan", t(center(), user_name_tv_presonal));
    }

    @Test
    public void dialogsOtherButtonsCloseItAndRefreshTheCenter() throws Exception {
        MainActivity m = center();
        click(m, user_head_img_presonal);
        // The login is saved while the dialog is open, so the refresh that follows the web-button
        // click shows the user.
        loginSeeded();
        clickDialog(ortherbtnweb);
        assertFalse(dialog().isShowing());
        eq("zhangsan", t(m, user_name_tv_presonal));
        // Logged out again, tapping the name also opens the dialog, and its cancel view closes it.
        app().saveLoginInfo(new User());
        click(m, user_name_tv_presonal);
        clickDialog(customviewtvimgCancel);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void registerAsksCodeChecksFormAndCreatesAccount() throws Exception {
        RegisterActivity r = open(RegisterActivity.class, null);
        type(r, register_telphone_edit_id, "12812345678");
        click(r, getCode_Btn_id);
        // The captcha comes before the number check, so the toast for an invalid number shows only
        // after it is solved.
        solveCaptcha();
        eq("手机号码不合法", toast());
        type(r, register_telphone_edit_id, "13912345678");
        click(r, getCode_Btn_id);
        solveCaptcha();
        // Once a code is requested, the code button stays disabled.
        assertFalse(r.findViewById(getCode_Btn_id).isEnabled());
        // The stub's six-digit code reaches the code field through a background answer, hence the
        // wait.
        idleUntil(() -> t(r, register_code_edit_id).length() == 6);
        click(r, register_success_btn_id);
        // Each check is hit in turn: first agreement, then empty fields, then mismatched
        // passwords.
        eq("请先阅读用户协议与隐私政策并勾选同意内容", toast());
        click(r, agreementCheckBox);
        click(r, register_success_btn_id);
        eq("内容不能为空", toast());
        type(r, register_username_edit_id, "lisi");
        type(r, register_name_edit_id, "李四");
        type(r, register_pwd_edit_id, "abc123");
        type(r, register_sure_pwd_edit_id, "abc124");
        click(r, register_success_btn_id);
        eq("两次输入的密码不一致", toast());
        type(r, register_sure_pwd_edit_id, "abc123");
        // With a gender chosen and every field valid, submitting finishes the screen.
        click(r, femaleiv);
        click(r, register_success_btn_id);
        idleUntil(r::isFinishing);
        eq("注册成功", toast());
        // Asking for a code again with the same number should now be refused as already
        // registered.
        RegisterActivity again = open(RegisterActivity.class, null);
        type(again, register_telphone_edit_id, "13912345678");
        click(again, getCode_Btn_id);
        solveCaptcha();
        idleUntil(() -> "该手机号已注册".equals(toast()));
        // The new account can log in, and the saved login carries its username.
        login(open(LoginActivity.class, null), "13912345678", "abc123");
        eq("lisi", app().getLoginInfo().getUname());
        click(again, agreementtv1);
        // The agreement link opens the page with style 31.
        assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("url").endsWith("gstyle=31"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        LoginActivity l = open(LoginActivity.class, null);
        type(l, login_phone_edit, "13800000001");
        click(l, login_forget_tv);
        // An array holds the intent because the lambda can only assign into an effectively final
        // holder.
        Intent[] reset = new Intent[1];
        idleUntil(() -> (reset[0] = shadowOf(l).getNextStartedActivity()) != null);
        // The forgotten-password tap saves the typed number as the telphone property.
        eq("13800000001", app().getProperty("telphone"));
        ResetPwdActivity s = open(ResetPwdActivity.class, reset[0]);
        click(s, resetpwd_sumbit_btn_id);
        eq("密码不能为空", toast());
        // The expected code is kept as an application property. It is swapped for a different
        // six-digit value so the check fails, then restored so the retry passes.
        String code = app().getProperty("code");
        app().setProperty("code", "000000".equals(code) ? "111111" : "000000");
        type(s, resetpwd_new_pwd_edit_id, "newpass");
        click(s, resetpwd_sumbit_btn_id);
        idleUntil(() -> "验证码错误".equals(toast()));
        app().setProperty("code", code);
        click(s, resetpwd_sumbit_btn_id);
        idleUntil(() -> "密码修改成功".equals(toast()));
        // Reuses the first LoginActivity; the new password logs in the seeded user with uid "1".
        login(l, "13800000001", "newpass");
        eq("1", app().getLoginInfo().getUid());
    }

    @Test
    public void renameKeepsTheLoginAndShowsTheNewName() throws Exception {
        loginSeeded();
        MainActivity m = center();
        // Cancel first, then confirm, on the same kind of dialog with an EditText; cancelling must
        // leave the name unchanged.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, OK}) {
            click(m, user_name_tv_presonal);
            ((EditText) shadowOf(dialog()).getView()).setText("wangwu");
            click(dialog().getButton(button));
            settle();
            if (button != OK) eq("zhangsan", app().getLoginInfo().getUname());
        }
        User u = app().getLoginInfo();
        // Renaming keeps the uid and the password, and both the center and sidebar name views show
        // the new name.
        eq("wangwu 1 123456 wangwu wangwu", u.getUname() + " " + u.getUid() + " " + u.getUpwd() + " "
                + t(m, user_name_tv_presonal) + " " + m.homeSidebarNameTv.getText());
    }

    @Test
    public void signInOncePerDayFloatsAndRaisesTheScore() throws Exception {
        // When logged out, sign-in only opens the login dialog.
        click(center(), signin_tv);
        assertTrue(dialog().isShowing());
        loginSeeded();
        MainActivity m = center();
        View decor = m.getWindow().getDecorView();
        click(m, signin_tv);
        // A successful sign-in floats a "+1" somewhere in the window's views.
        idleUntil(() -> floats(decor));
        eq("已签到", t(m, signin_tv));
        // Advances the looper clock by three seconds so the float is gone before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second sign-in on the same day only shows a toast and floats nothing.
        click(m, signin_tv);
        idleUntil(() -> "今日已签到".equals(toast()));
        assertFalse(floats(decor));
        MainActivity next = center();
        idleUntil(() -> t(next, userscore_tv).length() > 0);
        // A new center shows the raised score, 6 from the seeded 5, and the signed-in label.
        eq("积分:6 已签到", t(next, userscore_tv) + " " + t(next, signin_tv));
    }

    @Test
    public void exitNeedsTwoTapsAndConfirmsWhenLoggedIn() throws Exception {
        loginSeeded();
        MainActivity m = center();
        // The first tap only asks for a second one and shows no dialog.
        click(m, exit_btn);
        eq("再按一次退出程序", toast());
        assertNull(dialog());
        // When logged in, the second tap asks for confirmation. Confirming clears the login,
        // finishes the activity and kills the process.
        click(m, exit_btn);
        click(dialog().getButton(OK));
        eq("0", app().getLoginInfo().getUid());
        assertTrue(m.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Cleared so the logged-out check below sees only its own kill.
        ShadowProcess.clearKilledProcesses();
        m = center();
        // When logged out, two taps exit without any dialog.
        click(m, exit_btn);
        click(m, exit_btn);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void settingsKeepTheUpdateCheckAndLogOut() throws Exception {
        loginSeeded();
        // The controller is kept to pause and resume the center around the delivered result.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        click(m, wd_yhsz_tv);
        ShadowActivity.IntentForResult started = shadowOf(m).getNextStartedActivityForResult();
        // Settings is started for a result with request code 34.
        eq(34, started.requestCode);
        SettingActivity s = open(SettingActivity.class, started.intent);
        CompoundButton checkUp = s.findViewById(setting_checkup_sw);
        // The update check is on by default. Toggling it writes the application setting, which a
        // new settings screen then reads back as off.
        assertTrue(checkUp.isChecked());
        click(checkUp);
        assertFalse(app().isCheckUp());
        assertFalse(((CompoundButton) open(SettingActivity.class, null).findViewById(setting_checkup_sw)).isChecked());
        click(s, setting_logout_btn);
        // Logging out in settings sets RESULT_OK.
        eq(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The result is delivered between pause and resume, as the lifecycle would, so the center
        // refreshes to its logged-out names.
        c.pause();
        shadowOf(m).receiveResult(started.intent, Activity.RESULT_OK, null);
        c.resume();
        settle();
        eq("未登录 未登录", m.homeSidebarNameTv.getText() + " " + t(m, user_name_tv_presonal));
    }
}
