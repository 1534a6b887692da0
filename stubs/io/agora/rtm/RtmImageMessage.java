// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** An image message; this stand-in carries no media. */
public class RtmImageMessage extends RtmMessage {
}
