/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

public final class Configuration {
    public final Zone zone;
    public final Recorder recorder;
    public final KeyGenerator keyGen;
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder b) {
        zone = b.zone;
        recorder = b.recorder;
        keyGen = b.keyGen;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
    }

    public static final class Builder {
        private Zone zone = FixedZone.zoneNa0;
        private Recorder recorder;
        private KeyGenerator keyGen;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder zone(Zone zone) { this.zone = zone; return this; }

        public Builder recorder(Recorder recorder, KeyGenerator keyGen) { this.recorder = recorder; this.keyGen = keyGen; return this; }

        public Builder connectTimeout(int seconds) { connectTimeout = seconds; return this; }

        public Builder responseTimeout(int seconds) { responseTimeout = seconds; return this; }

        public Configuration build() { return new Configuration(this); }
    }
}
