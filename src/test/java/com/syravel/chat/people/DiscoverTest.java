package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syravel.chat.AppStart;
import com.syravel.chat.module.info.UserInfoActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The discover tab: users from the back end in the server's tabs, and a user's profile from there. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
    }


    @Test
    public void discoverTabListsUsersOfTheOtherSex() throws Exception {
        People.register("Anna", "0");
        People.register("Boris", "1");
        People.Account me = People.register("Mark", "1");

        Activity main = People.signIn(me);
        People.waitForText(main, "Anna");

        List<String> texts = AppStart.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("New", "Nearby", "Online", "Popular")));
        assertFalse("a man sees women first", texts.contains("Boris"));
        assertFalse("nobody sees themself", texts.contains("Mark"));
    }

    @Test
    public void femaleUserSeesMen() throws Exception {
        People.register("Carl", "1");
        People.register("Dora", "0");
        People.Account me = People.register("Eva", "0");

        Activity main = People.signIn(me);
        People.waitForText(main, "Carl");

        assertFalse(AppStart.visibleTexts(main).contains("Dora"));
    }

    @Test
    public void tappingAUserOpensTheirProfile() throws Exception {
        People.Account fay = People.register("Fay", "0");
        People.Account me = People.register("Gus", "1");

        Activity main = People.signIn(me);
        People.clickRow(main, "Fay");
        Activity profile = People.followStarted(main);

        assertEquals(UserInfoActivity.class, profile.getClass());
        assertEquals(Integer.parseInt(fay.id), profile.getIntent().getIntExtra("uid", 0));
        People.waitForText(profile, "Fay");
    }
}
