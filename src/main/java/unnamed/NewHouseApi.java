/*
 * Declares the new-house calls: visit status, layouts, search tips, short info, lists and map
 * data, push-id saving, collections, recommendations and detail info. Endpoints on absolute URLs
 * carry CamelCaseKey. The two relative api/new paths, for area sections and region counts, take a
 * CityBean and do not carry it.
 */
package unnamed;

import com.calvator.fangtoo.bean.AreasSectionResultBean;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseCollectResponse;
import com.calvator.fangtoo.bean.NewHouseDetailInfoResponse;
import com.calvator.fangtoo.bean.NewHouseIsHaveVisitResponse;
import com.calvator.fangtoo.bean.NewHouseLayoutResult;
import com.calvator.fangtoo.bean.NewHouseListResponse;
import com.calvator.fangtoo.bean.NewHouseMapResponse;
import com.calvator.fangtoo.bean.NewHouseSearchTipsRequest;
import com.calvator.fangtoo.bean.NewHouseSearchTipsResponse;
import com.calvator.fangtoo.bean.NewHouseShortRequest;
import com.calvator.fangtoo.bean.NewHouseShortResponse;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.PushIdRequest;
import com.calvator.fangtoo.bean.RecommIndexNewHouseResultBean;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.collector.NewHouseCollectorListBean;
import com.meldezo.ui.indexmain.bean.RecommendRequest;

// 新房业务下的API
public interface NewHouseApi {

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getIsHaveVisit")
    ApiCall<NewHouseIsHaveVisitResponse> getNewHouseVisitStatus(@RequestBody2 BaseRequest r);

    /**
     * Returns the same AreasSectionResultBean as LeaseStatsApi.getAreasSection, but reads the
     * api/new path instead of api/lease.
     */
    @ApiEndpoint(value = "api/new/getareassection")
    ApiCall<AreasSectionResultBean> getNewAreasSection(@RequestBody2 CityBean r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseLayout")
    ApiCall<NewHouseLayoutResult> getNewHouseLayout(@RequestBody2 NewHouseBean r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseTips")
    ApiCall<NewHouseSearchTipsResponse> getNewHouseTips(@RequestBody2 NewHouseSearchTipsRequest r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseShortInfo")
    ApiCall<NewHouseShortResponse> getNewHouseShortInfo(@RequestBody2 NewHouseShortRequest r);

    /**
     * getNewHouseList and listNewHouseInfo below both take NewListRequest but hit different URLs
     * and return NewHouseListResponse and NewHouseMapResponse respectively. MainApi.getNewList
     * also takes NewListRequest, on a relative api/new path.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseList")
    ApiCall<NewHouseListResponse> getNewHouseList(@RequestBody2 NewListRequest r);

    /**
     * savePushId posts to a messageUser URL rather than a newHouse one, although it is declared
     * here.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/messageUser/saveOrUpdate")
    ApiCall<BaseResponse> savePushId(@RequestBody2 PushIdRequest r);

    /**
     * Returns the same NewHouseListResponse as getNewHouseList, so collection results share the
     * list's shape, but the request is a NewHouseCollectorListBean.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseCollectionList")
    ApiCall<NewHouseListResponse> getNewHouseCollectionList(@RequestBody2 NewHouseCollectorListBean body);

    /**
     * Takes the RecommendRequest also used by MainApi.getRecommendRequestList, but returns
     * RecommIndexNewHouseResultBean.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getRecommendNewHouse")
    ApiCall<RecommIndexNewHouseResultBean> getRecommendNewHouse(@RequestBody2 RecommendRequest r);

    //获取新房区域数量
    @ApiEndpoint(value = "api/new/getregioncount")
    ApiCall<RegionCountResult> getNewRegionCount(@RequestBody2 CityBean r);

    //根据新房楼盘id获取楼盘详细信息
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/getNewHouseDetailInfo")
    ApiCall<NewHouseDetailInfoResponse> getNewHouseDetailInfo(@RequestBody2 NewHouseBean r);

    /**
     * isNewHouseCollect, addNewHouseCollect and removeNewHouseCollect hit the same URLs as the
     * MainApi methods isNewHouseCollected, addNewHouseCollect and removeNewHouseCollect, but they
     * take NewHouseShortRequest. The collected check here returns NewHouseCollectResponse rather
     * than IsNewHouseCollectorResult.
     */
    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/isCollect")
    ApiCall<NewHouseCollectResponse> isNewHouseCollect(@RequestBody2 NewHouseShortRequest r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/listNewHouseInfo")
    ApiCall<NewHouseMapResponse> listNewHouseInfo(@RequestBody2 NewListRequest r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/addCollect")
    ApiCall<BaseResponse> addNewHouseCollect(@RequestBody2 NewHouseShortRequest r);

    @CamelCaseKey
    @ApiEndpoint(value = "http://users.example/newHouse/removeCollect")
    ApiCall<BaseResponse> removeNewHouseCollect(@RequestBody2 NewHouseShortRequest r);
}
