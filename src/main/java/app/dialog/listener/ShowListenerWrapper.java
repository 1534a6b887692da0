/*
 * Relays a dialog's show callback to a listener held through a weak reference. After that listener
 * is collected, or when null was wrapped, onShow does nothing.
 */
package app.dialog.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class ShowListenerWrapper implements DialogInterface.OnShowListener {

    public WeakReference<DialogInterface.OnShowListener> listenerRef;

    public ShowListenerWrapper(DialogInterface.OnShowListener showListener) {
        listenerRef = new WeakReference<>(showListener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener dialogListener = listenerRef.get();
        if (dialogListener != null) {
            dialogListener.onShow(dialog);
        }
    }
}
