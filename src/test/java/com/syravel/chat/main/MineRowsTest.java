/*
 * Signs in, opens the Mine tab, and taps two list rows and three header views. For each tap it
 * checks only the class name of the intent started, plus the index extra for the friend list. The
 * screens themselves are never built, so the main screen and its list stay in place between taps.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab's rows and header open their screens (points, task center, settings and
 * authentication are opened by their own tests).
 */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    @Test
    public void rowsAndHeaderOpenTheirScreens() throws Exception {
        Activity main = AppStart.signIn();
        // Points AppHolder and ARouter at this test's Application, since the rows start their
        // screens through them.
        MainTestSupport.holdThisTestsApp();
        MainTestSupport.clickTab(main, "My");
        View mine = MainTestSupport.mine(main);
        View list = mine.findViewById(R.id.recycler_view);

        MainTestSupport.clickText(list, "My diamonds");
        assertOpened(main, "com.syravel.chat.module.mine.MyGoldCoinActivity");
        // A new user has no room yet: the row opens room creation.
        MainTestSupport.clickText(list, "My room");
        assertOpened(main, "com.syravel.chat.module.room.CreateRoomActivity");

        mine.findViewById(R.id.iv_edit).performClick();
        assertOpened(main, "com.syravel.chat.module.mine.EditUserInfoActivity");
        mine.findViewById(R.id.v_fans).performClick();
        // The fans view asks for index 0 and the follows view for index 1 of the same list screen;
        // -1 would mean the extra is absent.
        assertEquals(0, assertOpened(main, "com.syravel.chat.module.info.FriendListActivity").getIntExtra("index", -1));
        mine.findViewById(R.id.v_follow).performClick();
        assertEquals(1, assertOpened(main, "com.syravel.chat.module.info.FriendListActivity").getIntExtra("index", -1));
    }

    private static Intent assertOpened(Activity from, String screen) {
        Intent next = MainTestSupport.started(from);
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }
}
