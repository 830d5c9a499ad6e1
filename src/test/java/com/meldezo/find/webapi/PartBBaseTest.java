/*
 * Exercises the app's network and status-view layers under Robolectric. Each test starts and
 * resets StandInServer, then does one of two things: it calls a Retrofit service synchronously
 * through Api and checks the decoded body or status code, or it drives a StatusViewHelper into its
 * error state and clicks its retry button. The server is started before every test and stopped
 * after it.
 */
package com.meldezo.find.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixlarel.zombiebase.aacbase.NetworkState;
import com.ixlarel.zombiebase.aacbase.StatusViewHelper;
import com.meldezo.find.R;
import com.meldezo.find.ui.account.bean.RefreshRequest;
import com.meldezo.find.ui.account.bean.RefreshResponse;
import com.meldezo.find.ui.home.bean.HomeRecommendInputBean;
import com.meldezo.find.ui.home.bean.HomeRecommendResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Response;
import server.StandInServer;

/** Part B's base layer: the Retrofit services over the stand-in server and a data-bound layout. */
@RunWith(RobolectricTestRunner.class)
public class PartBBaseTest {

    @Before
    public void start() throws Exception {
        // Reset comes right after start so each test begins from the server's starting data,
        // whatever an earlier test changed.
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void homeRecommendationsComeForSaleAndRent() throws Exception {
        HomeRecommendInputBean buy = new HomeRecommendInputBean();
        buy.setPropertyType(1);
        // execute() runs the call on this thread and body() is the decoded reply; property type 1
        // asks for sale listings, whose property numbers begin with T.
        HomeRecommendResponse sale = Api.gethomeApi().getRecommendedPropertyInfo(buy).execute().body();
        assertTrue(sale.getSuccess());
        assertTrue(sale.getData().size() >= 2);
        assertEquals("T", sale.getData().get(0).getPropertyNumber().substring(0, 1));

        HomeRecommendInputBean rent = new HomeRecommendInputBean();
        rent.setPropertyType(2);
        // Property type 2 asks for rentals, whose property numbers begin with L instead.
        HomeRecommendResponse lease = Api.gethomeApi().getRecommendedPropertyInfo(rent).execute().body();
        assertTrue(lease.getData().size() >= 2);
        assertEquals("L", lease.getData().get(0).getPropertyNumber().substring(0, 1));
    }

    @Test
    public void aRefreshTokenTheServerDidNotIssueIsRefused() throws Exception {
        RefreshRequest request = new RefreshRequest();
        request.setRefreshToken("rt-unknown");
        // Only the status code is read, because Retrofit leaves body() null for a non-2xx reply
        // such as this 403.
        Response<RefreshResponse> reply = Api.getatApi().refresh(request).execute();
        assertEquals(403, reply.code());
    }

    @Test
    public void statusLayerShowsTheFailureAndRetries() {
        // The helper inflates its status layout into the given FrameLayout; the application
        // context is enough, with no activity involved.
        StatusViewHelper helper = new StatusViewHelper(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        AtomicInteger retries = new AtomicInteger();
        // The retry callback is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE; the counter records each call.
        helper.setRefreshClick(() -> {
            retries.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        helper.setNetworkState(NetworkState.Companion.error("网络连接失败"));
        // Draining the main looper lets any posted view update land before the error text is read.
        ShadowLooper.idleMainLooper();
        View layer = helper.getBaseStatusLayout();
        assertEquals("网络连接失败", ((TextView) layer.findViewById(R.id.error_msg)).getText().toString());
        // A single click on the retry button must invoke the callback exactly once.
        layer.findViewById(R.id.retry_button).performClick();
        assertEquals(1, retries.get());

    }
}
