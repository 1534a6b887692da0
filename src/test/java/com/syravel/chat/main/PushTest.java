/*
 * Signs in, imitates the push client by broadcasting intents to the app's own package, and checks
 * the effects both on the stub server and in UserManager's current user. The single test runs its
 * steps in order on one session, and the token from sign-in is reused for every server call. Each
 * push is followed by MainTestSupport.settle before the test checks anything.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syravel.chat.AppStart;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserManager;

/** Pushes as the push client delivers them to the app's receiver (MyReceiver). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Runs once for the class, before its test, so the test talks to the server started here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    @Test
    public void registrationIsSentAndUserChangesReachTheApp() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Context app = RuntimeEnvironment.getApplication();
        String device = JPushInterface.getRegistrationID(app);
        assertTrue(device.length() > 0);

        push(app, new Intent().putExtra("type", "register").putExtra("registration_id", device));
        // After the register push, the server's push record should hold the broadcast registration
        // id as deviceNum, with type "0".
        com.google.gson.JsonObject registered = MainTestSupport.data(MainTestSupport.post("user/updatePush", token));
        assertEquals(device, registered.get("deviceNum").getAsString());
        assertEquals("0", registered.get("type").getAsString());

        // The profile is changed elsewhere; the server's push tells the app to fetch it again.
        MainTestSupport.post("user/editUserProfile", token, "nickName", "Renamed");
        // The push carries no new data, only the messageType, so the new nickname can only come
        // from the app fetching the profile from the server again.
        push(app, new Intent().putExtra("type", "message").putExtra("message", "{\"messageType\":\"userDataChange\"}"));
        assertEquals("Renamed", UserManager.INSTANCE.getCurrentUser().getNickName());
        MainTestSupport.clickTab(main, "My");
        assertNotNull(MainTestSupport.findText(MainTestSupport.mine(main), "Renamed"));

        // Do-not-disturb turned on elsewhere: the app takes it at once.
        push(app, new Intent().putExtra("type", "message").putExtra("message", "{\"messageType\":\"userStatusDisturb\"}"));
        assertTrue(UserManager.isZeroId(UserManager.INSTANCE.getCurrentUser().getStatus()));
    }

    /**
     * Sets JPushMessageReceiver.ACTION and limits the broadcast to the app's package, so only the
     * app's own receivers get it.
     */
    private static void push(Context app, Intent intent) throws InterruptedException {
        app.sendBroadcast(intent.setAction(JPushMessageReceiver.ACTION).setPackage(app.getPackageName()));
        MainTestSupport.settle();
    }
}
