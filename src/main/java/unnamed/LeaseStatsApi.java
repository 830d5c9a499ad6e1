/*
 * Declares the lookup calls behind lease filters and map counts. Most take a CityBean and return
 * one section or type list. The board and building counts take a LeaseMapBean, and
 * getLeaseRegionCount takes a LeaseRegionCountBean.
 */
package unnamed;

import com.calvator.fangtoo.bean.AreasSectionResultBean;
import com.calvator.fangtoo.bean.BoardCountResult;
import com.calvator.fangtoo.bean.BuildingCountResult;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DecksSectionResultBean;
import com.calvator.fangtoo.bean.DirectSectionResultBean;
import com.calvator.fangtoo.bean.HouseTypesResultBean;
import com.calvator.fangtoo.bean.LeaseMapBean;
import com.calvator.fangtoo.bean.LeaseRegionCountBean;
import com.calvator.fangtoo.bean.LeaseWayResultBean;
import com.calvator.fangtoo.bean.PricesSectionResultBean;
import com.calvator.fangtoo.bean.RegionCountResult;

public interface LeaseStatsApi {
    /**
     * Each section call pairs a lease path with its own result bean, and all of them are keyed by
     * the same CityBean.
     */
    @ApiEndpoint(value = "api/lease/getareassection")
    ApiCall<AreasSectionResultBean> getAreasSection(@RequestBody2 CityBean r);
    //获取板块数量
    @ApiEndpoint(value = "api/lease/getboardcount")
    ApiCall<BoardCountResult> getBoardCount(@RequestBody2 LeaseMapBean r);
    //获取区域房源数量
    @ApiEndpoint(value = "api/lease/getregioncount")
    ApiCall<RegionCountResult> getLeaseRegionCount(@RequestBody2 LeaseRegionCountBean r);
    @ApiEndpoint(value = "api/lease/getdecks")
    ApiCall<DecksSectionResultBean> getDecksSection(@RequestBody2 CityBean r);
    @ApiEndpoint(value = "api/lease/getbuildingcount")
    ApiCall<BuildingCountResult> getBuildingCount(@RequestBody2 LeaseMapBean r);
    @ApiEndpoint(value = "api/lease/getdirect")
    ApiCall<DirectSectionResultBean> getDirectSection(@RequestBody2 CityBean r);
    //获取租房房屋类型及户型
    @ApiEndpoint(value = "api/lease/gethousetype")
    ApiCall<HouseTypesResultBean> getHouseTypes(@RequestBody2 CityBean r);
    @ApiEndpoint(value = "api/lease/getleaseway")
    ApiCall<LeaseWayResultBean> getLeaseWays(@RequestBody2 CityBean r);
    /**
     * getNewPricesSection below reuses PricesSectionResultBean but reads the api/new path, so
     * lease and new-house price ranges share one result shape. getLeaseRegionCount and
     * getRegionCount hit the same api/lease/getregioncount path with different request beans but
     * the same RegionCountResult.
     */
    @ApiEndpoint(value = "api/lease/getpricessection")
    ApiCall<PricesSectionResultBean> getPricesSection(@RequestBody2 CityBean r);
    //获取新房价格区间
    @ApiEndpoint(value = "api/new/getpricessection")
    ApiCall<PricesSectionResultBean> getNewPricesSection(@RequestBody2 CityBean r);
    //获取区域房源数量
    @ApiEndpoint(value = "api/lease/getregioncount")
    ApiCall<RegionCountResult> getRegionCount(@RequestBody2 CityBean r);
}
