// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): the one version served, 2.1.7, is built on the old support library (android.support.v4.view.ViewPager), which is not served; called members only, written from the callers.
package cn.bingoogolapple.bgabanner;

/** Largest size to decode local images at; the stand-in decodes them as they are. */
public class BGALocalImageSize {
    private final int maxWidth;
    private final int maxHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
