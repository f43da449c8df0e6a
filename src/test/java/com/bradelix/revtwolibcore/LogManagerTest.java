/*
 * Logs one entry at each of BradeLix's four levels and reads them back through
 * LogHelper.findByLevel, checking text, level, time and creation stamp. The levels run Trace 1,
 * Debug 2, Warn 3 and Error 4, and results come newest first.
 */
package com.bradelix.revtwolibcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradelix.revtwolib.BradeLix;
import com.bradelix.revtwolibdataaccess.LogHelper;
import com.bradelix.revtwolibmodels.models.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 2: BradeLix's log calls save entries to the local log table. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {

    @Test
    public void eachLevelIsSavedWithItsTextAndTime() {
        Context context = RuntimeEnvironment.getApplication();
        BradeLix.Error("disk full", context);
        BradeLix.Warn("slow network", context);
        BradeLix.Debug("cache miss", context);
        BradeLix.Trace("entered main", context);

        // Level 1 with offset 0 and count 10 covers all four entries, so Trace, written last,
        // comes first with level 1.
        List<Log> logs = new LogHelper(context).findByLevel(1, 0, 10);
        assertEquals(4, logs.size());
        String[] texts = {"entered main", "cache miss", "slow network", "disk full"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], logs.get(i).getText());
            assertEquals(i + 1, logs.get(i).getLevel());
            // The time is in seconds, with fractions, and must lie within a minute of now.
            assertTrue(Math.abs(logs.get(i).getTime() - System.currentTimeMillis() / 1000.0) < 60);
            // The creation stamp is text of the form year-month-day hour:minute:second.
            assertTrue(logs.get(i).getCreated().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        // The level threshold keeps entries at or above it, newest first.
        assertEquals(2, new LogHelper(context).findByLevel(3, 0, 10).size());
    }
}
