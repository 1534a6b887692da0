/*
 * Signs in, opens System settings through the Mine tab, works one control at a time, and checks
 * the result both on the stub server and in UserManager's current user. Server state is read with
 * the session token through user/setting or user/getUserData. Dialogs are found with
 * ShadowDialog.getLatestDialog, so each dialog click goes to whatever dialog the previous click
 * showed. Switch states are asserted only after MainTestSupport.settle.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.people.People;
import com.syravel.chat.module.StartNavigationActivity;
import com.syravel.chat.module.setting.SettingActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AppHolder;
import app.user.UserManager;
import stub.server.Backend;
import stub.server.StubServer;

/** Settings, opened from the Mine tab's row of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once for the class, so every test here shares the same server; each test signs in again
     * for its own session.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }


    /**
     * The friend-validation switch has the id switchPush. Each click flips openFriendValidate on
     * the server: unchecked is 0 and checked is 1.
     */
    @Test
    public void friendValidationSwitchIsSavedOnTheServer() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        MainTestSupport.settle();
        CompoundButton sw = settings.findViewById(R.id.switchPush);
        assertFalse(sw.isChecked());

        sw.performClick();
        MainTestSupport.settle();
        assertTrue(sw.isChecked());
        assertEquals(1, serverSettings(token).get("openFriendValidate").getAsInt());
        assertEquals(1, UserManager.INSTANCE.getCurrentUser().getOpenFriendValidate());

        sw.performClick();
        MainTestSupport.settle();
        assertFalse(sw.isChecked());
        assertEquals(0, serverSettings(token).get("openFriendValidate").getAsInt());
    }

    /**
     * Turning do-not-disturb on asks first. Turning it off does not: the second click goes
     * straight to the status checks.
     */
    @Test
    public void doNotDisturbTurnsOnAfterConfirmingAndOffAgain() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        MainTestSupport.settle();
        CompoundButton sw = settings.findViewById(R.id.switchSound);
        assertFalse(sw.isChecked());

        sw.performClick();
        MainTestSupport.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        // The dialog's cancel button reads "turn on".
        ask.findViewById(R.id.tv_cancel).performClick();
        MainTestSupport.settle();
        // The server now shows this user as not to be disturbed ("0").
        assertEquals("0", shownStatus(token));
        assertTrue(UserManager.isZeroId(UserManager.INSTANCE.getCurrentUser().getStatus()));

        // Turning it off again needs no dialog, and the server's status moves away from "0".
        sw.performClick();
        MainTestSupport.settle();
        assertFalse("0".equals(shownStatus(token)));
        assertFalse(UserManager.isZeroId(UserManager.INSTANCE.getCurrentUser().getStatus()));
    }

    /**
     * The location switch hides the location when it is checked: checked saves showlocal "n" and
     * unchecked saves "y".
     */
    @Test
    public void locationSwitchHidesTheLocationAndShowsItAgain() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        CompoundButton sw = settings.findViewById(R.id.switchLocation);
        assertFalse(sw.isChecked());

        sw.performClick();
        MainTestSupport.settle();
        assertTrue(sw.isChecked());
        assertEquals("n", serverSettings(token).get("showlocal").getAsString());
        assertEquals("n", UserManager.INSTANCE.getCurrentUser().getShowlocal());

        sw.performClick();
        MainTestSupport.settle();
        assertFalse(sw.isChecked());
        assertEquals("y", serverSettings(token).get("showlocal").getAsString());
    }

    /**
     * Checked means shown in Nearby, with showNearby 1. Leaving asks first; the dialog's tv_cancel
     * keeps the value at 1 and tv_confirm sets it to 0. Turning it back on asks nothing.
     */
    @Test
    public void leavingNearbyAsksFirstAndCancellingKeepsTheUserShown() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        CompoundButton sw = settings.findViewById(R.id.switchNotDisturb);
        assertTrue(sw.isChecked());

        sw.performClick();
        MainTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        MainTestSupport.settle();
        assertTrue(sw.isChecked());
        assertEquals(1, serverSettings(token).get("showNearby").getAsInt());

        sw.performClick();
        MainTestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();
        assertFalse(sw.isChecked());
        assertEquals(0, serverSettings(token).get("showNearby").getAsInt());
        assertFalse(UserManager.INSTANCE.isShowNearby());

        // Coming back to Nearby shows no dialog: the switch and the server's showNearby are back
        // to checked and 1 right after settle.
        sw.performClick();
        MainTestSupport.settle();
        assertTrue(sw.isChecked());
        assertEquals(1, serverSettings(token).get("showNearby").getAsInt());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        // Called before signing in, ahead of the logout that leaves the session and starts the
        // login screen.
        MainTestSupport.holdThisTestsApp();
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        MainTestSupport.settle();
        List<String> texts = AppStart.visibleTexts(settings);
        assertTrue(texts.toString(), texts.contains("Logout"));
        // The rows scroll: Logout, below the small screen's bottom, comes into view whole.
        android.view.View logout = settings.findViewById(R.id.tv_out_login);
        // ScrollView keeps scrollTo within its scroll range, so asking for the row's bottom
        // scrolls no further than the content allows.
        People.find(settings.getWindow().getDecorView(), android.widget.ScrollView.class).scrollTo(0, logout.getBottom());
        android.graphics.Rect shown = new android.graphics.Rect();
        // Passes only if the row's whole height is on screen, not just part of it.
        assertTrue(logout.getGlobalVisibleRect(shown) && shown.height() == logout.getHeight());

        settings.findViewById(R.id.tv_out_login).performClick();
        MainTestSupport.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertEquals("Are you sure you want to log out?", text(confirm.findViewById(R.id.tv_content)));
        assertEquals("Cancel", text(confirm.findViewById(R.id.tv_cancel)));
        assertEquals("Confirm", text(confirm.findViewById(R.id.tv_confirm)));
        confirm.findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();

        // The old token is refused after logout, so the session ended on the server and not just
        // in the app.
        assertEquals(Backend.TOKEN_EXPIRED,
                MainTestSupport.post("user/setting", token).get("code").getAsString());
        assertNull(UserManager.INSTANCE.getCurrentUser());
        // App.logout starts the login screen from AppHolder's application.
        Intent next = shadowOf(AppHolder.getApp()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StartNavigationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Follows the chain settings, then About us, then the privacy page, and checks what the
     * WebView was asked to load.
     */
    @Test
    public void aboutUsOpensItsPagesInTheBrowserWithTheSession() throws Exception {
        Activity main = AppStart.signIn();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        settings.findViewById(R.id.fl_about_us).performClick();
        Activity about = MainTestSupport.opened(settings);
        assertTrue(AppStart.visibleTexts(about).contains("Privacy policy"));

        about.findViewById(R.id.tv_privacy).performClick();
        Activity web = MainTestSupport.opened(about);
        android.webkit.WebView page = web.findViewById(R.id.web_view);
        // The page starts below its title bar (which takes no more than its row), titled with the
        // link's words.
        assertTrue(page.getTop() < web.getWindow().getDecorView().getHeight() / 2);
        assertEquals("Privacy policy", text(web.findViewById(R.id.tv_title)));
        String url = shadowOf(page).getLastLoadedUrl();
        // The page address is the API base plus the page's path, and the session's token and uid
        // go with it as extra HTTP headers.
        assertEquals(StubServer.apiBaseUrl() + "index/about/privacy", url);
        java.util.Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
        assertEquals(UserManager.INSTANCE.getToken(), headers.get("token"));
        assertEquals(UserManager.INSTANCE.getUserId(), headers.get("uid"));
        // The stub server serves that page.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
        // The title bar's Back closes the page.
        web.findViewById(R.id.iv_back).performClick();
        // Back finishes the web activity rather than going back in the page's history.
        assertTrue(web.isFinishing());
    }

    /**
     * Signs in with a given phone and password. The phone is matched with endsWith because the
     * screen may put something before it, such as a prefix.
     */
    @Test
    public void accountSecurityShowsTheAccountAndOpensItsRows() throws Exception {
        Activity main = AppStart.signIn("5553107", "secret77", "Vera");
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        settings.findViewById(R.id.fl_account).performClick();
        Activity security = MainTestSupport.opened(settings);
        List<String> texts = AppStart.visibleTexts(security);
        assertTrue(texts.toString(), texts.contains(UserManager.INSTANCE.getUserId()));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("5553107")));

        security.findViewById(R.id.fl_change_password).performClick();
        // MainTestSupport.started reports the activity that a tap launched, so each row is checked
        // by the class it opens.
        assertEquals(com.syravel.chat.module.login.ChangeOldPasswordActivity.class.getName(),
                MainTestSupport.started(security).getComponent().getClassName());
        security.findViewById(R.id.fl_account).performClick();
        assertEquals(com.syravel.chat.module.login.VerificationPhoneActivity.class.getName(),
                MainTestSupport.started(security).getComponent().getClassName());
    }

    /**
     * Casts to TextView, so it is only for views that are TextViews.
     */
    private static String text(android.view.View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /**
     * The status as the server reports it for this user; "0" means do-not-disturb, as the test
     * above expects.
     */
    private static String shownStatus(String token) throws Exception {
        return MainTestSupport.data(MainTestSupport.post("user/getUserData", token)).get("status").getAsString();
    }

    /**
     * The data part of user/setting, where the switches' saved values are read.
     */
    private static com.google.gson.JsonObject serverSettings(String token) throws Exception {
        return MainTestSupport.data(MainTestSupport.post("user/setting", token));
    }
}
