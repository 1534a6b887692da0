// Stand-in for Agora RTM (io.agora.rtm, not served): called members only, written from the callers.
package io.agora.rtm;

/** A file message; this stand-in carries no media. */
public class RtmFileMessage extends RtmMessage {
}
