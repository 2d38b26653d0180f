// Stand-in for Facebook Audience Network's Ad: an ad whose outcome reaches its listener.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
