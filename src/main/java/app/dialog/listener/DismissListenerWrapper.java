/*
 * Passes a dialog's dismiss callback on to a weakly held listener. If nothing else keeps that
 * listener reachable, or null was wrapped, onDismiss silently does nothing.
 */
package app.dialog.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    public WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public DismissListenerWrapper(DialogInterface.OnDismissListener dismissListener){
        listenerRef = new WeakReference<>(dismissListener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener dialogListener = listenerRef.get();
        if(dialogListener != null){
            dialogListener.onDismiss(dialog);
        }
    }
}
