// Stand-in for PageIndicatorView (com.rd, not served): called members only, written from the callers.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page, the selected one drawn solid. The page count comes from the
 * piv_count attribute or from the ViewPager named by piv_viewPager.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private int viewPagerId = View.NO_ID;
    private final float radius;
    private final float padding;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        padding = 6 * density;
        // Only piv_count and piv_viewPager are read here, so dots are always 3dp in radius and 6dp
        // apart; the library also reads attributes such as piv_radius, piv_padding,
        // piv_selectedColor and piv_unselectedColor, which this stub ignores.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("piv_count".equals(name)) {
                    count = attrs.getAttributeIntValue(i, 0);
                } else if ("piv_viewPager".equals(name)) {
                    viewPagerId = attrs.getAttributeResourceValue(i, View.NO_ID);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPagerId != View.NO_ID) {
            View view = getRootView().findViewById(viewPagerId);
            if (view instanceof ViewPager) {
                ViewPager pager = (ViewPager) view;
                if (pager.getAdapter() != null) {
                    setCount(pager.getAdapter().getCount());
                }
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (pager.getAdapter() != null) {
                            setCount(pager.getAdapter().getCount());
                        }
                        setSelection(position);
                    }
                });
            }
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (this.count != count) {
            this.count = Math.max(0, count);
            requestLayout();
            invalidate();
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        if (selection >= count) {
            setCount(selection + 1);
        }
        this.selection = Math.max(0, selection);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (count * 2 * radius + Math.max(0, count - 1) * padding) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * padding;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The dot colours are fixed dark and light grey in this stub, with no animation
            // between selections.
            paint.setColor(i == selection ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + padding;
        }
    }
}
