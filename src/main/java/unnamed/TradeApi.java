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

    /**
     * Most calls here take only a CityBean, so those option lists depend on the city alone.
     */
    @bxe(a = "api/trade/gethouseageresult")
    public bwd<HouseAgeResultBean> getHouseAgeResult(@bwq CityBean model);
    /**
     * Same path as getTradeBuildingCount; only the request type differs, NewHouseMapBean versus
     * TradeMapBean.
     */
    @bxe(a = "api/trade/getbuildingcount")
    public bwd<BuildingCountResult> getBuildingCount(@bwq NewHouseMapBean model);
    @bxe(a = "api/trade/getboardcount")
    public bwd<BoardCountResult> getBoardCount(@bwq TradeMapBean model);
    /**
     * Same path as getRegionCountForCity, which sends a CityBean instead; changing one path leaves
     * the other on the old one.
     */
    @bxe(a = "api/trade/getregioncount")
    public bwd<RegionCountResult> getRegionCount(@bwq TradeRegionCountBean model);
    @bxe(a = "api/trade/getareassection")
    public bwd<AreasSectionResultBean> getAreasSection(@bwq CityBean model);
    @bxe(a = "api/trade/getbuildingcount")
    public bwd<BuildingCountResult> getTradeBuildingCount(@bwq TradeMapBean model);
    @bxe(a = "api/trade/getdecks")
    public bwd<DecksSectionResultBean> getDecksSection(@bwq CityBean model);
    @bxe(a = "api/trade/getdirect")
    public bwd<DirectSectionResultBean> getDirectSection(@bwq CityBean model);
    @bxe(a = "api/trade/gethousetype")
    public bwd<HouseTypesResultBean> getHouseTypes(@bwq CityBean model);
    @bxe(a = "api/trade/getpricessection")
    public bwd<PricesSectionResultBean> getPricesSection(@bwq CityBean model);
    @bxe(a = "api/trade/gettradetags")
    public bwd<HouseTagsResultBean> getTradeTags(@bwq CityBean model);
    @bxe(a = "api/trade/getregioncount")
    public bwd<RegionCountResult> getRegionCountForCity(@bwq CityBean model);
}
