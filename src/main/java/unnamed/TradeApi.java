/*
 * Declares the trade endpoints under api/trade, each pairing an @ApiEndpoint path with one
 * @RequestBody2 model and an ApiCall result type. Eight methods take a CityBean and request
 * section or tag data such as house age, areas, decks, direction, house types, prices and tags, or
 * a region count. The other four send map or region request models and receive building, board or
 * region counts.
 */
package unnamed;

import com.calvator.fangtoo.bean.AreasSectionResultBean;
import com.calvator.fangtoo.bean.BoardCountResult;
import com.calvator.fangtoo.bean.BuildingCountResult;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DecksSectionResultBean;
import com.calvator.fangtoo.bean.DirectSectionResultBean;
import com.calvator.fangtoo.bean.HouseAgeResultBean;
import com.calvator.fangtoo.bean.HouseTagsResultBean;
import com.calvator.fangtoo.bean.HouseTypesResultBean;
import com.calvator.fangtoo.bean.NewHouseMapBean;
import com.calvator.fangtoo.bean.PricesSectionResultBean;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.TradeMapBean;
import com.calvator.fangtoo.bean.TradeRegionCountBean;

public interface TradeApi {

    @ApiEndpoint("api/trade/gethouseageresult")
    public ApiCall<HouseAgeResultBean> getHouseAgeResult(@RequestBody2 CityBean model);
    /**
     * getBuildingCount and getTradeBuildingCount send different models, NewHouseMapBean and
     * TradeMapBean, to the same getbuildingcount path and both expect BuildingCountResult.
     */
    @ApiEndpoint("api/trade/getbuildingcount")
    public ApiCall<BuildingCountResult> getBuildingCount(@RequestBody2 NewHouseMapBean model);
    @ApiEndpoint("api/trade/getboardcount")
    public ApiCall<BoardCountResult> getBoardCount(@RequestBody2 TradeMapBean model);
    /**
     * The getregioncount path is also used by getRegionCountForCity, which sends a CityBean
     * instead of a TradeRegionCountBean; both expect RegionCountResult.
     */
    @ApiEndpoint("api/trade/getregioncount")
    public ApiCall<RegionCountResult> getRegionCount(@RequestBody2 TradeRegionCountBean model);
    @ApiEndpoint("api/trade/getareassection")
    public ApiCall<AreasSectionResultBean> getAreasSection(@RequestBody2 CityBean model);
    /**
     * Same path as getBuildingCount above; only the request model type differs.
     */
    @ApiEndpoint("api/trade/getbuildingcount")
    public ApiCall<BuildingCountResult> getTradeBuildingCount(@RequestBody2 TradeMapBean model);
    @ApiEndpoint("api/trade/getdecks")
    public ApiCall<DecksSectionResultBean> getDecksSection(@RequestBody2 CityBean model);
    @ApiEndpoint("api/trade/getdirect")
    public ApiCall<DirectSectionResultBean> getDirectSection(@RequestBody2 CityBean model);
    @ApiEndpoint("api/trade/gethousetype")
    public ApiCall<HouseTypesResultBean> getHouseTypes(@RequestBody2 CityBean model);
    @ApiEndpoint("api/trade/getpricessection")
    public ApiCall<PricesSectionResultBean> getPricesSection(@RequestBody2 CityBean model);
    @ApiEndpoint("api/trade/gettradetags")
    public ApiCall<HouseTagsResultBean> getTradeTags(@RequestBody2 CityBean model);
    @ApiEndpoint("api/trade/getregioncount")
    public ApiCall<RegionCountResult> getRegionCountForCity(@RequestBody2 CityBean model);
}
