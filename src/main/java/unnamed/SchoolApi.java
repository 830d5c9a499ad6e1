package unnamed;

import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.GetSchoolBuildingRequest;
import com.calvator.fangtoo.bean.GetSchoolBuildingResult;
import com.calvator.fangtoo.bean.SchoolBuildingConditionResult;
import com.calvator.fangtoo.bean.SchoolConditionModel;
import com.calvator.fangtoo.bean.SchoolListRequestBean;
import com.calvator.fangtoo.bean.SchoolQueryBean;
import com.calvator.fangtoo.bean.SchoolQueryResult;
import com.calvator.fangtoo.bean.SchoolTypeResult;
import com.calvator.fangtoo.bean.WebAreaBuildingResult;

public interface SchoolApi {

    /**
     * Takes only a CityBean, like getAreaSchool, so both lookups depend on the city alone.
     */
    @bxe(a = "api/school/getschooltype")
    bwd<SchoolTypeResult> getSchoolType(@bwq CityBean model);

    @bxe(a = "api/school/getbuildings")
    bwd<GetSchoolBuildingResult> getBuildings(@bwq GetSchoolBuildingRequest model);

    @bxe(a = "api/school/getbuildingscondition")
    bwd<SchoolBuildingConditionResult> getBuildingsCondition(@bwq SchoolConditionModel model);

    /**
     * getSchoolList and querySchool both return SchoolQueryResult and differ only in request type.
     */
    @bxe(a = "api/school/getlist")
    bwd<SchoolQueryResult> getSchoolList(@bwq SchoolListRequestBean model);

    @bxe(a = "api/school/query")
    bwd<SchoolQueryResult> querySchool(@bwq SchoolQueryBean model);

    @bxe(a = "api/school/getareaschool")
    bwd<WebAreaBuildingResult> getAreaSchool(@bwq CityBean model);
}
