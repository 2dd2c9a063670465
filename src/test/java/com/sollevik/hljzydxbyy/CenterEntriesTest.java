/*
 * Tests the personal center's entries against the stub server: pages opened by style in
 * WebViewActivity and their click counters, the feedback options, sign-in records, avatar choice,
 * the private doctor, the lists, the share board, the entries that need a login,
 * ActivityGoto.style and the share platform mapping. The fields mc, m and v are shared state:
 * main() replaces mc and m, and list() sets v so a later click can reach the list it read. The run
 * helpers consume the next started intent, check its class and build that activity.
 */
package com.sollevik.hljzydxbyy;

import static com.sollevik.hljzydxbyy.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;
import cn.jiguang.share.android.api.JShareInterface;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.ui.activity.*;
import com.sollevik.hljzydxbyy.ui.fragment.PersonalCenterFragment;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class CenterEntriesTest extends AppTest {
  ActivityController<MainActivity> mc;
  MainActivity m;
  ListView v;

  /**
   * Rebuilds the main screen and lets its startup requests answer; later helpers then act on this
   * newest instance.
   */
  void main() throws Exception { m = (mc = Robolectric.buildActivity(MainActivity.class).setup()).get(); settle(); }
  void tap(int id) { click(m.findViewById(id)); }
  /**
   * Opens the feedback options and clicks row i of the list that forms the dialog's content.
   */
  void option(int i) { tap(feedback_id); shadowOf((ListView) dialog()).performItemClick(i); }
  String tx(Activity a, int id) { return ((TextView) a.findViewById(id)).getText() + ""; }
  MyApplication app() { return (MyApplication) m.getApplication(); }
  /**
   * This prefix is stripped from loaded urls, leaving only the style number for pages on the stub
   * server.
   */
  String pages() { return app().getString(R.string.api_base) + "api/Page?gstyle="; }
  ViewGroup dialog() { return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0); }

  <T extends Activity> T run(Class<T> c) { // the started screen, if c
    var i = started();
    // Fails unless the next started activity is of class c.
    assertEquals(c.getName(), i.getComponent().getClassName());
    return Robolectric.buildActivity(c, i).setup().get();
  }

  String page() { // started page's title|url, as style if the server's
    var w = run(com.sollevik.hljzydxbyy.activity.WebViewActivity.class);
    // For example "免费咨询|14"; a url outside the pages prefix stays whole.
    return tx(w, title_tv_center) + "|" + shadowOf((WebView) w.findViewById(webview_wv)).getLastLoadedUrl().replace(pages(), "");
  }

  void login() throws Exception {
    var l = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) l.findViewById(login_phone_edit)).setText("13800000001");
    ((EditText) l.findViewById(login_pwd_edit)).setText("123456");
    click(l.findViewById(login_btn));
    idleUntil(l::isFinishing);
    main();
  }

  String list(Activity a) throws Exception { // title|rows
    // RecommendActivity holds its list as the first child of a fragment container; the other
    // screens use list_lv.
    v = a instanceof RecommendActivity ? (ListView) ((ViewGroup) a.findViewById(complexlist_fragment)).getChildAt(0) : a.findViewById(list_lv);
    idleUntil(() -> v.getAdapter() != null);
    String s = tx(a, toolbar_title) + "|";
    // Each row is its item's toString followed by ";", as in "用户协议;免费咨询;预约挂号;".
    for (int i = 0; i < v.getAdapter().getCount(); i++) s += v.getItemAtPosition(i) + ";";
    return s;
  }

  @Test
  public void stylePagesAndClickCounters() throws Exception {
    main();
    String got = "";
    for (int id : new int[]{username_id, username_id1, user_feedback_tv,
        personal_booking_num_tv, personal_ask_num_tv, personal_appointment_num_tv}) {
      tap(id);
      got += page() + ";";
    }
    settle();
    String[] k = {"phonenumber", "consultnumber", "appointmentnumber"};
    // The counters are cleared so the values read below come fresh from the server.
    for (String s : k) app().setProperty(s, null);
    main();
    idleUntil(() -> app().getProperty(k[2]) != null);
    for (String s : k) got += app().getProperty(s) + ",";
    // The server starts each test at 12, 7 and 3 (see the account test), so the three counter taps
    // raise these to 13, 8 and 4.
    assertEquals("用户协议须知|31;隐私政策须知|32;免费咨询|14;拨号|10;免费咨询|14;挂号|15;13,8,4,", got);
  }

  @Test // options by index: pages 14, 10, then the card bag
  public void progressOptions() throws Exception {
    login();
    option(0); assertEquals("免费在线咨询|14", page());
    option(1); assertEquals("免费电话咨询|10", page());
    // Option 2 opens the card bag, which lists the two cards with their numbers.
    option(2);
    assertEquals("我的卡包|就诊卡\n卡号 0001234567;医保卡\n卡号 2300001111;", list(run(MyCardBagActivity.class)));
  }

  @Test
  public void signInShowsInRecords() throws Exception {
    login(); tap(signin_tv);
    idleUntil(() -> "已签到".equals(tx(m, signin_tv)));
    tap(user_check_id);
    // The record row shows today's date and the "+1" reward.
    assertEquals("签到记录|" + java.time.LocalDate.now() + "\n签到 +1;", list(run(SigncalendarRecord.class)));
  }

  @Test
  public void avatarPickIsSavedAndShown() throws Exception {
    login(); tap(user_head_img_presonal);
    // Paused and stopped as the avatar screen comes to the front, so the restart below reloads the
    // face.
    mc.pause().stop();
    var h = run(HeadPicGvActivity.class);
    GridView g = h.findViewById(headpic_gv);
    assertEquals(4, g.getCount());
    // Index 1 of the four avatars maps to avatar_2, saved as an android.resource uri.
    shadowOf(g).performItemClick(1);
    idleUntil(h::isFinishing);
    String f = "android.resource://" + m.getPackageName() + "/" + R.mipmap.avatar_2;
    assertEquals(f, app().getLoginInfo().getUface());
    mc.restart().resume();
    ImageView i = m.findViewById(user_head_img_presonal);
    idleUntil(() -> i.getDrawable() != null);
    // The uri that the view loaded is read by reflection from the "model" field of the view's tag.
    assertEquals(f, org.robolectric.util.ReflectionHelpers.getField(i.getTag(), "model"));
    assertNotNull(i.getDrawable());
  }

  @Test
  public void privateDoctorIsServersPick() throws Exception {
    main(); tap(user_pwd_id);
    var d = run(DoctorDetailActivity.class);
    idleUntil(() -> tx(d, doctor_name_tv).length() > 0);
    // The delimiters make the name and description match one whole entry of the server's three
    // doctors.
    assertTrue(";王建国|针灸科 颈肩腰腿痛;李秀兰|妇科 中西医结合;赵明|儿科 小儿呼吸病;".contains(
        ";" + tx(d, doctor_name_tv) + "|" + tx(d, doctor_desc_tv) + ";") && tx(d, toolbar_title).equals("我的私人医生"));
  }

  @Test // a row opens its page; empty is no failure
  public void lists() throws Exception {
    main(); tap(tcyy_tv);
    assertEquals("我的收藏|冬季养生小常识;春季如何预防过敏;", list(run(MycollectActivity.class)));
    tap(user_help_center_tv);
    assertEquals("历史推送|夜间门诊开放;社区义诊通知;流感疫苗到货;清明假期门诊安排;", list(run(NoticeListActivity.class)));
    var r = Robolectric.buildActivity(RecommendActivity.class).setup().get();
    assertEquals("推荐|用户协议;免费咨询;预约挂号;", list(r));
    shadowOf(v).performItemClick(0);
    assertEquals("用户协议|31", page());
    // An unknown category gives an empty list and no failure toast.
    assertEquals("无|", list(Robolectric.buildActivity(RecommendActivity.class, new Intent().putExtra("categorygtitle", "无")).setup().get()));
    assertNull(toast());
  }

  String share(int i) throws Exception {
    ShadowToast.reset();
    // Opens the share board, taps platform i and waits for the toast.
    tap(user_collect_id);
    click(dialog().getChildAt(i));
    idleUntil(() -> toast() != null);
    return toast();
  }

  @Test
  public void shareBoardSharesAndToasts() throws Exception {
    main(); tap(user_collect_id);
    String b = "";
    for (int i = 0; i < dialog().getChildCount(); i++) {
      var t = (TextView) dialog().getChildAt(i);
      // Drops the first 18 characters of the icon's resource name, leaving the platform part such
      // as "sina".
      b += t.getText() + m.getResources().getResourceEntryName(shadowOf(t.getCompoundDrawables()[0]).getCreatedFromResId()).substring(18) + ";";
    }
    assertEquals("新浪微博sina;微博私信sina;QQqq;QQ空间qzone;", b);
    // Clears the shares that JShareInterface has recorded so far.
    JShareInterface.shared.clear();
    // Index 2 shares to QQ and index 0 to Sina Weibo, recorded in that order.
    assertEquals("分享成功分享成功", share(2) + share(0));
    assertEquals("[QQ title=null text=null image=" + MyApplication.ImagePath + ", SinaWeibo title=癫痫好医生 text=关注并下载癫痫好医生APP image=null]",
        JShareInterface.shared.toString().replace(" type=3 url=http://share.example/appextension/dxbxhs.html", ""));
    // With an image path that does not exist, the QQ share fails.
    MyApplication.ImagePath = "/none";
    assertTrue(share(2).startsWith("分享失败"));
    JShareInterface.userCancels = true;
    // The cancel flag is reset in finally so it cannot leak into other tests.
    try { assertEquals("分享取消", share(3)); } finally { JShareInterface.userCancels = false; }
  }

  @Test // logged out: records, avatar, card bag
  public void loginGates() throws Exception {
    // Logged out, each of these three entries shows the login dialog and starts nothing.
    main(); tap(user_check_id); tap(user_head_img_presonal); option(2);
    assertNull(started());
    assertEquals(3, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(ortherbtnemil) != null).count());
  }

  @Test
  public void activityGotoLinkOrStyle() throws Exception {
    main();
    String got = "";
    // A non-empty link is opened as is; an empty or null link falls back to the style page, here
    // 15.
    for (String l : new String[]{"http://x/y", "", null}) {
      com.sollevik.hljzydxbyy.bean.ActivityGoto.style(m, "15", "", l);
      got += started().getStringExtra("url").replace(pages(), "") + ";";
    }
    assertEquals("http://x/y;15;15;", got);
  }

  @Test // unknown names label themselves; known: icon twice
  public void createSnsPlatformMapping() {
    String got = "";
    for (var n : "QZone Wechat".split(" ")) {
      var p = PersonalCenterFragment.createSnsPlatform(n);
      got += (p.mShowWord + "," + p.mKeyword + "," + p.mIcon + "," + p.mIconPressed + "," + p.mGrayIcon + ";").replace("jiguang_socialize_", "");
    }
    // A known name such as QZone gets a label key and its icon for both states; an unknown name
    // labels itself with no icons.
    assertEquals("text_qq_zone_key,QZone,qzone,qzone,0;Wechat,Wechat,,,0;", got);
  }
}
