/*
 * Drives OdActivityActivity through a StartSession plan with no server. The plan passes the tip
 * layout's resource id as an extra and taps the dismiss button. The printed transcript must start
 * with the activity's header, contain the tip's text and the button's id, and end with the
 * closed-app line.
 */
package com.meldezo.ui.mine;

import static org.junit.Assert.assertTrue;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-off tip: it shows the layout named in its extras over the screen and closes on
 * "我知道了".
 */
@RunWith(RobolectricTestRunner.class)
public class OdActivityActivityTest {

    @Test
    public void showsTheNamedTipAndClosesOnIKnow() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = OdActivityActivity.class.getName();
        plan.noServer = true;
        // The extra entry joins a type tag, the activity's extra key and the layout id after "=",
        // so the activity receives which layout to show.
        plan.extras.add("i:" + OdActivityActivity.layoutIdExtra + "=" + R.layout.od_activity_tip);
        plan.actions.add("tap 我知道了");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.startsWith("=== com.meldezo.ui.mine.OdActivityActivity ==="));
        assertTrue(printed, printed.contains("点击右上角可以分享活动给好友"));
        assertTrue(printed, printed.contains("#i_know_button"));
        // Dismissing the only open screen ends the run, so the closed-app line is the last thing
        // printed.
        assertTrue(printed, printed.trim().endsWith("(the app has closed)"));
    }
}
