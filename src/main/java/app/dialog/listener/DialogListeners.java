/*
 * Factory methods that each wrap one dialog listener in a new weak-reference wrapper. A null
 * argument still yields a wrapper, whose callback then does nothing.
 */
package app.dialog.listener;

import android.content.DialogInterface;

public class DialogListeners {

    public static CancelListenerWrapper wrapCancelListener(DialogInterface.OnCancelListener cancelListener){
        return new CancelListenerWrapper(cancelListener);
    }

    public static DismissListenerWrapper wrapDismissListener(DialogInterface.OnDismissListener dismissListener){
        return new DismissListenerWrapper(dismissListener);
    }

    public static ShowListenerWrapper wrapShowListener(DialogInterface.OnShowListener showListener){
        return new ShowListenerWrapper(showListener);
    }

}
