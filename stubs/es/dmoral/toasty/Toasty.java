// Stand-in for Toasty (es.dmoral.toasty, not served): called members only, written from the callers.
package es.dmoral.toasty;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** Toasts in one style, set through Config. */
public class Toasty {
    private static int textSize = -1;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        if (textSize > 0 && view != null) {
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        return toast;
    }

    /** Style of the toasts made after apply(). */
    public static class Config {
        private int textSize = Toasty.textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
        }
    }
}
