/*
 * Declares the main-screen calls: ads and banners, building, lease, trade and new-house listings
 * and details, publishing and requirement management, collections, follow records and logout. Each
 * endpoint method sends one request bean and returns an ApiCall typed to its result bean. Relative
 * paths sit under api/, and every absolute URL here is also marked CamelCaseKey. Several paths are
 * declared again in other interfaces with different request or result types, so the types a caller
 * works with depend on which interface it calls through.
 */
package unnamed;

import com.calvator.fangtoo.bean.AdBean;
import com.calvator.fangtoo.bean.AdResultBean;
import com.calvator.fangtoo.bean.AttentionBrokerBean;
import com.calvator.fangtoo.bean.AttentionBrokerResult;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerListBean;
import com.calvator.fangtoo.bean.BuildingDetailBean;
import com.calvator.fangtoo.bean.BuildingDetailResultBean;
import com.calvator.fangtoo.bean.BuildingDynamicResultBean;
import com.calvator.fangtoo.bean.BuildingExchangeBean;
import com.calvator.fangtoo.bean.BuildingExchangeResultBean;
import com.calvator.fangtoo.bean.BuildingImgBean;
import com.calvator.fangtoo.bean.BuildingImgResult;
import com.calvator.fangtoo.bean.BuildingListBean;
import com.calvator.fangtoo.bean.BuildingListResult;
import com.calvator.fangtoo.bean.DefaultBean;
import com.calvator.fangtoo.bean.HangExchangePriceChart;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.calvator.fangtoo.bean.HouseFollowConditionResponse;
import com.calvator.fangtoo.bean.HouseFollowResult;
import com.calvator.fangtoo.bean.HousePriceBean;
import com.calvator.fangtoo.bean.HousePriceIndexResult;
import com.calvator.fangtoo.bean.LeaseDetailBean;
import com.calvator.fangtoo.bean.LeaseDetailResultBean;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.LeaseListResultBean;
import com.calvator.fangtoo.bean.LogoutBean;
import com.calvator.fangtoo.bean.MapConditionBean;
import com.calvator.fangtoo.bean.MineBean;
import com.calvator.fangtoo.bean.NewDetailBean;
import com.calvator.fangtoo.bean.NewDetailResultBean;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseDetailResultBean;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.NewListResultBean;
import com.calvator.fangtoo.bean.PublishCancelBean;
import com.calvator.fangtoo.bean.PublishListResult;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RecommendNewHouseResultBean;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RentBean;
import com.calvator.fangtoo.bean.ReqCancelBean;
import com.calvator.fangtoo.bean.ReqListResult;
import com.calvator.fangtoo.bean.ReqMineBean;
import com.calvator.fangtoo.bean.RoundInfoBean;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.SchoolExchangeRequest;
import com.calvator.fangtoo.bean.SellBean;
import com.calvator.fangtoo.bean.SimpleBrokerListResult;
import com.calvator.fangtoo.bean.TradeDetailBean;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeListResultBean;
import com.calvator.fangtoo.bean.VideoInfoRequest;
import com.calvator.fangtoo.bean.VideoInfoResponse;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BrokerCollectorListBean;
import com.calvator.fangtoo.bean.collector.BrokerCollectorListResult;
import com.calvator.fangtoo.bean.collector.BuildingCollectorBean;
import com.calvator.fangtoo.bean.collector.BuildingCollectorListBean;
import com.calvator.fangtoo.bean.collector.BuildingCollectorListResult;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.calvator.fangtoo.bean.collector.IsNewHouseCollectorResult;
import com.calvator.fangtoo.bean.collector.LeaseCollectorBean;
import com.calvator.fangtoo.bean.collector.LeaseCollectorListBean;
import com.calvator.fangtoo.bean.collector.LeaseCollectorListResult;
import com.calvator.fangtoo.bean.collector.TradeCollectorBean;
import com.calvator.fangtoo.bean.collector.TradeCollectorListBean;
import com.calvator.fangtoo.bean.collector.TradeCollectorListResult;
import com.meldezo.ui.indexmain.bean.IndexBannerRequest;
import com.meldezo.ui.indexmain.bean.IndexBannerResultBean;
import com.meldezo.ui.indexmain.bean.RecommendListResultBean;
import com.meldezo.ui.indexmain.bean.RecommendRequest;
import com.meldezo.ui.indexmain.bean.WelcomeAdRequest;

