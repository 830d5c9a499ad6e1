package unnamed;

import com.calvator.fangtoo.bean.SubwayLineBean;
import com.calvator.fangtoo.bean.SubwayLineResultBean;

public interface SubwayApi {

    /**
     * The path has no leading slash, like every other endpoint path.
     */
    @bxe(a = "api/subway/getlines")
    public bwd<SubwayLineResultBean> getSubwayLines(@bwq SubwayLineBean model);
}
