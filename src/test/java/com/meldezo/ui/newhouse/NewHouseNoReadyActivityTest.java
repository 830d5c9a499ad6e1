/*
 * Starts NewHouseNoReadyActivity alone with no server. The printed screen must carry the new-house
 * title and the message that the business is not open in the current city.
 */
package com.meldezo.ui.newhouse;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.start.StartSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page a city without new houses shows in place of the new-house list.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseNoReadyActivityTest {

    @Test
    public void tellsThatNewHousesAreNotOpenHere() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.newhouse.NewHouseNoReadyActivity";
        plan.noServer = true;
        String printed = StartSession.runPrinting(plan);
        // The title appears as the middleText view's printed entry, with its widget type and
        // quoted text.
        assertTrue(printed, printed.contains("#middleText AppCompatTextView \"新房\""));
        assertTrue(printed, printed.contains("当前城市暂未开通新房业务"));
    }
}