// 主页业务下API
public interface MainApi {
    /**
     * getNewHouseDetail below returns a bare BaseResponse for a BaseRequest, while
     * NewHouseApi.getNewHouseDetailInfo hits the same URL and returns NewHouseDetailInfoResponse
     * for a NewHouseBean. getHangExchangePriceChart shares its path with
     * HousePriceApi.getExchangePriceChart. getLeaseList and getLeaseMapHouseList use different
     * paths and request beans but both return LeaseListResultBean. Likewise getSchoolExchange
     * returns the same BuildingExchangeResultBean as getBuildingExchange. getHouseFollowBrokers
     * and getHouseFollowRecords both take a HouseFollowConditionModel but return different result
     * types.
     */
    @ApiEndpoint(value = "api/common/getad")
    ApiCall<AdResultBean> getAd(@RequestBody2 AdBean r);

    //根据查询条件确定关注经纪人列表
    @ApiEndpoint(value = "api/msg/getattentionbrokers")
    ApiCall<AttentionBrokerResult> getAttentionBrokers(@RequestBody2 AttentionBrokerBean r);
    //根据新房楼盘id获取楼盘详细信息
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseDetailInfo")
    @CamelCaseKey
    ApiCall<BaseResponse> getNewHouseDetail(@RequestBody2 BaseRequest r);
    //根据条件获取精选经纪人列表
    @ApiEndpoint(value = "api/broker/getsimplelist")
    ApiCall<SimpleBrokerListResult> getSimpleBrokerList(@RequestBody2 BrokerListBean r);
    //根据楼盘ID获取住宅基本信息
    @ApiEndpoint(value = "api/building/getdetail")
    ApiCall<BuildingDetailResultBean> getBuildingDetail(@RequestBody2 BuildingDetailBean r);

