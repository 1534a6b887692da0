/*
 * Sends and receives image and voice messages through the conversation's own buttons, with
 * Robolectric shadows answering for the gallery, camera and microphone. Sending tests befriend the
 * pair, open a conversation from a first text, answer the started intent with a result, then poll
 * what the other account received from the back end and compare the uploaded bytes with those
 * written. Receiving tests inject a message pointing at an uploaded file, open it from the Message
 * page and check the row or the downloaded file. voiceNeedsFriendsFirst shows the recording panel
 * is withheld until the two are friends.
 */
package com.syravel.chat.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syravel.chat.R;
import com.syravel.chat.people.People;

import app.chat.widget.VoiceRecordView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;

/** Image and voice messages: sent from the conversation's own tools, received and shown by their providers. */
@RunWith(RobolectricTestRunner.class)
public class MediaMessagesTest {
    /** A small PNG (1x1) as a picked photo. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void pickedAndTakenPhotosReachTheOtherUser() throws Exception {
        People.Account ria = People.register("Ria", "0");
        People.Account me = People.register("Sam", "1");
        Chat.befriend(me, ria);
        People.sendText(ria, me.id, "Send me a photo");
        Activity conversation = Chat.openConversation(me, ria, "Send me a photo");

        People.clickId(conversation, R.id.imagePicture);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pickImageOptionsText).performClick();
        People.settle();
        // The sheet's gallery option starts a GET_CONTENT request for a result; receiveResult
        // answers it with a file URI in the cache dir holding the PNG bytes.
        ShadowActivity.IntentForResult pick = shadowOf(conversation).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(conversation.getCacheDir(), "beach.png");
        Files.write(photo.toPath(), PNG);
        shadowOf(conversation).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // awaitReceived waits for the message on the other side; the image must have been
        // uploaded, so imageUri is an http URL and fetching it returns exactly the picked bytes.
        JsonObject image = Chat.awaitReceived(ria, me.id, "RC:ImgMsg").get(0);
        String url = image.get("imageUri").getAsString();
        assertTrue(url, url.startsWith("http"));
        assertArrayEquals(PNG, Chat.fetch(url));

        // A photo taken with the camera: the camera app writes it where the app's file provider points.
        People.clickId(conversation, R.id.imagePicture);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickImageText).performClick();
        People.settle();
        ShadowActivity.IntentForResult camera = shadowOf(conversation).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT names where the camera should write; its authority must be the app's file
        // provider, and the test writes the PNG there through the content resolver as a camera app
        // would.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.syravel.chat.fileprovider", out.getAuthority());
        try (java.io.OutputStream o = conversation.getContentResolver().openOutputStream(out)) {
            o.write(PNG);
        }
        // The camera result carries no data intent, since the photo is already at the output URI.
        shadowOf(conversation).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Settles up to 100 times until a second image arrives; index 1 is then the camera photo,
        // after the picked one.
        for (int i = 0; i < 100 && Chat.received(ria, me.id, "RC:ImgMsg").size() < 2; i++) People.settle();
        assertArrayEquals(PNG, Chat.fetch(Chat.received(ria, me.id, "RC:ImgMsg").get(1).get("imageUri").getAsString()));
    }

    @Test
    public void receivedPhotoIsShownInTheConversation() throws Exception {
        People.Account tia = People.register("Tia", "0");
        People.Account me = People.register("Udo", "1");
        String url = Chat.upload(tia, "sunset.png", PNG);
        // localUri names a path on the sender's device; the receiving row has to show the image
        // from imageUri.
        Chat.send(tia, me.id, "RC:ImgMsg", Chat.json("imageUri", url, "localUri", "file:///sdcard/DCIM/sunset.png"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Image]");
        Activity conversation = People.followStarted(main);
        People.settle();
        View image = conversation.findViewById(R.id.rc_img);
        assertNotNull("no image row", image);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void recordedVoiceReachesTheOtherUser() throws Exception {
        People.Account val = People.register("Val", "0");
        People.Account me = People.register("Wes", "1");
        Chat.befriend(me, val);
        People.sendText(val, me.id, "Say something");
        Activity conversation = Chat.openConversation(me, val, "Say something");

        People.clickId(conversation, R.id.imageRecordVoice);
        VoiceRecordView panel = People.find(conversation.getWindow().getDecorView(), VoiceRecordView.class);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel leaves the messages in sight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(conversation.findViewById(R.id.rc_list).getHeight() > 0);
        View hold = panel.findViewById(R.id.imageExecuteDrag);
        long t = SystemClock.uptimeMillis();
        // Pressing the button starts the recorder, whose file path getFilePath returns; the test
        // then fills that file with known bytes.
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The microphone's sound in the recorder's file (Robolectric's MediaRecorder writes none).
        byte[] sound = "AAC sound of a voice".getBytes("UTF-8");
        Files.write(new File(panel.getMAudioRecorderUtils().getFilePath()).toPath(), sound);
        // Sleeping 1.2 s of real time and stamping ACTION_UP 1200 ms after the down event makes
        // the clip long enough for a duration of at least one second.
        Thread.sleep(1200);
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 10, 10, 0));

        JsonObject voice = Chat.awaitReceived(val, me.id, "RC:HQVCMsg").get(0);
        assertTrue(voice.get("duration").getAsInt() >= 1);
        // remoteUrl is the uploaded copy, whose bytes must equal those written into the recorder's
        // file.
        assertArrayEquals(sound, Chat.fetch(voice.get("remoteUrl").getAsString()));
    }

    @Test
    public void voiceNeedsFriendsFirst() throws Exception {
        People.Account xia = People.register("Xia", "0");
        People.Account me = People.register("Yan", "1");
        People.sendText(xia, me.id, "Not friends yet");
        Activity conversation = Chat.openConversation(me, xia, "Not friends yet");

        People.clickId(conversation, R.id.imageRecordVoice);
        VoiceRecordView panel = People.find(conversation.getWindow().getDecorView(), VoiceRecordView.class);
        // The panel may not exist at all or may stay hidden; either passes.
        assertTrue(panel == null || panel.getVisibility() != View.VISIBLE);
        // Instead the user is asked to add the friend; confirming sends the request.
        assertNotNull(People.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Only friends can send each other voice messages. Send a friend request?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        People.settle();
        // Confirming sends a friend request from me, so the other account's request list now holds
        // one entry.
        assertEquals(1, People.ok(xia.call("friends/getFriendRequestList")).getAsJsonArray().size());
    }

    @Test
    public void receivedVoiceIsFetchedWhenTapped() throws Exception {
        People.Account zed = People.register("Zed", "0");
        People.Account me = People.register("Ada", "1");
        byte[] sound = "a clip of three seconds".getBytes("UTF-8");
        String url = Chat.upload(zed, "clip.aac", sound);
        // duration goes out as 3, which the row shows as 3 followed by a double quote mark.
        Chat.send(zed, me.id, "RC:HQVCMsg", Chat.json("remoteUrl", url, "localPath", "file:///sdcard/clip.aac", "duration", "3"));

        Activity main = People.signIn(me);
        People.clickText(main, "Message page");
        People.clickRow(main, "[Voice]");
        Activity conversation = People.followStarted(main);
        People.waitForText(conversation, "3\"");
        People.clickText(conversation, "3\"");

        // Asks the IM client for up to 5 history messages of this private conversation; the tapped
        // voice message is the first, and its localPath must now be a file holding the downloaded
        // bytes.
        List<Message> shown = RongIMClient.getInstance().getHistoryMessagesNow(Conversation.ConversationType.PRIVATE, zed.id, -1, 5);
        Uri local = ((HQVoiceMessage) shown.get(0).getContent()).getLocalPath();
        assertEquals("file", local.getScheme());
        assertArrayEquals(sound, Files.readAllBytes(new File(local.getPath()).toPath()));
    }
}
