package com.syravel.chat.msg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syravel.chat.module.message.ConversationActivity;
import com.syravel.chat.people.People;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for the message screens: what other users (and the back end) send through the IM relay. */
final class Chat {
    private Chat() {
    }

    /** Another user sends a message of the app's or the kit's kind (object name) with this content. */
    static void send(People.Account from, String toUserId, String kind, JsonObject content) throws Exception {
        People.ok(People.call("/im/send", from.token, "to", toUserId, "kind", kind, "payload", content.toString()));
    }

    /** The back end's system account sends a notice into the user's system conversation. */
    static void systemNotice(String toUserId, String kind, JsonObject content) throws Exception {
        People.ok(People.call("/debug/systemMessage", null, "to", toUserId, "kind", kind, "payload", content.toString()));
    }

    /** The contents of the messages of a kind that the account received from userId. */
    static List<JsonObject> received(People.Account account, String fromUserId, String kind) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : People.ok(People.call("/im/poll", account.token, "since", "0")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (fromUserId.equals(m.get("from").getAsString()) && kind.equals(m.get("kind").getAsString())) {
                out.add(JsonParser.parseString(m.get("payload").getAsString()).getAsJsonObject());
            }
        }
        return out;
    }

    /** Another user's phone puts a media file on the back end (as the IM does before sending it); its address. */
    static String upload(People.Account from, String name, byte[] data) throws Exception {
        String base = stub.server.StubServer.apiBaseUrl();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(base.substring(0, base.length() - "app/".length())
                + "im/upload?name=" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        c.setRequestProperty("token", from.token);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
            return People.ok(answer).getAsJsonObject().get("url").getAsString();
        }
    }

    /** Waits (running the main looper) until the account has received a message of the kind from userId. */
    static List<JsonObject> awaitReceived(People.Account account, String fromUserId, String kind) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<JsonObject> got = received(account, fromUserId, kind);
            if (!got.isEmpty()) return got;
            People.settle();
        }
        throw new AssertionError("No " + kind + " from " + fromUserId);
    }

    static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toByteArray();
        }
    }

    /** Signs in, opens the Message tab and, from the row showing rowText, the conversation with other. */
    static ConversationActivity openConversation(People.Account me, People.Account other, String rowText) throws Exception {
        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, rowText);
        Activity conversation = People.followStarted(main);
        assertEquals(ConversationActivity.class, conversation.getClass());
        assertEquals(other.id, ((ConversationActivity) conversation).getTargetId());
        return (ConversationActivity) conversation;
    }

    /** Makes the two friends on the server (b takes requests without checking them). */
    static void befriend(People.Account a, People.Account b) throws Exception {
        assertEquals("1", People.ok(a.call("friends/addFriendRequest", "userId", b.id)).getAsString());
    }
}
