package com.meldezo.find.start;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's host: it opens a named screen, prints it and follows a tap to the next screen;
 * on a React Native screen it calls native modules as the screen's JS would.
 */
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

    @Test
    public void callsANativeModuleAsTheReactScreenWould() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.StartActivity";
        plan.actions.add("allow");
        plan.actions.add("tap buy_view");
        plan.actions.add("js DialogModule.showSBTSDoubleDialog [\"确认删除？\",\"no\",\"yes\",true]");
        plan.actions.add("tap 确定");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("TextView \"initialScreenName=SecondHandHouseList\""));
        String answered = printed.substring(printed.indexOf("> tap 确定"));
        assertTrue(answered, answered.contains("js answer: resolved yes"));
    }
}
