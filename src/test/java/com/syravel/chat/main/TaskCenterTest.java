/*
 * Opens the task centre from the Mine tab, reads task rows by their titles, and taps each row's
 * action button. It checks the results through the stub server's wallet points and task list.
 * Points are read before and after each tap, so the tests compare differences rather than fixed
 * totals. The daily sign-in opens as a dialog fragment, which is found through the activity's
 * fragment manager.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.task.MyTaskCenterActivity;
import com.syravel.chat.module.task.SignInDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;

/** The task centre, opened from the Mine tab's row of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }


    /**
     * Binding the phone is already done by the phone sign-in, so one tap claims the reward. The
     * test expects 20 points and server status 3, and a second tap adds nothing.
     */
    @Test
    public void finishedTaskRewardIsClaimedOnce() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        Activity tasks = MainTestSupport.openFromMine(main, "Task center");
        MainTestSupport.settle();
        List<String> texts = AppStart.visibleTexts(tasks);
        assertTrue(texts.toString(), texts.contains("Check in today"));
        assertTrue(texts.toString(), texts.contains("Bind your phone number"));
        // The progress follows the title once.
        assertTrue(texts.toString(), texts.contains("Follow 3 people(0/3)"));
        // A task to do shows Go in a colour of its own on the button's white.
        TextView go = (TextView) actionOf(tasks, "Finish a call");
        assertEquals("Go", go.getText().toString());
        // Go must not be white, because it sits on the button's white background and would not
        // show.
        assertNotEquals(android.graphics.Color.WHITE, go.getCurrentTextColor());
        int before = points(token);

        // The account signed in with its phone, so binding it is done and its points wait.
        actionOf(tasks, "Bind your phone number").performClick();
        MainTestSupport.settle();
        assertEquals(before + 20, points(token));
        assertEquals(3, serverStatus(token, "Bind your phone number"));

        // Claimed: a second tap does nothing.
        actionOf(tasks, "Bind your phone number").performClick();
        MainTestSupport.settle();
        assertEquals(before + 20, points(token));
    }

    /**
     * The first sign-in of the day raises the points and sets signDayNum to 1. A second one from
     * the same dialog leaves the points as they were.
     */
    @Test
    public void dailySignInCreditsOnceADay() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        FragmentActivity tasks = (FragmentActivity) MainTestSupport.openFromMine(main, "Task center");
        MainTestSupport.settle();
        int before = points(token);

        // The Sign in tab of tabLayout opens SignInDialogFragment instead of switching pages.
        MainTestSupport.clickTab(tasks, R.id.tabLayout, "Sign in");
        Fragment dialog = signInDialog(tasks);
        TextView submit = dialog.requireView().findViewById(R.id.submitButton);
        assertEquals("Sign in", submit.getText().toString());
        // The dialog's own white background shows under its words.
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.GradientDrawable) dialog.requireView().getBackground()).getColor().getDefaultColor());
        // The week's days show above the button.
        View days = dialog.requireView().findViewById(R.id.rvList);
        // The day list must have laid out with some height and must end at or above the button's
        // top.
        assertTrue(days.getHeight() > 0 && days.getBottom() <= submit.getTop());
        submit.performClick();
        MainTestSupport.settle();
        // user/existsInAward tells whether today's award is taken and how many days have been
        // signed in.
        JsonObject award = MainTestSupport.data(MainTestSupport.post("user/existsInAward", token));
        assertTrue(award.get("exists").getAsBoolean());
        assertEquals(1, award.get("signDayNum").getAsInt());
        int after = points(token);
        assertTrue(after > before);

        // Signed in today: the dialog's button only closes it.
        MainTestSupport.clickTab(tasks, R.id.tabLayout, "Sign in");
        signInDialog(tasks).requireView().findViewById(R.id.submitButton).performClick();
        MainTestSupport.settle();
        assertEquals(after, points(token));
    }

    /**
     * Returns the first SignInDialogFragment still added. On failure it lists the visible texts to
     * show which screen was up instead.
     */
    private static Fragment signInDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInDialogFragment && f.isAdded()) {
                return f;
            }
        }
        throw new AssertionError("No sign-in dialog; screen shows " + AppStart.visibleTexts(activity));
    }

    /**
     * Climbs from the title's view through its parents until one holds an actionButton.
     * findViewById searches a view and its descendants, so the first ancestor that finds one is
     * the task's row.
     */
    private static View actionOf(Activity tasks, String title) {
        View row = MainTestSupport.findText(tasks.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.actionButton) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.actionButton);
    }

    /**
     * Reads the user's points from wallet.userScore in the data of user/wallet.
     */
    private static int points(String token) throws Exception {
        return MainTestSupport.data(MainTestSupport.post("user/wallet", token))
                .getAsJsonObject("wallet").get("userScore").getAsInt();
    }

    /**
     * Searches newComerTask first and then dailyTask for the task whose remark matches, and
     * returns its status. It returns -1 when no task matches; for example, the claimed
     * phone-binding task gives 3.
     */
    private static int serverStatus(String token, String remark) throws Exception {
        JsonObject lists = MainTestSupport.data(MainTestSupport.post("task/getTaskList", token));
        for (String key : new String[] {"newComerTask", "dailyTask"}) {
            for (JsonElement t : lists.getAsJsonArray(key)) {
                if (remark.equals(t.getAsJsonObject().get("remark").getAsString())) {
                    return t.getAsJsonObject().get("status").getAsInt();
                }
            }
        }
        return -1;
    }
}