    //根据楼盘ID获取二手房实时成交和在售住宅列表
    @ApiEndpoint(value = "api/building/getexchange")
    ApiCall<BuildingExchangeResultBean> getBuildingExchange(@RequestBody2 BuildingExchangeBean r);
    //根据楼盘id获取楼盘图片
    @ApiEndpoint(value = "api/building/getbuildingimg")
    ApiCall<BuildingImgResult> getBuildingImages(@RequestBody2 BuildingImgBean r);
    //根据查询条件获取楼盘卡片列表
    @ApiEndpoint(value = "api/building/getlist")
    ApiCall<BuildingListResult> getBuildingList(@RequestBody2 BuildingListBean r);
    //获取默认的区域楼市指数
    @ApiEndpoint(value = "api/houseprice/getdefault")
    ApiCall<HousePriceIndexResult> getDefaultHousePriceIndex(@RequestBody2 DefaultBean r);
    //获取房源关注经纪人
    @ApiEndpoint(value = "api/house/gethousefollowbrokers")
    ApiCall<HouseFollowResult> getHouseFollowBrokers(@RequestBody2 HouseFollowConditionModel r);
    //get待售区域挂牌均价
    @ApiEndpoint(value = "api/houseprice/gethangexchangepricechart")
    ApiCall<HangExchangePriceChart> getHangExchangePriceChart(@RequestBody2 HousePriceBean r);
    //根据租房ID获取出租详细信息
    @ApiEndpoint(value = "api/lease/getdetail")
    ApiCall<LeaseDetailResultBean> getLeaseDetail(@RequestBody2 LeaseDetailBean r);
    //根据查询条件返回出租房屋卡片列表
    @ApiEndpoint(value = "api/lease/getlist")
    ApiCall<LeaseListResultBean> getLeaseList(@RequestBody2 LeaseListBean r);
    //退出登录
    @ApiEndpoint(value = "api/common/logout")
    ApiCall<BaseResponse> logout(@RequestBody2 LogoutBean r);
    //get地图内页出租房屋卡片列表
    @ApiEndpoint(value = "api/lease/maphouselist")
    ApiCall<LeaseListResultBean> getLeaseMapHouseList(@RequestBody2 MapConditionBean r);
    //我发布房源
    @ApiEndpoint(value = "api/publish/mypublish")
    ApiCall<PublishListResult> getMyPublish(@RequestBody2 MineBean r);
    //查看新房详细信息
    @ApiEndpoint(value = "api/new/getdetail")
    ApiCall<NewDetailResultBean> getNewDetail(@RequestBody2 NewDetailBean r);
    //查看新房详情推荐
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getDetailRecommend")
    ApiCall<RecommendNewHouseResultBean> getDetailRecommend(@RequestBody2 NewHouseBean r);
    //新房卡片列表
    @ApiEndpoint(value = "api/new/getlist")
    ApiCall<NewListResultBean> getNewList(@RequestBody2 NewListRequest r);
    //发布取消
    @ApiEndpoint(value = "api/publish/publishcancel")
    ApiCall<BaseResponse> cancelPublish(@RequestBody2 PublishCancelBean r);
    //删除收藏夹
    @ApiEndpoint(value = "api/collector/remove")
    ApiCall<RemoveResult> removeCollector(@RequestBody2 RemoveBean r);
    //发布房源租房
    @ApiEndpoint(value = "api/publish/rent")
    ApiCall<PublishResultBean> publishRent(@RequestBody2 RentBean r);
    //需求取消
    @ApiEndpoint(value = "api/housereq/reqcancel")
    ApiCall<BaseResponse> cancelRequest(@RequestBody2 ReqCancelBean r);
    //我的需求
    @ApiEndpoint(value = "api/housereq/myreq")
    ApiCall<ReqListResult> getMyRequests(@RequestBody2 ReqMineBean r);
    //根据楼盘id 获取楼盘所在圈子信息等相关内容
    @ApiEndpoint(value = "api/building/getroundinfo")
    ApiCall<RoundInfoResultBean> getRoundInfo(@RequestBody2 RoundInfoBean r);
    //学位板块实时成交
    @ApiEndpoint(value = "api/school/getexchange")
    ApiCall<BuildingExchangeResultBean> getSchoolExchange(@RequestBody2 SchoolExchangeRequest r);
    //发布房源出售
    @ApiEndpoint(value = "api/publish/sell")
    ApiCall<PublishResultBean> publishSell(@RequestBody2 SellBean r);
    //房源详细信息
    @ApiEndpoint(value = "api/trade/getdetail")
    ApiCall<TradeDetailResultBean> getTradeDetail(@RequestBody2 TradeDetailBean r);
    //根据查询条件返回待售房屋卡片列表
    @ApiEndpoint(value = "api/trade/getlist")
    ApiCall<TradeListResultBean> getTradeList(@RequestBody2 TradeListBean r);

