/*
 * Requests the aggregate counts and listings shown on a house map and hands each result to a
 * HouseMapCallback implemented by the screen. Region, board and building counts each take a type
 * of 0 for the trade service or 1 for the lease service. They wrap the caller's filter in a
 * request bean with the current city domain and a login token; board and building counts also add
 * the visible map rectangle. New-house data goes through a separate service and switches between a
 * map summary and a list by zoom level. Every load method checks connectivity first, and a
 * response is forwarded only when its error code parses to 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.AlphaAnimation;

import com.calvator.fangtoo.bean.BoardCountResult;
import com.calvator.fangtoo.bean.BuildingCountResult;
import com.calvator.fangtoo.bean.HouseListBean;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.LeaseMapBean;
import com.calvator.fangtoo.bean.LeaseRegionCountBean;
import com.calvator.fangtoo.bean.NewHouseListResponse;
import com.calvator.fangtoo.bean.NewHouseMapResponse;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeMapBean;
import com.calvator.fangtoo.bean.TradeRegionCountBean;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.map.HouseMapActivity;

public class HouseMapPresenter {

    private MyApplication app = null;
    private HouseMapActivity mapActivity = null;

    /**
     * Read once from the PatrolerInfo preferences when the presenter is built, so a token saved
     * later isn't seen; it is null if none was stored.
     */
    private String token = null;

    public HouseMapPresenter(HouseMapActivity mapActivity, HouseMapCallback callback) {
        this.mapActivity = mapActivity;
        this.callback = callback;
        app = (MyApplication) mapActivity.getApplication();
        SharedPreferences preferences = mapActivity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = preferences.getString("Token", null);
    }

    /**
     * Type 0 casts the filter to TradeListBean and type 1 to LeaseListBean, so listBean must be of
     * the matching subclass or the cast throws; any other type sends nothing.
     */
    public void loadRegionCount(int type, HouseListBean listBean) {
        if (!SystemUtils.isNetworkConnected(mapActivity)){
            ToastUtils.show(mapActivity,"网络错误请检查");
            return;
        }
        switch (type) {
            case 0:
                TradeRegionCountBean tradeRegionCountBean = new TradeRegionCountBean();
                tradeRegionCountBean.setCity(app.getCity().getDomain());
                tradeRegionCountBean.setToken(token);
                tradeRegionCountBean.setConditionModel((TradeListBean) listBean);
                ServiceLocator
                        .getTradeService()
                        .getRegionCount(tradeRegionCountBean)
                        .enqueue(new BaseCallBack<RegionCountResult>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(RegionCountResult regionCountResult) {
                                // A null result or one without an error code is ignored; otherwise
                                // only a code parsing to 0 counts as success, so "0" reaches
                                // onRegionCount while "1" goes to onError with the server message.
                                if (regionCountResult != null && regionCountResult.getErrorCode() != null) {
                                    if (NumberUtils.parseIntSafe(regionCountResult.getErrorCode()).intValue() == 0) {
                                        callback.onRegionCount(regionCountResult);
                                    } else {
                                        onError(regionCountResult.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // The server message is not shown; every region failure produces
                                // the same network-error toast.
                                ToastUtils.show(mapActivity, "网络错误请检查");
                            }
                        });
                break;
            case 1:
                LeaseRegionCountBean leaseRegionCountBean = new LeaseRegionCountBean();
                leaseRegionCountBean.setCity(app.getCity().getDomain());
                leaseRegionCountBean.setToken(token);
                leaseRegionCountBean.setConditionModel((LeaseListBean) listBean);
                ServiceLocator
                        .getLeaseService()
                        .getLeaseRegionCount(leaseRegionCountBean)
                        .enqueue(new BaseCallBack<RegionCountResult>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(RegionCountResult regionCountResult) {
                                if (regionCountResult != null && regionCountResult.getErrorCode() != null) {
                                    if (NumberUtils.parseIntSafe(regionCountResult.getErrorCode()).intValue() == 0) {
                                        callback.onRegionCount(regionCountResult);
                                    } else {
                                        onError(regionCountResult.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.show(mapActivity, "网络错误请检查");
                            }
                        });
                break;
        }

    }

    /**
     * Parameters arrive as the longitude pair, then the latitude pair; when offline, the same
     * network-error toast as in loadRegionCount is shown from the else branch.
     */
    public void loadBoardCount(int type, HouseListBean listBean, double SLng, double ELng, double SLat, double ELat) {
        if (SystemUtils.isNetworkConnected(mapActivity)) {
            switch (type) {
                case 0:
                    TradeMapBean tradeMapBean = new TradeMapBean();
                    tradeMapBean.setCity(app.getCity().getDomain());
                    tradeMapBean.setToken(token);
                    // Corners are normalised so the start holds the smaller value and the end the
                    // larger, whatever order the caller passed; for example, SLat 31.3 and ELat
                    // 31.1 become SLat 31.1 and ELat 31.3.
                    tradeMapBean.setELat(Math.max(SLat,ELat));
                    tradeMapBean.setSLat(Math.min(SLat,ELat));
                    tradeMapBean.setELng(Math.max(SLng,ELng));
                    tradeMapBean.setSLng(Math.min(SLng,ELng));
                    tradeMapBean.setConditionModel((TradeListBean) listBean);

                    ServiceLocator
                            .getTradeService()
                            .getBoardCount(tradeMapBean)
                            .enqueue(new BaseCallBack<BoardCountResult>(mapActivity) {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(BoardCountResult boardCountResult) {

                                    // An error code of 0 forwards the counts; any other code goes
                                    // to onError with the server message.
                                    if (boardCountResult.getErrorCode() != null) {
                                        if (NumberUtils.parseIntSafe(boardCountResult.getErrorCode()).intValue() == 0) {
                                            callback.onBoardCount(boardCountResult);
                                        } else {
                                            onError(boardCountResult.getMsg());
                                        }
                                    }

                                }

                                @Override
                                public void onError(String msg) {
                                    // Board failures toast the server's own message rather than a
                                    // fixed text.
                                    ToastUtils.show(mapActivity, msg);
                                }
                            });
                    break;

                case 1:
                    LeaseMapBean leaseMapBean = new LeaseMapBean();
                    leaseMapBean.setCity(app.getCity().getDomain());
                    leaseMapBean.setToken(token);
                    leaseMapBean.setELat(Math.max(SLat,ELat));
                    leaseMapBean.setSLat(Math.min(SLat,ELat));
                    leaseMapBean.setELng(Math.max(SLng,ELng));
                    leaseMapBean.setSLng(Math.min(SLng,ELng));
                    leaseMapBean.setConditionModel((LeaseListBean) listBean);
                    ServiceLocator
                            .getLeaseService()
                            .getBoardCount(leaseMapBean)
                            .enqueue(new BaseCallBack<BoardCountResult>(mapActivity) {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(BoardCountResult boardCountResult) {
                                    if (boardCountResult.getErrorCode() != null) {
                                        if (NumberUtils.parseIntSafe(boardCountResult.getErrorCode()).intValue() == 0) {
                                            callback.onBoardCount(boardCountResult);
                                        } else {
                                            onError(boardCountResult.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtils.show(mapActivity, msg);
                                }
                            });
                    break;
            }
        }else {
            ToastUtils.show(mapActivity,"网络错误请检查");
        }
    }

    /**
     * Same type, cast and bounds handling as loadBoardCount, but every failure, including having
     * no network, is reported as onBuildingCount(null) instead of a toast, so the callback must
     * accept null.
     */
    public void loadBuildingCount(int type, HouseListBean listBean, double SLng, double ELng, double SLat, double ELat) {
        if (SystemUtils.isNetworkConnected(mapActivity)) {
            switch (type) {
                case 0:
                    TradeMapBean tradeMapBean = new TradeMapBean();
                    tradeMapBean.setCity(app.getCity().getDomain());
                    tradeMapBean.setToken(token);
                    tradeMapBean.setELat(Math.max(SLat,ELat));
                    tradeMapBean.setSLat(Math.min(SLat,ELat));
                    tradeMapBean.setELng(Math.max(SLng,ELng));
                    tradeMapBean.setSLng(Math.min(SLng,ELng));
                    tradeMapBean.setConditionModel((TradeListBean) listBean);
                    ServiceLocator
                            .getTradeService()
                            .getTradeBuildingCount(tradeMapBean)
                            .enqueue(new BaseCallBack<BuildingCountResult>(mapActivity) {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(BuildingCountResult buildingCountResult) {

                                    if (buildingCountResult.getErrorCode() != null) {
                                        if (NumberUtils.parseIntSafe(buildingCountResult.getErrorCode()).intValue() == 0) {
                                            callback.onBuildingCount(buildingCountResult);
                                        } else {
                                            onError(buildingCountResult.getMsg());
                                        }
                                    }

                                }

                                @Override
                                public void onError(String msg) {
                                    callback.onBuildingCount(null);
                                }
                            });
                    break;
                case 1:
                    LeaseMapBean leaseMapBean = new LeaseMapBean();
                    leaseMapBean.setCity(app.getCity().getDomain());
                    leaseMapBean.setToken(token);
                    leaseMapBean.setELat(Math.max(SLat,ELat));
                    leaseMapBean.setSLat(Math.min(SLat,ELat));
                    leaseMapBean.setELng(Math.max(SLng,ELng));
                    leaseMapBean.setSLng(Math.min(SLng,ELng));
                    leaseMapBean.setConditionModel((LeaseListBean) listBean);
                    ServiceLocator
                            .getLeaseService()
                            .getBuildingCount(leaseMapBean)
                            .enqueue(new BaseCallBack<BuildingCountResult>(mapActivity) {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(BuildingCountResult buildingCountResult) {

                                    if (buildingCountResult.getErrorCode() != null) {
                                        if (NumberUtils.parseIntSafe(buildingCountResult.getErrorCode()).intValue() == 0) {
                                            callback.onBuildingCount(buildingCountResult);
                                        } else {
                                            onError(buildingCountResult.getMsg());
                                        }
                                    }

                                }

                                @Override
                                public void onError(String msg) {
                                    callback.onBuildingCount(null);
                                }
                            });
                    break;
            }
        }else {
            callback.onBuildingCount(null);
        }
    }

    /**
     * Latitudes come before longitudes here, unlike in the count methods. The bounds are written
     * straight into the caller's bean, and nothing is sent or reported when offline.
     */
    public void loadNewHouseMap(final NewListRequest bean, final float level, double SLat, double ELat, double SLng, double ELng) {
        if (SystemUtils.isNetworkConnected(mapActivity)) {
            bean.setBigLng(Math.max(SLng,ELng));
            bean.setSmallLng(Math.min(SLng,ELng));
            bean.setBigLat(Math.max(SLat,ELat));
            bean.setSmallLat(Math.min(SLat,ELat));
            // Zoom level 14 or below requests the aggregated map data and delivers it to
            // onNewHouseMap; above 14 the list endpoint is used and the result goes to
            // onNewHouseList. For example, level 14.0 takes the first branch and 14.5 the second.
            if (level <= 14) {
                // The token is set only on this branch; the list branch sends the bean with
                // whatever token it already carries.
                bean.setToken(token);
                ServiceLocator
                        .getServiceFive()
                        .listNewHouseInfo(bean)
                        .enqueue(new BaseCallBack<NewHouseMapResponse>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(NewHouseMapResponse response) {

                                if (response.getErrorCode() != null) {
                                    if (NumberUtils.parseIntSafe(response.getErrorCode()).intValue() == 0) {
                                        callback.onNewHouseMap(response);
                                    } else {
                                        onError(response.getMsg());
                                    }
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                callback.onBuildingCount(null);
                            }

                        });

            } else {
                ServiceLocator
                        .getServiceFive()
                        .getNewHouseList(bean)
                        .enqueue(new BaseCallBack<NewHouseListResponse>(mapActivity) {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(NewHouseListResponse response) {

                                if (response.getErrorCode() != null) {
                                    if (NumberUtils.parseIntSafe(response.getErrorCode()).intValue() == 0) {
                                        callback.onNewHouseList(response);
                                    } else {
                                        onError(response.getMsg());
                                    }
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                callback.onBuildingCount(null);
                            }

                        });
            }
        }
    }

    /**
     * Builds a half-second alpha fade that waits offset milliseconds before starting and keeps its
     * final alpha afterwards, so a fade to 0 leaves the view invisible.
     */
    public static AlphaAnimation createFadeAnimation(float from, float to, long offset) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(500);
        animation.setStartOffset(offset);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Implemented by the map screen; each method receives one kind of result, and onBuildingCount
     * is also called with null on failures.
     */
    public interface HouseMapCallback {
        public void onRegionCount(RegionCountResult cityRegionResult);

        public void onBoardCount(BoardCountResult result);

        public void onBuildingCount(BuildingCountResult result);

        public void onNewHouseMap(NewHouseMapResponse response);

        public void onNewHouseList(NewHouseListResponse response);
    }

    /**
     * Assigned in the constructor and used by every response handler.
     */
    private HouseMapCallback callback;


}
