package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meldezo.MyApplication;
import com.meldezo.find.start.StartSession;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Push registration: with a customer signed in, the start's customer-info fetch hands the
 * push id to the server for that customer's phone; signed out, nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegisterTest {

    @Before
    public void start() throws Exception {
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private void runFetch() throws Exception {
        MyApplication.getInstance().fetchCustInfo();
        // A fixed 100 rounds of 20 ms, about two seconds, with no early exit. Work that finishes
        // later is not seen by the assertions.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void signedInStartSavesThePushIdForThePhone() throws Exception {
        // Signing in is imitated by writing customer id 1001 into the UserSession preferences.
        // commit() writes it before the fetch starts.
        MyApplication.getInstance().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").commit();
        runFetch();
        assertEquals("13800000001", UserSession.getInstance().getPhone());
        assertEquals(MiPushClient.getRegId(MyApplication.getInstance()),
                StandInServer.store().pushId("13800000001").getString("regId"));
    }

    @Test
    public void signedOutStartSendsNothing() throws Exception {
        runFetch();
        assertNull(StandInServer.store().pushId("13800000001"));
        assertEquals(0, StandInServer.router().hits("messageUser/saveOrUpdate"));
    }
}
