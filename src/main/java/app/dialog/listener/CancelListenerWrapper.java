/*
 * Forwards a dialog's cancel callback to a listener held only weakly. Once that listener is
 * collected, or if null was wrapped, onCancel does nothing.
 */
package app.dialog.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class CancelListenerWrapper implements DialogInterface.OnCancelListener {

    public WeakReference<DialogInterface.OnCancelListener> listenerRef;

   public CancelListenerWrapper(DialogInterface.OnCancelListener cancelListener){
       listenerRef = new WeakReference<>(cancelListener);
   }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener dialogListener = listenerRef.get();
        if(dialogListener != null){
            dialogListener.onCancel(dialog);
        }
    }
}
