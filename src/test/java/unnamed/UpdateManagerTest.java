package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.find.start.InstalledPackage;
import com.meldezo.ui.IndexMainActivity;
import com.meldezo.ui.other.UpdateActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The update check: the stand-in server offers a newer version, the update screen shows it and
 * downloads its package, which goes to the installer when it is signed like the installed app and is
 * refused otherwise; an ignored version is not offered again by a silent check; without a
 * server the check says it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private Activity host;
    private Boolean found;

    @Before
    public void start() throws Exception {
        com.meldezo.find.start.StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        host = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** Runs a check from the main screen; returns the update screen it opened, or null. */
    private Intent check(boolean silent) throws Exception {
        found = null;
        UpdateManager.getInstance().checkUpdate(host, silent, new UpdateManager.UpdateCheckListener() {
            @Override
            public void onChecked(boolean hasUpdate) {
                found = hasUpdate;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (found == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("the check never answered", found);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
    }

    /** The latest toast's text, also when it shows it in a view of its own. */
    private static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) latest.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void offersTheNewerVersionAndDownloadsItsPackage() throws Exception {
        Intent offered = check(false);
        assertTrue(found);
        assertEquals(UpdateActivity.class.getName(), offered.getComponent().getClassName());
        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, offered).setup();
        UpdateActivity update = controller.get();
        assertEquals("升级到新版本 V2.5", text(update, R.id.update_dialog_version));
        assertEquals("版本大小：1.50M", text(update, R.id.update_dialog_size));
        assertTrue(text(update, R.id.update_content).contains("首页新增附近房源"));
        assertEquals(View.GONE, update.findViewById(R.id.ll_ignore).getVisibility());

        InstalledPackage.install(host.getApplication());
        Intent install = download(update);
        assertEquals(1, StandInServer.router().hits("download/find-2.5.apk"));
        // The package is the app's own, signed like the installed app: the system installer is asked for.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Starts the download on the update screen; returns the screen it then started, or null. */
    private Intent download(UpdateActivity update) throws Exception {
        update.findViewById(R.id.update_id_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadProgressDialog);
        long end = System.currentTimeMillis() + 10000;
        while (!update.isFinishing() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(update.isFinishing());
        return shadowOf(update).getNextStartedActivity();
    }

    @Test
    public void aPackageNotSignedLikeTheInstalledAppIsRefused() throws Exception {
        // Installed without the build's certificate, the app finds the served package signed otherwise.
        assertNull(download(Robolectric.buildActivity(UpdateActivity.class, check(false)).setup().get()));
        assertEquals("更新包下载失败", toast());
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgainSilently() throws Exception {
        Intent offered = check(true);
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, offered).setup().get();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_ignore).getVisibility());
        update.findViewById(R.id.ll_ignore).performClick();
        update.findViewById(R.id.update_id_cancel).performClick();
        assertTrue(update.isFinishing());

        UpdateManager.clearInstance();
        assertNull(check(true));
        assertTrue(found);
        assertNotNull(check(false));
        assertEquals(2, StandInServer.router().hits("api/common/getversion"));
    }

    @Test
    public void withoutTheServerTheCheckSaysItFailed() throws Exception {
        StandInServer.stop();
        assertNull(check(false));
        assertFalse(found);
        assertEquals("检查更新失败", toast());
    }
}
