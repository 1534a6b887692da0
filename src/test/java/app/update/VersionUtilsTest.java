/*
 * Runs VersionUtils.compareVersions under Robolectric with a plain Application and pins its result
 * for a few version pairs.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The update check's rule: only a newer server version (parts compared as numbers) gives 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionUtilsTest {
    @Test
    public void comparesPartsAsNumbers() {
        // As text, "1.10" would sort before "1.9"; compared as numbers, part 10 beats 9, so this
        // case catches a string comparison.
        assertEquals(1, VersionUtils.compareVersions("1.10", "1.9"));
        // When the shared leading parts are equal, the shorter version counts as older and gives
        // -1.
        assertEquals(-1, VersionUtils.compareVersions("1.2", "1.2.1"));
        assertEquals(1, VersionUtils.compareVersions("1.2.1", "1.2"));
        // Equal versions are only checked not to give 1, so either 0 or -1 passes.
        assertNotEquals(1, VersionUtils.compareVersions("2.0.3", "2.0.3"));
    }
}
