/*
 * Loads the data for a home screen and passes it either to an IndexView or straight to the owning
 * IndexFragment. Each load method builds a request, sends it asynchronously through ServiceLocator
 * and handles the reply in a BaseCallBack. setView must be called before replies arrive, because
 * several callbacks use view without checking it. Nearby housing takes two steps: loadNearbyTrades
 * stores the trade list and a summary string in fields, then starts a reverse geocode. The geocode
 * listener picks a place name and calls showNearbyTrades, which hands that name and the stored
 * fields to the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.BuildingListBean;
import com.calvator.fangtoo.bean.BuildingListResult;
import com.calvator.fangtoo.bean.GetHeadLinesModel;
import com.calvator.fangtoo.bean.GetHeadLinesResult;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.RecommIndexNewHouseResultBean;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeHourseInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.house.HouseSearchActivityKt;
import com.meldezo.ui.indexmain.bean.ExchangeCountBean;
import com.meldezo.ui.indexmain.bean.ExchangeCountResult;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.indexmain.bean.IndexBannerRequest;
import com.meldezo.ui.indexmain.bean.IndexBannerResultBean;
import com.meldezo.ui.indexmain.bean.RecommendListResultBean;
import com.meldezo.ui.indexmain.bean.RecommendRequest;
import com.meldezo.ui.indexmain.fragment.IndexFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化各种数据和View视图显示
 */
public class IndexPresenter {

    /**
     * Set only through setView, and null until then.
     */
    private IndexView view;
    private IndexFragment fragment;
    private LayoutInflater inflater;

    /**
     * 地址反编码工具
     */
    private GeoCoder geoCoder = null;
    /**
     * 周边小区信息
     */
    private List<TradeHourseInfo> tradeHouses;
    /**
     * 周边小区统计信息
     */
    private String tradeSummary;
    private List<IndexActivityInfo> activities;

    public IndexPresenter(IndexFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        //初始化用来给百度地图返回的经纬度反编码成详细信息的工具
        geoCoder = GeoCoder.newInstance();
        // The listener holds the presenter only weakly, so registering it with the GeoCoder does
        // not keep the presenter reachable.
        geoCodeListener = new ReverseGeoListener(this);
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }


    /**
     * This initializer runs before the constructor body, so it does not overwrite the listener
     * assigned there.
     */
    private OnGetGeoCoderResultListener geoCodeListener = null;


    public static class ReverseGeoListener implements OnGetGeoCoderResultListener{

        /**
         * Checked on every result; once the presenter has been collected, results are dropped.
         */
        WeakReference<IndexPresenter> presenterRef;

        ReverseGeoListener(IndexPresenter presenter) { //初始化弱引用
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Place names that contain any of these strings are passed over in favor of the next
            // POI.
            String[] intermediary_exclusion_list = MyApplication.getInstance().getResources().getStringArray(R.array.intermediary_exclusion_list);
            if(reverseGeoCodeResult == null) {
                return;
            }
            //给出一个默认的地址
            String tip = reverseGeoCodeResult.getAddress();

            PoiInfo poiTip = null;
            List<PoiInfo> pois = reverseGeoCodeResult.getPoiList();
            // The first POI is preferred; if its name contains any exclusion string and a second
            // POI exists, the second is used. The loop never looks past index 1, so with three
            // POIs whose first two names both match, the second is still chosen.
            if(pois != null && pois.size() > 0){
                poiTip = pois.get(0);
                for (String s : intermediary_exclusion_list) {
                    if (poiTip.name.contains(s)) { //说明是中介信息
                        if (pois.size() > 1) {
                            poiTip = pois.get(1);
                        }
                    }
                }

            }

            // The full address is the fallback when the result has no POIs.
            if(presenterRef.get() != null) { //重新设置小区地址显示

                if(poiTip != null) { //说明有复合条件的附近小区信息
                    presenterRef.get().showNearbyTrades(poiTip.name);
                }else{
                    presenterRef.get().showNearbyTrades(tip);
                }
            }
        }
    }



