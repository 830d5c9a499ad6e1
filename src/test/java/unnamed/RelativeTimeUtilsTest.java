/*
 * Formats a time a given number of milliseconds before now as yyyy-MM-dd HH:mm:ss in the default
 * time zone, then checks the relative text RelativeTimeUtils makes of it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The relative time of a "yyyy-MM-dd HH:mm:ss" timestamp in the device's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class RelativeTimeUtilsTest {

    private static String ago(long ms) {
        return RelativeTimeUtils.formatRelativeTime(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ms)));
    }

    @Test
    public void aMinuteAgoAndThreeDaysAgo() {
        // Ninety seconds gives 1分钟前, so a minute and a half counts as one minute.
        assertEquals("1分钟前", ago(90 * 1000));
        assertEquals("3天前", ago(3 * 24 * 3600 * 1000L + 60 * 1000));
    }
}
