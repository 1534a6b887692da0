/*
 * Drives the profile editor the way a user would and checks the result on the stub server, so
 * every test starts the server once and registers a fresh account with People.register. Each test
 * signs in, reaches EditUserInfoActivity through the My tab with openEditor, and then answers the
 * screens the editor opens: text screens, the birthday dialog and image pickers. After Save the
 * tests read the stored profile back with People.self. Some tests then reopen the editor to see
 * that the saved values are loaded again.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.module.mine.EditUserInfoActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Editing one's own profile from the Mine tab: name, bio, birthday and avatar, saved on the back end. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Runs once per class. People.startServer reuses the port of a server started for an earlier
     * class, because the app's HTTP clients keep their first base URL.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    /**
     * followStarted takes the next activity that main asked to start, so the editor can be opened
     * again later from the same main screen.
     */
    private static Activity openEditor(Activity main) throws Exception {
        People.clickText(main, "My");
        People.clickId(main, R.id.iv_edit);
        Activity edit = People.followStarted(main);
        assertEquals(EditUserInfoActivity.class, edit.getClass());
        return edit;
    }

    /** Sets the birthday picker the screen shows to the date and confirms it. */
    private static void pickBirthday(Activity edit, int year, int month, int day) {
        // The birth row opens a dialog rather than an activity, which is why the picker is found
        // through ShadowDialog and not through followStarted.
        People.clickId(edit, R.id.tv_text_birth);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The DatePicker is searched for depth first in the dialog's view tree. Its month is
        // zero-based, like the Calendar constants that callers pass.
        People.find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        picker.findViewById(R.id.tv_confirm).performClick();
        // Without settling, the app would not yet have handled the confirmed date, for example by
        // showing the under-18 toast or writing the new text into the row.
        People.settle();
    }

    @Test
    public void nameBioAndBirthdayAreSavedAndShownAgain() throws Exception {
        // Each register call takes the next phone number and sets the birthday to 2000-01-01, so
        // several accounts can share a nickname across tests.
        People.Account me = People.register("Rita", "0");
        Activity main = People.signIn(me);
        Activity edit = openEditor(main);
        People.waitForText(edit, "Rita");
        People.waitForText(edit, "Female");

        People.clickId(edit, R.id.tvTextUsername1);
        People.answerTextScreen(edit, "Rita Lane");
        People.clickId(edit, R.id.tv_text_bio);
        People.answerTextScreen(edit, "Likes long walks");
        // Calendar.MAY is the zero-based month value 4. The screen shows the picked date as
        // "May,17,1996", and that same string is what the server stores.
        pickBirthday(edit, 1996, Calendar.MAY, 17);
        People.waitForText(edit, "May,17,1996");
        People.clickId(edit, R.id.tv_save);

        assertTrue("the screen closes once saved", edit.isFinishing());
        JsonObject saved = People.self(me);
        assertEquals("Rita Lane", saved.get("nickName").getAsString());
        assertEquals("Likes long walks", saved.get("userSign").getAsString());
        assertEquals("May,17,1996", saved.get("birthday").getAsString());
        // LocalDate.of takes a one-based month, so 5 here is the same May. The expected age is the
        // current year minus 1996, or one year less while today is still before 17 May.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1996, 5, 17), LocalDate.now()).getYears()),
                saved.get("age").getAsString());

        Activity again = openEditor(main);
        People.waitForText(again, "Rita Lane");
        People.waitForText(again, "Likes long walks");
        People.waitForText(again, "May,17,1996");

        // Without this wait, the second tap would be ignored, nothing would be started for a
        // result, and answerTextScreen would fail.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row takes one tap a second
        People.clickId(again, R.id.tvTextUsername1);
        People.answerTextScreen(again, "Rita");
        People.clickId(again, R.id.tv_save);
        // Only the name is edited this time, so the check below shows that saving sends the bio
        // loaded from the server and not an empty one.
        assertEquals("Rita", People.self(me).get("nickName").getAsString());
        assertEquals("the bio stays when only the name changes", "Likes long walks", People.self(me).get("userSign").getAsString());
    }

    @Test
    public void pickedAvatarAndPhotoAreUploadedAndSaved() throws Exception {
        People.Account me = People.register("Sara", "0");
        String before = People.self(me).get("userHeader").getAsString();
        Activity main = People.signIn(me);
        Activity edit = openEditor(main);
        People.waitForText(edit, "Sara");

        People.clickId(edit, R.id.iv_head);
        // answerPicker names each file by the hex of its colour, so the two different colours give
        // the avatar and the album photo separate files.
        People.answerPicker(edit, 0xff33aa55);
        People.clickId(edit, R.id.albumIcon);
        People.answerPicker(edit, 0xffaa3355);
        People.clickId(edit, R.id.tv_save);

        assertTrue(edit.isFinishing());
        JsonObject saved = People.self(me);
        String header = saved.get("userHeader").getAsString();
        // register set the header to files/cover/1.png, so a changed URL shows that the picked
        // avatar was uploaded.
        assertFalse(header.equals(before));
        assertStoredImage(header);
        // userImgs is a comma-separated string. A single photo therefore has no comma, and split
        // returns one element.
        String[] photos = saved.get("userImgs").getAsString().split(",");
        assertEquals(1, photos.length);
        assertStoredImage(photos[0]);

        Activity again = openEditor(main);
        People.waitForText(again, "Sara");
        // The album list is filled from the saved profile on reopening, so one item means the
        // stored photo came back.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.album)).getAdapter().getItemCount());
    }

    /** The url is a file the storage keeps, and it holds an image (the picked PNG, or the cropped JPEG). */
    private static void assertStoredImage(String url) throws Exception {
        // Storage URLs share the API base, with /files/ in place of /app/, which is the same form
        // register uses for the default header.
        assertTrue(url, url.startsWith(StubServer.apiBaseUrl().replace("/app/", "/files/")));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            byte[] head = new byte[4];
            // A file shorter than four bytes, or a read that returns fewer bytes, fails here
            // before the signature check.
            assertEquals(4, in.read(head));
            // A PNG file starts with one non-ASCII byte followed by the letters PNG. A JPEG starts
            // with the bytes FF D8, which the next line tests.
            boolean png = "PNG".equals(new String(head, 1, 3, "US-ASCII"));
            boolean jpeg = (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8;
            assertTrue(url + " holds no image", png || jpeg);
        }
    }

    @Test
    public void underageBirthdayIsRefused() throws Exception {
        People.Account me = People.register("Tina", "0");
        Activity edit = openEditor(People.signIn(me));
        People.waitForText(edit, "Tina");

        Calendar tooYoung = Calendar.getInstance();
        // Seventeen years before today is under 18 for every day of the year, so the date must be
        // refused whatever today is.
        tooYoung.add(Calendar.YEAR, -17);
        pickBirthday(edit, tooYoung.get(Calendar.YEAR), tooYoung.get(Calendar.MONTH), tooYoung.get(Calendar.DAY_OF_MONTH));

        assertEquals("You must be at least 18 years old", ShadowToast.getTextOfLatestToast());
        // The row keeps the 2000-01-01 birthday set by register, which shows the refused date was
        // not taken.
        assertEquals("2000-01-01", ((TextView) edit.findViewById(R.id.tv_text_birth)).getText().toString());
    }

    @Test
    public void nameIsCutTo15AndABlankOneIsNotTaken() throws Exception {
        People.Account me = People.register("Uma", "0");
        Activity edit = openEditor(People.signIn(me));
        People.waitForText(edit, "Uma");

        People.clickId(edit, R.id.tvTextUsername1);
        // answerTextScreen returns the text screen itself. It hands a result back only when that
        // screen finishes, so a blank name leaves it open.
        Activity blank = People.answerTextScreen(edit, "   ");
        assertFalse("a blank name is not taken", blank.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row takes one tap a second
        People.clickId(edit, R.id.tvTextUsername1);
        // The name is "Uma" seven times, 21 characters. It is cut to its first 15, which is "Uma"
        // five times.
        People.answerTextScreen(edit, "Umaumaumaumaumaumauma");
        People.clickId(edit, R.id.tv_save);
        assertEquals("Umaumaumaumauma", People.self(me).get("nickName").getAsString());
    }
}
