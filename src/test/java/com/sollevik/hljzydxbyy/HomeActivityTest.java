package com.sollevik.hljzydxbyy;

import static android.view.View.*;
import static cn.jpush.android.api.JPushInterface.*;
import static com.sollevik.hljzydxbyy.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.*;
import com.sollevik.hljzydxbyy.activity.*;
import com.sollevik.hljzydxbyy.jpush.ExampleUtil;
import com.sollevik.hljzydxbyy.weidgt.ViewFlow;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import zrc.widget.ZrcListView;

public class HomeActivityTest extends AppTest {
  /**
   * ABOUT, REFER and FIRM are all built on U, so they match only while the app reaches the server
   * on port 8088. PERM is the phone-state permission: it is granted before each test and denied
   * partway through update().
   */
  static final String U = "http://127.0.0.1:8088/", ABOUT = U + "img/about.png", REFER = U + "api/Page?gstyle=15",
      FIRM = U + "api/Page?gstyle=14", PERM = "android.permission.READ_PHONE_STATE",
      P = "权威专家王建国 主任医师", T = "门诊楼新开放夜间门诊，内科与儿科专家每晚轮流坐诊", D = "自下周一起，内科、儿科开放夜间门诊，欢迎市民就诊。";

  @Before public void grant() { shadowOf(app()).grantPermissions(PERM); }
  static Application app() { return RuntimeEnvironment.getApplication(); }
  static void eq(Object x, Object y) { assertEquals(x, y); }
  /**
   * Asserting the condition after idleUntil returns makes a wait that runs out fail the test here,
   * rather than at some later, less clear assertion.
   */
  static void until(BooleanSupplier c) throws Exception { idleUntil(c); assertTrue(c.getAsBoolean()); }
  static HomeActivity build() { return Robolectric.buildActivity(HomeActivity.class).setup().get(); }
  static HomeActivity home() throws Exception {
    HomeActivity h = build();
    // Three things must all be loaded: a non-empty news id, an adapter on the second view flow,
    // and at least one child in the strip.
    idleUntil(() -> t(h, getid_tv_id).length() > 0 && flow(h, 2).getAdapter() != null && strip(h) > 0);
    return h;
  }
  /**
   * An n below 2 gives the first view flow and any other n the second, so callers pass 1 or 2.
   */
  static ViewFlow flow(Activity a, int n) { return a.findViewById(n < 2 ? main_viewflow1 : main_viewflow2); }
  /**
   * Counts the children of the first child of horizontallistview1. The casts tie this helper to a
   * FrameLayout that holds a LinearLayout.
   */
  static int strip(Activity a) { return ((LinearLayout) ((FrameLayout) a.findViewById(horizontallistview1)).getChildAt(0)).getChildCount(); }
  static String t(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
  static int vis(Activity a, int id) { return a.findViewById(id).getVisibility(); }
  static boolean img(Activity a, int id) {
    // The loader's key for a view is the image URI followed by an underscore and a size, so the
    // check matches on that prefix.
    return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView((ImageView) a.findViewById(id))
        .startsWith(U + "img/news1.jpg_");
  }
  /**
   * Builds the activity class named in the intent's component and passes the intent along, so its
   * extras reach the new screen. An implicit intent, such as a dial intent, has no component and
   * cannot be opened this way.
   */
  static Activity open(Intent i) throws Exception {
    return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
  }
  static void click(Activity a, int id) { click(a.findViewById(id)); }
  static Activity tap(Activity a, int id) throws Exception { click(a, id); return open(started()); }
  static ZrcListView tab(Activity a, int id) { click(a, id); return a.findViewById(listview); }
  /**
   * Counts only data rows, leaving out the refresh header at position 0 and the load-more footer
   * at the last position. For example, a count of 12 gives 10 rows.
   */
  static int rows(ListView l) { return l.getCount() - 2; }
  /**
   * Reads the view at pos as a TextView; it is used for the header and footer positions.
   */
  static String state(ListView l, int pos) { return ((TextView) l.getAdapter().getView(pos, null, l)).getText().toString(); }
  static String foot(ListView l) { return state(l, l.getCount() - 1); }
  static void row(ListView l, int pos, String kt) {
    l.performItemClick(null, pos, 0);
    Intent i = started();
    // The expected string is the short class name followed by the KEY and title extras, with
    // nothing between them, so kt is KEY and title run together.
    eq(".activity.DetailActivity" + kt, i.getComponent().getShortClassName() + i.getStringExtra("KEY") + i.getStringExtra("title"));
  }
  static void dials(Intent i) { eq(Intent.ACTION_DIAL + "tel:0451-86000000", i.getAction() + i.getDataString()); }
  /**
   * The repeat count goes into the KeyEvent; back() uses it to tell a held key from a fresh press.
   */
  static void back(Activity a, int repeat) { int k = KeyEvent.KEYCODE_BACK; a.onKeyDown(k, new KeyEvent(0, 0, 0, k, repeat)); }
  static Map<String, Function<?, ?>> routes() throws Exception {
    var f = server.ApiServer.class.getDeclaredField("routes");
    f.setAccessible(true);
    // This is the live map the server reads on every call. A route put or replaced here changes
    // every later answer from that server.
    return (Map<String, Function<?, ?>>) f.get(server);
  }
  static void push(String msg) {
    app().sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MESSAGE, msg).putExtra(EXTRA_EXTRA, "{k}"));
    // Idling the main looper lets the receiver run before the caller checks anything.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test // 24-char cut: 24 kept, 25 cut
  public void start() throws Exception {
    HomeActivity h = home();
    // D is longer than 24 characters, so the description is expected as its first 24 followed by
    // "...". The news id is expected to read "1".
    eq(T + D.substring(0, 24) + "...1", t(h, desc_tv_tips) + t(h, data_tv_id) + t(h, getid_tv_id));
    assertTrue(img(h, tips_item_img_id));
    eq(11, strip(h));
    // Runs for both view flows: each one's first item is the about image, and clicking it must
    // start REFER.
    for (int n = 1; n < 3; n++) {
      eq(ABOUT, flow(h, n).getAdapter().getItem(0));
      click(flow(h, n).getChildAt(0));
      eq(REFER, started().getDataString());
    }
    eq(h.getColor(R.color.home_highlight), ((TextView) h.findViewById(homeid)).getCurrentTextColor());
  }

