/* Stand-in for Google Play services location (com.google.android.gms:play-services-location; needs Play services): the fused provider and settings check, done here with the platform LocationManager. */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Location updates from the platform LocationManager, handed to the caller's LocationCallback. */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * This picks one platform provider instead of fusing sources, so PRIORITY_NO_POWER still gets
     * active network or GPS updates here, unlike the fused provider.
     */
    private String provider(LocationRequest request) {
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
            && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        return null;
    }

    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        Location best = null;
        for (String p : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return Tasks.forResult(best);
    }

    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        String provider = provider(request);
        // With no provider on, this stub reports unavailability and keeps no request, so nothing
        // arrives if a provider is turned on later.
        if (provider == null) {
            callback.onLocationAvailability(new LocationAvailability(false));
            return Tasks.forResult(null);
        }
        LocationListener listener = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override public void onStatusChanged(String p, int status, Bundle extras) {}

            @Override public void onProviderEnabled(String p) { callback.onLocationAvailability(new LocationAvailability(true)); }

            @Override public void onProviderDisabled(String p) { callback.onLocationAvailability(new LocationAvailability(false)); }
        };
        synchronized (LISTENERS) {
            LocationListener old = LISTENERS.put(callback, listener);
            if (old != null) manager.removeUpdates(old);
        }
        // The fastest interval is ignored, and the minimum distance between updates is always 0.
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
            looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) { listener = LISTENERS.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
