/*
 * Pager indicator title that keeps the parent's colour transition and also scales with the scroll
 * offset. Entering titles grow toward full size, and leaving titles shrink toward minScale.
 */
package app.chat.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

// 本类实现缩放动画效果
public class MinScalePageTransformer extends ColorTransitionPagerTitleView {

    /**
     * This is the scale a title reaches when it has fully left. A new value only affects later
     * onEnter or onLeave calls.
     */
    public float minScale = 0.75F;

    public MinScalePageTransformer(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int position, int pagerSize, float offset,
                  boolean offsetValueReverseDirection) {
        super.onEnter(position, pagerSize, offset, offsetValueReverseDirection);
        // The scale rises linearly from minScale at offset 0 to 1 at offset 1; with 0.75 and
        // offset 0.5 it gives 0.875.
        setScaleX(minScale + (1.0F - minScale) * offset);
        setScaleY(minScale + (1.0F - minScale) * offset);
    }

    @Override
    public void onSelected(int position, int pagerSize) {
        super.onSelected(position, pagerSize);
    }

    @Override
    public void onLeave(int position, int pagerSize, float offset,
                  boolean offsetValueReverseDirection) {
        super.onLeave(position, pagerSize, offset, offsetValueReverseDirection);
        // This mirrors onEnter: the scale falls from 1 at offset 0 to minScale at offset 1, so
        // 0.75 and offset 0.4 gives 0.9.
        setScaleX((minScale - 1) * offset + 1);
        setScaleY((minScale - 1) * offset + 1);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

}
