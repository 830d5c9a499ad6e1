/*
 * Declares the publishing endpoints under api/publish; each method pairs an @ApiEndpoint path with
 * one @RequestBody2 model and returns an ApiCall typed to its result bean.
 */
package unnamed;

import com.calvator.fangtoo.bean.PublishCustListBean;
import com.calvator.fangtoo.bean.PublishCustListResult;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RentBean;
import com.calvator.fangtoo.bean.SellBean;

public interface PublishApi {

    @ApiEndpoint("api/publish/publishbroker")
    ApiCall<PublishCustListResult> publishBroker(@RequestBody2 PublishCustListBean model);

    @ApiEndpoint("api/publish/rent")
    ApiCall<PublishResultBean> publishRent(@RequestBody2 RentBean model);

    @ApiEndpoint("api/publish/sell")
    ApiCall<PublishResultBean> publishSell(@RequestBody2 SellBean model);
}
