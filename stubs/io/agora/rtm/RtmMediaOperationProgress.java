// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** Progress of a media upload or download. */
public class RtmMediaOperationProgress {
    public long totalSize;
    public long currentSize;
}
