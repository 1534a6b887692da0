package com.syravel.chat.room;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.call.CallLogActivity;
import com.syravel.chat.module.info.UserInfoActivity;
import com.syravel.chat.module.main.MainActivity;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.syravel.chat.module.room.LiveActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Scratch: reaches the room, call and gift screens with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomScratchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
        System.setProperty("chat.server.url", StubServer.apiBaseUrl());
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }


    private static void show(String name, Activity a) throws Exception {
        System.out.println("SCRATCH " + name + " " + (a == null ? null : a.getClass().getName()) + " texts: "
                + (a == null ? "" : AppStart.visibleTexts(a)) + " toast: " + ShadowToast.getTextOfLatestToast());
        if (a != null) AppStart.screenshot(a, new File("target/scratch-" + name + ".png"));
    }

    @Test
    public void mainRoomTab() throws Exception {
        RoomScreens.signedInUser();
        Activity main = RoomScreens.start(MainActivity.class, new Intent());
        RoomScreens.clickText(main, "Chat");
        show("roomtab", main);
        RoomScreens.click(main.findViewById(R.id.rtv_create_room));
        Activity create = RoomScreens.followStarted();
        show("create", create);
        RoomScreens.click(create.findViewById(R.id.iv_cover));
        RoomScreens.answerPicker(create);
        Thread.sleep(1000);
        RoomScreens.settle();
        ((EditText) create.findViewById(R.id.et_name)).setText("My scratch room");
        show("createFilled", create);
        RoomScreens.click(create.findViewById(R.id.tv_submit));
        Activity live = RoomScreens.followStarted();
        show("live", live);
        if (live != null) {
            RoomScreens.click(live.findViewById(R.id.iv_giver));
            show("liveGift", live);
            live.onBackPressed();
            RoomScreens.settle();
            show("afterBack", live);
            System.out.println("SCRATCH state " + RoomTestAccounts.debug("state"));
        }
    }

    @Test
    public void liveRoom() throws Exception {
        JsonObject me = RoomScreens.signedInUser();
        JsonObject room = RoomTestAccounts.postAs(me.get("token").getAsString(), "voice/creatVoiceRoom",
                "roomName", "Scratch room", "roomCover", "x", "roomTag", "Chat");
        String roomId = room.getAsJsonObject("data").get("roomId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isCreate", true);
        Activity a = RoomScreens.start(LiveActivity.class, intent);
        show("live2", a);
    }

    @Test
    public void callLogAndCall() throws Exception {
        JsonObject other = RoomScreens.signedInUser();
        JsonObject me = RoomScreens.signedInUser();
        RoomTestAccounts.grantCoins(me.get("id").getAsString(), 500);
        show("calllog", RoomScreens.start(CallLogActivity.class, new Intent()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        intent.putExtra("uid", other.get("id").getAsInt());
        Activity info = RoomScreens.start(UserInfoActivity.class, intent);
        show("userinfo", info);
    }

    @Test
    public void coins() throws Exception {
        RoomScreens.signedInUser();
        Activity a = RoomScreens.start(MyGoldCoinActivity.class, new Intent());
        show("coins", a);
    }
}
