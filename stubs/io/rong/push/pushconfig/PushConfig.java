// Stand-in for RongCloud IM (not served): which push channels are on.
package io.rong.push.pushconfig;

public class PushConfig {
    private final boolean fcmEnabled;

    private PushConfig(Builder builder) {
        this.fcmEnabled = builder.fcm;
    }

    public boolean isFCMEnabled() {
        return fcmEnabled;
    }

    public static class Builder {
        private boolean fcm;

        public Builder enableFCM(boolean enable) {
            this.fcm = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
