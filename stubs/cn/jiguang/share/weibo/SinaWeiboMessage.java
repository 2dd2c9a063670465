// Stand-in written for this project for the JShare SDK's SinaWeiboMessage platform name.
package cn.jiguang.share.weibo;

public final class SinaWeiboMessage {
    public static final String Name = "SinaWeiboMessage";
}
