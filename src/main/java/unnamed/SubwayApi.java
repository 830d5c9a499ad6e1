/*
 * Declares one endpoint, api/subway/getlines, taking a SubwayLineBean and returning an ApiCall of
 * SubwayLineResultBean.
 */
package unnamed;

import com.calvator.fangtoo.bean.SubwayLineBean;
import com.calvator.fangtoo.bean.SubwayLineResultBean;

public interface SubwayApi {

    @ApiEndpoint("api/subway/getlines")
    public ApiCall<SubwayLineResultBean> getSubwayLines(@RequestBody2 SubwayLineBean model);
}