  @Test
  public void tiles() throws Exception {
    HomeActivity h = home();
    int[] ids = {problem_ll_id, harm_ll_id, care_ll_id, professor_ll_id};
    String[] kt = {"癫痫病因遗传因素", "癫痫危害发作时受伤", "癫痫护理规律服药", P};
    // The first three tiles open ReasonActivity and the fourth ProfessorActivity. Each is checked
    // for its extras ("iamgeaddress" is spelled as the app uses it), its list's host class, and
    // its first row.
    for (int i = 0; i < 4; i++) {
      click(h, ids[i]);
      Intent in = started();
      eq(ABOUT + REFER, in.getStringExtra("iamgeaddress") + in.getStringExtra("referUrl"));
      ListView l = open(in).findViewById(reason_lv);
      eq(i < 3 ? ReasonActivity.class : ProfessorActivity.class, l.getContext().getClass());
      idleUntil(() -> l.getCount() > 0);
      row(l, 0, kt[i]);
    }
    // Each of these three buttons opens a web view that must load the FIRM page.
    for (int id : new int[] {ask_ll_id, shape_button_light_green_id, shape_button_pink_id})
      eq(FIRM, shadowOf((android.webkit.WebView) tap(h, id).findViewById(webview_wv)).getLastLoadedUrl());
    // The booking screen's call button and the home screen's phone icon must dial the same number.
    Activity b = tap(h, booking_ll_id);
    click(b, booking_call_btn);
    dials(started());
    click(h, main_tel_number_iv);
    dials(started());
    Activity d = tap(h, news_tips_id);
    eq("医院动态1" + T + D, t(d, title_tv_center) + t(d, detail_id_tv) + t(d, detail_title_tv) + t(d, detail_desc_tv));
    assertTrue(img(d, detail_photo_iv));
  }

  @Test
  public void tabs() throws Exception {
    HomeActivity h = home();
    ZrcListView l = tab(h, professorid);
    until(() -> rows(l) == 10);
    // GONE is 8, VISIBLE 0 and INVISIBLE 4, so a sum of 16 holds only when both views are GONE.
    eq(2 * GONE, vis(h, main_center_sv) + vis(h, layout_no_data));
    // On the ZrcListView, position 0 is the header, so 1 is the first data row.
    row(l, 1, P);
    h.findViewById(professorid).performClick(); // its page lands after the switch
    tab(h, knowledgeid);
    settle();
    until(() -> rows(l) == 2);
    // The knowledge tab lists 2 rows here, so position 2 is its second row.
    row(l, 2, "生活春季如何预防过敏");
    eq(WebViewActivity.class, tap(h, askid).getClass());
    ((TextView) h.findViewById(getid_tv_id)).setText("");
    // The id text and the static firmaddress are cleared so that the wait below can only pass once
    // a home click has loaded both again.
    HomeActivity.firmaddress = null;
    click(h, homeid);
    until(() -> t(h, getid_tv_id).equals("1") && FIRM.equals(HomeActivity.firmaddress));
  }

