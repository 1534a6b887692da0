/*
 * Copies view ids from the generated R class into static int constants. The first group keeps the
 * resource names as they are. The second group gives the title-bar views camel-case names.
 */
package app.ids;

import com.syravel.chat.R;

/**
 * View ids of the common paging, refresh and title layouts.
 */
public final class ViewIds {

    public static final int refresh_layout = R.id.refresh_layout;
    public static final int recycle_view = R.id.recycle_view;
    public static final int state_view = R.id.state_view;
    public static final int title_view = R.id.title_view;
    public static final int pulse_footer = R.id.pulse_footer;
    public static final int message_text = R.id.message_text;
    public static final int divider = R.id.divider;

    public static final int statusView = R.id.status_view;
    public static final int ivBack = R.id.iv_back;
    public static final int tvTitle = R.id.tv_title;
    public static final int tvOperate = R.id.tv_operate;
}
