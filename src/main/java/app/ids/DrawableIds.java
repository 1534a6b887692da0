package app.ids;

import com.syravel.chat.R;

/**
 * Static final ints are copied into callers at compile time; recompile them after changing values.
 */
public final class DrawableIds {

    public static final int drawableOne = 2131231656;
    public static final int drawableTwo = 2131231658;
    public static final int drawableThree = 2131231659;
    public static final int drawableFour = 2131231660;

    /**
     * The title view's back arrow when no icon is set.
     */
    public static final int defaultBack = R.drawable.ic_back;
}
