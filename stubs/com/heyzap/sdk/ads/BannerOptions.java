// Stand-in for the Heyzap SDK's BannerOptions: the banner sizes asked of mediated networks, which the stand-in has none of.
package com.heyzap.sdk.ads;

public class BannerOptions {
    public void setFacebookBannerSize(HeyzapAds.CreativeSize size) {
        // No Facebook network behind this stand-in to take the size.
    }

    public void setAdmobBannerSize(HeyzapAds.CreativeSize size) {
        // No AdMob network behind this stand-in to take the size.
    }
}
