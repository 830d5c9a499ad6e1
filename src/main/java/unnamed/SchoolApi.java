/*
 * Declares the school lookup endpoints under api/school, each pairing an @ApiEndpoint path with
 * one @RequestBody2 model and an ApiCall result type.
 */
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
     * This method and getAreaSchool both take a CityBean but target different paths and expect
     * different result types.
     */
    @ApiEndpoint("api/school/getschooltype")
    ApiCall<SchoolTypeResult> getSchoolType(@RequestBody2 CityBean model);

    @ApiEndpoint("api/school/getbuildings")
    ApiCall<GetSchoolBuildingResult> getBuildings(@RequestBody2 GetSchoolBuildingRequest model);

    @ApiEndpoint("api/school/getbuildingscondition")
    ApiCall<SchoolBuildingConditionResult> getBuildingsCondition(@RequestBody2 SchoolConditionModel model);

    /**
     * getSchoolList and querySchool expect the same SchoolQueryResult while sending different
     * request models to the getlist and query paths.
     */
    @ApiEndpoint("api/school/getlist")
    ApiCall<SchoolQueryResult> getSchoolList(@RequestBody2 SchoolListRequestBean model);

    @ApiEndpoint("api/school/query")
    ApiCall<SchoolQueryResult> querySchool(@RequestBody2 SchoolQueryBean model);

    @ApiEndpoint("api/school/getareaschool")
    ApiCall<WebAreaBuildingResult> getAreaSchool(@RequestBody2 CityBean model);
}
