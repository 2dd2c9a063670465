/*
 * Edits two app-wide settings directly through MyApplication. The switch starts from isCheckUp and
 * writes each change to the checkup property as the text true or false. The logout button saves a
 * new User as the login and finishes with RESULT_OK.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;
import com.sollevik.hljzydxbyy.bean.User;

/**
 * Settings: the start-up update check and logging out.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        final MyApplication app = (MyApplication) getApplication();
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("categorygtitle"));
        CompoundButton checkUp = (CompoundButton) findViewById(R.id.setting_checkup_sw);
        checkUp.setChecked(app.isCheckUp());
        // Each toggle is written at once; there is no separate save step.
        checkUp.setOnCheckedChangeListener((button, checked) -> app.setProperty("checkup", String.valueOf(checked)));
        findViewById(R.id.setting_logout_btn).setOnClickListener(v -> {
            // Saving a new User replaces the stored login.
            app.saveLoginInfo(new User());
            setResult(RESULT_OK);
            finish();
        });
    }
}
