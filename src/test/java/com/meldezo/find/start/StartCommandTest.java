package com.meldezo.find.start;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command's host: it opens a named screen, prints it and follows a tap to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandTest {

    @Test
    public void opensNamedScreenPrintsItAndFollowsTap() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.GuideActivity";
        plan.actions.add("tap guide_enter");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("=== com.meldezo.ui.GuideActivity ==="));
        assertTrue(printed, printed.contains("#guide_enter AppCompatButton \"立即体验\" (tap)"));
        assertTrue(printed, printed.contains("=== com.meldezo.ui.IndexMainActivity ==="));
        assertTrue(printed, printed.contains("#tab_home AppCompatRadioButton \"首页\" [x]"));
    }
}
