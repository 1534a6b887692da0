// Stand-in for RongCloud IM (not served): the push channels.
package io.rong.push;

public enum PushType {
    RONG("RONG"), GOOGLE_FCM("FCM"), XIAOMI("MI"), HUAWEI("HW"), MEIZU("MEIZU"), VIVO("VIVO"), OPPO("OPPO");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
