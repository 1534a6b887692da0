package com.syravel.chat.room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stub.server.StubServer;

/** Requests to the stub server as other users (and its debug routes), for the room, call and gift tests. */
public final class RoomTestAccounts {
    private RoomTestAccounts() {
    }

    /** The session token of a seeded account (AppStart.seedAccount), signed in over HTTP as a second device would. */
    public static String token(String phone, String password) throws Exception {
        return signIn("1+" + phone, password).get("token").getAsString();
    }

    /** Signs in with account and password; returns the user's JSON as the server sends it. */
    public static JsonObject signIn(String account, String password) throws Exception {
        return post("login/session", "actType", "b", "account", account, "password", password)
                .getAsJsonObject("data");
    }

    /** Gives the user coins on the stub server (as an operator would). */
    public static void grantCoins(String userId, int coins) throws Exception {
        debug("grant", "userId", userId, "coins", String.valueOf(coins));
    }

    public static JsonObject debug(String path, String... fields) throws Exception {
        String url = StubServer.apiBaseUrl().replaceAll("app/?$", "") + "debug/" + path;
        return request(url, fields, null);
    }

    /** A call to the stub server's message relay (/im/send, /im/poll) as the given signed-in user. */
    public static JsonObject im(String token, String path, String... fields) throws Exception {
        String url = StubServer.apiBaseUrl().replaceAll("app/?$", "") + "im/" + path;
        return request(url, fields, token);
    }

    public static JsonObject post(String path, String... fields) throws Exception {
        return request(StubServer.apiBaseUrl() + path, fields, null);
    }

    /** A call as the given signed-in user. */
    public static JsonObject postAs(String token, String path, String... fields) throws Exception {
        return request(StubServer.apiBaseUrl() + path, fields, token);
    }

    private static JsonObject request(String url, String[] fields, String token) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(bytes);
        }
        JsonObject o = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        if (!"101001".equals(o.get("code").getAsString())) {
            throw new IllegalStateException(url + ": " + o);
        }
        return o;
    }
}
