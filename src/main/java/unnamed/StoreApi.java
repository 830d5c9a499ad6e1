package unnamed;

import com.calvator.fangtoo.bean.GetStoreListModel;
import com.calvator.fangtoo.bean.StoreListResult;
import com.calvator.fangtoo.bean.StoreMapRequest;
import com.calvator.fangtoo.bean.StoreMapResult;
import com.calvator.fangtoo.bean.StoreQueryTipsModel;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;

/**
 * Interface methods are implicitly public, so getStoreQueryTips is exposed just like the two
 * marked public.
 */
public interface StoreApi {

    @bxe(a = "api/org/getstorelistforuser")
    public bwd<StoreListResult> getStoreList(@bwq GetStoreListModel model);

    @bxe(a = "api/org/getstorelistmap")
    public bwd<StoreMapResult> getStoreMap(@bwq StoreMapRequest model);

    @bxe(a = "api/org/storequerytipsforuser")
    bwd<StoreQueryTipsResult> getStoreQueryTips(@bwq StoreQueryTipsModel model);
}
