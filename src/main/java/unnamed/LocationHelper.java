/*
 * Runs one shared LocationClient for all registered callbacks. It delivers the first usable
 * location report to all of them, then stops the client and clears the list. addCallback registers
 * a callback and starts the client, and the static listener retries reports of type 167 up to
 * MAX_RETRY_COUNT times before reporting unavailability. removeCallback stops everything once the
 * last callback leaves, and the client and callback list change only under a lock on the list.
 * requestSingleLocation is separate and uses a private client per caller.
 */
package unnamed;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meldezo.MyApplication;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationHelper {

    public interface LocationCallback {
        void onLocationReceived(BDLocation location);

        void onLocationUnavailable();
    }

    private static final CopyOnWriteArrayList<LocationCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final int MAX_RETRY_COUNT = 10;
    private static int retryCount = 0;

    private static LocationClient client;

    /**
     * A null report is ignored and does not count as a retry. Callbacks are notified before
     * stopLocation because stopLocation clears the list. For example, ten reports of type 167
     * raise retryCount from 0 to 10, and the eleventh calls onLocationUnavailable on every
     * callback.
     */
    private static BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.i("locationDebugTag", "-----onReceiveLocation()-----"
                        + ", locationType: " + location.getLocType()
                        + "longtitude: " + location.getLongitude()
                        + ", lattidue: " + location.getLatitude());

                // location type 167 is retried until the retry limit is reached
                if (location.getLocType() != 167) {
                    notifyCallbacks(location);
                    stopLocation();
                } else {
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                    } else {
                        notifyCallbacks((BDLocation) null);
                        stopLocation();
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * A duplicate callback is not added twice. startClient runs on every call but only builds a
     * new client when none exists or the current one is not started.
     */
    public static void addCallback(LocationCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
            startClient();
        }
    }

    /**
     * Clears all callbacks too, so after any delivered result a caller must call addCallback again
     * to get another location.
     */
    public static void stopLocation() {
        synchronized (callbacks) {
            if (client != null) {
                if (client.isStarted()) {
                    client.stop();
                }
                client = null;
            }
            retryCount = 0;
            callbacks.clear();
        }
    }

    public static void removeCallback(LocationCallback callback) {
        synchronized (callbacks) {
            if (callbacks != null && callbacks.contains(callback)) {
                callbacks.remove(callback);
                if (callbacks.isEmpty()) {
                    stopLocation();
                }
            }
        }
    }

    /**
     * A scan span of 1000 ms keeps reports coming about once a second until stopLocation.
     * retryCount resets with each new client.
     */
    private static void startClient() {
        if (client == null || !client.isStarted()) {
            retryCount = 0;
            client = new LocationClient(MyApplication.getInstance());
            client.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            client.setLocOption(option);
            client.start();
        }

    }

    /**
     * The client is returned so the caller can stop it before any report arrives. Otherwise it
     * stops itself after passing on its first report, whatever that report's type.
     */
    public static LocationClient requestSingleLocation(final BDLocationListener listener) {
        final LocationClient singleClient = new LocationClient(MyApplication.getInstance());
        singleClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                listener.onReceiveLocation(bdLocation);
                if (singleClient.isStarted()) {
                    singleClient.stop();
                }

            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);

        singleClient.setLocOption(option);
        singleClient.start();
        return singleClient;
    }

    /**
     * A null location means the retries ran out, and each callback gets onLocationUnavailable
     * instead.
     */
    private static void notifyCallbacks(BDLocation location) {
        synchronized (callbacks) {
            if (callbacks != null) {
                if (location != null) {
                    for (LocationCallback callback : callbacks) {
                        callback.onLocationReceived(location);
                    }
                } else {
                    for (LocationCallback callback : callbacks) {
                        callback.onLocationUnavailable();
                    }
                }
            }
        }
    }
}
