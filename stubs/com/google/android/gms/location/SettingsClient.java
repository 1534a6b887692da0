/* Stand-in for Google Play services location (com.google.android.gms:play-services-location; needs Play services): the fused provider and settings check, done here with the platform LocationManager. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks that a location provider (GPS or network) is on. When none is, the check fails with
 * SETTINGS_CHANGE_UNAVAILABLE: without Play services there is no dialog to turn one on.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean on = lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (on) {
            return Tasks.forResult(new LocationSettingsResponse(true));
        }
        return Tasks.forException(new ApiException(new Status(
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location provider is enabled")));
    }
}
