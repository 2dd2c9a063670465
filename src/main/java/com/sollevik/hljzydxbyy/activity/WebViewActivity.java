/*
 * Shows a web page inside the app under a caller-given title, with JavaScript enabled.
 */
package com.sollevik.hljzydxbyy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.R;

/** A web page under the KEY extra as title: the url extra, else the consultation page HomeActivity.firmaddress. */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_webview_activity);
        ((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("KEY"));
        findViewById(R.id.title_mv).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.webview_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // The url extra wins; HomeActivity.firmaddress is read only when it is absent.
        if (url == null) {
            url = HomeActivity.firmaddress;
        }
        // When neither source gives an address, nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
