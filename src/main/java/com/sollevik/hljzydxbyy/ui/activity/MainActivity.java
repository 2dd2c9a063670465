/*
 * Hosts the personal center fragment under a name line that reflects the current login. The
 * fragment is added only on a fresh start, because after recreation the fragment manager restores
 * it. onResume rereads the login each time the screen returns, so a login or logout elsewhere
 * shows at once. Any result for the settings request replaces the fragment, so it is rebuilt from
 * the current login.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.app.AppManager;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;
import com.sollevik.hljzydxbyy.ui.fragment.PersonalCenterFragment;
import com.sollevik.hljzydxbyy.util.StringUtil;

/**
 * The launcher: the logged-in name above the personal center.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The request code for starting settings for a result; only this code makes onActivityResult
     * rebuild the center.
     */
    public static final int REQUEST_SETTING = 34;
    public TextView homeSidebarNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        homeSidebarNameTv = (TextView) findViewById(R.id.home_sidebar_name_tv);
        if (savedInstanceState == null) {
            showCenter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = ((MyApplication) getApplication()).getLoginInfo();
        // A uid whose StringUtil.toInt value is 0 counts as logged out; otherwise the stored user
        // name is shown.
        homeSidebarNameTv.setText(StringUtil.toInt(user.getUid()) == 0
                ? getString(R.string.not_logged_in) : user.getUname());
    }

    private void showCenter() {
        // commitNow runs the replace at once, so the new fragment is in place when showCenter
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, PersonalCenterFragment.newInstance()).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) {
            // The settings may have logged out: the center starts again from the current login.
            showCenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