    /**
     * The collector group below has one add call each for buildings, leases and trades, and all
     * three return AddCollectorResult. Each list call has its own request and result pair. Removal
     * goes through removeCollector above with a RemoveBean, and isCollector answers the collected
     * check. New-house collections instead go through the absolute newHouse URLs at the end of
     * this interface.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/video/getHouseVideoRecord")
    ApiCall<VideoInfoResponse> getHouseVideoRecord(@RequestBody2 VideoInfoRequest r);

    //获取经纪人收藏列表
    @ApiEndpoint(value = "api/collector/getbrokerlist")
    ApiCall<BrokerCollectorListResult> getBrokerCollectorList(@RequestBody2 BrokerCollectorListBean r);
    //楼盘收藏
    @ApiEndpoint(value = "api/collector/postbuilding")
    ApiCall<AddCollectorResult> addBuildingCollector(@RequestBody2 BuildingCollectorBean r);
    //获取楼盘收藏
    @ApiEndpoint(value = "api/collector/getbuildinglist")
    ApiCall<BuildingCollectorListResult> getBuildingCollectorList(@RequestBody2 BuildingCollectorListBean r);
    //是否被收藏
    @ApiEndpoint(value = "api/collector/iscollector")
    ApiCall<IsCollectorResult> isCollector(@RequestBody2 IsCollectorBean r);
    //出租房收藏
    @ApiEndpoint(value = "api/collector/postlease")
    ApiCall<AddCollectorResult> addLeaseCollector(@RequestBody2 LeaseCollectorBean r);
    //获取出租房收藏列表
    @ApiEndpoint(value = "api/collector/getleaselist")
    ApiCall<LeaseCollectorListResult> getLeaseCollectorList(@RequestBody2 LeaseCollectorListBean r);
    //待售房屋收藏
    @ApiEndpoint(value = "api/collector/posttrade")
    ApiCall<AddCollectorResult> addTradeCollector(@RequestBody2 TradeCollectorBean r);
    //获取待售房屋收藏列表
    @ApiEndpoint(value = "api/collector/gettradelist")
    ApiCall<TradeCollectorListResult> getTradeCollectorList(@RequestBody2 TradeCollectorListBean r);

    /**
     * getRecommendRequestList below takes the same RecommendRequest that
     * NewHouseApi.getRecommendNewHouse takes, but it returns RecommendListResultBean from a
     * relative trade path.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/activity/listActivity")
    ApiCall<IndexBannerResultBean> getIndexBanners(@RequestBody2 IndexBannerRequest r);

    //获取适合该房源的需求列表
    @ApiEndpoint(value = "api/trade/getrecommendreqlist")
    ApiCall<RecommendListResultBean> getRecommendRequestList(@RequestBody2 RecommendRequest r);

    /**
     * Shares the listActivity URL and the IndexBannerResultBean result with getIndexBanners. Only
     * the request type differs: WelcomeAdRequest instead of IndexBannerRequest.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/activity/listActivity")
    ApiCall<IndexBannerResultBean> getWelcomeAds(@RequestBody2 WelcomeAdRequest r);

    /**
     * Unlike every other member of these interfaces, release has no endpoint annotation, takes no
     * arguments and returns void rather than an ApiCall.
     */
    void release();

    /**
     * Takes the same BaseRequest as getNewHouseDetail. The four new-house methods after the
     * follow-record call take a NewHouseBean. NewHouseApi declares the same isCollect, addCollect
     * and removeCollect URLs with NewHouseShortRequest, and its collected check returns
     * NewHouseCollectResponse instead of IsNewHouseCollectorResult.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHoseInfo")
    ApiCall<NewHouseDetailResultBean> getNewHouseInfo(@RequestBody2 BaseRequest r);
    //获取房源跟进记录
    @ApiEndpoint(value = "api/house/gethousefollowrecords")
    ApiCall<HouseFollowConditionResponse> getHouseFollowRecords(@RequestBody2 HouseFollowConditionModel r);
    //根据楼盘id获取新房动态信息
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHoseDynamic")
    ApiCall<BuildingDynamicResultBean> getNewHouseDynamic(@RequestBody2 NewHouseBean r);
    //判断新房是否被收藏
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/isCollect")
    ApiCall<IsNewHouseCollectorResult> isNewHouseCollected(@RequestBody2 NewHouseBean r);
    //收藏新房
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/addCollect")
    ApiCall<BaseResponse> addNewHouseCollect(@RequestBody2 NewHouseBean r);
    //取消收藏新房
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/removeCollect")
    ApiCall<BaseResponse> removeNewHouseCollect(@RequestBody2 NewHouseBean r);


}
