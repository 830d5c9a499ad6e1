/*
 * Sets up the app process at start. onCreate stores the static instance, registers lifecycle
 * callbacks, starts the IM and map SDKs and seeds a default city and location. It then starts
 * image loading, push, analytics and crash reporting, sets a VM policy and device flags, and
 * finally loads the logged-in customer's profile. Other code reaches this object through
 * getInstance and reads shared state from it: the city, the location, a main-thread Handler,
 * lazily loaded typefaces and the activity info. It also acts as the React Native application,
 * handing out the host from RNHost.
 */
package com.meldezo;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import com.ixlarel.zombiebase.BaseApplication;
import android.util.Log;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.calvator.fangtoo.bean.City;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.mine.bean.CustInfoRequest;
import com.meldezo.ui.mine.bean.CustInfoResponse;
import com.ixlarel.zombiebase.common.BuglyInitUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import unnamed.AppFlags;
import unnamed.BuildFlavor;
import unnamed.SystemUtils;
import unnamed.UserSession;
import unnamed.FrescoConfigFactory;
import unnamed.PushRegister;
import unnamed.ApiService;
import unnamed.ServiceLocator;

public class MyApplication extends BaseApplication implements com.facebook.react.ReactApplication {

    /** Part B: keeps the main screen (MainActivity) for token refresh and logout. */
    public final com.meldezo.find.AppLifecycleCallbacks activityLifecycleCallback = new com.meldezo.find.AppLifecycleCallbacks();

    /** Part B: the React Native host of the native modules. */
    @Override
    public com.facebook.react.ReactNativeHost getReactNativeHost() {
        return com.meldezo.find.common.react.core.RNHost.Companion.getInstance(this, false);
    }


    /**
     * Default city; onCreate fills in its name, domain and coordinates. getCity returns this same
     * object, so a caller's changes are seen by every other reader.
     */
    City city = new City();
    /**
     * Stays null until setActivityInfo is called.
     */
    private IndexActivityInfo activityInfo = null;

    public IndexActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(IndexActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Built on the first call to initBaiduMap and kept, so later calls reuse the same manager.
     */
    public BMapManager mapManager = null;

    @Override
    public void onCreate() {
        // The base class setup runs first, before anything below uses this application.
        super.onCreate();
        // Set before any other setup, so code that calls getInstance during startup gets this
        // object rather than a newly built one.
        instance = this;
        registerActivityLifecycleCallbacks(activityLifecycleCallback);
        // Part B: the IM SDK and its UIKit (recent contacts, custom messages).
        com.tw.im.NimTwManager.Companion.initIm(this);

        SDKInitializer.initialize(this);
        // Set right after initialize, so the map SDK reads the coordinates passed to it, such as
        // the default city's, as BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        city.setName("上海");
        city.setDomain("shanghai");
        city.setBLat(31.235070);
        city.setBLng(121.467589);

        // The current location starts at the default city's coordinates and stays there until
        // something calls setLocation.
        setLocation(new LatLng(city.getBLat(), city.getBLng()));

        initBaiduMap(this);

        initFresco();

        // Push registration runs only in the main process, so helper processes of the app do not
        // register again.
        registerMiPush();
        initUmeng();
        initBugly();

        enableStrictMode();

        // Runs after the other setup; fetchCustInfo follows and returns at once, because its
        // request is queued and answered later.
        initMiui();

          //加载用户信息
        fetchCustInfo();
    }




    /**
     * Creates the map manager only if none exists, but calls init on every call with a new
     * listener; a false result is only logged and startup carries on.
     */
    public void initBaiduMap(Context context) {
        if (mapManager == null) {
            mapManager = new BMapManager(context);
        }
        if (mapManager.init(new MapPermissionListener()) == false) {
            Log.i("ApplicationPresenter", "BMapManager  初始化错误!");
        }
    }

    /**
     * Logs the key check result that the map SDK reports: 0 means the key was accepted, and any
     * other value is logged with its code.
     */
    public static class MapPermissionListener implements MKGeneralListener {
        @Override
        public void onGetPermissionState(int iError) {
            if (iError != 0) {
                Log.i("ApplicationPresenter", "请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError);
            } else {
                Log.i("ApplicationPresenter", "key认证成功");
            }
        }
    }

    /**
     * Acts only when Build.MANUFACTURER equals the given string exactly, case included. It then
     * reads the version name system property and the support flag into SystemUtils; on other
     * devices those fields are left as they were.
     */
    public static void initMiui() {
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            SystemUtils.miuiVersion = SystemUtils.getSystemProperty("ro.miui.ui.version.name");
            SystemUtils.useMiuiFlags = SystemUtils.isMiuiSupported();
        }
    }



    /**
     * Does nothing unless a user is logged in. Otherwise it queues a profile request for the
     * stored customer id; on success it saves the name and phone, then calls
     * PushRegister.updateRegId2.
     */
    public void  fetchCustInfo(){
        if(UserSession.isLoggedIn()){
            CustInfoRequest request = new CustInfoRequest();
            request.CustId = UserSession.getInstance().getCustId();
            // The start and error callbacks are empty, so a failed request leaves the saved name
            // and phone unchanged.
            ServiceLocator.getCustService().getCustomerBaseInfo(request).enqueue(new BaseCallBack<CustInfoResponse>(this){
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CustInfoResponse custInfoResponse) {
                    UserSession.getInstance().saveCustName(custInfoResponse.getCustName());
                    UserSession.getInstance().savePhone(custInfoResponse.getTel());
                    PushRegister.updateRegId2();
                }

                @Override
                public void onError(String errorHint) {

                }
            });
        }
    }

