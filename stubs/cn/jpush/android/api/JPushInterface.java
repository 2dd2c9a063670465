// Stand-in written for this project for the JPush SDK entry point. The push server is out of
// reach, so alias/tag requests are accepted locally and answered on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";

    // There is no push connection to open, keep alive or pause.
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasCallback cb) {
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(() -> cb.gotResult(0, alias, tags));
    }
}
