/*
 * Checks password login end to end. Each test seeds an account on the stub server or skips that
 * step, then opens the password screen through LoginScreens and fills its inputs, which come in
 * layout order as phone then password. A good pair must reach MainActivity with the seeded id as
 * the user id. A wrong password must leave a failed login result and start nothing, and empty
 * fields must only show their tips.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.user.UserManager;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.login.PwdLoginFragment;
import com.syravel.chat.module.main.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Password login: login screen, password screen, the stub server's session, main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PwdLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    @Test
    public void passwordLoginReachesMainScreen() throws Exception {
        // seedAccount returns the new account's id, which UserManager must hold as a string once
        // login succeeds.
        int id = AppStart.seedAccount("5551001", "secret1001", "Ann");
        FragmentActivity start = LoginScreens.openPasswordLogin();
        AppStart.screenshot(start, new File("target/login/pwd_login.png"));
        Activity reached = AppStart.logIn(start, "5551001", "secret1001");

        assertEquals(MainActivity.class, reached.getClass());
        assertEquals(String.valueOf(id), UserManager.getUserId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppStart.seedAccount("5551002", "secret1002", "Bob");
        FragmentActivity start = LoginScreens.openPasswordLogin();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5551002");
        inputs.get(1).setText("wrong-password");
        LoginScreens.tap(start, R.id.btn_login);

        // The repository turns the server's refusal into a failed result (its message is dropped).
        PwdLoginFragment screen = (PwdLoginFragment) LoginScreens.shown(start);
        // The server's answer arrives on another thread, so the test waits, up to fifteen seconds,
        // for the result LiveData to be set before checking its outcome.
        assertTrue(LoginScreens.await(() -> screen.getViewModel().getLoginResult().getValue() != null));
        assertFalse(screen.getViewModel().getLoginResult().getValue().isSuccess());
        // Settling first runs pending main-thread work, so any activity started in reaction to the
        // result would be seen by startedNothing.
        LoginScreens.settle();
        assertTrue(LoginScreens.startedNothing(start));
        assertEquals(PwdLoginFragment.class, LoginScreens.shown(start).getClass());
    }

    @Test
    public void emptyAccountOrPasswordShowsTipAndSendsNothing() {
        FragmentActivity start = LoginScreens.openPasswordLogin();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("");
        LoginScreens.tap(start, R.id.btn_login);
        assertEquals("Enter your phone number", LoginScreens.latestToastText());

        // The password field is never filled, so with a phone number present the next tap must
        // stop at the password tip, which shows the phone check comes first.
        inputs.get(0).setText("5551003");
        LoginScreens.tap(start, R.id.btn_login);
        assertEquals("Enter your password", LoginScreens.latestToastText());
        assertTrue(LoginScreens.startedNothing(start));
    }
}
