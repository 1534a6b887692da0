package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.login.ForgetPasswordFragment;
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

/** Forgotten password: a phone code resets it, and the new password logs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgetPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    private static FragmentActivity openForgetPassword() {
        FragmentActivity start = LoginScreens.openPasswordLogin();
        LoginScreens.tap(start, R.id.tv_forgot_password);
        assertEquals(ForgetPasswordFragment.class, LoginScreens.shown(start).getClass());
        return start;
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        AppStart.seedAccount("5553001", "old-secret", "Dee");
        FragmentActivity start = openForgetPassword();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5553001");
        LoginScreens.tap(start, R.id.btnGetCode);
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5553001") != null));
        inputs.get(1).setText(StubServer.backend().lastCode("1+5553001"));
        inputs.get(2).setText("new-secret");
        AppStart.screenshot(start, new File("target/login/forget_password.png"));
        LoginScreens.tap(start, R.id.btnSubmit);

        assertTrue(LoginScreens.await(() -> LoginScreens.shown(start) instanceof PwdLoginFragment));
        assertNull(StubServer.backend().lastCode("1+5553001"));

        // Back on the password screen: the old password is refused, the new one logs in.
        List<EditText> login = LoginScreens.inputs(start);
        login.get(0).setText("5553001");
        login.get(1).setText("old-secret");
        LoginScreens.tap(start, R.id.btn_login);
        assertTrue(LoginScreens.awaitToast("Wrong account or password"));

        Activity start2 = AppStart.launch();
        Activity reached = AppStart.logIn(start2, "5553001", "new-secret");
        assertEquals(MainActivity.class, reached.getClass());
    }

    @Test
    public void unregisteredNumberGetsNoResetCode() {
        FragmentActivity start = openForgetPassword();
        LoginScreens.inputs(start).get(0).setText("5553002");
        LoginScreens.tap(start, R.id.btnGetCode);

        assertTrue(LoginScreens.awaitToast("This phone number is not registered"));
        assertNull(StubServer.backend().lastCode("1+5553002"));
    }

    @Test
    public void wrongCodeLeavesThePasswordAsItWas() {
        AppStart.seedAccount("5553003", "kept-secret", "Eve");
        FragmentActivity start = openForgetPassword();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5553003");
        LoginScreens.tap(start, R.id.btnGetCode);
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5553003") != null));
        String sent = StubServer.backend().lastCode("1+5553003");
        inputs.get(1).setText(sent.equals("000000") ? "111111" : "000000");
        inputs.get(2).setText("other-secret");
        LoginScreens.tap(start, R.id.btnSubmit);

        assertTrue(LoginScreens.awaitToast("Wrong verification code"));
        assertEquals(ForgetPasswordFragment.class, LoginScreens.shown(start).getClass());
        // The old password still signs in (seedAccount falls back to a password login).
        AppStart.seedAccount("5553003", "kept-secret", "Eve");
    }
}
