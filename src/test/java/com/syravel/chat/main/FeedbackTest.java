package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserManager;

/** Feedback, opened from Settings: the text and contact reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        Activity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("Calls drop after a minute");
        ((EditText) feedback.findViewById(R.id.contactInput)).setText("vera@example.org");
        MainTestSupport.clickText(feedback.getWindow().getDecorView(), "Submit");

        JsonArray sent = MainTestSupport.debug("state").getAsJsonObject().getAsJsonArray("feedback");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("Calls drop after a minute", last.get("content").getAsString());
        assertEquals("vera@example.org", last.get("contact").getAsString());
        assertEquals(UserManager.INSTANCE.getUserId(), last.get("userId").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Activity feedback = openFeedback();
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
