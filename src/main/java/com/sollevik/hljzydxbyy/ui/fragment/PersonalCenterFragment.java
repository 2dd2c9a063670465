/*
 * Drives the personal-center screen: it shows the logged-in user's name, avatar, sign-in state and
 * an unread-push badge, and turns taps into navigation, share, sign-in, rename and exit actions.
 * Views are bound in onCreateView, the push list is requested in onViewCreated, and each onStart
 * redraws the user display and requests the personal-center data. Every presenter reply arrives in
 * getDataSuccess, which works out from the fields present what kind of reply it is and updates
 * views or the application's stored properties. Login state comes from the shared application
 * object; a uid that converts to 0 counts as logged out, and gated actions open the login prompt
 * instead.
 */
package com.sollevik.hljzydxbyy.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.allen.library.shape.ShapeButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.app.AppManager;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.ActivityGoto;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpFragment;
import com.sollevik.hljzydxbyy.other.myjshare.uitool.ShareBoard;
import com.sollevik.hljzydxbyy.other.myjshare.uitool.ShareBoardlistener;
import com.sollevik.hljzydxbyy.other.myjshare.uitool.SnsPlatform;
import com.sollevik.hljzydxbyy.ui.activity.DoctorDetailActivity;
import com.sollevik.hljzydxbyy.ui.activity.HeadPicGvActivity;
import com.sollevik.hljzydxbyy.ui.activity.LoginActivity;
import com.sollevik.hljzydxbyy.ui.activity.MainActivity;
import com.sollevik.hljzydxbyy.ui.activity.MyCardBagActivity;
import com.sollevik.hljzydxbyy.ui.activity.MycollectActivity;
import com.sollevik.hljzydxbyy.ui.activity.NoticeListActivity;
import com.sollevik.hljzydxbyy.ui.activity.SettingActivity;
import com.sollevik.hljzydxbyy.ui.activity.SigncalendarRecord;
import com.sollevik.hljzydxbyy.ui.view.LoginMyView;
import com.sollevik.hljzydxbyy.ui.widget.CircleImageView;
import com.sollevik.hljzydxbyy.util.StringUtil;
import com.sollevik.hljzydxbyy.util.UtanAlertDialog;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.ufreedom.uikit.FloatingText;
import com.ufreedom.uikit.effect.CurveFloatingPathEffect;
import com.ufreedom.uikit.effect.CurvePathFloatingAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own dialog click listener so the edit dialog's buttons land in onClick below, which
 * reads the type field set when the dialog was built.
 */
public class PersonalCenterFragment extends MvpFragment<MainPresenter> implements MainView, DialogInterface.OnClickListener{
    /**
     * Static handle to the application object, used for the stored login info and for the
     * key-value properties that keep counters and push state between replies.
     */
    public static MyApplication appContext = (MyApplication)MyApplication.getContext();

    @Bind(R.id.user_head_img_presonal)
    CircleImageView userHeadImgPresonal;
    @Bind(R.id.user_name_tv_presonal)
    TextView userNameTvPresonal;
    @Bind(R.id.username_id)
    TextView usernameId;
    @Bind(R.id.username_id1)
    TextView usernameId1;
    @Bind(R.id.user_pwd_id)
    TextView userPwdId;
    @Bind(R.id.user_collect_id)
    TextView userCollectId;
    @Bind(R.id.feedback_id)
    TextView feedbackId;
    @Bind(R.id.user_check_id)
    TextView userCheckId;
    @Bind(R.id.tcyy_tv)
    TextView tcyyTv;
    @Bind(R.id.user_help_center_tv)
    TextView userHelpCenterTv;
    @Bind(R.id.user_feedback_tv)
    TextView userFeedbackTv;
    @Bind(R.id.push_number_tv)
    TextView pushNumberTv;
    @Bind(R.id.personal_booking_num_tv)
    TextView personalBookingNumTv;
    @Bind(R.id.personal_ask_num_tv)
    TextView personalAskNumTv;
    @Bind(R.id.personal_appointment_num_tv)
    TextView personalAppointmentNumTv;
    @Bind(R.id.signin_tv)
    TextView signinTv;
    @Bind(R.id.userscore_tv)
    TextView userscoreTv;
    @Bind(R.id.exit_btn)
    ShapeButton exitBtn;
    /**
     * Created in initBase and attached to the window once; the sign-in success branch plays it
     * over the sign-in button.
     */
    FloatingText floatingText;

