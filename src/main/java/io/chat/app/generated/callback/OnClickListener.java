package io.chat.app.generated.callback;

/**
 * Click listener of the data-bound layouts: forwards a click to the binding with the source id of
 * the view it was set on.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Callback mListener;
    final int mSourceId;

    public OnClickListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
