/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.common;

public class FixedZone extends Zone {
    /** The North America zone: its uploads go to the configured upload host. */
    public static final FixedZone zoneNa0 = new FixedZone(new String[0]);

    private final String[] hosts;

    public FixedZone(String[] upDomains) { this.hosts = upDomains; }

    @Override public String[] upHosts() {
        if (hosts.length > 0) return hosts.clone();
        String host = System.getProperty("qiniu.upload.host");
        return host == null || host.trim().isEmpty() ? new String[0] : new String[] {host.trim()};
    }
}
