// Stand-in written for this project for the JShare SDK entry point. No platform app exists
// here, so share() checks the request itself and records accepted shares in `shared`.
package cn.jiguang.share.android.api;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class JShareInterface {
    /** One line per completed share. */
    public static final List<String> shared = Collections.synchronizedList(new ArrayList<>());
    /** When true, an otherwise valid share ends in onCancel (set by tests only). */
    public static volatile boolean userCancels;

    private static final int ACTION_SHARE = 9;

    public static List<String> getPlatformList() {
        return new ArrayList<>(Arrays.asList(SinaWeibo.Name, SinaWeiboMessage.Name, QQ.Name, QZone.Name));
    }

    public static void share(final String platform, final ShareParams params, final PlatActionListener listener) {
        new Thread(() -> {
            Platform p = new Platform(platform);
            int code = 0;
            String reason = null;
            if (platform == null || !getPlatformList().contains(platform)) {
                code = 40001;
                reason = "unknown platform: " + platform;
            } else if (params == null || params.getUrl() == null || params.getUrl().isEmpty()) {
                code = 40002;
                reason = "url is missing";
            } else if (QQ.Name.equals(platform)
                    && (params.getImagePath() == null || !new File(params.getImagePath()).isFile())) {
                code = 40003;
                reason = "image not found: " + params.getImagePath();
            }
            if (listener == null) return;
            if (reason != null) {
                listener.onError(p, ACTION_SHARE, code, new Throwable(reason));
            } else if (userCancels) {
                listener.onCancel(p, ACTION_SHARE);
            } else {
                shared.add(platform + " type=" + params.getShareType() + " url=" + params.getUrl()
                        + " title=" + params.getTitle() + " text=" + params.getText()
                        + " image=" + params.getImagePath());
                listener.onComplete(p, ACTION_SHARE, new HashMap<>());
            }
        }).start();
    }
}
