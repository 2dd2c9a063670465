package com.sollevik.hljzydxbyy.other.myjshare.uitool;

/**
 * A platform on the share board: its label, name and icons.
 */
public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public String mIcon;
    public String mIconPressed;
    public int mGrayIcon;
}
