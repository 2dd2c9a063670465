/*
 * Builds the app's home screen: two auto-advancing image carousels, a featured news card, a
 * horizontal strip of items, shortcut tiles that open other screens, and a four-tab bottom bar
 * whose second and fourth tabs swap the home content for one shared pull-to-refresh list. onCreate
 * runs init, which wires the views and sends AsyncHttpClient requests; their handlers later fill
 * views and the shared fields news, news1, telphone, iamgeaddress and referUrl. The two list tabs
 * share listView, pageNo, refresh and titledata, and titledata decides which adapter refresh,
 * loadMore and getAllStatusList work on. JPush is started and told of foreground changes, a
 * receiver logs push broadcasts, and mHandler forwards tag and alias updates to JPush, retrying
 * after a timeout result.
 */
package com.sollevik.hljzydxbyy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.adapter.ActivitiesImgFlowAdapter;
import com.sollevik.hljzydxbyy.adapter.HorizontalListView;
import com.sollevik.hljzydxbyy.adapter.HorizontalListViewAdapter;
import com.sollevik.hljzydxbyy.adapter.PermissionAdapter;
import com.sollevik.hljzydxbyy.adapter.PermissionAdapter.PermissionVerifyCallBack;
import com.sollevik.hljzydxbyy.adapter.ProfessorAdapter;
import com.sollevik.hljzydxbyy.adapter.StatusListAdapter;
import com.sollevik.hljzydxbyy.app.constans.HttpConstants;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.News;
import com.sollevik.hljzydxbyy.bean.Reason;
import com.sollevik.hljzydxbyy.bean.ResponseData;
import com.sollevik.hljzydxbyy.bean.configItem;
import com.sollevik.hljzydxbyy.common.UpdateManager;
import com.sollevik.hljzydxbyy.jpush.ExampleUtil;
import com.sollevik.hljzydxbyy.qdyviews.MyScrollView;
import com.sollevik.hljzydxbyy.util.DeviceUtil;
import com.sollevik.hljzydxbyy.util.GsonUtil;
import com.sollevik.hljzydxbyy.util.StringUtil;
import com.sollevik.hljzydxbyy.weidgt.ChangeColorIconWithTextView;
import com.sollevik.hljzydxbyy.weidgt.CircleFlowIndicator;
import com.sollevik.hljzydxbyy.weidgt.ViewFlow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.apache.http.Header;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;
import zrc.widget.ZrcListView.OnItemClickListener;
import zrc.widget.ZrcListView.OnStartListener;

/**
 * Serves as the click listener for the four bottom tabs and for title_mv; onClick dispatches on
 * the view id.
 */
