package app.ids;

/**
 * Static final ints are copied into callers at compile time; recompile them after changing values.
 */
public final class LayoutIds {

    public static final int layoutRef = 2130968606;
}