  @Test // paging: page 2 appended, an empty page stops load-more, refresh restarts, a missing page ends it
  public void paging() throws Exception {
    ZrcListView l = tab(home(), professorid);
    // The first page fills 10 rows and shows the load-more footer.
    until(() -> rows(l) == 10 && foot(l).equals("Load more"));
    until(() -> { l.scrollListBy(300); return foot(l).equals("No more"); });
    // Scrolling appended a second page of 1 row (11 in all), and a later empty page set the footer
    // to "No more".
    eq(11, rows(l));
    l.refresh();
    until(() -> foot(l).equals("Load more"));
    // A refresh goes back to the first page: 10 rows and a success header.
    eq("10加载成功", rows(l) + state(l, 0));
    // A reply with no "news" key must leave the list empty after the refresh while still reporting
    // success.
    routes().put("NewsList", q -> Map.of("resultcode", "200", "resultvalue", Map.of()));
    l.refresh();
    until(() -> rows(l) == 0 && state(l, 0).equals("加载成功"));
  }

  @Test
  public void noNetwork() throws Exception {
    // A null active network makes the app see no connection. It must then toast, open the Wi-Fi
    // picker and fall back to the local picture.
    shadowOf(app().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
    HomeActivity h = build();
    eq("没有网络，请获取网络！", toast());
    Intent w = started();
    eq("android.net.wifi.PICK_WIFI_NETWORK", w.getAction());
    assertTrue(w.getBooleanExtra("extra_prefs_show_button_bar", false) && w.getBooleanExtra("wifi_enable_next_on_connect", false));
    eq(R.drawable.home_pic1, flow(h, 1).getAdapter().getItem(0));
  }

  @Test // a newer version is offered; then current and refused
  public void update() throws Exception {
    var tm = shadowOf(app().getSystemService(android.telephony.TelephonyManager.class));
    tm.setDeviceId("860001");
    home();
    Supplier<AlertDialog> dlg = ShadowAlertDialog::getLatestAlertDialog;
    until(() -> dlg.get() != null && !server.clients().isEmpty());
    // The device id must reach the server through AddClient once, next to the FIRM address the app
    // stored.
    eq(FIRM + "[860001]", HomeActivity.firmaddress + server.clients());
    AlertDialog d = dlg.get();
    eq("最新版本 1.1，是否现在下载？", shadowOf(d).getMessage());
    click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    eq(U + "img/app.apk", started().getDataString());
    // With the permission denied and versionCode raised to 2, a second start must offer no new
    // dialog and add no client.
    shadowOf(app()).denyPermissions(PERM);
    tm.setDeviceId("860002");
    shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
    home();
    settle();
    assertSame(d, dlg.get());
    eq(List.of("860001"), server.clients());
  }

  @Test
  public void back() {
    HomeActivity h = build();
    int pid = android.os.Process.myPid();
    back(h, 0);
    eq("再按一次将离开程序", toast());
    // Back presses with repeat 1 and 2 come from a held key, so they must neither finish the
    // activity nor kill the process.
    back(h, 1);
    back(h, 2);
    assertFalse(h.isFinishing() || ShadowProcess.wasKilled(pid));
    // A fresh press after the toast kills the process.
    back(h, 0);
    assertTrue(ShadowProcess.wasKilled(pid));
  }

  @Test
  public void push() {
    var c = Robolectric.buildActivity(HomeActivity.class).setup();
    push("hi");
    // After pause, the "bye" message must not be logged; only "hi" appears under the Start tag.
    c.pause();
    push("bye");
    eq("MessageReceiver==message : hi\nextras : {k}\n", ShadowLog.getLogsForTag("Start").stream().map(x -> x.msg).reduce("", String::concat));
  }

  @Test // a non-200 answer, then a server error
  public void failures() throws Exception {
    // Every route now answers with resultcode 500.
    routes().replaceAll((k, v) -> q -> Map.of("resultcode", "500"));
    // The first pass meets the 500 answers; the server is then stopped, so the second pass meets
    // no server. Each build shows 4 toasts, so the running count must reach 4 and then 8.
    for (int n : new int[] {4, 8}) {
      HomeActivity h = build();
      ZrcListView l = tab(h, knowledgeid);
      until(() -> state(l, 0).equals("加载失败") && ShadowToast.shownToastCount() == n && toast().equals("获取数据失败"));
      eq(VISIBLE, vis(h, layout_no_data));
      click(h, news_tips_id);
      // Without loaded news, the tip still starts its screen, but with only the KEY extra.
      eq(Set.of("KEY"), started().getExtras().keySet());
      server.stop();
    }
  }

  @Test // tag/alias rule
  public void tagAlias() {
    // Letters, digits, underscore, Chinese text and the symbols !@#$&*+=.| are accepted.
    for (String s : new String[] {"vip_1", "北京", "A!@#$&*+=.|"}) assertTrue(s, ExampleUtil.isValidTagAndAlias(s));
    // Null, empty text, a space, a hyphen, an accented letter and a newline are each rejected.
    for (String s : new String[] {null, "", "a b", "a-b", "é", "a\n"}) assertFalse(s, ExampleUtil.isValidTagAndAlias(s));
  }
}
