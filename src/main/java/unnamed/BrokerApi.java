package unnamed;

import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerBean;
import com.calvator.fangtoo.bean.BrokerResult;
import com.calvator.fangtoo.bean.BrokersAndStoreNameListResult;
import com.calvator.fangtoo.bean.IsAttentionResult;
import com.calvator.fangtoo.bean.QueryTipsModel;

/**
 * Brokers: the detail of one broker, following a broker (AttentionModel.Type 0 follows, 1
 * unfollows) and the broker/store name tips of a keyword.
 */
public interface BrokerApi {
    //经纪人详细信息
    @ApiEndpoint(value = "api/broker/getdetail")
    ApiCall<BrokerResult> getBrokerDetail(@RequestBody2 BrokerBean r);
    //是否关注经纪人
    @ApiEndpoint(value = "api/msg/isattention")
    ApiCall<IsAttentionResult> queryAttention(@RequestBody2 AttentionModel r);
    //关注/取消关注经纪人
    @ApiEndpoint(value = "api/msg/saveattention")
    ApiCall<BaseResponse> saveAttention(@RequestBody2 AttentionModel r);
    //经纪人以及所在连锁店搜索提示
    @ApiEndpoint(value = "api/broker/querytips")
    ApiCall<BrokersAndStoreNameListResult> request(@RequestBody2 QueryTipsModel r);
}
