package galnofen.android.bannerad;

/**
 * Banner sizes in dp; the bridge passes them as ordinals, in this order.
 */
public enum BannerAdSize {
    /**
     * The text after "Size" is parsed as width x height, so new constants must keep the WxH
     * pattern.
     */
    Size320x50,
    Size728x90,
    Size768x90,
    Size300x250,
    Size640x100,
    Size160x600
}
