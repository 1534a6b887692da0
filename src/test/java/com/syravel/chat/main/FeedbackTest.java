/*
 * Tests the feedback screen reached from Settings after signing in. Each test fills the screen and
 * taps the Submit text. It then reads the stub server's state through MainTestSupport.debug,
 * comparing either the last feedback entry or the entry count. The picture test also fills the
 * picture grid to three, opens the viewer, and fetches the uploaded file back to check that it is
 * a PNG.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.people.People;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;
import stub.server.StubServer;

/** Feedback, opened from Settings: the text and contact reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
        // Sets the upload host property to the API base URL less its trailing /app/, the same root
        // the uploaded picture's URL is checked against below.
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("Calls drop after a minute");
        ((EditText) feedback.findViewById(R.id.contactInput)).setText("vera@example.org");
        MainTestSupport.clickText(feedback.getWindow().getDecorView(), "Submit");

        JsonArray sent = MainTestSupport.debug("state").getAsJsonObject().getAsJsonArray("feedback");
        // Only the newest entry is checked, so entries that other tests in the class left in the
        // state do not matter.
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("Calls drop after a minute", last.get("content").getAsString());
        assertEquals("vera@example.org", last.get("contact").getAsString());
        assertEquals(UserManager.INSTANCE.getUserId(), last.get("userId").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pictureIsUploadedAndSentWithTheFeedback() throws Exception {
        Activity feedback = openFeedback();
        RecyclerView pictures = feedback.findViewById(R.id.rv_list);
        // Each tile tap opens the picker and answerPicker replies to it. The next empty tile sits
        // at the index equal to the number of pictures so far, so the taps go to 0, then 1, then
        // 2.
        pictures.getChildAt(0).findViewById(R.id.iv_img).performClick();
        People.answerPicker(feedback, 0xff3366cc);
        MainTestSupport.settle();
        pictures.getChildAt(1).findViewById(R.id.iv_img).performClick();
        People.answerPicker(feedback, 0xffcc6633);
        MainTestSupport.settle();
        // The pictures come first, then the tile that adds another.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // A third is the last: no tile follows it.
        pictures.getChildAt(2).findViewById(R.id.iv_img).performClick();
        People.answerPicker(feedback, 0xff33cc66);
        MainTestSupport.settle();
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The first opens in the viewer; a swipe to the second follows it in the grid; a tap closes it.
        pictures.getChildAt(0).findViewById(R.id.iv_img).performClick();
        MainTestSupport.settle();
        ViewPager pages = People.find(feedback.getWindow().getDecorView(), ViewPager.class);
        // Page 1 is set without animation so it takes effect at once, and the image found in the
        // pager is then tapped to close the viewer.
        pages.setCurrentItem(1, false);
        People.find(pages, ImageView.class).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The gift list is empty");
        MainTestSupport.clickText(feedback.getWindow().getDecorView(), "Submit");
        // Runs up to ten settles while the upload and submit run, and the screen must be finishing
        // afterwards.
        for (int i = 0; i < 10 && !feedback.isFinishing(); i++) {
            MainTestSupport.settle();
        }

        assertTrue(feedback.isFinishing());
        JsonArray sent = MainTestSupport.debug("state").getAsJsonObject().getAsJsonArray("feedback");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("The gift list is empty", last.get("content").getAsString());
        // imgs holds the picture URLs joined by commas, and the first one is checked to be served
        // from the stub server's /files/img/ path.
        String img = last.get("imgs").getAsString().split(",")[0];
        assertTrue(img, img.startsWith(StubServer.apiBaseUrl().replace("/app/", "/files/img/")));
        try (InputStream in = new URL(img).openStream()) {
            // A PNG file begins with byte 0x89 followed by the letters PNG, so bytes 1 to 3 of the
            // first four are compared.
            assertEquals("PNG", new String(in.readNBytes(4), 1, 3, StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Activity feedback = openFeedback();
        // Counted before the tap so that the test does not depend on what earlier tests sent.
        int before = MainTestSupport.debug("state").getAsJsonObject().getAsJsonArray("feedback").size();
        MainTestSupport.clickText(feedback.getWindow().getDecorView(), "Submit");

        assertEquals(feedback.getString(R.string.text_enter_feedback_des_tip), MainTestSupport.lastToast());
        assertEquals(before, MainTestSupport.debug("state").getAsJsonObject().getAsJsonArray("feedback").size());
        assertFalse(feedback.isFinishing());
    }

    private static Activity openFeedback() throws Exception {
        Activity main = AppStart.signIn();
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        settings.findViewById(R.id.fl_feedback).performClick();
        return MainTestSupport.opened(settings);
    }
}
