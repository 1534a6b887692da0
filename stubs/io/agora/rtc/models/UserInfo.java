// Stand-in for Agora RTC (io.agora.rtc; served as full-sdk, but its engine is native code): a plain device stand-in, called members only, written from the callers.
package io.agora.rtc.models;

/** A user's uid and account name. */
public class UserInfo {
    public int uid;
    public String userAccount;
}
