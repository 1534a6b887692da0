/*
 * Checks the discover tab against accounts made on the test back end: the server's tab titles,
 * that users of the other sex show and the signed-in user does not, the filter sheet's All option,
 * a video call from a card and opening a profile. As these tests use register, its second argument
 * is the sex, 0 for the women and 1 for the men. Each test registers its own accounts and signs in
 * afresh; the call test also reads the back end's debug state to count calls.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.info.UserInfoActivity;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The discover tab: users from the back end in the server's tabs, and a user's profile from there. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }


    @Test
    public void discoverTabListsUsersOfTheOtherSex() throws Exception {
        People.register("Anna", "0");
        People.register("Boris", "1");
        People.Account me = People.register("Mark", "1");

        Activity main = People.signIn(me);
        People.waitForText(main, "Anna");

        List<String> texts = AppStart.visibleTexts(main);
        // The four tab titles come from the server and must all be on screen.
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
    public void genderFilterCanShowEveryone() throws Exception {
        People.register("Hal", "1");
        People.register("Ivy", "0");
        People.Account me = People.register("Jed", "1");

        Activity main = People.signIn(me);
        People.waitForText(main, "Ivy");
        assertFalse(AppStart.visibleTexts(main).contains("Hal"));

        People.clickId(main, R.id.ivFilter);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View all = People.findText(sheet, "All");
        while (!all.hasOnClickListeners()) all = (View) all.getParent();
        all.performClick();
        sheet.findViewById(R.id.tvAccept).performClick();
        People.settle();

        People.waitForText(main, "Hal");
        People.waitForText(main, "Ivy");
    }

    @Test
    public void videoChatButtonOnAFriendsCardStartsACall() throws Exception {
        People.Account kay = People.register("Kay", "0");
        People.Account me = People.register("Lou", "1");
        // A friend request, 500 coins granted through the debug route and both permissions granted
        // up front set the state this call test runs in, with no permission prompt in the way.
        People.ok(me.call("friends/addFriendRequest", "userId", kay.id));
        People.ok(People.call("/debug/grant", null, "userId", me.id, "coins", "500"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The calls counter is read before the tap so the check after can ask for exactly one
        // more.
        int calls = People.ok(People.call("/debug/state", null)).getAsJsonObject().get("calls").getAsInt();

        Activity main = People.signIn(me);
        People.waitForText(main, "Kay");
        View card = People.findText(main.getWindow().getDecorView(), "Kay");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.findViewById(R.id.ivVideoChat).performClick();
        People.settle();

        assertEquals(calls + 1, People.ok(People.call("/debug/state", null)).getAsJsonObject().get("calls").getAsInt());
        // awaitStarted waits up to 3 seconds for a started activity; the call screen is then
        // checked by class name.
        android.content.Intent screen = AppStart.awaitStarted(main, Duration.ofSeconds(3));
        assertTrue("the call screen opens", screen != null);
        assertEquals("com.syravel.chat.module.call.VideoActivity", screen.getComponent().getClassName());
    }

    @Test
    public void tappingAUserOpensTheirProfile() throws Exception {
        People.Account fay = People.register("Fay", "0");
        People.Account me = People.register("Gus", "1");

        Activity main = People.signIn(me);
        People.clickRow(main, "Fay");
        Activity profile = People.followStarted(main);

        assertEquals(UserInfoActivity.class, profile.getClass());
        // The profile gets the user's id as the int extra uid, parsed here from the string id; 0
        // is what getIntExtra returns if it is missing.
        assertEquals(Integer.parseInt(fay.id), profile.getIntent().getIntExtra("uid", 0));
        People.waitForText(profile, "Fay");
    }
}
