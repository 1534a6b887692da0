/*
 * Holds three view ids as compile-time int constants, used by value.
 */
package app.res.ids;

/**
 * View resource ids.
 */
public final class ToolbarIds {
    public static final int titleBarId = 0x7f0a027b;

    public static final int listViewId = 0x7f0a04ae;

    public static final int emptyViewId = 0x7f0a060c;


}