    private static final String TAG = PersonalCenterFragment.class.getSimpleName();
    private View rootView = null;
    /**
     * Time of the last exit tap that showed the warning; starts at 0, so the first tap always
     * warns.
     */
    private long exitTime = 0;
    /**
     * Name typed in the rename dialog, held until the server replies so the rename branch of
     * getDataSuccess can save it into the login info.
     */
    String username;//全局变量
    String upwd;

    //EditText并排输入框
    private AlertDialog dialogAdd;
    /**
     * Recreated each time addDialog runs; editTextAdd holds the single value or the old password,
     * editTextAdd1 only the new password.
     */
    private EditText editTextAdd;
    private EditText editTextAdd1;
    /**
     * Title of the dialog last built by addDialog; onClick compares it with resource strings to
     * choose which request to send.
     */
    private String type;

    public TextView getUserNameTvPresonal() {
        return userNameTvPresonal;
    }

    public void setUserNameTvPresonal(TextView userNameTvPresonal) {
        this.userNameTvPresonal = userNameTvPresonal;
    }

    /**
     * Takes no arguments; all data comes from the application object and the presenter.
     */
    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    /**
     * The presenter receives this fragment as its MainView, so its replies come back through
     * getDataSuccess and getDataFail.
     */
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * One callback serves every request this fragment makes, so the reply kind is found from the
     * result code and then from which result field is filled or holds a marker string; the
     * branches are tried in order and only the first match runs.
     */
    @Override
    public void getDataSuccess(MainModel mainModel) {
        //点击拨号 咨询 挂号 返回码
        if("200".equals(mainModel.getResultcode())) {
            // Counter reply: the three numbers are stored only when all are present; a reply
            // missing any of them falls through to the later checks.
            if(mainModel.getResultvalue().getAppointmentnumber()!=null
                    &&mainModel.getResultvalue().getConsultnumber()!=null
                    &&mainModel.getResultvalue().getPhonenumber()!=null){
                 appContext.setProperty("consultnumber",mainModel.getResultvalue().getConsultnumber());
                 appContext.setProperty("phonenumber",mainModel.getResultvalue().getPhonenumber());
                 appContext.setProperty("appointmentnumber",mainModel.getResultvalue().getAppointmentnumber());
             }else if("userpwd".equals(mainModel.getResultvalue().getUserpwd())){
                 // A password-change reply only shows the server's message; nothing stored changes
                 // here.
                 ToastUtils.show(mainModel.getResultmsg());
             }else if(mainModel.getResultvalue().getReface()!=null){
                 // A reply carrying a face value likewise just shows the message.
                 ToastUtils.show(mainModel.getResultmsg());
             }else if("username".equals(mainModel.getResultvalue().getUsername())){
                ToastUtils.show(mainModel.getResultmsg());

                 // Rename accepted: copy the stored user with the name captured in onClick, save
                 // it, then show it here and in the host's sidebar, so the local name changes only
                 // after the server accepts it.
                 User userback=new User();
                 userback.setUid(appContext.getLoginInfo().getUid());
                 userback.setUtelphone(appContext.getLoginInfo().getUtelphone());
                 userback.setUpwd(appContext.getLoginInfo().getUpwd());
                 userback.setUface(appContext.getLoginInfo().getUface());
                 userback.setUname(username);
                 appContext.saveLoginInfo(userback);
                 userNameTvPresonal.setText(appContext.getLoginInfo().getUname());
                 ToastUtils.show(mainModel.getResultmsg());
                 // getActivity is null once the fragment is detached; the cast takes the host to
                 // be MainActivity, and its sidebar view is checked for null too.
                 if(getActivity()!=null) {
                     if (((MainActivity) getActivity()).homeSidebarNameTv != null) {
                         ((MainActivity) getActivity()).homeSidebarNameTv.setText(username);
                     }
                 }
             }else if("usersignin".equals(mainModel.getResultvalue().getUsersignin())) {
                 // Sign-in accepted: play the floating +1 over the button, then switch it to the
                 // grey signed-in look.
                 floatingText.startFloating(signinTv);
                 signinTv.setText("已签到");
                 signinTv.setTextColor(getResources().getColor(R.color.has_sign_grey));
                 signinTv.setBackground(getResources().getDrawable(R.drawable.corners_signin_grey));
                 ToastUtils.show(mainModel.getResultmsg());
             }else if(mainModel.getResultvalue().getUser()!=null&&mainModel.getResultvalue().getUser().getUcode()!=null) {
                 // Score reply: the text is filled in but the view is set to GONE, so the score
                 // stays hidden; the check-in flag, compared with the string true, picks the
                 // signed-in or the not-yet-signed-in button style.
                 userscoreTv.setText("积分:" + mainModel.getResultvalue().getUser().getUcode());
                 userscoreTv.setVisibility(View.GONE);
                 if("true".equals(mainModel.getResultvalue().getUser().getIscheckin())){
                     signinTv.setText("已签到");
                     signinTv.setTextColor(getResources().getColor(R.color.has_sign_grey));
                     signinTv.setBackground(getResources().getDrawable(R.drawable.corners_signin_grey));
                 }else{
                     signinTv.setText("今日签到");
                     signinTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                     signinTv.setBackground(getResources().getDrawable(R.drawable.corners_signin_colorprimary));
                 }
             }else if(mainModel.getResultvalue().getArticleItem()!=null){
                 try{
                         // Unread badge: keytimepush holds the result message of the last push
                         // reply and pushsize its article count. With nothing stored the full
                         // count shows. When the stored message differs, the badge shows the
                         // growth: 12 articles now against 9 stored shows 3, while 9 against 9
                         // hides it. A matching message also hides it.
                         if(appContext.getProperty("keytimepush")==null||"".equals(appContext.getProperty("keytimepush"))){
                             pushNumberTv.setVisibility(View.VISIBLE);
                             pushNumberTv.setText(mainModel.getResultvalue().getArticleItem().size()+"");
                         }else if(!appContext.getProperty("keytimepush").equals(mainModel.getResultmsg())){
                             if(mainModel.getResultvalue().getArticleItem().size()-Integer.parseInt(appContext.getProperty("pushsize"))>0){
                                 pushNumberTv.setText((mainModel.getResultvalue().getArticleItem().size()-Integer.parseInt(appContext.getProperty("pushsize")))+"");
                                 pushNumberTv.setVisibility(View.VISIBLE);
                             }else{
                                 pushNumberTv.setVisibility(View.GONE);
                             }
                         }else{
                             pushNumberTv.setVisibility(View.GONE);
                         }
                         // Stored after every reply so the next reply is compared against this
                         // one.
                         appContext.setProperty("keytimepush",mainModel.getResultmsg());
                         appContext.setProperty("pushsize",mainModel.getResultvalue().getArticleItem().size()+"");
                 }catch(Exception e){
                     // Any failure, such as an unreadable stored size, stores the current state and
                     // shows the full article count.
                     appContext.setProperty("keytimepush",mainModel.getResultmsg());
                     appContext.setProperty("pushsize",mainModel.getResultvalue().getArticleItem().size()+"");
                     pushNumberTv.setText(mainModel.getResultvalue().getArticleItem().size()+"");
                     pushNumberTv.setVisibility(View.VISIBLE);
                 }
             }
        } else if("404".equals(mainModel.getResultcode())){
            //用户已签到 点击签到按钮 返回
            if(mainModel==null||mainModel.getResultvalue()==null||mainModel.getResultvalue().getUsersignin()==null){

            }else if("usersignin".equals(mainModel.getResultvalue().getUsersignin())) {
                // A 404 carrying the sign-in marker means the user is already signed in; the
                // button takes the grey look and the message shows, without the floating +1.
                signinTv.setText("已签到");
                signinTv.setTextColor(getResources().getColor(R.color.has_sign_grey));
                signinTv.setBackground(getResources().getDrawable(R.drawable.corners_signin_grey));
                ToastUtils.show(mainModel.getResultmsg());
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        // The presenter's message is not used; every failure shows the same network error text.
        ToastUtils.show(getString(R.string.error_network));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate without attaching, then bind; the fields stay valid from here until
        // onDestroyView clears them.
        rootView = inflater.inflate(R.layout.activity_personalcenter, container, false);
        ButterKnife.bind(this, rootView);
        initBase();
        return rootView;
    }

    /**
     * Requests the push list once per view creation; its reply feeds the unread-badge branch of
     * getDataSuccess.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpPresenter.pushsRetrofitRxjava();
    }

    private void initBase() {
         // Built from the activity, so the fragment must already be attached when onCreateView
         // runs.
         floatingText = new FloatingText.FloatingTextBuilder(getActivity())
                // 设置字体颜色
                .textColor(Color.RED)
                // 设置字体大小
                .textSize(100)
                // 设置文字
                .textContent("+1")
                // 设置viewX轴的需要偏移的量
                .offsetX(100)
                // 设置viewY轴的需要偏移的量
                .offsetY(100)
                // 设置文字浮动的动画效果
                .floatingAnimatorEffect(new CurvePathFloatingAnimator())
                // 设置文字的一个曲线浮动效果
                .floatingPathEffect(new CurveFloatingPathEffect())
                // 创建构造器
                .build();
        // 将动画View加入到window中
        floatingText.attach2Window();
    }

    @Override
    public void onStart() {
        // Runs on every start, so returning from login, the avatar picker or settings redraws the
        // name and avatar and asks the presenter for fresh data.
        super.onStart();
        //调用方法
        personcenterloginin();//显示登陆后用户信息
        mvpPresenter.personalCenterRetrofitRxjava();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * One handler for every tappable id; the binder routes each click here and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.user_head_img_presonal, R.id.user_name_tv_presonal,R.id.username_id,R.id.username_id1, R.id.user_pwd_id, R.id.user_collect_id, R.id.feedback_id, R.id.user_check_id, R.id.tcyy_tv, R.id.user_help_center_tv, R.id.user_feedback_tv, R.id.personal_booking_num_tv, R.id.personal_ask_num_tv, R.id.personal_appointment_num_tv, R.id.signin_tv, R.id.exit_btn,R.id.wd_yhsz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Avatar change needs a login; the picker is started with request code 1, the same
            // code the login prompt uses.
            case R.id.user_head_img_presonal://头像图标
                  //滑动跳转未登陆 居中提示登陆
                if(StringUtil.toInt(appContext.getLoginInfo().getUid())==0){
                    personcentershowlogin();
                }else {//头像图标gridView展示
                    Intent headPicIntent = new Intent(getActivity(), HeadPicGvActivity.class);
                    startActivityForResult(headPicIntent,1);
                    //activity切换效果
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
                break;
            case R.id.user_name_tv_presonal://用户名
                if(StringUtil.toInt(appContext.getLoginInfo().getUid())==0){
                    personcentershowlogin();
                }else {//弹出编辑框
                    // Opens the rename dialog with the current name as hint; its confirm button
                    // ends in onClick, and an accepted reply lands in the rename branch of
                    // getDataSuccess.
                    addDialog(getString(R.string.nav_editname),userNameTvPresonal.getText().toString());
                }
                break;

            case R.id.username_id:
                ActivityGoto.style(getActivity(), "31","用户协议须知","");
                break;

            case R.id.username_id1:
                ActivityGoto.style(getActivity(), "32","隐私政策须知","");
                break;

            case R.id.user_pwd_id://更多医生
                // Opens the doctor page with fixed extras: a fixed marker as the id, a title, and
                // the remaining fields empty.
                Intent doctorintent = new Intent();
                doctorintent.setClass(getActivity(), DoctorDetailActivity.class);
                doctorintent.putExtra("aid", "随机" );
                doctorintent.putExtra("atitle", "我的私人医生" );//我的私人医生
                doctorintent.putExtra("adesc", "");//""
                doctorintent.putExtra("aphoto", "");//""
                doctorintent.putExtra("alink", "");//""
                doctorintent.putExtra("gstyle", "");//""
                doctorintent.putExtra("categorygtitle", "我的私人医生");//我的私人医生
                getActivity().startActivity(doctorintent);
                break;
            case R.id.user_collect_id:
                //分享
                showBroadView();
                break;
            case R.id.feedback_id://诊疗进度
            // Three options in a center dialog; the clicked position picks the route, so the list
            // order must match the index checks below.
            final ArrayList<String> list = new ArrayList<>();
            list.add("网上直接申请");
            list.add("免费电话申请");
            list.add("提交表单申请");
            final OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
            optionCenterDialog.show(getActivity(), list);
            optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    optionCenterDialog.dismiss();
                    // Positions 0 and 1 open styled pages through ActivityGoto; any other
                    // position, here only 2, opens the card bag and needs a login.
                    if(i==0){
                        ActivityGoto.style(mActivity, "14",getString(R.string.toolbar_freeonlineask),"");
                    } else if(i==1){
                        ActivityGoto.style(mActivity, "10",getString(R.string.toolbar_freetelphone),"");
                    }else{


                        //判断登陆了么
                        if(StringUtil.toInt(appContext.getLoginInfo().getUid())==0){
                            personcentershowlogin();
                        }else {
                            Intent cardBagIntent = new Intent(getActivity(), MyCardBagActivity.class);
                            // The card bag receives the stored uid as an extra.
                            cardBagIntent.putExtra("uid", appContext.getLoginInfo().getUid());
                            startActivity(cardBagIntent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }
                }
            });
                break;
            case R.id.user_check_id://诊疗报告
            //判断登陆了么
            if(StringUtil.toInt(appContext.getLoginInfo().getUid())==0){
                personcentershowlogin();
            }else {
                // Logged-in users open the sign-in calendar with their uid.
                Intent signinintent = new Intent(getActivity(), SigncalendarRecord.class);
                signinintent.putExtra("uid",appContext.getLoginInfo().getUid());
                startActivity(signinintent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
                break;
            case R.id.tcyy_tv://续费预约
                Intent intent = new Intent(getActivity(), MycollectActivity.class);
                intent.putExtra("categorygtitle", getString(R.string.my_collect));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.user_help_center_tv://历史推送
                Intent historyIntent = new Intent(getActivity(), NoticeListActivity.class);
                historyIntent.putExtra("categorygtitle","历史推送");
                startActivity(historyIntent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.user_feedback_tv://咨询
                ActivityGoto.style(getActivity(), "14","免费咨询","");
                break;
            case R.id.personal_booking_num_tv://电话拨打
                // Each counter entry reports the tap to the server and opens the matching page;
                // the order of the two calls differs among the three entries, but both run in each
                // case.
                mvpPresenter.phoneclicknumberRetrofitRxjava();
                ActivityGoto.style(getActivity(), "10","拨号","");
                break;
            case R.id.personal_ask_num_tv://网上咨询
                ActivityGoto.style(getActivity(), "14","免费咨询","");
                mvpPresenter.consultclicknumberRetrofitRxjava();
                break;
            case R.id.personal_appointment_num_tv://挂号
                ActivityGoto.style(getActivity(), "15","挂号","");
                mvpPresenter.appointmentclicknumberRetrofitRxjava();
                break;
            case R.id.signin_tv://签到/已签到
                //发送签到
                if(StringUtil.toInt(appContext.getLoginInfo().getUid())==0){
                  personcentershowlogin();
                }else{
                    // Sends the sign-in for the stored uid; success, or a 404 for a user already
                    // signed in, comes back through getDataSuccess.
                    mvpPresenter.getsigninRetrofitRxjava(appContext.getLoginInfo().getUid());//自己的uid
                }
                break;
            case R.id.wd_yhsz_tv://设置中心
                Intent settingIntent=new Intent();
                settingIntent.setClass(getActivity(), SettingActivity.class);
                settingIntent.putExtra("aid", "随机" );
                settingIntent.putExtra("atitle", "设置中心" );
                settingIntent.putExtra("adesc", "");
                settingIntent.putExtra("aphoto", "");
                settingIntent.putExtra("alink", "");
                settingIntent.putExtra("gstyle", "");
                settingIntent.putExtra("categorygtitle", "设置中心");
                // Started from the host activity, so the result goes to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(settingIntent, MainActivity.REQUEST_SETTING);
                break;
            case R.id.exit_btn://退出
                // Exit needs two taps within 3000 ms: a tap at 10,000 ms warns and records the
                // time, a second at 12,500 ms (2,500 apart) exits, while one at 14,000 ms (4,000
                // apart) warns again and restarts the window.
                if(System.currentTimeMillis() - exitTime > 3000){
                    ToastUtils.show(getString(R.string.personal_exitmessage));
                    exitTime = System.currentTimeMillis();
                } else {
                    // A logged-in user gets UtanAlertDialog's exit dialog; otherwise AppManager's
                    // AppExit is called with no dialog.
                    if(StringUtil.toInt(appContext.getLoginInfo().getUid())!=0){
                        //清除用户信息
                        UtanAlertDialog.showExitDialog(getActivity(),appContext);
                    }else {
                        AppManager.getAppManager().AppExit(appContext);
                    }
                }
                break;
        }
    }

    //登陆框显示
    public void personcentershowlogin(){
        // Outside taps do not close the prompt, so the user leaves it only through one of the
        // three buttons wired below.
        final AlertDialog dialog = LoginMyView.myBuilder(getActivity()).show();
        dialog.setCanceledOnTouchOutside(false);//点击空白不消失
        // The buttons are looked up on LoginMyView's static CustomView after the dialog has been
        // shown.
        Button ortherbtnemil = (Button)LoginMyView.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Request code 1 again; when the login screen closes, onStart runs and redraws the
                // user display.
                startActivityForResult(intent,1);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        Button ortherbtnweb = (Button)LoginMyView.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人中心登录显示
                personcenterloginin();
                // The other two buttons only redraw the user display and close the prompt; for a
                // logged-out uid the redraw does nothing.
                dialog.dismiss();
            }
        });
        ImageView customviewtvimgCancel = (ImageView) LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel);
        customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人中心登录显示
                personcenterloginin();
                dialog.dismiss();
            }
        });
    }

    //个人中心登录显示
    public void personcenterloginin(){
        //登陆后显示用户名和头像
        if(StringUtil.toInt(appContext.getLoginInfo().getUid())!=0){//不为0去申请接口
            // Does nothing for a logged-out uid; otherwise shows the stored name and avatar,
            // caching the image on disk, and asks for the score, whose reply also sets the sign-in
            // button style.
            userNameTvPresonal.setText(appContext.getLoginInfo().getUname());
            //头像
            Glide.with(getActivity()).load(appContext.getLoginInfo().getUface()).diskCacheStrategy(DiskCacheStrategy.ALL).into(userHeadImgPresonal);
            //积分返显示
            mvpPresenter.getuserScoreRetrofitRxjava(appContext.getLoginInfo().getUid());
        }
    }

    //编辑对话框
    private Dialog addDialog(String title,String name){
        // Builds and shows a new dialog on each call, replacing the stored dialog and edit fields
        // from the previous call.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(title);
        type = title;
        // This literal title selects a two-field layout, with the old password hidden as typed and
        // the new one shown; any other title gets a single field with the given text as hint.
        if (type.equals("修改密码")) {
            LinearLayout l = new LinearLayout(getActivity());
            l.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams matchparent = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
            editTextAdd = new EditText(getActivity());
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(R.string.personal_input_oldpwd);
            editTextAdd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            l.addView(editTextAdd, matchparent);
            editTextAdd1 = new EditText(getActivity());
            editTextAdd1.setSingleLine(true);
            editTextAdd1.setFocusable(true);
            editTextAdd1.setSelectAllOnFocus(false);
            editTextAdd1.setHint(getString(R.string.personal_input_newpwd));
            editTextAdd1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            l.addView(editTextAdd1, matchparent);
            builder.setView(l);
        } else {
            editTextAdd = new EditText(getActivity());
            editTextAdd.setSingleLine(true);
            editTextAdd.setFocusable(true);
            editTextAdd.setSelectAllOnFocus(false);
            editTextAdd.setHint(name);
            builder.setView(editTextAdd);
        }

        // Both buttons go to this fragment's onClick; the negative one has no case there, so it
        // only closes the dialog.
        builder.setPositiveButton(getString(R.string.modification), this);
        builder.setNegativeButton(getString(R.string.search_cancle), this);
        dialogAdd = builder.show();
        return dialogAdd;
    }

    //    DialogInterface  弹窗对话框
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; which request goes out depends on type, which must equal
        // a resource string exactly.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (type.equals(getString(R.string.nav_editname))) {
        //接口写入
                    username=editTextAdd.getText().toString();
                    // The typed name is kept in username first, because the rename branch of
                    // getDataSuccess saves it once the server accepts.
                    mvpPresenter.updateunameRetrofitRxjava(appContext.getLoginInfo().getUid(),editTextAdd.getText().toString());

                }
                if (type.equals(getString(R.string.nav_lock))) {
                    //接口写入
                    upwd=editTextAdd1.getText().toString();
                    // Sends the old password, the uid and the new password in that order, read
                    // from the two fields of the password layout.
                    mvpPresenter.personalCenterCpwdRetrofitRxjava(editTextAdd.getText().toString(),appContext.getLoginInfo().getUid(), editTextAdd1.getText().toString());
                }
                break;
        }
    }

    /**
     * Built on the first showBroadView call and reused afterwards.
     */
    private ShareBoard mShareBoard;
    /**
     * The board listener shares only when this equals 9; it is set here and not reassigned in this
     * class.
     */
    private int mAction = 9;
    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {
            if (mAction == 9) {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                // QQ gets the app's image path, and every other platform gets a title and text
                // instead; all of them share as a web page with the same link.
                if (platform.equals(QQ.Name)) {
                    shareParams.setImagePath(MyApplication.ImagePath);
                } else {
                    shareParams.setTitle("癫痫好医生");
                    shareParams.setText("关注并下载癫痫好医生APP");
                }
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                shareParams.setUrl("http://share.example/appextension/dxbxhs.html");
                JShareInterface.share(platform, shareParams,mShareListener);
            }
        }
    };
    /**
     * Created with the looper of the thread that constructs the fragment; share callbacks post
     * their text here so the toast is shown on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String s = (String) msg.obj;
                Toast.makeText(mActivity, s, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Each share outcome becomes a toast message taken from resources; the error case appends the
     * error message and the code.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.detail_share_success);
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // The error code and error are also logged before posting.
            Logger.e(TAG, "error:" + errorCode + ",msg:" + error);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.detail_share_error) + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.detail_share_cancle);
                handler.sendMessage(message);
            }
        }
    };


    private void showBroadView(){
        // The first call fills the board from the platforms the share library reports; a null list
        // leaves it empty, but it is still shown.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(getActivity());
            List<String> list = JShareInterface.getPlatformList();
            if (list != null) {
                for (String platform : list) {
                    SnsPlatform snsPlatform = createSnsPlatform(platform);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
    }

    /**
     * 创建平台
     */
    public static SnsPlatform createSnsPlatform(String platform) {

        // Maps a known platform name to its label key and icon name; any other name passes through
        // as its own key with an empty icon. The gray icon is 0 in every case.
        String platformKey = platform;
        String platformIcon = "";
        int platformGrayIcon = 0;


        if (SinaWeibo.Name.equals(platform)) {
            platformKey = "jiguang_socialize_text_sina_key";
            platformIcon = "jiguang_socialize_sina";
            platformGrayIcon = 0;
        } else if (SinaWeiboMessage.Name.equals(platform)) {
            platformKey = "jiguang_socialize_text_sina_msg_key";
            platformIcon = "jiguang_socialize_sina";
            platformGrayIcon = 0;
        } else if (QQ.Name.equals(platform)) {
            platformKey = "jiguang_socialize_text_qq_key";
            platformIcon = "jiguang_socialize_qq";
            platformGrayIcon = 0;
        }  else if (QZone.Name.equals(platform)) {
            platformKey = "jiguang_socialize_text_qq_zone_key";
            platformIcon = "jiguang_socialize_qzone";
            platformGrayIcon = 0;
        }
        // The same icon name fills both icon slots.
        return ShareBoard.createSnsPlatform(platformKey, platform, platformIcon, platformIcon, platformGrayIcon);
    }



}
