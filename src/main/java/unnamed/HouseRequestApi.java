/*
 * Declares the housing-requirement calls. Lease and trade requirements share ReqBean and
 * ReqResultBean and differ only in path, while the broker list has its own request and result
 * pair.
 */
package unnamed;

import com.calvator.fangtoo.bean.ReqBean;
import com.calvator.fangtoo.bean.ReqCustListBean;
import com.calvator.fangtoo.bean.ReqCustListResult;
import com.calvator.fangtoo.bean.ReqResultBean;

public interface HouseRequestApi {
    //租房需求
    @ApiEndpoint(value = "api/housereq/leasereq")
    ApiCall<ReqResultBean> getLeaseRequest(@RequestBody2 ReqBean r);
    //需求经纪人列表
    @ApiEndpoint(value = "api/housereq/reqbroker")
    ApiCall<ReqCustListResult> getBrokerRequestList(@RequestBody2 ReqCustListBean r);
    //买房需求
    @ApiEndpoint(value = "api/housereq/tradereq")
    ApiCall<ReqResultBean> getTradeRequest(@RequestBody2 ReqBean r);
}
