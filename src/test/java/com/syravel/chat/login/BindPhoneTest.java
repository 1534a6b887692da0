/*
 * Walks a change of the bound phone through the real screens. Account security's phone row opens
 * the verify screen, a code that the stub backend records for the current number unlocks
 * BindPhoneActivity, and a second code binds the new number. Each account signs in with "secret"
 * plus its number as password, and canLogIn checks on the server which number that password now
 * opens.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.StartNavigationActivity;
import com.syravel.chat.module.login.BindPhoneActivity;
import com.syravel.chat.module.login.VerificationPhoneActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Change the bound phone: Account security -> verify the current number -> bind a new one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindPhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountScreens.startServer();
    }

    /** Signs in, opens the phone row of Account security and asks for a code; returns the verify screen. */
    private static Activity verifyScreen(String phone) throws Exception {
        // Password and nickname come from the number, so "5553201" signs in with "secret5553201"
        // as "Bo 5553201".
        Activity main = AppStart.signIn(phone, "secret" + phone, "Bo " + phone);
        Activity security = AccountScreens.openAccountSecurity(main);
        assertEquals("1+" + phone, ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        security.findViewById(R.id.fl_account).performClick();
        Activity verify = AccountScreens.follow(security);
        assertEquals(VerificationPhoneActivity.class, verify.getClass());
        assertEquals("A code was sent to 1+" + phone, ((TextView) verify.findViewById(R.id.tv_account)).getText().toString());
        verify.findViewById(R.id.rtv_code).performClick();
        // The code is read from the backend's record for "1+phone", so the wait lasts until the
        // request has reached the server.
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+" + phone) != null));
        return verify;
    }

    private static String wrong(String code) {
        // Gives a six-digit code that never equals the given one: "000000" maps to "111111",
        // anything else to "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void verifyThenBindNewNumberAndLogInWithIt() throws Exception {
        Activity verify = verifyScreen("5553201");
        TextView getCode = verify.findViewById(R.id.rtv_code);
        assertTrue(LoginScreens.await(() -> !getCode.isEnabled()));
        ((EditText) verify.findViewById(R.id.et_code)).setText(StubServer.backend().lastCode("1+5553201"));
        verify.findViewById(R.id.tv_login).performClick();

        // The correct current code leads to BindPhoneActivity, whose hint shows the country prefix
        // the new number gets.
        Activity bind = AccountScreens.follow(verify);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        assertEquals("1+", ((TextView) bind.findViewById(R.id.textHint)).getText().toString());
        ((EditText) bind.findViewById(R.id.inputPhone)).setText("5553211");
        bind.findViewById(R.id.btnFirst).performClick();
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5553211") != null));
        AppStart.screenshot(bind, new File("target/login/bind_phone.png"));
        ((EditText) bind.findViewById(R.id.secondEditText)).setText(StubServer.backend().lastCode("1+5553211"));
        bind.findViewById(R.id.btnSecond).performClick();

        // Bound: the app logs out to the login screen, and the new number logs in.
        Activity start = AccountScreens.follow(bind);
        assertEquals(StartNavigationActivity.class, start.getClass());
        // The new number now opens the account with the password set for the old one, and the old
        // number opens nothing.
        assertTrue(AccountScreens.canLogIn("1+5553211", "secret5553201"));
        assertFalse(AccountScreens.canLogIn("1+5553201", "secret5553201"));
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        Activity verify = verifyScreen("5553202");
        EditText code = verify.findViewById(R.id.et_code);
        // An empty code is answered with a toast naming the missing field.
        verify.findViewById(R.id.tv_login).performClick();
        assertEquals("Verification code", LoginScreens.latestToastText());
        code.setText(wrong(StubServer.backend().lastCode("1+5553202")));
        verify.findViewById(R.id.tv_login).performClick();
        // The pause lets the server's refusal arrive; nothingStarted then settles the main looper
        // and checks that no next screen opened.
        Thread.sleep(500);
        assertTrue(AccountScreens.nothingStarted(verify));

        code.setText(StubServer.backend().lastCode("1+5553202"));
        verify.findViewById(R.id.tv_login).performClick();
        Activity bind = AccountScreens.follow(verify);
        ((EditText) bind.findViewById(R.id.inputPhone)).setText("5553212");
        bind.findViewById(R.id.btnFirst).performClick();
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5553212") != null));
        ((EditText) bind.findViewById(R.id.secondEditText)).setText(wrong(StubServer.backend().lastCode("1+5553212")));
        bind.findViewById(R.id.btnSecond).performClick();
        Thread.sleep(500);
        assertTrue(AccountScreens.nothingStarted(bind));
        // A wrong code on the bind screen leaves the new number's recorded code in place and the
        // binding unchanged on the server.
        assertNotNull(StubServer.backend().lastCode("1+5553212"));
        assertTrue(AccountScreens.canLogIn("1+5553202", "secret5553202"));
        assertFalse(AccountScreens.canLogIn("1+5553212", "secret5553202"));
    }
}
