/*
 * Robolectric tests of the main screen against the stub server. One test taps each tab and checks
 * which fragment is visible in the fragment container. Another reads the Mine header after a
 * second account has followed the user through a direct server call. A third checks that the
 * user-manual dialog shows its links, closes on Accept and is not added to a later main screen.
 * The private helpers find the shown fragment and read a TextView's text by id.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.discover.NearbyFragment;
import com.syravel.chat.module.main.MainActivity;
import com.syravel.chat.module.mine.MineFragment;
import com.syravel.chat.module.room.RoomFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The main screen: its bottom tabs and the Mine tab, reached by logging in from the start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }


    @Test
    public void tabsShowTheirFragments() throws Exception {
        Activity main = AppStart.signIn();
        assertEquals(MainActivity.class, main.getClass());
        // Nearby is the tab shown right after signing in, before any tab is tapped.
        assertTrue(shown(main) instanceof NearbyFragment);

        MainTestSupport.clickTab(main, "Chat");
        assertTrue(shown(main) instanceof RoomFragment);

        MainTestSupport.clickTab(main, "My");
        assertTrue(shown(main) instanceof MineFragment);
        MainTestSupport.clickTab(main, "Nearby");
        assertTrue(shown(main) instanceof NearbyFragment);
    }

    @Test
    public void mineHeaderShowsTheUserAndTheServersCounts() throws Exception {
        // Another user follows this one on the server before it logs in.
        int me = AppStart.seedAccount("5551201", "secret1", "Mina");
        // Fan logs in as another client and follows Mina by her id, so when Mina logs in her
        // header reads 1 fan and 0 follows.
        AppStart.seedAccount("5551202", "secret2", "Fan");
        String fanToken = MainTestSupport.token("5551202", "secret2");
        MainTestSupport.post("follow/follow", fanToken, "userId", String.valueOf(me));

        Activity main = AppStart.logIn(AppStart.launch(), "5551201", "secret1");
        MainTestSupport.clickTab(main, "My");
        // Waits for the server's profile and counts to reach the header before it is read.
        MainTestSupport.settle();

        View header = shown(main).requireView();
        assertEquals("Mina", text(header, R.id.username));
        assertEquals("ID:" + me, text(header, R.id.userIdText));
        assertEquals("1", text(header, R.id.fansCount));
        assertEquals("0", text(header, R.id.followsCount));
        List<String> texts = AppStart.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("My points"));
        assertTrue(texts.toString(), texts.contains("Task center"));
    }

    @Test
    public void userManualShowsUntilAcceptedOnly() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.signIn();
        Fragment manual = MainTestSupport.userManual(main);
        assertNotNull(manual);
        assertEquals("Accept", text(manual.requireView(), R.id.accept));
        // The pages it names are links.
        android.text.Spanned protocol = (android.text.Spanned) ((TextView) manual.requireView().findViewById(R.id.protocolContent)).getText();
        // getSpans over the whole text counts every ClickableSpan, and exactly three are expected.
        assertEquals(3, protocol.getSpans(0, protocol.length(), android.text.style.ClickableSpan.class).length);
        // Their yellow sits on the dialog's dark background.
        int background = ((android.graphics.drawable.ColorDrawable) manual.requireView().getBackground()).getColor();
        // calculateContrast gives a ratio from 1 to 21. The link colour must exceed 4.5 against
        // the background colour, which is read from the dialog view's ColorDrawable.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(0xFFFFD93A, background) > 4.5);

        manual.requireView().findViewById(R.id.accept).performClick();
        MainTestSupport.settle();
        assertFalse(manual.isAdded());

        // The next main screen does not show it again.
        FragmentActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTestSupport.settle();
        assertNull(MainTestSupport.userManual(again));
    }

    /**
     * Returns the first fragment that is added, not hidden and placed in the fragment container,
     * or null if none is. On null, the instanceof checks simply fail.
     */
    private static Fragment shown(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_container) {
                return f;
            }
        }
        return null;
    }

    /**
     * Casts the found view to TextView, so a missing id or a view of another type throws instead
     * of returning text.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
