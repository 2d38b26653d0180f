// Stand-in for the InMobi SDK's IMBannerListener: the banner callbacks the plugin implements.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
    void onDismissBannerScreen(IMBanner banner);

    void onLeaveApplication(IMBanner banner);

    void onShowBannerScreen(IMBanner banner);

    void onBannerInteraction(IMBanner banner, Map<String, String> params);

    void onBannerRequestSucceeded(IMBanner banner);

    void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);
}
