package unnamed;

import com.calvator.fangtoo.bean.PublishCustListBean;
import com.calvator.fangtoo.bean.PublishCustListResult;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RentBean;
import com.calvator.fangtoo.bean.SellBean;

public interface PublishApi {

    @bxe(a = "api/publish/publishbroker")
    bwd<PublishCustListResult> publishBroker(@bwq PublishCustListBean model);

    /**
     * Rent and sell both return PublishResultBean, so the same result handling serves both.
     */
    @bxe(a = "api/publish/rent")
    bwd<PublishResultBean> publishRent(@bwq RentBean model);

    @bxe(a = "api/publish/sell")
    bwd<PublishResultBean> publishSell(@bwq SellBean model);
}
