// Stand-in for panelSwitchHelper (com.effective.android.panel, not served): called members only, written from the callers.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches between the keyboard, the activity's panels (PanelView, opened by their trigger views)
 * and nothing, telling the listeners. A panel takes the keyboard's height (a default one here).
 */
public class PanelSwitchHelper {
    private static final String TAG = "PanelSwitchHelper";
    private final Activity activity;
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnEditFocusChangeListener> focusListeners;
    private final List<OnViewClickListener> clickListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final boolean logTrack;
    private final List<PanelView> panels = new ArrayList<>();
    private EditText editText;
    private PanelView shown;
    /**
     * Set only by this helper's own calls. The stub never watches the input method, so a keyboard
     * closed from outside the helper leaves this true, unlike the library, which tracks the
     * keyboard's actual visibility.
     */
    private boolean keyboardShown;
    private final int panelHeight;

    private PanelSwitchHelper(Builder builder) {
        activity = builder.activity;
        keyboardListeners = builder.keyboardListeners;
        focusListeners = builder.focusListeners;
        clickListeners = builder.clickListeners;
        panelListeners = builder.panelListeners;
        logTrack = builder.logTrack;
        // A fixed 260 dp in pixels, for example 780 px at density 3, is used both for panels and
        // for the keyboard height reported to listeners. The library measures the real keyboard
        // height instead.
        panelHeight = (int) (260 * activity.getResources().getDisplayMetrics().density);
        View root = activity.findViewById(android.R.id.content);
        // Panels are found by walking the whole content view, and the first EditText met in that
        // depth-first walk becomes the input. The library takes these from its own panel and
        // content container layouts instead.
        collect(root);
        for (PanelView panel : panels) {
            panel.setVisibility(View.GONE);
            int triggerId = panel.getBindingTriggerViewId();
            View trigger = triggerId == View.NO_ID ? null : root.findViewById(triggerId);
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    for (OnViewClickListener l : clickListeners) {
                        l.onClickBefore(v);
                    }
                    if (shown == panel) {
                        toKeyboardState();
                    } else {
                        toPanelState(panel);
                    }
                });
            }
        }
        if (editText != null) {
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : focusListeners) {
                    l.onFocusChange(v, hasFocus);
                }
                if (hasFocus && shown == null) {
                    keyboard(true);
                }
            });
            editText.setOnClickListener(v -> {
                if (shown != null || !keyboardShown) {
                    toKeyboardState();
                }
            });
        }
    }

    private void collect(View view) {
        if (view instanceof PanelView) {
            panels.add((PanelView) view);
        } else if (view instanceof EditText && editText == null) {
            editText = (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private void track(String what) {
        if (logTrack) {
            Log.d(TAG, what);
        }
    }

    private void keyboard(boolean show) {
        if (keyboardShown == show) {
            return;
        }
        keyboardShown = show;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            if (show) {
                imm.showSoftInput(editText, 0);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
        for (OnKeyboardStateListener l : keyboardListeners) {
            l.onKeyboardChange(show, show ? panelHeight : 0);
        }
        if (show) {
            track("keyboard");
            for (OnPanelChangeListener l : panelListeners) {
                l.onKeyboard();
            }
        }
    }

    private void hidePanel() {
        if (shown != null) {
            shown.setVisibility(View.GONE);
            shown = null;
        }
    }

    public void toKeyboardState() {
        hidePanel();
        if (editText != null) {
            editText.requestFocus();
        }
        keyboardShown = false;
        keyboard(true);
    }

    private void toPanelState(PanelView panel) {
        keyboard(false);
        hidePanel();
        shown = panel;
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        int oldHeight = lp == null ? 0 : lp.height;
        int width = panel.getWidth();
        if (lp != null) {
            lp.height = panelHeight;
            panel.setLayoutParams(lp);
        }
        panel.setVisibility(View.VISIBLE);
        track("panel " + panel.getId());
        boolean portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        for (OnPanelChangeListener l : panelListeners) {
            l.onPanel(panel);
            // The old height is the raw layout-param value, which may be a negative constant such
            // as MATCH_PARENT. The width is 0 before the panel's first layout. The library passes
            // measured pixel sizes.
            l.onPanelSizeChange(panel, portrait, width, oldHeight, width, panelHeight);
        }
    }

    public boolean isPanelState() {
        return shown != null;
    }

    public boolean isKeyboardState() {
        return keyboardShown;
    }

    /** Closes what is open (panel or keyboard) and tells onNone; false when nothing was open. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (shown == null && !keyboardShown) {
            return false;
        }
        hidePanel();
        keyboard(false);
        track("none");
        for (OnPanelChangeListener l : panelListeners) {
            l.onNone();
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<OnViewClickListener> clickListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private boolean logTrack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            clickListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
