/*
 * Shows a hotline number passed in by the caller and lets the user call it; the same captured
 * value fills both the text view and the dial intent.
 */
package com.sollevik.hljzydxbyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.R;

/** Shows the hotline of the telphone extra under the KEY extra as title; its button dials it. */
public class BookingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_booking_activity);
        ((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("KEY"));
        findViewById(R.id.title_mv).setOnClickListener(v -> finish());
        // The click lambda below captures this variable, so the dialled number is the one read
        // here, not whatever the text view later shows.
        final String telphone = getIntent().getStringExtra("telphone");
        ((TextView) findViewById(R.id.booking_tel_tv)).setText(telphone);
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        findViewById(R.id.booking_call_btn).setOnClickListener(
                v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telphone))));
    }
}
