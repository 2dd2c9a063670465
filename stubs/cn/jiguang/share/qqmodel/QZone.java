// Stand-in written for this project for the JShare SDK's QZone platform name.
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";
}
