/*
 * Runs the startup permission flow and then hands off to the version check via
 * DataVersionChecker.start2. The anonymous PermissionHelper.Callback drives the steps: each
 * location outcome calls permissionHelper.next(), and onAllPermissionsReady ends the flow through
 * jumpToMain. When location is allowed, a self-removing listener stores the first fix as latitude
 * and longitude strings in PatrolPrefs. When initParams finds the app already running, it instead
 * opens any pending chat and finishes, and the isFinishing check in jumpToMain then skips the
 * hand-off. saveClientId makes sure one client id is stored in three preference stores.
 */
package com.meldezo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.meldezo.find.R;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.ui.agent.ChatActivity;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppStateChecker;
import unnamed.DataVersionChecker;
import unnamed.DebugLog;
import unnamed.DeviceUtil;
import unnamed.LocationHelper;
import android.support.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import unnamed.PatrolPrefs;
import unnamed.PermissionHelper;
import unnamed.StringUtils;
import unnamed.ToastManager;

public class WelcomeActivity extends BaseBindActivity {

    PermissionHelper permissionHelper;
    /**
     * Created in onCreate, used only by jumpToMain, and released in onDestroy.
     */
    DataVersionChecker homeLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeLauncher = new DataVersionChecker(this);

        permissionHelper = new PermissionHelper(new PermissionHelper.Callback() {
            @NotNull @Override
            public AppCompatActivity getActivity() {
                return WelcomeActivity.this;
            }

            @Override
            public void onLocationAllowed() {
                LocationHelper.addCallback(locationListener);
                // Location results arrive later through locationListener, so the flow continues
                // without waiting for a fix.
                permissionHelper.next();
            }

            @Override
            public void onLocationDenied() {
                ToastManager.showToast("没有定位权限，将无法定位");
                // A denial still advances the flow, so missing location permission never blocks
                // startup.
                permissionHelper.next();
            }

            @Override
            public void onPermissionsNothing() {
            }

            @Override
            public void onAllPermissionsReady() {
                jumpToMain();
            }
        });
        permissionHelper.start();
    }

    private void jumpToMain() {
        // Skips saving the client id and launching when the activity is already closing, for
        // example after initParams found the app running.
        if (!isFinishing()) {
            saveClientId();
            homeLauncher.start2();
        }
    }

    /**
     * One-shot listener: it unregisters itself on either outcome, so only the first fix is stored
     * and later updates leave the saved coordinates alone.
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationUnavailable() {
            LocationHelper.removeCallback(this);
        }

        @Override
        public void onLocationReceived(BDLocation location) {
            LocationHelper.removeCallback(this);
            // Coordinates are kept as decimal strings, for example 39.9 becomes "39.9", under
            // fixed keys that other code can read.
            PatrolPrefs.getInstance().putString2("SHARE_PREF_LOCATION_LAT",
                    String.valueOf(location.getLatitude()));
            PatrolPrefs.getInstance()
                    .putString2("SHARE_PREF_LOCATION_LNG", String.valueOf(location.getLongitude()));
        }
    };


    @Override
    public void initParams() {
        // An already running app is routed to its pending chat, and this screen closes before
        // context is assigned below.
        if (AppStateChecker.isAppRunning(this)) { // 检查应用是否已打开
            DebugLog.debug("应用已打开");
            openChatIfNeeded();
            finish();
            return;
        }
        context = this;


    }

    /**
     * 保存ClientId
     */
    public void saveClientId() {
        // Acts only when no ClientId is stored, and an empty string counts as missing. The device
        // id then becomes the client id in every store.
        String clientId = prefs.getString("ClientId", "");
        if (TextUtils.isEmpty(clientId)) {
            clientId = DeviceUtil.getDeviceId();
            /********************************* 保存新的 ClientId**************************************/
            SharedPreferences mPreferences = getSharedPreferences("chat_message", MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            // Marks the new id as still needing to be bound.
            editor.putBoolean("is_need_bind", true);
            editor.putString("client_id", clientId);
            // commit writes synchronously, so both stores hold the id before ClientId is recorded
            // with apply below.
            editor.commit();
            // 保存cid、ocid
            /********************************* 保存新的cid、ocid**************************************/
            SharedPreferences fPreferences = getSharedPreferences("token_service", MODE_PRIVATE);
            SharedPreferences.Editor tokenEdit = fPreferences.edit();
            tokenEdit.putString("ocid", clientId);
            tokenEdit.putString("cid", clientId);
            tokenEdit.commit();
            /****************************存入 ClientId********************************/
            prefs.edit().putString("ClientId", clientId).apply();
        }
    }

    private void openChatIfNeeded() {
        String chatId = MessageDispatcher
                .getInstance(context.getApplicationContext()).getCurrentChatId();
        String title = MessageDispatcher
                .getInstance(context.getApplicationContext()).getCurrentSessionId();
        if (!StringUtils.isEmpty(chatId)) {
            SharedPreferences fPreferences = context.getSharedPreferences(
                    "chat_message", MODE_PRIVATE);
            // A positive user_id takes the place of the stored client_id, for example user_id 42
            // gives clientId "42".
            Long userId = fPreferences.getLong("user_id", 0);
            String clientId = fPreferences.getString("client_id", "");
            if (userId > 0) {
                clientId = String.valueOf(userId);
            }
            if (StringUtils.isEmpty(title)) {
                // Fallback title built from the chat id, for example chatId "7" gives "用户7".
                title = "用户" + chatId;
            }
            // Without a client id no chat screen is opened.
            if (clientId == null || "".equals(clientId) || "".equals(chatId)) {
                return;
            }
            Intent intent = new Intent(context, ChatActivity.class);
            // CLEAR_TOP reuses an existing ChatActivity in the task instead of stacking a new copy
            // on top of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userid", clientId);
            intent.putExtra("outerid", chatId);
            intent.putExtra("utitle", title);
            startActivity(intent);
            // Clearing the current chat id means the same pending chat is opened only once.
            MessageDispatcher.getInstance(context.getApplicationContext()).setCurrentChatId(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to both helper entry points in this order.
        permissionHelper.handleResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10001 closes this screen whatever the result code is.
            case 10001:
                finish();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeLauncher != null) {
            // Drops the reference to the checker when the activity is destroyed.
            homeLauncher = null;
        }
    }
}
