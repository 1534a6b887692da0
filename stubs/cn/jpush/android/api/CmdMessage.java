/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override public String toString() { return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}"; }
}
