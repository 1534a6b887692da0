/*
 * Drives the login screen under Robolectric against a stub server that is started once for the
 * class. One test reads the visible texts, checks the Google and Facebook icons, then taps through
 * to password login. The other two tap each third-party sign-in and expect a message, with the
 * login fragment still shown. Every test launches the app afresh through AppStart and steps
 * through it with LoginScreens.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.login.LoginFragment;
import com.syravel.chat.module.login.PwdLoginFragment;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The login screen: its texts and controls, and the third-party sign-ins that can't run here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server's base URL is only known once it has started, so the property is set
        // afterwards, before any test of the class runs.
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    @Test
    public void showsItsTextsAndOpensPasswordLogin() throws Exception {
        FragmentActivity start = (FragmentActivity) AppStart.launch();
        AppStart.screenshot(start, new File("target/login/login.png"));
        List<String> texts = AppStart.visibleTexts(start);
        // Printed so that a failing contains check below can be read against what was actually on
        // screen.
        System.out.println("Login texts: " + texts);
        assertTrue(texts.contains("Chatter"));
        assertTrue(texts.contains("Log in with password"));
        assertTrue(texts.contains("By continuing you agree to our Terms and Privacy policy"));
        for (int id : new int[] {R.id.iv_google, R.id.iv_facebook}) {
            View v = start.findViewById(id);
            // && short-circuits, so an icon that is not shown fails before its size is read, and a
            // zero width or height fails it too.
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }

        LoginScreens.tap(start, R.id.tv_app_name);
        assertEquals(PwdLoginFragment.class, LoginScreens.shown(start).getClass());
    }

    @Test
    public void facebookSignInUnavailableShowsMessage() {
        FragmentActivity start = (FragmentActivity) AppStart.launch();
        LoginScreens.tap(start, R.id.iv_facebook);

        assertTrue(LoginScreens.awaitToast("Could not load your profile"));
        assertEquals(LoginFragment.class, LoginScreens.shown(start).getClass());
    }

    @Test
    public void googleSignInWithoutPlayServicesOffersThem() {
        FragmentActivity start = (FragmentActivity) AppStart.launch();
        LoginScreens.tap(start, R.id.iv_google);

        System.out.println("Google: dialog " + ShadowDialog.getLatestDialog() + ", toast " + LoginScreens.latestToastText());
        // && binds before ||, so either a showing dialog or that exact toast passes, and the
        // fragment check below must hold in both cases.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || "Google Play services are not available on this device".equals(LoginScreens.latestToastText()));
        assertEquals(LoginFragment.class, LoginScreens.shown(start).getClass());
    }
}
