package com.sollevik.hljzydxbyy.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollevik.hljzydxbyy.activity.WebViewActivity;
import com.sollevik.hljzydxbyy.app.constans.HttpConstants;

/**
 * Opens the page of a style (10 dial, 14 free consultation, 15 appointment, 31 user agreement,
 * 32 privacy): the link when one is given, else the server's page for the style.
 */
public class ActivityGoto {

    public static void style(Context context, String gstyle, String title, String link) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY", title);
        intent.putExtra("url", TextUtils.isEmpty(link) ? HttpConstants.Page + gstyle : link);
        context.startActivity(intent);
    }
}
