/*
 * Robolectric tests of the user's own videos on the profile editor, backed by the stub server,
 * which also serves as the upload host. The first test picks a generated clip from the gallery,
 * builds the preview screen, submits it and saves the editor. It then checks that the server
 * profile holds one video whose download matches the clip byte for byte, and that a reopened
 * editor lists it. The second checks that the camera choice asks for video capture with an output
 * target. The third seeds a video on the server, makes it the calling background, then removes it.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.PreviewVideoActivity;
import com.syravel.chat.module.mine.EditUserInfoActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.user.UserManager;
import stub.server.StubServer;

/** One's own video: picked on the profile editor, previewed, uploaded and kept on the profile. */
@RunWith(RobolectricTestRunner.class)
public class OwnVideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
        // The regex strips only a trailing /app/, so uploads go to the stub server's root, on the
        // same host and port as the API.
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    private static Activity openEditor(Activity main) throws Exception {
        MainTestSupport.clickTab(main, "My");
        MainTestSupport.mine(main).findViewById(R.id.iv_edit).performClick();
        Activity edit = MainTestSupport.opened(main);
        assertEquals(EditUserInfoActivity.class, edit.getClass());
        return edit;
    }

    @Test
    public void pickedVideoIsUploadedAndKeptOnTheProfile() throws Exception {
        Activity main = AppStart.signIn();
        // The token is read while signed in, for direct profile reads after the editor has closed.
        String token = UserManager.INSTANCE.getToken();
        Activity edit = openEditor(main);

        edit.findViewById(R.id.videoIcon).performClick();
        MainTestSupport.settle();
        MainTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from album");
        // The gallery hands back a clip.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        File clip = new File(edit.getCacheDir(), "clip.mp4");
        byte[] bytes = new byte[50_000];
        // Fills 50,000 bytes with i*31 cut to a byte: for example, i = 9 gives 279, stored as 23.
        // A shifted or truncated upload then fails the later byte comparison.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(clip.toPath(), bytes);
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        MainTestSupport.settle();

        // The preview plays the picked copy; Submit uploads it and hands its url back.
        Intent next = MainTestSupport.started(edit);
        String copy = next.getStringExtra("path");
        // ShadowMediaPlayer needs media info for the copy's data source before the preview
        // prepares it: a 15,000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy), new ShadowMediaPlayer.MediaInfo(15000, 0));
        Activity preview = org.robolectric.Robolectric.buildActivity(PreviewVideoActivity.class, next).setup().get();
        MainTestSupport.clickText(preview.getWindow().getDecorView(), "Submit");
        // Each settle runs the looper 15 times with 60 ms sleeps, so up to ten rounds give the
        // upload about nine seconds to finish the preview.
        for (int i = 0; i < 10 && !preview.isFinishing(); i++) {
            MainTestSupport.settle();
        }
        assertTrue(preview.isFinishing());
        RecyclerView videos = edit.findViewById(R.id.video);
        assertEquals(1, videos.getAdapter().getItemCount());

        // Save must finish the editor; only then is the server profile expected to list the video.
        edit.findViewById(R.id.tv_save).performClick();
        MainTestSupport.settle();
        assertTrue(edit.isFinishing());
        JsonArray saved = MainTestSupport.data(MainTestSupport.post("user/getUserProfile", token,
                "userId", UserManager.INSTANCE.getUserId())).getAsJsonArray("videos");
        assertEquals(1, saved.size());
        String url = saved.get(0).getAsJsonObject().get("url").getAsString();
        // The stored url must point at the stub server's /files/video/ path, and its content must
        // equal the bytes written.
        assertTrue(url, url.startsWith(StubServer.apiBaseUrl().replace("/app/", "/files/video/")));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // The editor lists it again.
        RecyclerView again = openEditor(main).findViewById(R.id.video);
        assertEquals(1, again.getAdapter().getItemCount());
    }

    @Test
    public void cameraChoiceOpensTheVideoCamera() throws Exception {
        // Camera and audio permissions are granted up front, since the test expects the capture
        // intent to start directly after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity edit = openEditor(AppStart.signIn());
        edit.findViewById(R.id.videoIcon).performClick();
        MainTestSupport.settle();
        MainTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera");
        MainTestSupport.settle();
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.intent.getAction());
        assertTrue(asked.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void ownVideoIsMadeTheCallingBackgroundAndThenRemoved() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        // The video is added on the server through addVideo before the editor opens, so the editor
        // loads it from the profile.
        String url = StubServer.apiBaseUrl().replace("/app/", "/files/video/own.mp4");
        MainTestSupport.post("user/editUserProfile", token, "addVideo", url);
        Activity edit = openEditor(main);
        RecyclerView videos = edit.findViewById(R.id.video);
        assertEquals(1, videos.getAdapter().getItemCount());

        videos.getChildAt(0).performClick();
        // The url's media info must exist before opened() builds and sets up the player screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        Activity player = MainTestSupport.opened(edit);
        player.findViewById(R.id.iv_more).performClick();
        MainTestSupport.settle();
        MainTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Calling background");
        // The test takes a status of 1 on the server's first video as the calling-background
        // choice.
        assertEquals("1", ownVideos(token).get(0).getAsJsonObject().get("status").getAsString());

        // Advances the main looper clock by one second before the menu is opened again.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        player.findViewById(R.id.iv_more).performClick();
        MainTestSupport.settle();
        MainTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove the video");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        MainTestSupport.settle();

        // Removal must close the player and empty both the server's list and the editor's list;
        // the editor stayed open under the player.
        assertTrue(player.isFinishing());
        assertEquals(0, ownVideos(token).size());
        assertEquals(0, videos.getAdapter().getItemCount());
    }

    /**
     * Reads the signed-in user's videos from the server profile, using the token captured while
     * signed in.
     */
    private static JsonArray ownVideos(String token) throws Exception {
        return MainTestSupport.data(MainTestSupport.post("user/getUserProfile", token,
                "userId", UserManager.INSTANCE.getUserId())).getAsJsonArray("videos");
    }
}
