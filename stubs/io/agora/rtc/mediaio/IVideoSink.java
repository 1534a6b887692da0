// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc.mediaio;

/** Where the engine puts a remote user's video. */
public interface IVideoSink {
    int getBufferType();

    int getPixelFormat();
}
