/*
 * Two Robolectric tests open album photos full screen against the stub server. Each first seeds an
 * album with two cover images through a direct profile edit. One test views another user's
 * profile, opens the photo viewer popup, checks its page counter and pages, then taps an image to
 * close it. The other opens the signed-in user's own profile editor, taps the second album photo,
 * picks the full-image action in the dialog and checks that the preview screen starts at that
 * photo.
 */
package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.previewlibrary.GPreviewActivity;
import com.syravel.chat.R;
import com.syravel.chat.people.People;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Photos opened full screen: a profile's album in the image viewer, one's own album in the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    /**
     * Swaps the /app/ segment of the API base URL for /files/cover/ and joins two file URLs with a
     * comma, which is the form sent as the userImgs field. For a base ending in /app/, the result
     * ends in .../files/cover/1.png,.../files/cover/2.png.
     */
    private static String photos() {
        String files = StubServer.apiBaseUrl().replace("/app/", "/files/cover/");
        return files + "1.png," + files + "2.png";
    }

    @Test
    public void profilePhotoOpensInTheViewerAndATapClosesIt() throws Exception {
        // Lia's album is stored before Max signs in, so her profile loads with both photos.
        People.Account lia = People.register("Lia", "0");
        People.ok(lia.call("user/editUserProfile", "userImgs", photos()));
        Activity main = People.signIn(People.register("Max", "1"));
        People.clickRow(main, "Lia");
        Activity profile = People.followStarted(main);
        People.waitForText(profile, "Lia");

        People.clickId(profile, R.id.img);
        ImageViewerPopupView viewer = People.find(profile.getWindow().getDecorView(), ImageViewerPopupView.class);
        assertNotNull("the viewer is shown", viewer);
        People.waitForText(profile, "1/2");
        ViewPager pages = People.find(viewer, ViewPager.class);
        assertEquals(2, pages.getAdapter().getCount());

        // Jumps straight to the second page without smooth scrolling, so the counter should read
        // 2/2 once the looper runs.
        pages.setCurrentItem(1, false);
        People.waitForText(profile, "2/2");
        People.find(pages, android.widget.ImageView.class).performClick();
        assertNull(People.find(profile.getWindow().getDecorView(), ImageViewerPopupView.class));
    }

    @Test
    public void ownAlbumPhotoOpensInThePreviewAtItsPlace() throws Exception {
        People.Account me = People.register("Noa", "0");
        People.ok(me.call("user/editUserProfile", "userImgs", photos()));
        Activity main = People.signIn(me);
        People.clickText(main, "My");
        People.clickId(main, R.id.iv_edit);
        Activity edit = People.followStarted(main);
        RecyclerView album = edit.findViewById(R.id.album);
        People.settle();
        assertEquals(2, album.getAdapter().getItemCount());

        // Child 1 is the second photo, and the preview is expected to open at that same index.
        album.getChildAt(1).performClick();
        People.settle();
        MainTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "View full image");
        Activity preview = People.followStarted(edit);
        assertEquals(GPreviewActivity.class, preview.getClass());
        ViewPager pages = People.find(preview.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(com.syravel.chat.AppStart.visibleTexts(preview).contains("\u25CB\u25CF"));
    }
}
