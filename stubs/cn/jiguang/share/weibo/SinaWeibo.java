// Stand-in written for this project for the JShare SDK's SinaWeibo platform name.
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
