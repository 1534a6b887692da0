package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.R;
import com.syravel.chat.people.People;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Translation of a sent message: to a user of another language the text goes out with its
 * translation into their language (from the back end's translate route) in its extra.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    /** other (speaking language) writes first; me answers text from the conversation; what other got. */
    private static JsonObject answer(People.Account me, People.Account other, String language, boolean switchOff,
                                     String text) throws Exception {
        People.ok(other.call("user/languageCode", "userId", other.id, "languageCode", language));
        People.sendText(other, me.id, "Hola " + me.nickName());
        Activity conversation = Chat.openConversation(me, other, "Hola " + me.nickName());
        // One tap on the translate button turns translation off for this reply.
        if (switchOff) People.clickId(conversation, R.id.translate);
        ((EditText) conversation.findViewById(R.id.rc_edit_text)).setText(text);
        People.clickId(conversation, R.id.rc_send_toggle);
        People.settle();
        // An emptied box shows the send went through.
        assertEquals("", ((EditText) conversation.findViewById(R.id.rc_edit_text)).getText().toString());
        List<JsonObject> got = Chat.received(other, me.id, "RC:TxtMsg");
        // Exactly one text must have reached the other account, and its content stays the
        // untranslated text.
        assertEquals(1, got.size());
        assertEquals(text, got.get(0).get("content").getAsString());
        return got.get(0);
    }

    @Test
    public void messageToASpeakerOfAnotherLanguageCarriesItsTranslation() throws Exception {
        JsonObject sent = answer(People.register("Lia", "1"), People.register("Mateo", "0"), "es", false, "Good morning");
        JsonObject extra = JsonParser.parseString(sent.get("extra").getAsString()).getAsJsonObject();
        assertEquals("[es] Good morning", extra.get("translateMessage").getAsString());
    }

    @Test
    public void noTranslationForTheSameLanguageOrWhenSwitchedOff() throws Exception {
        JsonObject same = answer(People.register("Nia", "1"), People.register("Oscar", "0"), "en", false, "See you");
        // extra may be absent; either way it must not hold translateMessage, both for the same
        // language en and for es with the switch off.
        assertFalse(same.has("extra") && same.get("extra").getAsString().contains("translateMessage"));

        JsonObject off = answer(People.register("Pam", "1"), People.register("Pablo", "0"), "es", true, "Later");
        assertFalse(off.has("extra") && off.get("extra").getAsString().contains("translateMessage"));
    }
}
