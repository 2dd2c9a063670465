/*
 * Forwards JPush custom messages to the home screen as an in-app broadcast carrying the message
 * text and any extras.
 */
package com.sollevik.hljzydxbyy.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.hljzydxbyy.activity.HomeActivity;

/** Receives JPush custom messages and hands them to HomeActivity while it is in the foreground. */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions, and messages that arrive while HomeActivity is not in front, are
        // dropped here, not queued.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) || !HomeActivity.isForeground) {
            return;
        }
        Intent msg = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
        msg.putExtra(HomeActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Extras that are null or only whitespace are left out, so the home screen then finds no
        // KEY_EXTRAS.
        if (!ExampleUtil.isEmpty(extras)) {
            msg.putExtra(HomeActivity.KEY_EXTRAS, extras);
        }
        // Limits delivery to receivers in this app's own package.
        msg.setPackage(context.getPackageName());
        context.sendBroadcast(msg);
    }
}