    private void registerMiPush() {
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            PushRegister.regId = MiPushClient.getRegId(this);
        }
    }

    /**
     * True only when some running process has this process's pid and a name equal to the package
     * name. For example, a second process whose name is the package name plus a suffix gets false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void enableStrictMode() {
        // Applies only on API 24 and above; the VM policy is built with no detections added.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    private void initUmeng() {
        if (!BuildFlavor.isRelease()) {
            // 设置为调试模式
            MobclickAgent.setDebugMode(true);
        }

        // Turns off the analytics SDK's automatic tracking of how long each activity is shown.
        MobclickAgent.openActivityDurationTrack(false);

        // App key and channel come from AppFlags.getMetaData under the keys UMENG_APPKEY and
        // UMENG_CHANNEL.
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), AppFlags.getMetaData("UMENG_APPKEY"), AppFlags.getMetaData("UMENG_CHANNEL"), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.enableEncrypt(true);
        // Analytics does not catch uncaught exceptions, leaving crash reporting to initBugly.
        MobclickAgent.setCatchUncaughtExceptions(false);
        // Started last, so the debug, tracking, encryption and crash settings above are already in
        // place.
        MobclickAgent.startWithConfigure(config);
    }

    private void initBugly() {
        String packageName = getPackageName();
        String processName = SystemUtils.getProcessCmdline(android.os.Process.myPid());
        // Bugly's upgrade module starts only in the process its initProcessName names: this one, as
        // Bugly names it (the command line, else the pid when that can't be read).
        Beta.initProcessName = processName != null ? processName : String.valueOf(android.os.Process.myPid());
        // Non-release builds use a separate app id. Bugly starts once, so its crash report and its
        // upgrade module (the settings' update check) start together, through BuglyInitUtil.
        if (!BuildFlavor.isRelease()) {
            BuglyInitUtil.initBugly(getApplicationContext(), "YOUR_BUGLY_DEBUG_APP_ID");
        } else {
            BuglyInitUtil.initBugly(getApplicationContext(), "YOUR_BUGLY_RELEASE_APP_ID");
        }
    }

    /**
     * Must run before any Fresco view or pipeline is used; the configuration comes from
     * FrescoConfigFactory.
     */
    private void initFresco() {
        Fresco.initialize(this, FrescoConfigFactory.create(this));
    }

    public City getCity() {
        return city;
    }

    private static MyApplication instance = null;

    /**
     * Returns the object stored by onCreate. If called before onCreate, it builds a plain
     * MyApplication and stores it, and onCreate later overwrites the field with the running
     * application.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Null until setMainHandler is called; this class never sets it.
     */
    private Handler mainHandler;

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    private LatLng location;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }


    private static final String iconFontPath = "fonts/iconfont.ttf";

    private Typeface iconTypeface;

    public Typeface getIconTypeface() {
        // The first call loads the font from the assets of getInstance(); later calls return the
        // cached Typeface.
        if (null == iconTypeface) {
            iconTypeface = Typeface.createFromAsset(getInstance().getAssets(), iconFontPath);
        }
        return iconTypeface;
    }


    private static final String numberFontPath = "fonts/number_font.otf";

    private Typeface numberTypeface;

    public Typeface getNumberTypeface() {
        // Loaded once on first use, then cached, in the same way as the icon font.
        if (null == numberTypeface) {
            numberTypeface = Typeface.createFromAsset(getInstance().getAssets(), numberFontPath);
        }
        return numberTypeface;
    }

    /**
     * Public and never assigned in this class, so it is null until outside code sets it.
     */
    public ApiService apiService;
}
