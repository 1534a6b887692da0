/*
 * Covers sign-up with a phone code. openRegister goes from the password screen through Sign up to
 * RegisterFragment, whose inputs are phone, code and password in layout order. destination reads
 * the navigation controller's current destination to show the flow stayed put. The tests read the
 * code the stub backend sent for a number. A right code must open the profile step and use the
 * code up, and a wrong code must fail without using it. A registered number must get no code, and
 * empty fields must give their tips in order.
 */
package com.syravel.chat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.login.LoginType;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.login.FillInfoActivity;
import com.syravel.chat.module.login.RegisterFragment;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Sign-up with a phone code: password screen, Sign up, Get code, Register. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    private static FragmentActivity openRegister() {
        FragmentActivity start = LoginScreens.openPasswordLogin();
        LoginScreens.tap(start, R.id.tv_sign_up);
        assertEquals(RegisterFragment.class, LoginScreens.shown(start).getClass());
        return start;
    }

    private static int destination(FragmentActivity activity) {
        // The cast relies on the activity's primary navigation fragment being a NavHostFragment,
        // and its current destination id is what the tests compare with R.id.registerFragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void registerWithPhoneCodeGoesOnToProfile() throws Exception {
        FragmentActivity start = openRegister();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5552001");
        LoginScreens.tap(start, R.id.tv_get_code);
        // The request goes out on another thread, so the test polls the backend until it has
        // recorded a code for the number, and then waits for the Get code button to become
        // disabled.
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5552001") != null));
        TextView getCode = start.findViewById(R.id.tv_get_code);
        assertTrue(LoginScreens.await(() -> !getCode.isEnabled()));
        AppStart.screenshot(start, new File("target/login/register.png"));

        inputs.get(1).setText(StubServer.backend().lastCode("1+5552001"));
        inputs.get(2).setText("secret2001");
        LoginScreens.tap(start, R.id.registerButton);

        // The first-profile step (FillInfoTest goes on from there).
        android.content.Intent next = AppStart.awaitStarted(start, java.time.Duration.ofSeconds(15));
        assertEquals(FillInfoActivity.class.getName(), next.getComponent().getClassName());
        // A null code afterwards shows that a successful register consumes the code.
        assertNull(StubServer.backend().lastCode("1+5552001"));
    }

    @Test
    public void wrongCodeIsRefusedAndNoAccountMade() {
        FragmentActivity start = openRegister();
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5552002");
        LoginScreens.tap(start, R.id.tv_get_code);
        assertTrue(LoginScreens.await(() -> StubServer.backend().lastCode("1+5552002") != null));
        String sent = StubServer.backend().lastCode("1+5552002");
        // Picks a code sure to differ from the one sent: a sent 000000 gives 111111, and anything
        // else gives 000000.
        inputs.get(1).setText(sent.equals("000000") ? "111111" : "000000");
        inputs.get(2).setText("secret2002");
        LoginScreens.tap(start, R.id.registerButton);

        RegisterFragment screen = (RegisterFragment) LoginScreens.shown(start);
        // The same LiveData also carries the Get code step's result, so the wait holds out for one
        // whose type is LOGIN, the register attempt, before judging success.
        assertTrue(LoginScreens.await(() -> screen.getViewModel().getRegisterResult().getValue() != null
                && screen.getViewModel().getRegisterResult().getValue().getLoginType() == LoginType.LOGIN));
        assertFalse(screen.getViewModel().getRegisterResult().getValue().isSuccess());
        LoginScreens.settle();
        assertEquals(R.id.registerFragment, destination(start));
        // The code was not used up, and the number is still free to register.
        assertEquals(sent, StubServer.backend().lastCode("1+5552002"));
    }

    @Test
    public void registeredNumberGetsNoCode() {
        AppStart.seedAccount("5552003", "secret2003", "Cy");
        FragmentActivity start = openRegister();
        LoginScreens.inputs(start).get(0).setText("5552003");
        LoginScreens.tap(start, R.id.tv_get_code);

        RegisterFragment screen = (RegisterFragment) LoginScreens.shown(start);
        assertTrue(LoginScreens.await(() -> screen.getViewModel().getRegisterResult().getValue() != null));
        // The result comes from the code request, with type GET_CODE and no success, so the screen
        // must not start its countdown.
        assertEquals(LoginType.GET_CODE, screen.getViewModel().getRegisterResult().getValue().getLoginType());
        assertFalse(screen.getViewModel().getRegisterResult().getValue().isSuccess());
        LoginScreens.settle();
        // No countdown: the button stays enabled with its word.
        TextView getCode = start.findViewById(R.id.tv_get_code);
        assertTrue(getCode.isEnabled());
        assertEquals("Get code", getCode.getText().toString());
    }

    @Test
    public void emptyFieldsShowTheirTipInOrder() {
        FragmentActivity start = openRegister();
        // The phone is still empty, so Get code stops at its tip. The later taps use Register,
        // first with the code still blank and then with the password still blank.
        LoginScreens.tap(start, R.id.tv_get_code);
        assertEquals("Enter your phone number", LoginScreens.latestToastText());
        List<EditText> inputs = LoginScreens.inputs(start);
        inputs.get(0).setText("5552004");
        LoginScreens.tap(start, R.id.registerButton);
        assertEquals("Enter the code", LoginScreens.latestToastText());
        inputs.get(1).setText("123456");
        LoginScreens.tap(start, R.id.registerButton);
        assertEquals("Enter your password", LoginScreens.latestToastText());
        assertEquals(R.id.registerFragment, destination(start));
    }
}
