package com.velvovan.DCPortableGameClient;

/**
 * Where DCBannerAdContainer anchors the banner in the main layout.
 */
public enum BANNER_POSITION {
    /**
     * Only these two anchors exist; the banner sits either above or below the game content.
     */
    TOP,
    BOTTOM
}
