// Stand-in for SpannedGridLayoutManager (com.arasthel.spannedgridlayoutmanager, not served): called members only, written from the callers.
package com.arasthel.spannedgridlayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A grid of square cells, spans across; each item takes the cells its SpanSize asks for, in the
 * first free place in reading order. All items are laid out at once.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Gives each position its SpanSize; 1x1 when there is no function. */
    public static class SpanSizeLookup {
        private Function1<Integer, SpanSize> lookupFunction;

        public SpanSizeLookup() {
        }

        public SpanSizeLookup(Function1<Integer, SpanSize> lookupFunction) {
            this.lookupFunction = lookupFunction;
        }

        public SpanSize getSpanSize(int position) {
            return lookupFunction == null ? new SpanSize(1, 1) : lookupFunction.invoke(position);
        }
    }

    private final Orientation orientation;
    private final int spans;
    private SpanSizeLookup spanSizeLookup;
    private boolean itemOrderIsStable;
    private int scroll;
    private int contentSize;

    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        if (spans < 1) {
            throw new IllegalArgumentException("Spans must be bigger than 0");
        }
        this.orientation = orientation;
        this.spans = spans;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public int getSpans() {
        return spans;
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        requestLayout();
    }

    public boolean getItemOrderIsStable() {
        return itemOrderIsStable;
    }

    public void setItemOrderIsStable(boolean itemOrderIsStable) {
        this.itemOrderIsStable = itemOrderIsStable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private boolean vertical() {
        return orientation == Orientation.VERTICAL;
    }

    /** Cells of the grid, in cell units: across = span index, along = row (or column) index. */
    private List<Rect> place(int count) {
        List<boolean[]> taken = new ArrayList<>();
        List<Rect> out = new ArrayList<>();
        for (int p = 0; p < count; p++) {
            SpanSize size = spanSizeLookup == null ? new SpanSize(1, 1) : spanSizeLookup.getSpanSize(p);
            int across = Math.max(1, Math.min(spans, vertical() ? size.getWidth() : size.getHeight()));
            int along = Math.max(1, vertical() ? size.getHeight() : size.getWidth());
            Rect found = null;
            for (int row = 0; found == null; row++) {
                for (int col = 0; col + across <= spans && found == null; col++) {
                    boolean free = true;
                    for (int r = row; r < row + along && free; r++) {
                        while (taken.size() <= r) {
                            taken.add(new boolean[spans]);
                        }
                        for (int c = col; c < col + across; c++) {
                            if (taken.get(r)[c]) {
                                free = false;
                                break;
                            }
                        }
                    }
                    if (free) {
                        found = new Rect(col, row, col + across, row + along);
                    }
                }
            }
            for (int r = found.top; r < found.bottom; r++) {
                for (int c = found.left; c < found.right; c++) {
                    taken.get(r)[c] = true;
                }
            }
            out.add(found);
        }
        return out;
    }

    /**
     * Each layout pass gets, measures and lays out a view for every position, including those far
     * off screen, and recycles none, unlike the library, which adds only the views in sight. Long
     * lists therefore bind all their items at once in this stub.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentSize = 0;
            return;
        }
        int side = vertical() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(1, side / spans);
        List<Rect> cells = place(count);
        int end = 0;
        for (int p = 0; p < count; p++) {
            Rect c = cells.get(p);
            View view = recycler.getViewForPosition(p);
            addView(view);
            int w = (vertical() ? c.width() : c.height()) * cell;
            int h = (vertical() ? c.height() : c.width()) * cell;
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, w - insets.left - insets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, h - insets.top - insets.bottom), View.MeasureSpec.EXACTLY));
            int left;
            int top;
            if (vertical()) {
                left = getPaddingLeft() + c.left * cell;
                top = getPaddingTop() + c.top * cell - scroll;
                end = Math.max(end, c.bottom * cell);
            } else {
                left = getPaddingLeft() + c.top * cell - scroll;
                top = getPaddingTop() + c.left * cell;
                end = Math.max(end, c.bottom * cell);
            }
            layoutDecorated(view, left, top, left + w, top + h);
        }
        contentSize = end;
    }

    @Override
    public boolean canScrollVertically() {
        return vertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical();
    }

    private int scrollBy(int delta) {
        int visible = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int max = Math.max(0, contentSize - visible);
        int target = Math.max(0, Math.min(max, scroll + delta));
        int moved = target - scroll;
        scroll = target;
        return moved;
    }

    /**
     * Only shifts the views already laid out and adds or removes none, where the library fills in
     * newly visible items and recycles those scrolled away. The scroll is held within 0 and
     * contentSize minus the visible height.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dy);
        offsetChildrenVertical(-moved);
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dx);
        offsetChildrenHorizontal(-moved);
        return moved;
    }
}
