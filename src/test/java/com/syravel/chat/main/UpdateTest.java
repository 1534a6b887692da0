/*
 * Sets the release that the stub server reports through MainTestSupport.debug, taps the version
 * row in System settings, and looks through the activity's fragments for UpdateDialogFragment to
 * see what was offered. When no dialog is found, the app is taken to have offered nothing.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;
import com.syravel.chat.ui.dialog.UpdateDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version row of Settings asks the server for its latest release. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    /**
     * First a normal newer release, 1.2.0, which can be closed. Then force "1" on 2.0, which makes
     * the dialog impossible to cancel and hides its close button.
     */
    @Test
    public void newerReleaseOnTheServerIsOfferedAndAForcedOneCannotBeClosed() throws Exception {
        Activity main = AppStart.signIn();
        MainTestSupport.debug("release", "version", "1.2.0", "desc", "Faster calls");
        Activity settings = MainTestSupport.openFromMine(main, "System settings");

        settings.findViewById(R.id.fl_version).performClick();
        MainTestSupport.settle();
        UpdateDialogFragment offer = shown(settings);
        assertTrue(offer.isCancelable());
        assertEquals(View.VISIBLE, offer.closeButton.getVisibility());
        assertEquals("New version", offer.titleView.getText().toString());
        assertEquals("Faster calls", offer.updateInfoView.getText().toString());
        offer.closeButton.performClick();
        MainTestSupport.settle();
        // After the close button the dialog is no longer added, so shown finds nothing.
        assertNull(shown(settings));

        MainTestSupport.debug("release", "version", "2.0", "desc", "Required", "force", "1");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the row takes one tap a second
        settings.findViewById(R.id.fl_version).performClick();
        MainTestSupport.settle();
        UpdateDialogFragment forced = shown(settings);
        assertFalse(forced.isCancelable());
        assertEquals(View.GONE, forced.closeButton.getVisibility());
        assertEquals("Required", forced.updateInfoView.getText().toString());
    }

    /**
     * A release equal to the app's version shows no dialog, only a toast.
     */
    @Test
    public void releaseNoNewerThanTheAppIsNotOffered() throws Exception {
        Activity main = AppStart.signIn();
        // The app is version 1.0.
        MainTestSupport.debug("release", "version", "1.0", "desc", "Same");
        Activity settings = MainTestSupport.openFromMine(main, "System settings");

        settings.findViewById(R.id.fl_version).performClick();
        MainTestSupport.settle();
        assertNull(shown(settings));
        assertEquals("You have the latest version", MainTestSupport.lastToast());
    }

    /**
     * Returns the first UpdateDialogFragment still added, or null when none is.
     */
    private static UpdateDialogFragment shown(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialogFragment && f.isAdded()) {
                return (UpdateDialogFragment) f;
            }
        }
        return null;
    }
}
