// Stand-in written for this project for the JShare SDK's QQ platform name.
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";
}
