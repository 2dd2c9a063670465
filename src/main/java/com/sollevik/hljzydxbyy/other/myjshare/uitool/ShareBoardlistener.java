package com.sollevik.hljzydxbyy.other.myjshare.uitool;

/**
 * Told which platform of the share board was tapped.
 */
public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
