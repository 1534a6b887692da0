/*
 * Boots the app under Robolectric against one StubServer that is started for the whole class, with
 * its base URL handed over in the chat.server.url system property. The first test follows a fresh
 * launch to StartNavigationActivity and checks that both its nav controller and its shown fragment
 * are at login. The second signs in, relaunches to main, then blanks the kept user's header and
 * relaunches to find login and no current user. The third resets the guide flag and follows the
 * intents StartActivity and GuideActivity start, one by one.
 */
package com.syravel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.common.ConfigManager;
import app.user.UserManager;

import com.syravel.chat.model.bean.User;
import com.syravel.chat.module.GuideActivity;
import com.syravel.chat.module.StartActivity;
import com.syravel.chat.module.StartNavigationActivity;
import com.syravel.chat.module.main.MainActivity;
import com.syravel.chat.module.login.LoginFragment;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** The start: the app boots from its manifest (App, then StartActivity) to the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started before apiBaseUrl is read, and the property is set before any test
        // launches the app; every test in the class shares this one server.
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    @Test
    public void bootsToLoginScreen() throws Exception {
        // AppStart.launch returns whichever activity the boot ended on, so the class check below
        // is what proves the route.
        Activity reached = AppStart.launch();
        List<String> texts = AppStart.visibleTexts(reached);
        System.out.println("Reached: " + reached.getClass().getName());
        System.out.println("Texts: " + texts);
        // The screenshot goes under target for looking at after the run; none of the asserts
        // depend on it.
        AppStart.screenshot(reached, new File("target/start.png"));

        assertEquals(StartNavigationActivity.class, reached.getClass());
        // The cast is needed because launch hands back a plain Activity; the NavHostFragment is
        // the activity's primary navigation fragment.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) reached)
                .getSupportFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(host);
        // The nav graph's current destination must be login, not just some fragment that happens
        // to be shown.
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
        // Inside the host, the child manager's primary navigation fragment is the one the nav
        // controller is showing.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown);
        assertEquals(LoginFragment.class, shown.getClass());
    }

    /** The welcome screen sends a kept, complete user straight to main; an incomplete one is cleared to login. */
    @Test
    public void restartGoesToMainOnlyWithACompleteKeptUser() {
        // The signed-in user stays kept, so the relaunch that follows goes straight to main.
        AppStart.signIn();
        assertEquals(MainActivity.class, AppStart.relaunch().getClass());

        User kept = UserManager.INSTANCE.getCurrentUser();
        // An empty header makes the kept user incomplete, which is the case the welcome screen
        // must turn away.
        kept.setUserHeader("");
        // The change is stored through UserManager so that the relaunch reads it.
        UserManager.INSTANCE.updateUser(kept);
        Activity reached = AppStart.relaunch();
        assertEquals(StartNavigationActivity.class, reached.getClass());
        assertEquals(LoginFragment.class, AppStart.shownFragment((FragmentActivity) reached).getClass());
        // The incomplete user is cleared as well, not only sent to login.
        assertNull(UserManager.INSTANCE.getCurrentUser());
    }

    /** A first launch shows the guide; its enter goes on to the welcome screen, and later launches skip it. */
    @Test
    public void firstLaunchShowsTheGuideOnce() throws Exception {
        // The config update takes a Kotlin function, so the lambda has to return
        // kotlin.Unit.INSTANCE.
        ConfigManager.INSTANCE.updateLocalConfig(config -> {
            config.setGuideShown(false);
            return kotlin.Unit.INSTANCE;
        });
        // setup runs create, start and resume; the shadow records the intent StartActivity starts
        // instead of starting it.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        android.content.Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The guide is built from the recorded intent, so it gets whatever extras StartActivity
        // put on it.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        AppStart.screenshot(guide, new File("target/guide.png"));

        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(StartNavigationActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Tapping enter must have stored the flag, because the launch below relies on it to skip
        // the guide.
        assertTrue(ConfigManager.currentLocalConfig().isGuideShown());
        Activity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(StartNavigationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
