/*
 * Deletes an account from Account security through its confirmation dialog, then checks the
 * outcome three ways: the current user, the stub server's login and the start screen being
 * launched.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.StartNavigationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.user.UserManager;

/** Deleting the account from Account security. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountScreens.startServer();
    }

    @Test
    public void deletionAsksFirstThenEndsTheAccount() throws Exception {
        Activity main = AppStart.signIn("5553121", "secret3121", "Quinn");
        Activity security = AccountScreens.openAccountSecurity(main);

        // The dialog's cancel side reads "Confirm"; the other button keeps the account.
        security.findViewById(R.id.destroyAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppStart.settle();
        // After the keeping button, the account still logs in on the server.
        assertTrue(AccountScreens.canLogIn("1+5553121", "secret3121"));

        security.findViewById(R.id.destroyAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The current user must be cleared within the helper's wait; only then is the server
        // asked.
        assertTrue(LoginScreens.await(() -> UserManager.INSTANCE.getCurrentUser() == null));
        assertFalse(AccountScreens.canLogIn("1+5553121", "secret3121"));
        // The start screen must be launched within five seconds of the deletion.
        assertEquals(StartNavigationActivity.class.getName(),
                AppStart.awaitStarted(security, java.time.Duration.ofSeconds(5)).getComponent().getClassName());
    }
}
