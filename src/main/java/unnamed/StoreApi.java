/*
 * Declares the store endpoints under api/org, each sending one @RequestBody2 model and returning
 * an ApiCall typed to its result bean.
 */
package unnamed;

import com.calvator.fangtoo.bean.GetStoreListModel;
import com.calvator.fangtoo.bean.StoreListResult;
import com.calvator.fangtoo.bean.StoreMapRequest;
import com.calvator.fangtoo.bean.StoreMapResult;
import com.calvator.fangtoo.bean.StoreQueryTipsModel;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;

public interface StoreApi {

    @ApiEndpoint("api/org/getstorelistforuser")
    public ApiCall<StoreListResult> getStoreList(@RequestBody2 GetStoreListModel model);

    @ApiEndpoint("api/org/getstorelistmap")
    public ApiCall<StoreMapResult> getStoreMap(@RequestBody2 StoreMapRequest model);

    /**
     * Interface methods are public whether or not the modifier is written, so this one has the
     * same visibility as the two above.
     */
    @ApiEndpoint("api/org/storequerytipsforuser")
    ApiCall<StoreQueryTipsResult> getStoreQueryTips(@RequestBody2 StoreQueryTipsModel model);
}
