// Stand-in for SpannedGridLayoutManager (com.arasthel.spannedgridlayoutmanager, not served): called members only, written from the callers.
package com.arasthel.spannedgridlayoutmanager;

/** How many cells an item takes across and down. */
public class SpanSize {
    private final int width;
    private final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
