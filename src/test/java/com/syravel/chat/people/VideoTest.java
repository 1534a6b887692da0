/*
 * Checks that a clip added to one user's profile opens and plays from another user's view of that
 * profile. The owner adds a clip URL on the stub server, then the viewer signs in, opens the
 * profile, switches to its video tab and taps the only cell. The player screen is then checked for
 * the clip's URL and owner and for a VideoView that is playing.
 */
package com.syravel.chat.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.R;
import com.syravel.chat.model.bean.VideoItem;
import com.syravel.chat.module.video.VideoPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

/** A user's video, opened from their profile, plays on the video screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        People.startServer();
    }

    @Test
    public void videoOnAProfileOpensInThePlayer() throws Exception {
        People.Account ava = People.register("Ava", "0");
        // The clip's URL is built from the API base by swapping its /app/ segment for a file path,
        // so it points at the same stub server.
        String url = StubServer.apiBaseUrl().replace("/app/", "/files/video/ava.mp4");
        People.ok(ava.call("user/editUserProfile", "addVideo", url));
        People.Account me = People.register("Bo", "1");
        Activity main = People.signIn(me);
        People.clickRow(main, "Ava");
        Activity profile = People.followStarted(main);
        People.waitForText(profile, "Ava");

        // The second radio button switches the profile to its video grid, which must hold exactly
        // the one clip added above.
        People.clickId(profile, R.id.secondRadioButton);
        RecyclerView grid = profile.findViewById(R.id.video);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        People.settle();

        // The device's media player knows the clip: five seconds long, ready at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity player = People.followStarted(profile);
        assertEquals(VideoPlayActivity.class, player.getClass());
        People.settle();
        // ViewPager2 keeps its pages in a RecyclerView as its first child; that adapter's data is
        // what the player shows, checked here against the URL and the owner's id.
        RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2)
                player.findViewById(R.id.video_list)).getChildAt(0);
        @SuppressWarnings("unchecked")
        java.util.List<VideoItem> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<VideoItem, ?>) pages.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals(url, shown.get(0).getUrl());
        assertEquals(ava.id, shown.get(0).getUserId());
        assertTrue("the clip plays", People.find(player.getWindow().getDecorView(), VideoView.class).isPlaying());
    }
}
