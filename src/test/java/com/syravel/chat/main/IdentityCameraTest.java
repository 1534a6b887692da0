/*
 * Follows the identity check from the Mine tab up to the camera intent. It then builds the camera
 * activity from that intent itself, with camera and storage permissions granted. This run's device
 * has no camera, so the test checks that the controller is set but finds no back camera, and that
 * switching and capturing change nothing. Back must cancel the camera while the check screen stays
 * open.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.module.authentication.AuthenticationActivity;
import com.syravel.chat.module.camera.CameraActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The identity check's camera: opened from the check, it starts CameraX and shows its buttons (back, switch, capture);
 * back returns to the check with no photo.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCameraTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    @Test
    public void cameraOpensFromTheIdentityCheckAndBackReturnsToIt() throws Exception {
        Activity main = AppStart.signIn();
        AuthenticationActivity check = (AuthenticationActivity) MainTestSupport.openFromMine(main, "Authentication");
        check.findViewById(R.id.tv_next).performClick();
        MainTestSupport.settle();
        check.getBottomSheetDialog().findViewById(R.id.tv_submit).performClick();
        // MainTestSupport.started gives the intent the check asked to start, and its class name
        // must be CameraActivity.
        Intent intent = MainTestSupport.started(check);
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());

        // Granted before the activity is built, so its setup already runs with the permissions
        // held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records a started activity instead of launching it, so the activity is built
        // from the intent and taken through setup here.
        Activity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        MainTestSupport.settle();

        // With the permission held the preview gets the screen's camera controller and CameraX starts; this run's
        // device has no camera, so nothing is bound and neither switching nor a shot changes anything.
        CameraController controller = ((PreviewView) camera.findViewById(R.id.viewFinder)).getController();
        assertNotNull(controller);
        assertFalse(controller.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA));
        for (int id : new int[] {R.id.imageBack, R.id.buttonSwitchCamera, R.id.camera_capture_button}) {
            assertTrue(camera.findViewById(id).isShown());
        }
        camera.findViewById(R.id.buttonSwitchCamera).performClick();
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, controller.getCameraSelector());
        camera.findViewById(R.id.camera_capture_button).performClick();
        MainTestSupport.settle();
        assertFalse(camera.isFinishing());

        camera.findViewById(R.id.imageBack).performClick();
        assertTrue(camera.isFinishing());
        // Back gives RESULT_CANCELED with no photo, and the check screen built earlier must still
        // be open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertFalse(check.isFinishing());
    }
}
