/* Stand-in for Google Play services location (com.google.android.gms:play-services-location; needs Play services): the fused provider and settings check, done here with the platform LocationManager. */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {}

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long millis) { interval = millis; return this; }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
