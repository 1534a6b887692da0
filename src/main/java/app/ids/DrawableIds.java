package app.ids;

/**
 * Static final ints are copied into callers at compile time; recompile them after changing values.
 */
public final class DrawableIds {

    public static final int drawableOne = 2131231656;
    public static final int drawableTwo = 2131231658;
    public static final int drawableThree = 2131231659;
    public static final int drawableFour = 2131231660;
}
