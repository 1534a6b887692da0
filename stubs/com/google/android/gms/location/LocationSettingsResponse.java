/* Stand-in for Google Play services location (com.google.android.gms:play-services-location; needs Play services): the fused provider and settings check, done here with the platform LocationManager. */
package com.google.android.gms.location;

/** The answer of a settings check that passed: whether a location provider is on. */
public class LocationSettingsResponse {
    private final boolean locationUsable;

    LocationSettingsResponse(boolean locationUsable) { this.locationUsable = locationUsable; }

    public boolean isLocationUsable() { return locationUsable; }
}