    public interface IndexView {

        void hideHeadLines();

        void showNearbyEmpty();

        void showBanners(List<IndexActivityInfo> list);
        void showExchangeCount(String ExPrice, String ExCount);

        void showRecommendations(List<Trade> list);

        void showRecommendNewHouses(List<NewHouse> list);

    }

    public void setView(IndexView view) {
        // Rejecting null here lets callbacks that skip the null check rely on view once setView
        // has run.
        if(view == null) {
            throw new IllegalArgumentException("You can't set a null presenterInterface");
        }
        this.view = view;
    }

    /**
     * 跳转到搜索界面
     */
    public void openHouseSearch() {
        Intent intent = new Intent(fragment.getActivity(), HouseSearchActivityKt.class);
        // The extras carry a house type of 0 and mark the launch as coming from the index screen.
        intent.putExtra("housetype", 0);
        intent.putExtra("searchfromIndex", true);
        ToastUtils.cancel();
        this.fragment.startActivity(intent);
    }

    public void loadBanners() {

        FragmentActivity activity = this.fragment.getActivity();
        IndexBannerRequest request = new IndexBannerRequest( );
        ServiceLocator.getServiceOne().getIndexBanners( request).enqueue(new BaseCallBack<IndexBannerResultBean>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(IndexBannerResultBean responseDataBean) {
                // A null body shows nothing, while an error calls showBanners with null, so the
                // view must accept a null list.
                if(responseDataBean != null) {
                    view.showBanners(responseDataBean.list);
                }
            }

            @Override
            public void onError(String msg) {
                view.showBanners(null);
            }
        });
    }

    public void loadHeadLines() {

        GetHeadLinesModel getHeadLinesModel = new GetHeadLinesModel();
        getHeadLinesModel.SlideType=0;
        ServiceLocator.getServiceEighteen().getHeadLines( getHeadLinesModel).enqueue(new BaseCallBack<GetHeadLinesResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetHeadLinesResult responseDataBean) {
                // The headlines are reset with null before each reply is handled; the cast gives
                // the null the String[] parameter type.
                fragment.showHeadLines((String[]) null);
                // Titles are copied in order into an array, e.g. three articles give a
                // three-element array; a missing or empty list hides the headline area instead.
                if(responseDataBean != null && responseDataBean.HeadLines != null && responseDataBean.HeadLines.size() > 0) {
                    //repack strings
                    ArrayList<Article> list = responseDataBean.HeadLines;
                    String[] headliens = new String[list.size()];
                    for(int i = 0;i < list.size();i++) {
                        headliens[i] = list.get(i).getTitle();
                    }
                    fragment.showHeadLines(headliens);
                }else{
                    view.hideHeadLines();
                }
            }

            @Override
            public void onError(String msg) {
                view.hideHeadLines();
            }
        });
    }


    public void loadNearbyTrades() {

        final String  lat = PatrolPrefs.getInstance().getString("SHARE_PREF_LOCATION_LAT", null);
        final String  lng = PatrolPrefs.getInstance().getString("SHARE_PREF_LOCATION_LNG", null);

        // 无效的经纬度，直接退出
        if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ) {
            view.showNearbyEmpty();
            return;
        }

        BuildingListBean buidlingListRequest = new BuildingListBean();
        buidlingListRequest.Lat=(Double.valueOf(lng));
        buidlingListRequest.Lng=(Double.valueOf(lat));
        Activity activity = this.fragment.getActivity();
        buidlingListRequest.City = ((MyApplication)activity.getApplication()).getCity().getDomain();
        buidlingListRequest.Platform= "android_zf";
        // Requests the first page, with up to 20 buildings.
        buidlingListRequest.setPi(Long.parseLong("1"));
        buidlingListRequest.setPs(20);
        ServiceLocator.getServiceOne().getBuildingList( buidlingListRequest).enqueue(new BaseCallBack<BuildingListResult>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BuildingListResult responseDataBean) {
                if(responseDataBean != null && responseDataBean.getTradeHourseList()!= null
                        && responseDataBean.getTradeHourseList().size() > 0) {
                    tradeHouses = responseDataBean.TradeHourseList;
                    // For example, a total count of 12 and a trade count of 340 give
                    // 找到附近12个小区340套二手房; both fields are read later by showNearbyTrades.
                    tradeSummary = "找到附近" + responseDataBean.getTotalCount() + "个小区" + responseDataBean.TotalTradeCount + "套二手房";

                    //做地址反编码操作（异步进行）
                    reverseGeocode(new LatLng(Double.valueOf(lat),Double.valueOf(lng)));

                }else{
                    // The empty state is shown for a null body, a missing list or a list of size
                    // zero, and also on error.
                    view.showNearbyEmpty();
                }
            }

            @Override
            public void onError(String msg) {
                view.showNearbyEmpty();
            }
        });
    }

    /**
     * 加载积分兑换市场
     */
    public void loadExchangeCount() {
        Activity activity = this.fragment.getActivity();
        ExchangeCountBean countBean=new ExchangeCountBean();
        countBean.Months=3;
        String city1 = ((MyApplication) activity.getApplication()).getCity().getDomain();
        countBean.City=  city1;
        countBean.Platform= "android_zf";
        ServiceLocator.getServiceTwelve().getExchangeCountChart( countBean).enqueue(new BaseCallBack<ExchangeCountResult>(this.fragment) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ExchangeCountResult result) {

                // Only a non-empty ExCount is shown, and only when a view is set; errors leave the
                // view untouched.
                if(result != null && !TextUtils.isEmpty(result.ExCount) && view != null) {
                    view.showExchangeCount(result.ExPrice, result.ExCount);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void loadRecommendations() {
        RecommendRequest requestBean = new RecommendRequest( );
        // The customer id is sent only for a logged-in user, while the device id is always sent as
        // ClientId.
        if( UserSession.isLoggedIn()) {
            requestBean.CustId = UserSession.getInstance().getCustId();
        }
        // String concatenation turns a null device id into the text null, while
        // loadRecommendNewHouses passes the id unchanged.
        String deviceId = "" + DeviceUtil.getDeviceId();
        requestBean.ClientId=(deviceId);
        requestBean.ReqType=("0");
        Activity activity = this.fragment.getActivity();
        requestBean.City=((MyApplication)activity.getApplication()).getCity().getDomain();
        requestBean.Platform="android_zf";
        ServiceLocator.getServiceOne().getRecommendRequestList( requestBean).enqueue(new BaseCallBack<RecommendListResultBean>(this.fragment) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RecommendListResultBean result) {

                // A reply without a list, or any error, leaves the recommendations as they were.
                if(result != null && result.List != null) {
                    if(view != null) {
                        view.showRecommendations(result.List);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void loadRecommendNewHouses() {
        // Only ClientId is set on this request; no city, platform or customer id is sent.
        RecommendRequest requestBean = new RecommendRequest( );
        String deviceId = DeviceUtil.getDeviceId();
        requestBean.ClientId=(deviceId);
        ServiceLocator.getServiceFive().getRecommendNewHouse( requestBean).enqueue(new BaseCallBack<RecommIndexNewHouseResultBean>(this.fragment) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RecommIndexNewHouseResultBean result) {

                if(result != null && result.list != null) {
                    if(view != null) {
                        view.showRecommendNewHouses(result.list);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 地址反编码
     */
    private void reverseGeocode(LatLng latLng) {

        //异步查询，查询结果会回调方法
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
    /**
     * 显示周边小区信息
     * @param tag 小区地址
     */
    private void showNearbyTrades(String tag) {
        // tradeSummary and tradeHouses hold whatever the last successful loadNearbyTrades stored,
        // so this must run after that reply.
        fragment.showNearbyHouses(tag, tradeSummary, tradeHouses);
    }
}
