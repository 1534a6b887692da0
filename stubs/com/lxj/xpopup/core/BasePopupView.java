// Stand-in for XPopup (com.lxj.xpopup, not served): called members only, written from the callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A popup laid over the activity's content: shown and dismissed in place. */
public abstract class BasePopupView extends FrameLayout {
    private boolean created;
    private boolean showing;
    protected View customView;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    /** The caller's own layout, inflated into the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the popup is first shown, after the layout is in place. */
    protected void onCreate() {
    }

    protected void initPopupContent() {
        int implLayoutId = getImplLayoutId();
        if (implLayoutId != 0) {
            customView = LayoutInflater.from(getContext()).inflate(implLayoutId, this, false);
            addView(customView);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        showing = true;
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }
}
