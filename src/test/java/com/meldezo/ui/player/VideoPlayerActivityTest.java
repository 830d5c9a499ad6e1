/*
 * Opens house 30001's detail against StandInServer and clicks the banner page that is on screen.
 * The intent that click starts must resolve to VideoPlayerActivity and carry the HD and then the
 * normal video URL under the server's static path. The same intent then builds the player, and the
 * test checks the title it shows after settling.
 */
package com.meldezo.ui.player;

import static com.meldezo.ui.house.DetailScreens.openHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.house.DetailScreens;
import com.meldezo.ui.house.HouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The house video: the house detail's first photo carries the play entry when the server
 * lists videos for the house; it opens the player on the house's HD and normal video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * Base URL from StandInServer.start; the expected video URLs are built on it.
     */
    private String server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        StandInServer.reset();
        // Dropping StartSession's singletons after the reset keeps cached app state from an
        // earlier test out of this one.
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    @Test
    public void playEntryOpensThePlayerOnTheHousesVideos() {
        HouseDetailActivity detail = openHouse(0, 30001, true);
        ViewGroup banner = (ViewGroup) detail.findViewById(R.id.ad_looper_viewpager);
        // The banner keeps pages other than the shown one as children too. Only a child with a
        // visible rect is clicked, and the loop stops at the first one.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getGlobalVisibleRect(new Rect())) {
                banner.getChildAt(i).performClick();
                break;
            }
        }
        // The started intent is taken from the application's shadow.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(play);
        // The intent is resolved through the package manager rather than by reading its class. The
        // check passes for any intent that lands on VideoPlayerActivity.
        ResolveInfo player = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(play, 0);
        assertEquals(VideoPlayerActivity.class.getName(), player.activityInfo.name);
        String[] urls = play.getStringArrayExtra("urls");
        // The urls extra is ordered: index 0 is the HD file and index 1 the normal one.
        assertEquals(server + "/static/video-30001-hd.mp4", urls[0]);
        assertEquals(server + "/static/video-30001-sd.mp4", urls[1]);

        // setClassName pins the resolved component, so Robolectric builds the player from this
        // exact intent, extras included.
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                play.setClassName(RuntimeEnvironment.getApplication(), player.activityInfo.name)).setup().get();
        settle(300);
        // The title joins the estate name, the room layout and the area, separated by spaces.
        assertEquals("徐汇苑 2室1厅1卫 89.5㎡", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
    }
}
