/*
 * Loads city-wide region counts and school-area building data for a school map and reports them
 * through SchoolMapCallback. loadCityRegionCount picks the trade, lease or new-house service by
 * type and sends a CityBean carrying the current city domain and a login token read once at
 * construction. loadWebAreaBuilding sends the caller's WebMapBean as it is. Both check
 * connectivity first and report an offline state or a failed request through their own failure
 * callbacks. Successful responses are passed on without checking the error code's value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.WebAreaBuildingResult;
import com.calvator.fangtoo.bean.WebMapBean;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.map.SchoolHouseMapActivity;

public class SchoolHouseMapPresenter {

    private MyApplication app = null;
    private SchoolHouseMapActivity mapActivity = null;

    /**
     * Loaded from the PatrolerInfo preferences at construction and not refreshed afterwards; it is
     * null if no token was stored.
     */
    private String token = null;

    public interface SchoolMapCallback {
        public void onRegionCount(RegionCountResult cityRegionResult);

        public void onWebAreaBuilding(WebAreaBuildingResult result);

        public void onRegionFailed();

        public void onWebFailed();
    }

    private SchoolMapCallback callback;

    public SchoolHouseMapPresenter(SchoolHouseMapActivity mapActivity, SchoolMapCallback callback) {
        this.mapActivity = mapActivity;
        this.callback = callback;
        app = (MyApplication) mapActivity.getApplication();
        SharedPreferences preferences = mapActivity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = preferences.getString("Token", null);
    }

    /**
     * Type 0 uses the trade service, 1 the lease service and 2 the new-house region endpoint; any
     * other value builds the bean but sends nothing and reports nothing.
     */
    public void loadCityRegionCount(int type) {
        if (!SystemUtils.isNetworkConnected(mapActivity)) {
            callback.onRegionFailed();
            return;
        }
        CityBean bean = new CityBean();
        bean.setCity(app.getCity().getDomain());
        bean.setToken(token);
        switch (type) {
            case 0:
                ServiceLocator
                        .getTradeService()
                        .getRegionCountForCity(bean)
                        .enqueue(new BaseCallBack<RegionCountResult>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(RegionCountResult regionCountResult) {
                                // Any response with an error code, even a non-zero one, goes to
                                // onRegionCount, so the screen must inspect it; a null result or a
                                // missing code produces no callback at all.
                                if (regionCountResult != null && regionCountResult.getErrorCode() != null) {
                                    callback.onRegionCount(regionCountResult);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onRegionFailed();
                            }
                        });
                break;
            case 1:
                ServiceLocator
                        .getLeaseService()
                        .getRegionCount(bean)
                        .enqueue(new BaseCallBack<RegionCountResult>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(RegionCountResult regionCountResult) {
                                if (regionCountResult != null && regionCountResult.getErrorCode() != null) {
                                    callback.onRegionCount(regionCountResult);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onRegionFailed();
                            }
                        });
                break;
            case 2:
                ServiceLocator
                        .getServiceFive()
                        .getNewRegionCount(bean)
                        .enqueue(new BaseCallBack<RegionCountResult>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(RegionCountResult regionCountResult) {
                                if (regionCountResult != null && regionCountResult.getErrorCode() != null) {
                                    callback.onRegionCount(regionCountResult);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onRegionFailed();
                            }
                        });
                break;
        }
    }

    /**
     * No token or city is added here, so the bean must already hold whatever the endpoint needs.
     */
    public void loadWebAreaBuilding(WebMapBean bean) {
        if (!SystemUtils.isNetworkConnected(mapActivity)) {
            callback.onWebFailed();
            return;
        }

        ServiceLocator
                .getWebMapService()
                .getAreaSchool(bean)
                .enqueue(new BaseCallBack<WebAreaBuildingResult>(mapActivity) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(WebAreaBuildingResult webAreaBuildingResult) {

                        // As with region counts, the error code is only tested for presence, so
                        // onWebAreaBuilding must check its value; a null result yields no
                        // callback.
                        if (webAreaBuildingResult != null && webAreaBuildingResult.getErrorCode() != null) {
                            callback.onWebAreaBuilding(webAreaBuildingResult);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        callback.onWebFailed();
                    }
                });
    }

}
