// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** Answer of an asynchronous RTM call; delivered on the RTM thread. */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
