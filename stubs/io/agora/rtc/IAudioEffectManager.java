// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc;

/** Sound effects of the engine; this device plays none. */
public interface IAudioEffectManager {
    int stopAllEffects();
}