public class HomeActivity extends Activity implements OnClickListener {
	// 声明
	private static final String EXTRA_ENABLE_NEXT_ON_CONNECT = "wifi_enable_next_on_connect";
	private static final String EXTRA_PREFS_SHOW_BUTTON_BAR = "extra_prefs_show_button_bar";
	private static final String EXTRA_PREFS_SET_NEXT_TEXT = "extra_prefs_set_next_text";
	private static final String EXTRA_PREFS_SET_BACK_TEXT = "extra_prefs_set_back_text";
	// 异步请求
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	// 配置文件
	configItem configItem;
	/**
	 * Cast from getApplication in init and used for the network and isCheckUp checks that gate the
	 * startup requests.
	 */
	private MyApplication appContext;
	private TextView title_tv_center;
	/**
	 * Holds the four bottom tabs in the order initTabIndicator adds them; onClick lights a tab by
	 * its index in this list, so that order and those indices must agree.
	 */
	private List<ChangeColorIconWithTextView> mTabIndicator = new ArrayList<ChangeColorIconWithTextView>();
	/**
	 * Rebuilt on each successful news1 response and then set on hlv.
	 */
	private HorizontalListViewAdapter hlva;
	private HorizontalListView hlv;
	/**
	 * Header news card: data_tv gets the first news item's description, desc_tv_tips its title and
	 * getid_tv its id, all from getAllStatusListj.
	 */
	private TextView desc_tv_tips, getid_tv, data_tv;
	/**
	 * tips_item_img shows the first news item's image; title_mv is hidden in init and is found
	 * again by professor and knowledge.
	 */
	private ImageView tips_item_img, title_mv;
	/**
	 * Shared by both list tabs: professor and knowledge each find it again and reset its header,
	 * footer, animations, listeners and adapter, and the page handlers report refresh or load-more
	 * results to it.
	 */
	ZrcListView listView;
	/**
	 * Created in registerMessageReceiver and unregistered in onDestroy; the null check there
	 * covers a destroy that comes before registration.
	 */
	private MessageReceiver mMessageReceiver;
	/**
	 * Action the receiver's filter matches, and onReceive checks it again before reading extras.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.hnxfsh.shop.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	/**
	 * Extra keys that MessageReceiver reads from the broadcast and also uses as labels in the text
	 * it logs.
	 */
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Static, so it reflects whichever HomeActivity instance last ran onResume or onPause; it is
	 * true between the two.
	 */
	public static boolean isForeground = false;
	/**
	 * main_center and main_center_sv make up the home content; home shows them and hides
	 * professorll, and professor and knowledge do the reverse.
	 */
	LinearLayout main_center;
	MyScrollView main_center_sv;
	// 就诊导医部分
	LinearLayout booking_ll, ask_ll, problem_ll, harm_ll, care_ll,
			professor_ll, shape_button_light_green, shape_button_pink;
	/**
	 * Professor-tab list adapter, replaced each time professor runs and null before the first run.
	 */
	private ProfessorAdapter adapter;
	/**
	 * Knowledge-tab list adapter, created in knowledge and null until that tab is first opened.
	 */
	private StatusListAdapter adapter1;
	/**
	 * Empty-state view, shown by the page handler's onFinish when the current tab's adapter holds
	 * no rows.
	 */
	private RelativeLayout layout_no_data;
	private List<Reason> reasonList;
	boolean flag = false;
	/**
	 * Contact number from the config response; it is passed to BookingActivity and dialled by the
	 * phone button.
	 */
	String telphone = "";
	private static final String TAG = "Start";
	/**
	 * Image shown on the dial button; it is loaded once init has initialised ImageLoader.
	 */
	String photo = "http://images.hospital.example/UploadFiles/dianhua.jpg";
	/**
	 * Message codes mHandler switches on; MSG_SET_ALIAS carries an alias string and MSG_SET_TAGS a
	 * tag set.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	LinearLayout news_tips_id;
	Random random;
	/**
	 * 从手机获取的手机id
	 */
	String phoneId = "";
	// 记录用户首次点击返回键的时间
	private long exitTime = 0;
	// 火热资讯数据
	ArrayList<News> news;
	// 置顶图片数据
	ArrayList<News> news1;
	/**
	 * refresh sets this to 1 and loadMore adds 1 before each request, so after a refresh the first
	 * load-more asks for page 2 with pageSize 10.
	 */
	private int pageNo = 1; // 当前页码
	private int pageSize = 10; // 每页显示的条数
	/**
	 * The page handlers read this when a response arrives, not when the request was sent, so its
	 * value at that moment decides whether the response is reported as a refresh or a load-more.
	 */
	boolean refresh = false;// 是否是刷新，是否是加载更多
	private ViewFlow main_viewflow;
	private ViewFlow main_viewflow2;
	/**
	 * Also picks the branch in refresh, getAllStatusList and its onFinish: the professor title
	 * selects adapter, and any other value selects adapter1.
	 */
	String titledata; // 记录是哪个列表界面
	private CircleFlowIndicator main_viewflowindic;
	private CircleFlowIndicator main_viewflowindic2;
	/**
	 * Public and static, set from the config response's firm URL; it stays null until a config
	 * request succeeds.
	 */
	public static String firmaddress;
	LinearLayout professorll;
	/**
	 * About address from the config, passed to the carousel adapters and to the ReasonActivity and
	 * ProfessorActivity screens; it is null until a config request succeeds.
	 */
	String iamgeaddress;
	/**
	 * Config refer URL, passed along with iamgeaddress everywhere that value goes.
	 */
	String referUrl;
	ImageView location_tv;
	/**
	 * Dial button; its image comes from photo, and a click dials telphone.
	 */
	ImageView teliv;//展示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mian_avtivity);
		init();
		initj();
		registerMessageReceiver();
	}

	// 初始化推送
	private void initj() {
		// Uses the application context, which outlives this activity.
		JPushInterface.init(getApplicationContext());
	}

	@Override
	protected void onResume() {
		// The foreground flag is set before JPush is told of the resume, and onPause clears it in
		// the same order.
		isForeground = true;
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		super.onDestroy();
	}

	private void init() {
		// The home title is used for the header-card request below and as the KEY the card sends
		// to DetailActivity.
		titledata = "\u533b\u9662\u52a8\u6001";
		teliv= (ImageView) findViewById(R.id.main_tel_number_iv);
		main_viewflow = (ViewFlow) findViewById(R.id.main_viewflow1);
		main_viewflowindic = (CircleFlowIndicator) findViewById(R.id.main_viewflowindic);
		// Both carousels get the same setup: a side buffer of 3, a three-circle indicator sized to
		// the screen width, a 5000 ms auto-advance and position 0.
		main_viewflow.setmSideBuffer(3);
		WindowManager wm = HomeActivity.this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		main_viewflowindic.setCircleCount(display.getWidth(), 3); // 创建指示器
		main_viewflow.setFlowIndicator(main_viewflowindic);
		main_viewflow.setTimeSpan(5000);
		main_viewflow.setSelection(0); // 设置初始位置
		// The timer starts before any adapter is set; adapters come later from getconfigItem or
		// from the offline branch.
		main_viewflow.startAutoFlowTimer(); // 启动自动播放
		main_viewflow2 = (ViewFlow) findViewById(R.id.main_viewflow2);
		main_viewflowindic2 = (CircleFlowIndicator) findViewById(R.id.main_viewflowindic2);
		main_viewflow2.setmSideBuffer(3);
		main_viewflowindic2.setCircleCount(display.getWidth(), 3); // 创建指示器
		main_viewflow2.setFlowIndicator(main_viewflowindic2);
		main_viewflow2.setTimeSpan(5000);
		main_viewflow2.setSelection(0); // 设置初始位置
		main_viewflow2.startAutoFlowTimer(); // 启动自动播放
		news_tips_id = (LinearLayout) findViewById(R.id.news_tips_id);
		// Opens the first news item; if news has not loaded yet, the intent carries only KEY.
		news_tips_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, DetailActivity.class);

				if (news != null && news.size() > 0) {
					// Adding "" turns each field into text, so a null field becomes the text
					// "null" rather than a missing extra.
					intent.putExtra("id", news.get(0).get_ID() + "");
					intent.putExtra("title", news.get(0).get_Title() + "");
					intent.putExtra("desc", news.get(0).get_Description() + "");
					intent.putExtra("photo", news.get(0).get_Source() + "");
				}
				intent.putExtra("KEY", "\u533b\u9662\u52a8\u6001");
				startActivity(intent);
			}
		});
		teliv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				// telphone comes from the config response and is empty until getconfigItem
				// succeeds, so the dialer then opens without a number.
				intent.setData(Uri.parse("tel:"+telphone));
				startActivity(intent);
			}
		});
		hlv = (HorizontalListView) findViewById(R.id.horizontallistview1);

		// Both requests go out before desc_tv_tips and the other card views are looked up. Their
		// handlers are posted back to the main thread and can run only after onCreate returns,
		// when those views are set.
		getAllStatusList1("1", "1", "\u6743\u5a01\u4e13\u5bb6");
		getAllStatusListj("1", "1", titledata, pageNo, pageSize);
		desc_tv_tips = (TextView) findViewById(R.id.desc_tv_tips);
		data_tv =(TextView) findViewById(R.id.data_tv_id);
		getid_tv = (TextView) findViewById(R.id.getid_tv_id);
		tips_item_img = (ImageView) findViewById(R.id.tips_item_img_id);
		// 获取手机的信息电话
		PermissionAdapter.getInstance(this).requestPhonePermission(
				new PermissionVerifyCallBack() {
					@Override
					public void onPermissionGet() {
						// Runs only if the permission is granted; otherwise phoneId stays empty.
						// postphone below sends phoneId as it is at that moment.
						phoneId = DeviceUtil.getInstance(HomeActivity.this)
								.getphone();
					}

					@Override
					public void onPermissionLost() {

					}
				});
		appContext = (MyApplication) getApplication();
		// Offline: show a toast, give the first carousel the adapter built without config values,
		// and open the system Wi-Fi picker; the second carousel gets no adapter in this branch.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(this, "\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u83b7\u53d6\u7f51\u7edc\uff01", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setAction(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK);
			intent.putExtra(EXTRA_PREFS_SHOW_BUTTON_BAR, true);
			intent.putExtra(EXTRA_ENABLE_NEXT_ON_CONNECT, true);
			main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(HomeActivity.this));
			startActivity(intent);
		} else {// 有网连接
			// Online, the startup requests run only when the application's isCheckUp is true: an
			// update check, the config fetch, then the client record with the phone id.
			if (appContext.isCheckUp()) {
				UpdateManager.getUpdateManager().checkAppUpdate(HomeActivity.this, true);
			    getconfigItem("1", "1");
			    postphone("YOUR_USERNAME", "YOUR_PASSWORD", phoneId);
	        }
		}
		// The loader is initialised before the displayImage call below. The header-card image in
		// getAllStatusListj also relies on it, and its handler runs after init returns.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		ImageLoader.getInstance().displayImage(photo, teliv);
		main_center = (LinearLayout) findViewById(R.id.main_center);
		main_center_sv = (MyScrollView) findViewById(R.id.main_center_sv);
		problem_ll = (LinearLayout) findViewById(R.id.problem_ll_id);
		// problem_ll, harm_ll and care_ll all open ReasonActivity and differ only in the KEY
		// title; iamgeaddress and referUrl are read at click time, so they are null if the config
		// has not arrived.
		problem_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						ReasonActivity.class);
				intent.putExtra("KEY", "\u766b\u75eb\u75c5\u56e0");
				
				intent.putExtra("iamgeaddress", iamgeaddress);
				intent.putExtra("referUrl", referUrl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		harm_ll = (LinearLayout) findViewById(R.id.harm_ll_id);
		harm_ll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						ReasonActivity.class);
				intent.putExtra("KEY", "\u766b\u75eb\u5371\u5bb3");
				intent.putExtra("iamgeaddress", iamgeaddress);
				intent.putExtra("referUrl", referUrl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		care_ll = (LinearLayout) findViewById(R.id.care_ll_id);
		care_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						ReasonActivity.class);
				intent.putExtra("KEY", "\u766b\u75eb\u62a4\u7406");
				intent.putExtra("iamgeaddress", iamgeaddress);
				intent.putExtra("referUrl", referUrl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// Sends the same extras as the ReasonActivity tiles, but to ProfessorActivity.
		professor_ll = (LinearLayout) findViewById(R.id.professor_ll_id);
		professor_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						ProfessorActivity.class);
				intent.putExtra("KEY", "\u6743\u5a01\u4e13\u5bb6");
				intent.putExtra("iamgeaddress", iamgeaddress);
				intent.putExtra("referUrl", referUrl);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// ask_ll, both shaped buttons and the third bottom tab all open WebViewActivity with the
		// same KEY.
		ask_ll = (LinearLayout) findViewById(R.id.ask_ll_id);
		ask_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						WebViewActivity.class);
				intent.putExtra("KEY", "\u5728\u7ebf\u54a8\u8be2");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// Booking receives telphone as it is at click time.
		booking_ll = (LinearLayout) findViewById(R.id.booking_ll_id);
		booking_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						BookingActivity.class);
				intent.putExtra("KEY", "\u9884\u7ea6\u70ed\u7ebf");
				intent.putExtra("telphone", telphone);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		shape_button_light_green = (LinearLayout) findViewById(R.id.shape_button_light_green_id);
		shape_button_light_green.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						WebViewActivity.class);
				intent.putExtra("KEY", "\u5728\u7ebf\u54a8\u8be2");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		shape_button_pink = (LinearLayout) findViewById(R.id.shape_button_pink_id);
		shape_button_pink.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this,
						WebViewActivity.class);
				intent.putExtra("KEY", "\u5728\u7ebf\u54a8\u8be2");
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		title_tv_center = (TextView) findViewById(R.id.title_tv_center);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		// title_mv starts hidden; professor and knowledge find it again and make this activity its
		// click listener.
		title_mv.setVisibility(View.GONE);
		title_tv_center.setText(title_tv_center.getText().toString());

		// 权威专家
		professorll = (LinearLayout) findViewById(R.id.reason1_activity_id);
		// Fills mTabIndicator and lights the home tab.
		initTabIndicator();
	}

	// 获取配置文件
	protected void getconfigItem(String name, String pwd) {
		// The query is built from fixed "1" values. With result code "200" and a config item, it
		// stores the about address, contact, firm URL and refer URL, then rebuilds both carousel
		// adapters from them; any other code shows a toast and leaves the fields unchanged.
		asyncHttpClient.get(HttpConstants.Get_Config,
				HttpConstants.Get_Version("1", "1"),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// new String(byte[]) decodes with the platform's default charset.
						String result = new String(responseBody);
						ResponseData responseData = GsonUtil.fromJson(result,
								ResponseData.class);
						if (responseData.getResultcode().equals("200")) {
							configItem = responseData.getResultvalue()
									.getConfigItem();
							// A 200 response without a config item changes nothing.
							if (configItem != null) {
								iamgeaddress = configItem.getAbout();
								telphone = configItem.getContact();
								firmaddress = configItem.getFirmUrl();
								referUrl=configItem.getReferUrl();
								main_viewflow
										.setAdapter(new ActivitiesImgFlowAdapter(
												HomeActivity.this, iamgeaddress,referUrl));
								main_viewflow2
										.setAdapter(new ActivitiesImgFlowAdapter(
												HomeActivity.this, iamgeaddress,referUrl));
							}
						} else {
							Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
						// On a transport failure only the first carousel gets the adapter built
						// without config.
						main_viewflow.setAdapter(new ActivitiesImgFlowAdapter(
								HomeActivity.this));
					}
				});

	}

	// 为获取用户id
	protected void postphone(String name, String pwd, String phone) {
		// Sends name, pwd and the phone id to the client endpoint; neither handler reads the
		// response.
		asyncHttpClient.get(HttpConstants.Add_ClientS,
				HttpConstants.Add_ClientS(name, pwd, phone),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {

					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
					}
				});

	}

	/**
	 * 处理点击返回键，退出应用
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, not the repeats sent while the key is held.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A press more than 3000 ms after the recorded one shows a warning and records the
			// time. For example, presses at 10,000 ms and 12,500 ms are 2,500 ms apart, so the
			// second one ends the process.
			if ((System.currentTimeMillis() - exitTime) > 3000) // System.currentTimeMillis()无论何时调用，肯定大于3000
			{
				Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u5c06\u79bb\u5f00\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
				return false;
			} else {
				// Ends the whole process at once, so the activity's onPause and onDestroy do not
				// run.
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dims every tab to alpha 0 so that onClick can then light exactly one.
	 */
	private void resetOtherTabs() {
		for (int i = 0; i < mTabIndicator.size(); i++) {
			mTabIndicator.get(i).setIconAlpha(0);
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab case dims all tabs, lights its own by index, then acts; an id with no case,
		// such as title_mv, does nothing.
		switch (v.getId()) {
		case R.id.homeid:
			resetOtherTabs();
			mTabIndicator.get(0).setIconAlpha(1f);
			home();
			break;
		case R.id.professorid:
			resetOtherTabs();
			mTabIndicator.get(1).setIconAlpha(1f);
			professor();
			break;
		case R.id.askid:
			resetOtherTabs();
			mTabIndicator.get(2).setIconAlpha(1f);
			Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
			intent.putExtra("KEY", "\u5728\u7ebf\u54a8\u8be2");
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.knowledgeid:
			resetOtherTabs();
			mTabIndicator.get(3).setIconAlpha(1f);
			knowledge();
			break;
		}

	}

	/**
	 * The order of the adds fixes the indices onClick uses: home 0, professor 1, ask 2, knowledge
	 * 3.
	 */
	private void initTabIndicator() {
		ChangeColorIconWithTextView one = (ChangeColorIconWithTextView) findViewById(R.id.homeid);
		ChangeColorIconWithTextView two = (ChangeColorIconWithTextView) findViewById(R.id.professorid);
		ChangeColorIconWithTextView three = (ChangeColorIconWithTextView) findViewById(R.id.askid);
		ChangeColorIconWithTextView four = (ChangeColorIconWithTextView) findViewById(R.id.knowledgeid);
		mTabIndicator.add(one);
		mTabIndicator.add(two);
		mTabIndicator.add(three);
		mTabIndicator.add(four);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		// Home is lit at start without going through onClick, so no request is sent for it here.
		one.setIconAlpha(1.0f);
	}

	// 首页
	public void home() {
		// Returning home reloads the header news item and the config, and shows the home content
		// again.
		titledata = "\u533b\u9662\u52a8\u6001";
		// getAllStatusListj builds its query with page and size fixed at "1", so the pageNo passed
		// here does not affect it.
		getAllStatusListj("1", "1", titledata, pageNo, pageSize);
		main_center.setVisibility(View.VISIBLE);
		main_center_sv.setVisibility(View.VISIBLE);
		professorll.setVisibility(View.GONE);
		getconfigItem("1", "1");
	}

	// 首页医院动态
	protected void getAllStatusListj(String name, String pwd, String title,
			int pageNo, int pageSize) {
		// Asks for the title's news and fills the header card from the first item; an empty or
		// missing list leaves the card as it was.
		asyncHttpClient.get(HttpConstants.NewsList,
				HttpConstants.NewsList("1", "1", title, "1", "1"),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						ResponseData responseData = GsonUtil.fromJson(result,
								ResponseData.class);
						if (responseData.getResultcode().equals("200")) {
							// This is the activity field, so the header card's click handler in
							// init reads this same list later.
							news = responseData.getResultvalue().getNews();
							if (news != null && news.size() > 0) {
								// Text shorter than 24 characters is shown as it is; 24 or more
								// goes through StringUtil.getConvert3gpString with a limit of 24
								// and a "..." suffix. For example, a 23-character description is
								// shown unchanged, while a 24-character one is shortened.
								if(news.get(0).get_Description().length()<24){
									data_tv.setText(news.get(0).get_Description());
								}else{
									data_tv.setText(StringUtil.getConvert3gpString(news.get(0).get_Description(),
										24, "..."));
								}
								if(news.get(0).get_Title().length()<24){
									desc_tv_tips.setText(news.get(0).get_Title());
								}else{
									desc_tv_tips.setText(StringUtil.getConvert3gpString(news.get(0).get_Title(),
										24, "..."));
								}
								// Adding "" renders the id as text, whatever its type.
								getid_tv.setText(news.get(0).get_ID() + "");
								ImageLoader.getInstance().displayImage(
										news.get(0).get_Source(), tips_item_img);
							}
						} else {
							Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	// 权威专家
	public void professor() {
		// titledata is set first because the refresh at the end reads it to choose the adapter.
		titledata = "\u6743\u5a01\u4e13\u5bb6";
		professorll.setVisibility(View.VISIBLE);
		main_center.setVisibility(View.GONE);
		main_center_sv.setVisibility(View.GONE);
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setOnClickListener(this);
		// Each call configures the same ZrcListView again: header and footer colours, item
		// animations and the refresh and load-more listeners.
		listView = (ZrcListView) findViewById(R.id.listview);
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listView.setHeadable(header);
		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		listView.setFootable(footer);
		// 顶部动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		// 底部动画
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		listView.setOnRefreshStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		listView.setOnLoadMoreStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// A new adapter each time drops the rows loaded earlier, so the tab starts empty.
		adapter = new ProfessorAdapter(this);
		listView.setAdapter(adapter);
		// The refresh-start listener set above routes this to refresh(), which loads page 1.
		listView.refresh(); // 主动加载数据
		// 点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				// Reads the row at the clicked position and sends its fields to DetailActivity,
				// with titledata as KEY.
				News news = adapter.getItem(position);
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, DetailActivity.class);
				intent.putExtra("id", news.get_ID() + "");
				intent.putExtra("title", news.get_Title() + "");
				intent.putExtra("desc", news.get_Description() + "");
				intent.putExtra("photo", news.get_Source() + "");
				intent.putExtra("KEY", titledata);
				startActivity(intent);
			}
		});

	}

	// 下拉刷新数据
	private void refresh() {
		// Marks the next response as a refresh, rewinds to page 1 and empties the current tab's
		// adapter before the request, so page 1 replaces the rows instead of adding to them.
		refresh = true;
		pageNo = 1;
		if (titledata.equals("\u6743\u5a01\u4e13\u5bb6")) {
			adapter.clearAdapter();
		} else {
			// Any title other than the professor one uses adapter1, which knowledge creates.
			adapter1.clearAdapter();
		}
		getAllStatusList("1", "1", titledata, pageNo, pageSize);
	}

	private void loadMore() {
		refresh = false;
		// For example, after a refresh pageNo is 1, so successive load-mores ask for pages 2, 3
		// and so on.
		pageNo = pageNo + 1;
		getAllStatusList("1", "1", titledata, pageNo, pageSize);
	}

	// 获取分页数据列表
	protected void getAllStatusList(String name, String pwd, String title,
			int pageNo, int pageSize) {
		try {
			// If the chosen adapter is still null, getCount throws and the empty catch leaves
			// pageNo as it was passed.
			if (titledata.equals("\u6743\u5a01\u4e13\u5bb6")) {
				// 在切换界面时数据为零，刷新时没有数据，重新从第一页加载
				if (adapter.getCount() == 0) {
					// Only the parameter changes and the field pageNo keeps its value. For
					// example, a field value of 4 with an empty adapter sends page 1, and the next
					// loadMore asks for 5.
					pageNo = 1;
				}
			} else {
				// 在切换界面时数据为零，刷新时没有数据，重新从第一页加载
				if (adapter1.getCount() == 0) {
					pageNo = 1;
				}
			}

		} catch (Exception e) {
		}
		// Rows go to the adapters that were shown when the page was asked for, so an answer that
		// lands after a tab switch cannot add them to the other tab's list.
		final ProfessorAdapter professorAdapter = adapter;
		final StatusListAdapter statusAdapter = adapter1;
		// Page and size travel as strings in the query; for example, page 2 and size 10 become "2"
		// and "10".
		asyncHttpClient.get(HttpConstants.NewsList,
				HttpConstants.NewsList("1", "1", title, pageNo + "", pageSize
						+ ""), new AsyncHttpResponseHandler() {
			// This request's page; the header item keeps the activity's news.
			ArrayList<News> news;

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String result = new String(responseBody);
				ResponseData responseData = GsonUtil.fromJson(result,
						ResponseData.class);
				if (responseData.getResultcode().equals("200")) {
					news = responseData.getResultvalue().getNews();
					// An empty or missing page leaves the adapter untouched; a refresh still ends
					// here, and onFinish stops load-more.
					if (news != null && news.size() > 0) {
						// 为适配器绑定数据
						if (title.equals("\u6743\u5a01\u4e13\u5bb6")) {
							// The branch was chosen by this request's own title, not by titledata,
							// so it agrees with the captured adapters even after a tab switch.
							professorAdapter.addData(news);
							professorAdapter.notifyDataSetChanged();
						} else {
							// A null adapter1 or an exception from addData is absorbed by the
							// empty catch, and the list stays as it was.
							try {
								statusAdapter.addData(news);
								statusAdapter.notifyDataSetChanged();
							} catch (Exception e) {
							}

						}
						// After a refresh that returns rows, load-more is switched on again, so a
						// list stopped by an earlier empty page can page again.
						if (refresh) {
							listView.setRefreshSuccess("\u52a0\u8f7d\u6210\u529f"); // 通知加载成功
							listView.startLoadMore(); // 开启LoadingMore功能
						} else {
							listView.setLoadMoreSuccess();
						}
					} else if (refresh) {
						listView.setRefreshSuccess("\u52a0\u8f7d\u6210\u529f");
					}
				} else {
					Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
							Toast.LENGTH_SHORT).show();
					// A non-200 code ends whichever operation the refresh flag names: a failed
					// refresh or a stopped load-more.
					if (refresh)
						listView.setRefreshFail("\u52a0\u8f7d\u5931\u8d25");
					else
						listView.stopLoadMore();
				}
			}

			@Override
			public void onFinish() {
				// The library calls onFinish after onSuccess or onFailure, so the adapter counts
				// checked here already include this page.
				super.onFinish();
				// Reads titledata and the adapter fields as they are now, so after a tab switch
				// the empty view follows the tab being shown.
				try {
					// 在切换界面数据为空情况下，显示无数据
					if (titledata.equals("\u6743\u5a01\u4e13\u5bb6")) {
						if (adapter.getCount() == 0) {
							layout_no_data.setVisibility(View.VISIBLE);
						} else {
							layout_no_data.setVisibility(View.GONE);
						}
					} else {
						if (adapter1.getCount() == 0) {
							layout_no_data.setVisibility(View.VISIBLE);
						} else {
							layout_no_data.setVisibility(View.GONE);
						}
					}

					// A missing page stops load-more like an empty one.
					if (!refresh) {
						if (news == null || news.size() == 0) {
							listView.stopLoadMore();
						}
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A transport failure gets the same toast and ending as a non-200 code.
				Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
						Toast.LENGTH_SHORT).show();
				if (refresh) {
					listView.setRefreshFail("\u52a0\u8f7d\u5931\u8d25");
				} else {
					listView.stopLoadMore();
				}
			}
		});
	}

	// 咨询
	public void ask() {

	}

	// 生活资讯
	public void knowledge() {
		// Works like professor but uses the other title and a StatusListAdapter; titledata is set
		// before listView.refresh() starts a load.
		professorll.setVisibility(View.VISIBLE);
		main_center.setVisibility(View.GONE);
		main_center_sv.setVisibility(View.GONE);
		titledata = "\u751f\u6d3b";
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_mv.setOnClickListener(this);
		listView = (ZrcListView) findViewById(R.id.listview);
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		listView.setHeadable(header);
		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		listView.setFootable(footer);
		// 顶部动画
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		// 底部动画
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		listView.setOnRefreshStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				refresh();
			}
		});
		listView.setOnLoadMoreStartListener(new OnStartListener() {
			@Override
			public void onStart() {
				loadMore();
			}
		});
		// Replaced on every call, so the list starts empty each time the tab opens.
		adapter1 = new StatusListAdapter(this);
		listView.setAdapter(adapter1);
		listView.refresh(); // 主动加载数据
		// 点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(ZrcListView parent, View view, int position,
					long id) {
				// Reads the row at the clicked position and sends its fields to DetailActivity,
				// with titledata as KEY.
				News news = adapter1.getItem(position);
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, DetailActivity.class);
				intent.putExtra("id", news.get_ID() + "");
				intent.putExtra("title", news.get_Title() + "");
				intent.putExtra("desc", news.get_Description() + "");
				intent.putExtra("photo", news.get_Source() + "");
				intent.putExtra("KEY", titledata);
				startActivity(intent);
			}
		});

	}

	protected void getAllStatusList1(String name, String pwd, String title) {
		// When the response is 200 and non-empty, builds a new horizontal adapter from news1 for
		// hlv; an empty or missing list leaves hlv unchanged, and a non-200 code shows a toast.
		asyncHttpClient.get(HttpConstants.NewsList1,
				HttpConstants.NewsList1("1", "1", title),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						ResponseData responseData = GsonUtil.fromJson(result,
								ResponseData.class);
						if (responseData.getResultcode().equals("200")) {
							news1 = responseData.getResultvalue().getNews();
							if (news1 != null && news1.size() > 0) {
								hlva = new HorizontalListViewAdapter(
										HomeActivity.this, news1);
								hlva.notifyDataSetChanged();
								hlv.setAdapter(hlva);
							}
						} else {
							Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(HomeActivity.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Priority affects only ordered broadcasts. Because the receiver is registered at runtime, it
	 * hears broadcasts only between onCreate and onDestroy.
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Builds "message : <text>", adds an extras line when extras is not empty, and hands
			// the result to setCostomMsg, which logs it.
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	private void setCostomMsg(String msg) {
		// Logged at error level under TAG.
		Log.e(TAG, "MessageReceiver==" + msg);
	}

	/**
	 * When the tag string is not empty and every comma-separated item passes
	 * ExampleUtil.isValidTagAndAlias, the items go into an insertion-ordered set without
	 * duplicates, which is posted to mHandler; one invalid item abandons the whole set.
	 */
	private void setTag() {
		String tag = "";
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
				return;
			}
			tagSet.add(sTagItme);
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	/**
	 * A non-empty alias that passes ExampleUtil.isValidTagAndAlias is posted to mHandler under
	 * MSG_SET_ALIAS.
	 */
	private void setAlias() {
		String alias = "";
		if (TextUtils.isEmpty(alias)) {
			return;
		}
		if (!ExampleUtil.isValidTagAndAlias(alias)) {
			return;
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}

	/**
	 * Handles the result of a tag update: 0 logs success, 6002 (a timeout, as its log text says)
	 * posts the same tags again after a delay if the network is up, and any other code is logged
	 * as an error.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					// The delay is 1000 * 60 = 60,000 ms. The retry goes back through mHandler,
					// which calls setAliasAndTags again, so it repeats as long as the timeout code
					// keeps coming back while connected.
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};
	/**
	 * Same scheme for alias results, posting the alias again under MSG_SET_ALIAS.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias successid=";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}
	};

	/**
	 * Created with the no-argument Handler constructor while the activity is constructed on the
	 * main thread, so messages run on the main looper. MSG_SET_ALIAS sends the alias with null
	 * tags and MSG_SET_TAGS sends the tags with a null alias, each with its own callback.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;
			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				// The cast is unchecked; setTag and mTagsCallback post MSG_SET_TAGS, and both pass
				// a Set<String>.
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;
			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
}
