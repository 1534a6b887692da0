/*
 * Walks the identity check from the Mine tab: Next opens a bottom sheet, and its submit starts the
 * camera activity. The test plays the camera's part by writing a small JPEG and returning its
 * path. Once the check screen finishes, the test asks the stub server for the certification apply
 * status with the user's token. It then expects the Mine row to answer a second tap with the
 * under-review toast.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.authentication.AuthenticationActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.user.UserManager;
import stub.server.StubServer;

/** Identity check, from the Mine tab's Authentication row: a photo is taken, uploaded and sent for review. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
        // Sets the upload host property to the API base URL with a trailing /app/ cut off, leaving
        // the stub server's root.
        System.setProperty("qiniu.upload.host", StubServer.apiBaseUrl().replaceAll("/app/$", ""));
    }

    @Test
    public void photoIsSentForReviewAndTheRowThenSaysUnderReview() throws Exception {
        Activity main = AppStart.signIn();
        String token = UserManager.INSTANCE.getToken();
        AuthenticationActivity check = (AuthenticationActivity) MainTestSupport.openFromMine(main, "Authentication");

        check.findViewById(R.id.tv_next).performClick();
        MainTestSupport.settle();
        assertTrue(check.getBottomSheetDialog().isShowing());
        assertEquals("Take a clear photo of your face. It is sent for review.",
                ((android.widget.TextView) check.getBottomSheetDialog().findViewById(R.id.tv_protocol)).getText().toString());
        check.getBottomSheetDialog().findViewById(R.id.tv_submit).performClick();
        Intent camera = MainTestSupport.started(check);
        assertEquals("com.syravel.chat.module.camera.CameraActivity", camera.getComponent().getClassName());

        // The camera hands back the photo it took.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the camera intent with RESULT_OK and the file's path in the uri extra.
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("uri", photo.getPath()));
        // Runs up to ten settle rounds, stopping early once the screen is finishing; the assertion
        // below fails if it never does.
        for (int i = 0; i < 10 && !check.isFinishing(); i++) {
            MainTestSupport.settle();
        }

        assertTrue(check.isFinishing());
        // Queries the stub server directly with the token captured at sign-in, to see that the
        // apply was recorded.
        JsonObject status = MainTestSupport.data(MainTestSupport.post("user/queryCertificationApply", token));
        assertTrue(status.get("hasApply").getAsBoolean());
        assertEquals("0", status.get("status").getAsString());

        View list = MainTestSupport.mine(main).findViewById(R.id.recycler_view);
        MainTestSupport.clickText(list, "Authentication");
        assertEquals(main.getString(R.string.text_under_review_authentication_tip), MainTestSupport.lastToast());
    }
}
