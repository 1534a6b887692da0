/*
 * Changes an account's password through two screens, the current password first and then the new
 * one. The result is checked on the stub server with canLogIn, not through the app. Each test
 * signs in its own number, so the accounts do not affect each other.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.login.ChangeNewPasswordActivity;
import com.syravel.chat.module.login.ChangeOldPasswordActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Change password: Account security -> current password -> new password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangePasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountScreens.startServer();
    }

    private static Activity openChangePassword(String phone, String password) throws Exception {
        // Signs in with the given password and the nickname "Pat " plus the number, then opens the
        // change-password row of Account security.
        Activity main = AppStart.signIn(phone, password, "Pat " + phone);
        Activity security = AccountScreens.openAccountSecurity(main);
        security.findViewById(R.id.fl_change_password).performClick();
        Activity old = AccountScreens.follow(security);
        assertEquals(ChangeOldPasswordActivity.class, old.getClass());
        return old;
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Activity old = openChangePassword("5553101", "secret3101");
        AppStart.screenshot(old, new File("target/login/change_password.png"));
        ((EditText) old.findViewById(R.id.et_password)).setText("secret3101");
        old.findViewById(R.id.tv_login).performClick();

        Activity next = AccountScreens.follow(old);
        assertEquals(ChangeNewPasswordActivity.class, next.getClass());
        // The current-password screen finishes as it hands over to the new-password screen.
        assertTrue(old.isFinishing());
        ((EditText) next.findViewById(R.id.et_password)).setText("newpass3101");
        next.findViewById(R.id.tv_login).performClick();

        // The new-password screen closes once the server accepts the change; the two login checks
        // then show the swap happened on the server.
        assertTrue(LoginScreens.await(next::isFinishing));
        assertTrue(AccountScreens.canLogIn("1+5553101", "newpass3101"));
        assertFalse(AccountScreens.canLogIn("1+5553101", "secret3101"));
    }

    @Test
    public void wrongOrShortPasswordsAreRefused() throws Exception {
        Activity old = openChangePassword("5553102", "secret3102");
        EditText input = old.findViewById(R.id.et_password);
        old.findViewById(R.id.tv_login).performClick();
        assertEquals("Enter your password", LoginScreens.latestToastText());
        input.setText("abc");
        old.findViewById(R.id.tv_login).performClick();
        // "abc" has three characters, under the six-character minimum, and is refused with a
        // toast.
        assertEquals("The password must have at least 6 characters", LoginScreens.latestToastText());

        // A wrong current password: the server refuses it and the screen stays.
        input.setText("wrong3102");
        old.findViewById(R.id.tv_login).performClick();
        LoginScreens.settle();
        Thread.sleep(500);
        // nothingStarted settles the main looper again after the pause, so a late answer from the
        // server would still be seen.
        assertTrue(AccountScreens.nothingStarted(old));
        assertFalse(old.isFinishing());

        // The right one leads on; a too short new password is refused before any request.
        input.setText("secret3102");
        old.findViewById(R.id.tv_login).performClick();
        Activity next = AccountScreens.follow(old);
        ((EditText) next.findViewById(R.id.et_password)).setText("short");
        next.findViewById(R.id.tv_login).performClick();
        assertEquals("The password must have at least 6 characters", LoginScreens.latestToastText());
        assertFalse(next.isFinishing());
        assertTrue(AccountScreens.canLogIn("1+5553102", "secret3102"));
    }
}
