package com.syravel.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.syravel.chat.AppStart;
import com.syravel.chat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The image cache's size in Settings, and clearing it. A class of its own: the image loader keeps
 * the first Application it was given (and its cache folder) for the life of the process.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MainTestSupport.startServer();
    }

    @Test
    public void cacheSizeIsShownAndClearedFromTheDisk() throws Exception {
        Activity main = AppStart.signIn();
        java.io.File cache = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(),
                "image_manager_disk_cache");
        cache.mkdirs();
        java.nio.file.Files.write(new java.io.File(cache, "picture.0").toPath(), new byte[2048]);
        Activity settings = MainTestSupport.openFromMine(main, "System settings");
        TextView size = settings.findViewById(R.id.tv_cache);
        // Shown in KB to two places: the picture and whatever the image loader keeps there.
        long bytes = java.nio.file.Files.walk(cache.toPath()).filter(java.nio.file.Files::isRegularFile)
                .mapToLong(f -> f.toFile().length()).sum();
        assertEquals(new java.math.BigDecimal(bytes / 1024.0).setScale(2, java.math.RoundingMode.HALF_UP) + "KB",
                size.getText().toString());

        settings.findViewById(R.id.fl_cache).performClick();
        for (int i = 0; i < 20 && new java.io.File(cache, "picture.0").exists(); i++) {
            MainTestSupport.settle();
        }
        assertEquals("", size.getText().toString());
        assertFalse(new java.io.File(cache, "picture.0").exists());
    }
}
