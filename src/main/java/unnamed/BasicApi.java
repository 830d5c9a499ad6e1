package unnamed;

import com.calvator.fangtoo.bean.AgencyFeeRateResult;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BoardBean;
import com.calvator.fangtoo.bean.BoardsResultBean;
import com.calvator.fangtoo.bean.BorrowRateResultBean;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DataVersion.DataVersionResult;
import com.calvator.fangtoo.bean.EventModel;
import com.calvator.fangtoo.bean.FeedbackBean;
import com.calvator.fangtoo.bean.GetVersion;
import com.calvator.fangtoo.bean.LoginBean;
import com.calvator.fangtoo.bean.LoginResult;
import com.calvator.fangtoo.bean.OpenCitiesResultBean;
import com.calvator.fangtoo.bean.RegionsResultBean;
import com.calvator.fangtoo.bean.RoomTypesResultBean;
import com.calvator.fangtoo.bean.VersionResponse;
import com.meldezo.ui.mine.bean.SaveCustomerRequest;
import com.meldezo.ui.mine.bean.SaveCustomerResponse;

/**
 * Basic reference data of a city (regions, boards, room types, rates, open cities) and the
 * version of that data; the common account calls (login, saving the customer's data), user
 * events, feedback and the app version check.
 */
public interface BasicApi {
    //服务器端的数据版本
    @ApiEndpoint(value = "api/basic/getdataversion")
    ApiCall<DataVersionResult> checkDataVersion(@RequestBody2 CityBean r);
    //城市区域
    @ApiEndpoint(value = "api/basic/getregions")
    ApiCall<RegionsResultBean> getRegions(@RequestBody2 CityBean r);
    //区域板块
    @ApiEndpoint(value = "api/basic/getboards")
    ApiCall<BoardsResultBean> getBoards(@RequestBody2 BoardBean r);
    //房间类型
    @ApiEndpoint(value = "api/basic/getroomtypes")
    ApiCall<RoomTypesResultBean> getRoomTypes(@RequestBody2 CityBean r);
    //按揭贷款利率
    @ApiEndpoint(value = "api/basic/getborrowrates")
    ApiCall<BorrowRateResultBean> getBorrowRates(@RequestBody2 CityBean r);
    //开通城市
    @ApiEndpoint(value = "api/basic/getopencities")
    ApiCall<OpenCitiesResultBean> getOpenCities(@RequestBody2 BaseRequest r);
    //代理费率
    @ApiEndpoint(value = "api/basic/getagencyfeerates")
    ApiCall<AgencyFeeRateResult> getAgencyFeeRates(@RequestBody2 CityBean r);
    //登录
    @ApiEndpoint(value = "api/common/login")
    ApiCall<LoginResult> login(@RequestBody2 LoginBean r);
    //保存客户信息
    @ApiEndpoint(value = "api/customer/savecustomer")
    ApiCall<SaveCustomerResponse> saveCustomer(@RequestBody2 SaveCustomerRequest r);
    //用户行为（浏览、咨询、聊天、收藏）
    @ApiEndpoint(value = "api/common/addevent")
    ApiCall<BaseResponse> addEvent(@RequestBody2 EventModel r);
    //意见反馈
    @ApiEndpoint(value = "api/common/feedback")
    ApiCall<BaseResponse> submitFeedback(@RequestBody2 FeedbackBean r);
    //版本更新
    @ApiEndpoint(value = "api/common/getversion")
    ApiCall<VersionResponse> checkVersion(@RequestBody2 GetVersion r);
}
