/*
 * Tests the Nearby tab. Other accounts are placed at set coordinates through the API, while the
 * test phone's location comes from Robolectric's LocationManager shadow and its city from the
 * PhoneGeocoder shadow. After sign-in, a simulated GPS fix must reach the server as the user's
 * location and city, and the list must come back ordered by distance. A second test denies the
 * permission request and checks the fallback view, and that no location was saved.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The Nearby tab: the device's location goes to the back end, which lists users by distance. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public class NearbyTest {
    /**
     * Both fine and coarse location are granted together, so the tab finds every permission it
     * checks for.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the stub server, reusing an earlier class's port if there is one.
        People.startServer();
    }

    /** The phone's GPS on; its geocoder (PhoneGeocoder) names the city. */
    private static LocationManager phoneIn(String city) {
        // The city is a static field that the PhoneGeocoder shadow reads, so it has to be set
        // before the app geocodes.
        PhoneGeocoder.city = city;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The location switch and the GPS provider are both enabled, so the app's GPS request is
        // answered.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /**
     * Climbs from the matching text to the list's direct child, because only that child has an
     * adapter position.
     */
    private static int positionIn(RecyclerView list, String text) {
        View view = People.findText(list, text);
        if (view == null) throw new AssertionError(text + " not in the list");
        while (view.getParent() != list) view = (View) view.getParent();
        return list.getChildAdapterPosition(view);
    }

    @Test
    public void deviceLocationReachesServerAndListIsByDistance() throws Exception {
        // Nora is placed far away, at about 48.86, 2.35. Olga and Piet are placed within about
        // 0.0002 degrees of the test phone.
        People.Account far = People.register("Nora", "0");
        People.placeAt(far, 48.8566, 2.3522);
        People.Account near = People.register("Olga", "0");
        People.placeAt(near, 52.5201, 13.4051);
        People.Account man = People.register("Piet", "1");
        People.placeAt(man, 52.5202, 13.4052);
        People.Account me = People.register("Quin", "1");
        // Permission is granted before sign-in, so the tab does not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = phoneIn("Berlin");

        Activity main = People.signIn(me);
        People.clickText(main, "Nearby");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.405);
        here.setTime(System.currentTimeMillis());
        // The simulated fix sits at 52.52, 13.405. Olga's position is 0.0001 degrees away in each
        // direction, roughly 11 m north and 7 m east, which is why she shows as "<100m".
        shadowOf(manager).simulateLocation(here);
        People.settle();

        RecyclerView list = People.listShowing(main, "<100m");
        assertEquals(0, positionIn(list, "Olga"));
        assertEquals(1, positionIn(list, "Nora"));
        // Piet is placed even nearer than Olga, yet he must not appear in the list.
        assertEquals(null, People.findText(list, "Piet"));
        JsonObject mine = People.self(me);
        // The 1e-4 tolerance allows for rounding of the coordinates on their way to the server.
        assertEquals(52.52, mine.get("lat").getAsDouble(), 1e-4);
        assertEquals(13.405, mine.get("lng").getAsDouble(), 1e-4);
        // The city can only have come from the shadow geocoder, since the fix carries just
        // coordinates.
        assertEquals("Berlin", mine.get("city").getAsString());
    }

    @Test
    public void withoutLocationPermissionTheTabAsksAndOffersSettings() throws Exception {
        People.Account me = People.register("Rolf", "1");
        Activity main = People.signIn(me);
        People.clickText(main, "Nearby");

        // No permission was granted in this test, so opening the tab must have asked for one.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull("the tab asks for the location", asked);
        int[] denied = new int[asked.requestedPermissions.length];
        // Every requested permission is answered as denied, and the answer is delivered by hand,
        // as the system would deliver it.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        People.settle();

        People.waitForText(main, "No location permission");
        People.waitForText(main, "Go setting");
        // The list's distance label is absent, so no users were loaded without a location.
        assertFalse(AppStart.visibleTexts(main).contains("<100m"));
        // lat is still 0.0, so no location was sent to the server.
        assertEquals(0.0, People.self(me).get("lat").getAsDouble(), 0);
    }
}
