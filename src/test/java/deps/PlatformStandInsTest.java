package deps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The platform-service stand-ins answer through the callers' own paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformStandInsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fcmTokenRequestFails() {
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        List<Boolean> done = new ArrayList<>();
        token.addOnCompleteListener(t -> done.add(t.isSuccessful()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.size());
        assertFalse(done.get(0));
    }

    @Test
    public void googleSignInResultIsAnApiException() {
        Task<?> task = GoogleSignIn.getSignedInAccountFromIntent(new Intent());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof ApiException);
        assertNull(GoogleSignIn.getLastSignedInAccount(context));
    }

    @Test
    public void facebookCoreRunsWithoutNetwork() {
        FacebookSdk.fullyInitialize();
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS) || !FacebookSdk.isDebugEnabled());
    }

    @Test
    public void adjustRunsUninitialized() {
        // Served Adjust: without Adjust.onCreate (the app never configures it) calls only log.
        Adjust.onResume();
        AdjustEvent event = new AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN");
        event.setRevenue(0.99, "USD");
        event.setOrderId("GPA.1");
        Adjust.trackEvent(event);
        Adjust.onPause();
    }

    @Test
    public void mmkvKeepsValuesAndImportsPreferences() {
        MMKV.initialize(context);
        MMKV kv = MMKV.mmkvWithID("_UserInfo", MMKV.MULTI_PROCESS_MODE);
        kv.putString("user", "{\"id\":1}");
        assertEquals("{\"id\":1}", MMKV.mmkvWithID("_UserInfo", MMKV.MULTI_PROCESS_MODE).getString("user", ""));
        kv.remove("user");
        assertEquals("", kv.getString("user", ""));

        SharedPreferences sp = context.getSharedPreferences("old", 0);
        sp.edit().putString("loginAccountStorage", "x").commit();
        MMKV.defaultMMKV().importFromSharedPreferences(sp);
        assertEquals("x", MMKV.defaultMMKV().decodeString("loginAccountStorage", ""));
    }

    @Test
    public void jpushKeepsARegistrationIdAndDeliversMessages() {
        assertEquals("", JPushInterface.getRegistrationID(context));
        JPushInterface.init(context);
        String id = JPushInterface.getRegistrationID(context);
        assertEquals(20, id.length());
        JPushInterface.init(context);
        assertEquals(id, JPushInterface.getRegistrationID(context));

        List<String> got = new ArrayList<>();
        JPushMessageReceiver receiver = new JPushMessageReceiver() {
            @Override public void onMessage(Context c, CustomMessage m) { got.add(m.message); }
        };
        receiver.onReceive(context, new Intent(JPushMessageReceiver.ACTION).putExtra("type", "message").putExtra("message", "{\"messageType\":\"userDataChange\"}"));
        assertEquals("{\"messageType\":\"userDataChange\"}", got.get(0));
    }

    @Test
    public void locationSettingsAndUpdatesFollowTheLocationManager() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationRequest request = new LocationRequest().setInterval(2000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        Task<?> off = LocationServices.getSettingsClient(context).checkLocationSettings(settings);
        assertEquals(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, ((ApiException) off.getException()).getStatusCode());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(LocationServices.getSettingsClient(context).checkLocationSettings(settings).isSuccessful());

        List<Location> seen = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override public void onLocationResult(LocationResult result) { seen.add(result.getLastLocation()); }
        };
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.0);
        here.setLongitude(139.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35.0, seen.get(seen.size() - 1).getLatitude(), 0.0001);
        client.removeLocationUpdates(callback);
    }
}
