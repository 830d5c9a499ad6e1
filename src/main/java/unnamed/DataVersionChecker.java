/*
 * Runs the startup reference-data sync and then leaves the launching activity. start2 creates the
 * ApiService store, fetches the welcome ad and asks the server for its data versions. On a reply
 * with error code "0", compareVersions goes through each reference-data group: it either reports
 * the group unchanged or asks a ReferenceDataLoader to load it. The loader calls back
 * onAllResultsReady, which may save the server versions and then calls enterMainScreen. No
 * network, another error code or a failed request skip the sync and call enterMainScreen directly;
 * that method starts the chat session, opens the guide or the main screen, and finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DataVersion.DataVersionResult;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseCallBack;
import com.meldezo.model.BaseGroupCallBack;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.ui.GuideActivity;
import com.meldezo.ui.IndexMainActivity;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.indexmain.bean.IndexBannerResultBean;
import com.meldezo.ui.indexmain.bean.WelcomeAdRequest;

import java.util.ArrayList;

public class DataVersionChecker implements ReferenceDataLoader.ResultsListener{
	/**
	 * Set only in start2, so start2 must run before the version callback reaches compareVersions
	 * or onAllResultsReady, which both read it.
	 */
	private ApiService dataStore;
    private Activity activity;
    /**
     * Created anew on every compareVersions call. notifyUnchanged hands its results to this
     * instance, so it must exist before any group is compared.
     */
    ReferenceDataLoader controller;
    /**
     * compareVersions replaces localVersion with the store's saved version, which may be null. The
     * version callback replaces serverVersion with the server reply. Each empty object created
     * here only lasts until that replacement.
     */
    private DataVersionResult localVersion = new DataVersionResult();
    private DataVersionResult serverVersion = new DataVersionResult();
    private MyApplication app;

    public DataVersionChecker(Activity activity) {
        this.activity = activity;
        app = MyApplication.getInstance();
    }

    public void start2(){
    	// The store is assigned before either request is sent because the version callback path
    	// reads it.
    	dataStore = new ApiService();
        loadWelcomeAd();
        checkVersion();
    }

    @Override
    public void onAllResultsReady(ArrayList<BaseGroupCallBack.CallResult> results) {
    	DebugLog.debug("datasync","请求全部结束" + results.size());
        // The server versions are written back only when the store reports that a save is needed;
        // enterMainScreen runs either way.
        if (dataStore.needsVersionSave()) {
            dataStore.saveVersion(serverVersion);
        }
        enterMainScreen();
    }

    private void compareVersions(){
        // A fresh loader for this pass. Each group below does one of three things: it reports
        // unchanged into this loader, starts one of its loads, or does nothing when neither
        // condition holds.
        controller = new ReferenceDataLoader(this);

        // 区域
        localVersion = dataStore.getLocalVersion();
        // A group counts as unchanged only when a local version exists, the stored list for that
        // group is non-null and non-empty, and the local and server values match. Otherwise the
        // store decides whether to load. Example: local region equal to server region with stored
        // regions present reports unchanged; a different server region falls to needsRegionLoad.
        if (localVersion != null && dataStore.getRegions() != null && dataStore.getRegions().size() > 0
                && localVersion.getRegion() == serverVersion.getRegion()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsRegionLoad()) {
            controller.loadRegions();
        }

        // 地铁
        if (localVersion != null && dataStore.getSubwayLines() != null && dataStore.getSubwayLines().size() > 0
                && localVersion.getSubway() == serverVersion.getSubway()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsSubwayLoad()) {
            controller.loadSubwayLines();
        }

        // 二手房
        if (localVersion != null && dataStore.getPriceSections(0) != null && dataStore.getPriceSections(0).size() > 0
                && localVersion.getHouse().getTrade().getPrice() == serverVersion.getHouse().getTrade().getPrice()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsPriceLoad(0)) {
            controller.loadSalePrices();
        }

        // 租房
        if (localVersion != null && dataStore.getPriceSections(1) != null && dataStore.getPriceSections(1).size() > 0
                && localVersion.getHouse().getLease().getPrice() == serverVersion.getHouse().getLease().getPrice()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsPriceLoad(1)) {
            controller.loadRentPrices();
        }

        // 新房
        if (localVersion != null && dataStore.getPriceSections(2) != null && dataStore.getPriceSections(2).size() > 0
                && localVersion.getHouse().getNew().getPrice() == serverVersion.getHouse().getNew().getPrice()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsPriceLoad(2)) {
            controller.loadSalePrices();
        }

        // 二手房面积
        if (localVersion != null && dataStore.getAreaSections(0) != null && dataStore.getAreaSections(0).size() > 0
                && localVersion.getHouse().getTrade().getArea() == serverVersion.getHouse().getTrade().getArea()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsAreaLoad(0)) {
            controller.loadSaleAreas();
        }

        // 出租面积
        if (localVersion != null && dataStore.getAreaSections(1) != null && dataStore.getAreaSections(1).size() > 0
                && localVersion.getHouse().getLease().getArea() == serverVersion.getHouse().getLease().getArea()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsAreaLoad(1)) {
            controller.loadRentAreas();
        }

        // 二手房朝向
        if (localVersion != null && dataStore.getDirections(0) != null && dataStore.getDirections(0).size() > 0
                && localVersion.getHouse().getDirect() == serverVersion.getHouse().getDirect()) {
            // The two log lines record which branch the sale-direction check took.
            Log.i("---------------", "-------oldDataVer------对了");
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsDirectionLoad(0)) {
            Log.i("---------------", "-------oldDataVer------错了");
            controller.loadSaleDirections();
        }

        // 出租朝向
        if (localVersion != null && dataStore.getDirections(1) != null && dataStore.getDirections(1).size() > 0
                && localVersion.getHouse().getDirect() == serverVersion.getHouse().getDirect()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsDirectionLoad(1)) {
            controller.loadRentDirections();
        }

        // 二手房甲乙
        if (localVersion != null && dataStore.getDecks(0) != null && dataStore.getDecks(0).size() > 0
                && localVersion.getHouse().getDeck() == serverVersion.getHouse().getDeck()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsDeckLoad(0)) {
            controller.loadSaleDecks();
        }
        
        // 二手房亮点
        if (localVersion != null && dataStore.getHouseTags(0) != null && dataStore.getHouseTags(0).size() > 0
                && localVersion.getHouse().getHouseTag() == serverVersion.getHouse().getHouseTag()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsHouseTagLoad(0)) {
            controller.loadHouseTags();
        }

        // 出租甲乙
        if (localVersion != null && dataStore.getDecks(1) != null && dataStore.getDecks(1).size() > 0
                && localVersion.getHouse().getDeck() == serverVersion.getHouse().getDeck()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsDeckLoad(1)) {
            controller.loadRentDecks();
        }

        // 租赁房源类型
        if (localVersion != null && dataStore.getHouseTypes(1) != null && dataStore.getHouseTypes(1).size() > 0
                && localVersion.getHouse().getHouseType() == serverVersion.getHouse().getHouseType()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsHouseTypeLoad(1)) {
            controller.loadRentHouseTypes();
        }

        // 房源类型
        if (localVersion != null && dataStore.getHouseTypes(0) != null && dataStore.getHouseTypes(0).size() > 0
                && localVersion.getHouse().getHouseType() == serverVersion.getHouse().getHouseType()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsHouseTypeLoad(0)) {
            controller.loadSaleHouseTypes();
        }

        // 不做版本校验，每次都加载
        controller.loadDefaultHouseTypes();

        // 房间类型
        if (localVersion != null && dataStore.getRoomTypes() != null && dataStore.getRoomTypes().size() > 0
                && localVersion.getHouse().getRoomType() == serverVersion.getHouse().getRoomType()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsRoomTypeLoad()) {
            controller.loadRoomTypes();
        }

        // 二手房房龄
        if (localVersion != null && dataStore.getHouseAges(0) != null && dataStore.getHouseAges(0).size() > 0
                && localVersion.getHouse().getTrade().getAge() == serverVersion.getHouse().getTrade().getAge()) {
            // 验证本地数据版本如果服务器端和本地的数据版本一致，就直接通知
            notifyUnchanged("0");
        } else if (dataStore.needsAgeLoad(0)) {
            controller.loadHouseAges();
        }

        // 出租付款方式
        if (localVersion != null && dataStore.getLeaseWays() != null && dataStore.getLeaseWays().size() > 0
                && localVersion.getHouse().getLease().getRentway() == serverVersion.getHouse().getLease().getRentway()) {
            notifyUnchanged("0");
        } else if (dataStore.needsRentwayLoad()) {
            controller.loadLeaseWays();
        }

        // 列表为空时才加载
        if (dataStore.getSortOptions() != null && dataStore.getSortOptions().size() == 0) {
            controller.startBackgroundSync();
        } else {
            notifyUnchanged("0");
        }

        // 星级
        if (localVersion != null && dataStore.getBorrowRates() != null && dataStore.getBorrowRates().size() > 0
                && localVersion.getRate() == serverVersion.getRate()) {
            notifyUnchanged("0");
        } else if (dataStore.needsRateLoad()) {
            controller.loadBorrowRates();
        }

        // 城市列表
        if (localVersion != null && dataStore.getOpenCities() != null && dataStore.getOpenCities().size() > 0
                && localVersion.getCities() == serverVersion.getCities()) {
            notifyUnchanged("0");
        } else if (dataStore.needsCityLoad()) {
            controller.loadOpenCities();
        }

        // 经纪人服务费
        if (localVersion != null && dataStore.getAgencyFeeRates() != null && dataStore.getAgencyFeeRates().size() > 0
                && localVersion.getRate() == serverVersion.getRate()) {
            notifyUnchanged("0");
        } else if (dataStore.needsAgencyRate()) {
            controller.loadAgencyFeeRates();
        }

        // 楼盘均价
        if (localVersion != null && dataStore.getBuildingPrices() != null && dataStore.getBuildingPrices().size() > 0
                && localVersion.getBuilding().getPrice() == serverVersion.getBuilding().getPrice()) {
            notifyUnchanged("0");
        } else if (dataStore.needsPriceLoad(3)) {
            // Building prices are the stored price sections of kind 3: a mismatch clears them, so
            // loadPriceSections, which loads only when none are stored, loads them again.
            controller.loadPriceSections();
        }
        
        // 楼盘户型
        if (localVersion != null && dataStore.getBuildingTypes() != null && dataStore.getBuildingTypes().size() > 0
                && localVersion.getBuilding().getHouseType() == serverVersion.getBuilding().getHouseType()) {
            notifyUnchanged("0");
        } else if (dataStore.needsBuildingTypeLoad()) {
            controller.loadBuildingTypes();
        }
        
        // 学校类型
        if (localVersion != null && dataStore.getSchoolTypes() != null && dataStore.getSchoolTypes().size() > 0
                && localVersion.getSchool().getSchoolType() == serverVersion.getSchool().getSchoolType()) {
            notifyUnchanged("0");
        } else if (dataStore.needsSchoolTypeLoad()) {
            controller.loadSchoolTypes();
        }
    }

    private void enterMainScreen() {
        // When not logged in, the chat session starts with id 0 and an empty name and session.
        // When logged in, the customer id is parsed as a long, so a non-numeric id makes
        // Long.parseLong throw before any navigation happens.
        if(!UserSession.isLoggedIn()){
            dispatchChatMessage(activity, 0L, "", "");
        }else {
        	dispatchChatMessage(activity, Long.parseLong(UserSession.getInstance().getCustId()), UserSession.getInstance().getCustName(),
        			UserSession.getInstance().getCookie());
        }
        // The first run opens the guide and later runs open the main screen. Either way this
        // activity is finished afterwards.
        if(AppFlags.isFirstRun()){
        	openGuide(activity);
        }else{
        	Intent intent = new Intent(activity, IndexMainActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
    
    /**
     * Only starts the guide; enterMainScreen finishes the calling activity after this.
     */
    private static void openGuide(Activity activity){
    	activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    private synchronized void notifyUnchanged(String whatChanged) {
            // Reports a group that needs no load by passing a CallResult(0, 0) to the loader's
            // onResult. The method is synchronized, so these reports go through one at a time. The
            // controller must already have been set by compareVersions.
            BaseGroupCallBack.CallResult newUnchanged = new BaseGroupCallBack.CallResult(0, 0);
            controller.onResult(newUnchanged);
        
    }

    /**
     * 服务器端的数据版本
     */
    private void checkVersion() {
        // Without a network, the version request and all reference-data loads are skipped.
        if (AppUtils2.isNetworkAvailable(activity)) {
        	final CityBean bean = new CityBean();
        	// The version request carries the domain of the application's current city.
        	bean.setCity(app.getCity().getDomain());
        	 ServiceLocator.getServiceTwo().checkDataVersion(bean)
        	 .enqueue(new BaseCallBack<DataVersionResult>(activity) {
				@Override
				public void onStart() {
				}
				@Override
				public void onSuccess(
						DataVersionResult result) {
					serverVersion = result;
	                // An error code of "0" starts the comparison, and any other non-empty code
	                // goes straight to the main screen. A null result or an empty error code
	                // matches neither branch, so nothing further is called from here.
	                if (serverVersion != null && !TextUtils.isEmpty(serverVersion.getErrorCode())) {
	                    if ("0".equals(serverVersion.getErrorCode())) {
	                        compareVersions();
	                       
	                    } else {
	                    	enterMainScreen();
	                    }
	                }
				}
				@Override
				public void onError(String message) {
					// A failed version request leaves the activity the same way as having no
					// network.
					enterMainScreen();
				}
			});
        }else{// 机器没网，直接进入主页面
        	enterMainScreen();
        }
    }
    
    private static void dispatchChatMessage(Activity activity, long staffid, String name, String sessionId){
    	// Chat settings come from the private "chat_message" preferences. The bind flag defaults
    	// to false and the client id defaults to an empty string.
    	SharedPreferences sharedPreferences =  activity.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
		boolean b = sharedPreferences.getBoolean("is_need_bind", false);
		String clientId = sharedPreferences.getString("client_id", "");
		// When NumberUtils.isBlank reports the name blank, it is replaced by "用户" plus the client
		// id; for example, client id "42" gives "用户42".
		name = NumberUtils.isBlank(name) ? "用户" + clientId : name;
		MessageDispatcher.startSession(MyApplication.getInstance(), 
        		MyApplication.getInstance().getCity().getDomain(), 
        		clientId, 
        		Build.VERSION.RELEASE, 
        		name, 
        		staffid, 
        		1, 
        		sessionId, b);
    }

    public void loadWelcomeAd(){
        WelcomeAdRequest request=new WelcomeAdRequest();
        // The ad request is built from a fresh WelcomeAdRequest, and its callback is created
        // without an activity, unlike the version check.
        ServiceLocator.getServiceOne().getWelcomeAds(request).enqueue(new BaseCallBack<IndexBannerResultBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(IndexBannerResultBean result) {
            	IndexActivityInfo info = null;
            	// Only the first banner entry is used. When that entry has a home-screen image
            	// URL, the image is prefetched into the disk cache unless the main file cache
            	// already holds a key built from the URL, and the entry is stored on the
            	// application either way. A null result, an empty list or a missing URL clear the
            	// stored entry instead.
            	if(result != null && result.list != null && result.list.size() > 0){
            		info = result.list.get(0);
            		if(info != null && !TextUtils.isEmpty(info.homeScreenImageUrl)){
            			 ImagePipeline imagePipeline = Fresco.getImagePipeline();
                         Uri uri = Uri.parse(info.homeScreenImageUrl);
                         if (!Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(info.homeScreenImageUrl))){
                         	// The callback object itself is passed as the caller context of the
                         	// prefetch request.
                         	imagePipeline.prefetchToDiskCache(ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build(), this);
                         }
                         MyApplication.getInstance().setActivityInfo(info);
            		}else{
            			MyApplication.getInstance().setActivityInfo((IndexActivityInfo)null);
            		}
            	}else{
            		MyApplication.getInstance().setActivityInfo((IndexActivityInfo)null);
            	}
            }

            // A failed ad request leaves whatever activity info the application already holds.
            @Override
            public void onError(String message) {
            
            }
        });
    }
}
