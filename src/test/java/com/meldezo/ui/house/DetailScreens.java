package com.meldezo.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.calvator.fangtoo.base.BaseHashMap;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the detail screens: opens a house's or a new-house project's detail as the
 * lists do (a "values" map holding "tradeId", "leaseId" or "newId"), lets the app run while the
 * stand-in server answers, and follows the screen a tap starts.
 */
public final class DetailScreens {

    /** The screens opened here, newest last. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private DetailScreens() {
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the screens opened here, newest first, so none hears the next test's events. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = OPENED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** The detail screen of the new-house project with this id, after its replies have arrived. */
    public static NewHouseDetailActivity openNewHouse(long newId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailActivity.class)
                .putExtras(values("newId", newId));
        NewHouseDetailActivity detail = open(NewHouseDetailActivity.class, intent);
        settle(800);
        return detail;
    }

    /** The detail screen of the sale (type 0) or rent (type 1) house with this id; lists pass hasVideo from the item. */
    public static HouseDetailActivity openHouse(int type, long id, boolean hasVideo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class)
                .putExtra("type", type).putExtra("hasVideo", hasVideo)
                .putExtras(values(type == 0 ? "tradeId" : "leaseId", id));
        HouseDetailActivity detail = open(HouseDetailActivity.class, intent);
        settle(800);
        return detail;
    }

    private static Bundle values(String key, long id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, String.valueOf(id));
        BaseHashMap values = new BaseHashMap();
        values.setMap(params);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", values);
        return bundle;
    }

    /** Runs the main looper for about this many milliseconds. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of the given type that the last tap started, once its replies have arrived. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T started = open(type, next);
        settle(800);
        return started;
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
