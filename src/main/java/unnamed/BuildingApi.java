package unnamed;

import com.calvator.fangtoo.bean.BuildingMixQueryResultBean;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.calvator.fangtoo.bean.BuildingTypesResult;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.PricesSectionResult;
import com.meldezo.model.house.BuildingBrifResult;
import com.meldezo.model.house.MapHouseListRequest;

/**
 * Reference data of buildings (estates): average price sections and building house types;
 * keyword queries of buildings and the houses of one building on the map.
 */
public interface BuildingApi {
    //楼盘均价区间
    @ApiEndpoint(value = "api/building/getpricessection")
    ApiCall<PricesSectionResult> getPricesSection(@RequestBody2 CityBean r);
    //楼盘户型
    @ApiEndpoint(value = "api/building/gethousetype")
    ApiCall<BuildingTypesResult> getBuildingTypes(@RequestBody2 CityBean r);
    //楼盘关键字查询（混合结果）
    @ApiEndpoint(value = "api/building/mixquery")
    ApiCall<BuildingMixQueryResultBean> queryMixBuildings(@RequestBody2 BuildingQueryBean r);
    //楼盘关键字查询
    @ApiEndpoint(value = "api/building/query")
    ApiCall<BuildingQueryResultBean> queryBuilding(@RequestBody2 BuildingQueryBean r);
    //地图内页楼盘房源列表
    @ApiEndpoint(value = "api/building/maphouselist")
    ApiCall<BuildingBrifResult> getMapHouseList(@RequestBody2 MapHouseListRequest r);
}
