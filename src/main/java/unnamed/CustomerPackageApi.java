/*
 * Declares the customer calls for logging a call, fetching gift-package records and their read
 * status, and reading base customer info. Each method sends one request bean and returns an
 * ApiCall typed to its result bean.
 */
package unnamed;

import com.calvator.fangtoo.bean.AddCallLogModel;
import com.calvator.fangtoo.bean.AddCallLogResult;
import com.calvator.fangtoo.bean.MyPackageResultBean;
import com.calvator.fangtoo.bean.ReadPackageResultBean;
import com.meldezo.ui.mine.bean.CustInfoRequest;
import com.meldezo.ui.mine.bean.CustInfoResponse;
import com.meldezo.ui.mine.bean.PackageRequest;
import com.meldezo.ui.mine.bean.PackageStateRequest;

/**
 * The two package methods use absolute URLs and carry CamelCaseKey. The two customer methods use
 * relative api/customer paths and do not.
 */
public interface CustomerPackageApi {
    //添加通话记录
    @ApiEndpoint(value = "api/customer/addcalllog")
    ApiCall<AddCallLogResult> addCallLog(@RequestBody2 AddCallLogModel r);
    //礼包记录
    @ApiEndpoint(value = "http://users.example/activity/listGiftList")
    @CamelCaseKey
    ApiCall<MyPackageResultBean> listGiftList(@RequestBody2 PackageRequest r);
    //礼包阅读状态
    @ApiEndpoint(value = "http://users.example/activity/readStatus")
    @CamelCaseKey
    ApiCall<ReadPackageResultBean> readPackageStatus(@RequestBody2 PackageStateRequest r);
    //获取客户信息
    @ApiEndpoint(value = "api/customer/getcustbaseinfo")
    ApiCall<CustInfoResponse> getCustomerBaseInfo(@RequestBody2 CustInfoRequest r);
}
