/*
 * Checks the friend screens against the stub server. One user registered over HTTP stands for the
 * other phone and sends a friend request or follows. The signed-in user then acts in the app, and
 * the test reads the resulting friendships or request status back through the API. openRequests
 * walks from the Message tab through the friends screen to the request list, and follows each
 * started activity in turn.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.module.friend.FriendRequestActivity;
import com.syravel.chat.module.friend.MyFriendsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Friends: the friend list from the message tab, and friend requests accepted or refused there. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Restarts the stub server on the port an earlier test class used, if there was one.
        People.startServer();
    }


    /** A user who checks friend requests, with one request from each of the given users. */
    private static People.Account userWithRequestsFrom(String name, People.Account... from) throws Exception {
        People.Account me = People.register(name, "1");
        // This setting is turned on before any request arrives, so each request below waits in the
        // request list instead of making friends at once.
        People.ok(me.call("user/setting", "openFriendValidate", "1"));
        // The request goes out as the sender's account, addressed to me.id.
        for (People.Account a : from) People.ok(a.call("friends/addFriendRequest", "userId", me.id));
        return me;
    }

    /**
     * Each followStarted consumes the activity the previous screen asked for, so the screens have
     * to be followed in this order.
     */
    private static Activity openRequests(People.Account me) throws Exception {
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickId(main, R.id.iv_friends);
        Activity friends = People.followStarted(main);
        assertEquals(MyFriendsActivity.class, friends.getClass());
        People.clickText(friends, "Friend request");
        Activity requests = People.followStarted(friends);
        assertEquals(FriendRequestActivity.class, requests.getClass());
        return requests;
    }

    @Test
    public void acceptedRequestMakesFriends() throws Exception {
        People.Account olga = People.register("Olga", "0");
        People.Account me = userWithRequestsFrom("Paul", olga);
        Activity requests = openRequests(me);

        People.waitForText(requests, "Olga");
        People.clickText(requests, "Accept");

        // Accepting happens in the app, but the check goes through the API, so the server, not the
        // screen, is what must hold the friendship.
        JsonArray friends = People.ok(me.call("friends/queryMyfriends")).getAsJsonArray();
        assertEquals(1, friends.size());
        assertEquals(olga.id, friends.get(0).getAsJsonObject().get("userId").getAsString());
        JsonObject olgaSeen = People.ok(olga.call("user/getUserProfile", "userId", me.id)).getAsJsonObject();
        // The friendship is checked from Olga's side too, through the profile she is shown of the
        // accepting user.
        assertEquals("1", olgaSeen.get("isFriend").getAsString());
    }

    @Test
    public void refusedRequestMakesNoFriends() throws Exception {
        People.Account rita = People.register("Rita", "0");
        People.Account me = userWithRequestsFrom("Sam", rita);
        Activity requests = openRequests(me);

        People.waitForText(requests, "Rita");
        People.clickText(requests, "Refuse");

        assertEquals(0, People.ok(me.call("friends/queryMyfriends")).getAsJsonArray().size());
        // A refused request stays in the request list. The only request, at index 0, carries
        // status "2".
        JsonObject request = People.ok(me.call("friends/getFriendRequestList")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", request.get("status").getAsString());
    }

    @Test
    public void friendListShowsFriends() throws Exception {
        People.Account tina = People.register("Tina", "0");
        People.Account me = People.register("Ugo", "1");
        // Tina never turns on request checking, so this request alone is expected to make the two
        // friends, and she should be listed.
        People.ok(me.call("friends/addFriendRequest", "userId", tina.id));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickId(main, R.id.iv_friends);
        Activity friends = People.followStarted(main);

        People.waitForText(friends, "Tina");
    }

    @Test
    public void fansAndFollowsListsShowWhoFollowsWhom() throws Exception {
        People.Account me = People.register("Vera", "0");
        People.Account fan = People.register("Walt", "1");
        People.Account followed = People.register("Xena", "0");
        // Walt follows Vera and Vera follows Xena, so Vera has one person on each of the two
        // lists.
        People.ok(fan.call("follow/follow", "userId", me.id));
        People.ok(me.call("follow/follow", "userId", followed.id));

        Activity main = People.signIn(me);
        People.clickText(main, "My");
        People.clickId(main, R.id.v_fans);
        Activity lists = People.followStarted(main);
        androidx.recyclerview.widget.RecyclerView fans = People.listShowing(lists, "Walt");
        // The fans list must not also hold the person Vera follows.
        assertEquals(null, People.findText(fans, "Xena"));
        assertEquals("Fans and follows",
                ((com.qmuiteam.qmui.widget.QMUITopBar) lists.findViewById(R.id.topBar)).getTitle().toString());
        // A row is one person's line, not the whole screen.
        assertTrue(fans.getChildAt(0).getHeight() < fans.getHeight() / 3);
        // The avatar ends left of the name, which shows the row is laid out horizontally.
        assertTrue(fans.getChildAt(0).findViewById(R.id.avatarView).getRight() < People.findText(fans, "Walt").getLeft());
        // Switching to the Follows tab must bring up Xena.
        People.clickText(lists, "Follows");
        People.waitForText(lists, "Xena");
    }
}
