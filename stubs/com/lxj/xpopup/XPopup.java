// Stand-in for XPopup (com.lxj.xpopup, not served): called members only, written from the callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Entry point: a Builder makes popups ready to show. */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
