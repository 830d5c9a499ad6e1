/*
 * Turns one map of string filter values into request beans of five types: trade and lease lists, a
 * map search, a new-list search and a building list. Most fields follow one path: look up a key,
 * set the field to null if AppUtils2.isEmptyOrNull rejects the value, otherwise copy the string or
 * convert it with an AppUtils2 parse helper or Integer/Long.valueOf. The builders share no state,
 * and each call creates a fresh bean. Every builder sets pi, or pageNum, to 1. Key names are
 * case-sensitive and differ between builders, so a value stored under the wrong key is silently
 * treated as absent.
 */
package unnamed;

import com.calvator.fangtoo.bean.BuildingListBean;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.MapConditionBean;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.TradeListBean;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestBuilder {
	/** 构建大盘的请求对象 */
	public static TradeListBean buildTradeRequest(HashMap<String, String> map) {
		// Most keys follow one rule: a non-empty value is copied or converted with an AppUtils2
		// parse helper, and anything else sets the field to null explicitly.
		TradeListBean trade = new TradeListBean();
		if (!AppUtils2.isEmptyOrNull(map.get("token"))) {
			trade.setToken(map.get("token"));
		} else {
			trade.setToken(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("city"))) {
			trade.setCity(map.get("city"));
		} else {
			trade.setCity(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("regionCode"))) {
			trade.setRegionCode(map.get("regionCode"));
		} else {
			trade.setRegionCode(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("boardCode"))) {
			// boardCode, subwayCode and stationCode become Long ids, while regionCode stays a
			// string.
			trade.setBoard(AppUtils2.parseLongSafe(map.get("boardCode")));
		} else {
			trade.setBoard(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("subwayCode"))) {
			trade.setSubwayId(AppUtils2.parseLongSafe(map.get("subwayCode")));
		} else {
			trade.setSubwayId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("stationCode"))) {
			trade.setSubwayStaionId(AppUtils2.parseLongSafe(map.get("stationCode")));
		} else {
			trade.setSubwayStaionId(null);
		}
		// Unlike the other keys, an empty keyword calls no setter, so the field keeps whatever
		// value the new bean starts with.
		if (!AppUtils2.isEmptyOrNull(map.get("keyword"))) {
			trade.setKeyword(map.get("keyword"));
		}
		if (!AppUtils2.isEmptyOrNull(map.get("priceCode"))) {
			trade.setPrice(map.get("priceCode"));
		} else {
			trade.setPrice(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("roomNode"))) {
			trade.setRoomType(AppUtils2.parseIntSafe(map.get("roomNode")));
		} else {
			trade.setRoomType(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("areaCode"))) {
			trade.setArea(map.get("areaCode"));
		} else {
			trade.setArea(null);
		}
		// sortCode is split across two fields: values below 3 go to priceSort unchanged, and
		// larger ones go to areaSort. For example, "1" gives priceSort 1 and areaSort null, "3"
		// gives priceSort null and areaSort 1, and "4" gives areaSort 2.
		if (!AppUtils2.isEmptyOrNull(map.get("sortCode")) && AppUtils2.parseIntSafe(map.get("sortCode")) < 3) {
			trade.setPriceSort(AppUtils2.parseIntSafe(map.get("sortCode")));
		} else {
			trade.setPriceSort(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("sortCode")) && AppUtils2.parseIntSafe(map.get("sortCode")) > 2) {
			// Only the exact string "3" maps to 1; any other value above 2 maps to 2.
			if (map.get("sortCode").equals("3")) {
				trade.setAreaSort(1);
			} else {
				trade.setAreaSort(2);
			}

		} else {
			trade.setAreaSort(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("buildingCode "))) {
			trade.setBuildingId(AppUtils2.parseLongSafe(map.get("buildingCode ")));
		} else {
			trade.setBuildingId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("ageCode"))) {
			trade.setAge(map.get("ageCode"));
		} else {
			trade.setAge(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("directCode"))) {
			trade.setDirectIds(map.get("directCode"));
		} else {
			trade.setDirectIds(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("floorCode"))) {
			// Integer.valueOf throws NumberFormatException for a non-integer floorCode such as
			// "2F" instead of yielding null.
			trade.setFloor(Integer.valueOf(map.get("floorCode")));
		} else {
			trade.setFloor(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("houseTagCode"))) {
			trade.setTradeTags(map.get("houseTagCode"));
		} else {
			trade.setTradeTags(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("deckCode"))) {
			trade.setDeck(AppUtils2.parseLongSafe(map.get("deckCode")));
		} else {
			trade.setDeck(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("housetypeCode"))) {
			trade.setHouseType(AppUtils2.parseLongSafe(map.get("housetypeCode")));
		} else {
			trade.setHouseType(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("sourceCode"))) {
			trade.setSource(AppUtils2.parseIntSafe(map.get("sourceCode")));
		} else {
			trade.setSource(null);
		}

		// The refresh date is the current time when the bean is built, and pi is always 1
		// regardless of the map.
		trade.setRefreshDate(AppUtils2.getCurrentTimeString().toString());

		trade.setPi(1L);

		// Each coordinate is parsed as a double on its own, so a bean can carry Lat without Lng or
		// the reverse.
		if (!AppUtils2.isEmptyOrNull(map.get("Lat"))) {
			trade.setLat(AppUtils2.parseDoubleSafe(map.get("Lat")));
		} else {
			trade.setLat(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("Lng"))) {
			trade.setLng(AppUtils2.parseDoubleSafe(map.get("Lng")));
		} else {
			trade.setLng(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("CustId"))) {
			trade.setCustId(AppUtils2.parseLongSafe(map.get("CustId")));
		} else {
			trade.setCustId(null);
		}
		
		if (!AppUtils2.isEmptyOrNull(map.get("SchoolCode"))) {
			trade.setSchoolId(AppUtils2.parseLongSafe(map.get("SchoolCode")));
		} else {
			trade.setSchoolId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("IsSubway"))) {
			// The comparison is case-sensitive: only "true" yields true, so "TRUE", "1" or a
			// missing key all give false.
			if(map.get("IsSubway").equals("true")){
				trade.setIsSubway(true);
			}else {
				trade.setIsSubway(false);
			}
		} else {
			trade.setIsSubway(false);
		}
		
		if (!AppUtils2.isEmptyOrNull(map.get("isPlatform"))) {
			trade.setPlatform(null);
		}

		return trade;
	}
	
	/** 构建租赁的请求对象 */
	public static LeaseListBean buildLeaseRequest(HashMap<String, String> map) {
		// Uses the same keys and rules as buildTradeRequest, except that it writes directCode
		// through setDirect, adds BusId and BusStationId, and reads no ageCode, houseTagCode,
		// housetypeCode or SchoolCode.
		LeaseListBean trade = new LeaseListBean();
		if (!AppUtils2.isEmptyOrNull(map.get("token"))) {
			trade.setToken(map.get("token"));
		} else {
			trade.setToken(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("city"))) {
			trade.setCity(map.get("city"));
		} else {
			trade.setCity(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("regionCode"))) {
			trade.setRegionCode(map.get("regionCode"));
		} else {
			trade.setRegionCode(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("boardCode"))) {
			trade.setBoard(AppUtils2.parseLongSafe(map.get("boardCode")));
		} else {
			trade.setBoard(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("subwayCode"))) {
			trade.setSubwayId(AppUtils2.parseLongSafe(map.get("subwayCode")));
		} else {
			trade.setSubwayId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("stationCode"))) {
			trade.setSubwayStaionId(AppUtils2.parseLongSafe(map.get("stationCode")));
		} else {
			trade.setSubwayStaionId(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("keyword"))) {
			trade.setKeyword(map.get("keyword"));
		}
		if (!AppUtils2.isEmptyOrNull(map.get("priceCode"))) {
			trade.setPrice(map.get("priceCode"));
		} else {
			trade.setPrice(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("roomNode"))) {
			trade.setRoomType(AppUtils2.parseIntSafe(map.get("roomNode")));
		} else {
			trade.setRoomType(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("areaCode"))) {
			trade.setArea(map.get("areaCode"));
		} else {
			trade.setArea(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("sortCode")) && AppUtils2.parseIntSafe(map.get("sortCode")) < 3) {
			trade.setPriceSort(AppUtils2.parseIntSafe(map.get("sortCode")));
		} else {
			trade.setPriceSort(null);
		}
		// This is the same split as in buildTradeRequest: values below 3 go to priceSort, "3"
		// gives areaSort 1, and other values above 2 give areaSort 2.
		if (!AppUtils2.isEmptyOrNull(map.get("sortCode")) && AppUtils2.parseIntSafe(map.get("sortCode")) > 2) {
			if (map.get("sortCode").equals("3")) {
				trade.setAreaSort(1);
			} else {
				trade.setAreaSort(2);
			}

		} else {
			trade.setAreaSort(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("floorCode"))) {
			trade.setFloor(Integer.valueOf(map.get("floorCode")));
		} else {
			trade.setFloor(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("buildingCode "))) {
			trade.setBuildingId(AppUtils2.parseLongSafe(map.get("buildingCode ")));
		} else {
			trade.setBuildingId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("directCode"))) {
			trade.setDirect(map.get("directCode"));
		} else {
			trade.setDirect(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("deckCode"))) {
			trade.setDeck(AppUtils2.parseLongSafe(map.get("deckCode")));
		} else {
			trade.setDeck(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("sourceCode"))) {
			trade.setSource(AppUtils2.parseIntSafe(map.get("sourceCode")));
		} else {
			trade.setSource(null);
		}

		trade.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
		trade.setPi(1L);
		if (!AppUtils2.isEmptyOrNull(map.get("Lat"))) {
			trade.setLat(AppUtils2.parseDoubleSafe(map.get("Lat")));
		} else {
			trade.setLat(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("Lng"))) {
			trade.setLng(AppUtils2.parseDoubleSafe(map.get("Lng")));
		} else {
			trade.setLng(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("CustId"))) {
			trade.setCustId(AppUtils2.parseLongSafe(map.get("CustId")));
		} else {
			trade.setCustId(null);
		}
		// BusId is kept as text, while BusStationId is parsed to a long.
		if (!AppUtils2.isEmptyOrNull(map.get("BusId"))) {
			trade.setBusId(map.get("BusId"));
		} else {
			trade.setBusId(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("BusStationId"))) {
			trade.setBusStationId(AppUtils2.parseLongSafe(map.get("BusStationId")));
		} else {
			trade.setBusStationId(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("IsSubway"))) {
			if(map.get("IsSubway").equals("true")){
				trade.setIsSubway(true);
			}else {
				trade.setIsSubway(false);
			}
		} else {
			trade.setIsSubway(false);
		}
		
		if (!AppUtils2.isEmptyOrNull(map.get("isPlatform"))) {
			trade.setPlatform(null);
		}
		return trade;
	}

	/** 构建某一个小区地图找房 的请求对象 */
	public static MapConditionBean buildMapCondition(HashMap<String, String> map, ArrayList<String> allLngLatCode) {
		// Reads only city, priceCode and roomNode from the map, with roomNode going to roomCount.
		// The coordinate list comes from the second argument, and a null list leaves allLngLat
		// null.
		MapConditionBean bean = new MapConditionBean();
		if (!AppUtils2.isEmptyOrNull(map.get("city"))) {
			bean.setCity(map.get("city"));
		} else {
			bean.setCity(null);
		}
		if (!AppUtils2.isEmptyOrNull(map.get("priceCode"))) {
			bean.setPrice(map.get("priceCode"));
		} else {
			bean.setPrice(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("roomNode"))) {
			bean.setRoomCount(AppUtils2.parseIntSafe(map.get("roomNode")));
		} else {
			bean.setRoomCount(null);
		}

		bean.setPi(1L);

		if (allLngLatCode != null) {
			bean.setAllLngLat(allLngLatCode);
		} else {
			bean.setAllLngLat(null);
		}

		if (!AppUtils2.isEmptyOrNull(map.get("isPlatform"))) {
			bean.setPlatform(null);
		}

		return bean;
	}

	/** 构建新列表的请求对象 */
	public static NewListRequest buildNewListRequest(HashMap<String, String> map) {
		// Unlike the trade and lease builders, this one reshapes several values: region and board
		// codes become Integer ids, ranges are split into min and max, room digits become a comma
		// list, and housetypeCode is shifted down by one.
		NewListRequest request = new NewListRequest();
		// 令牌
		if (!AppUtils2.isEmptyOrNull(map.get("token"))) {
			request.setToken(map.get("token"));
		} else {
			request.setToken(null);
		}
		// 城市
		if (!AppUtils2.isEmptyOrNull(map.get("city"))) {
			request.setCity(map.get("city"));
		} else {
			request.setCity(null);
		}
		// 行政区
		if (!AppUtils2.isEmptyOrNull(map.get("regionCode"))) {
			// Integer.valueOf requires an integer string here; a non-numeric regionCode or
			// boardCode throws NumberFormatException.
			request.setDistrictId(Integer.valueOf(map.get("regionCode")));
		} else {
			request.setDistrictId(null);
		}
		// 板块
		if (!AppUtils2.isEmptyOrNull(map.get("boardCode"))) {
			request.setAreaId(Integer.valueOf(map.get("boardCode")));
		} else {
			request.setAreaId(null);
		}
		// 地铁线
		if (!AppUtils2.isEmptyOrNull(map.get("subwayCode"))) {
			// The subway line still goes through the AppUtils2 long parse, unlike the
			// Integer.valueOf ids above.
			request.setMetroLine(AppUtils2.parseLongSafe(map.get("subwayCode")));
		} else {
			request.setMetroLine(null);
		}
		// 关键字
		if (!AppUtils2.isEmptyOrNull(map.get("keyword"))) {
			request.setKeyWord(map.get("keyword"));
		}
		// 环线
		if (!AppUtils2.isEmptyOrNull(map.get("circleLineCode"))) {
			// circleLineCode and sellstatusCode also go through Integer.valueOf, so each must be
			// an integer string when present.
			request.setLinePosition(Integer.valueOf(map.get("circleLineCode")));
		} else {
			request.setLinePosition(null);
		}
		// 售卖状态
		if (!AppUtils2.isEmptyOrNull(map.get("sellstatusCode"))) {
			request.setSaleStatus(Integer.valueOf(map.get("sellstatusCode")));
		} else {
			request.setSaleStatus(null);
		}
		// 物业类别
		if (!AppUtils2.isEmptyOrNull(map.get("housetypeCode"))) {
			// Codes "1" to "5" map to estate types "0" to "4". Any other non-empty code hits the
			// default case, so no setter runs and estateType keeps the bean's default.
			switch (map.get("housetypeCode")) {
			case "1":
				request.setEstateType("0");
				break;
			case "2":
				request.setEstateType("1");
				break;
			case "3":
				request.setEstateType("2");
				break;
			case "4":
				request.setEstateType("3");
				break;
			case "5":
				request.setEstateType("4");
				break;
			default:
				break;
			}
		} else {
			request.setEstateType(null);
		}
		// 最小价格 最大价格
		if (!AppUtils2.isEmptyOrNull(map.get("priceCode"))) {
			// priceCode is either "min-max" or a single lower bound: "100-300" gives 100 and 300,
			// and "500" gives 500 with a fixed ceiling of 1000000. Both parts must be integers, or
			// Integer.valueOf throws.
			String priceArr = map.get("priceCode");
			if (priceArr.contains("-")) {
				request.setMinPrice(Integer.valueOf(priceArr.split("-")[0]));
				request.setMaxPrice(Integer.valueOf(priceArr.split("-")[1]));
			} else {
				request.setMinPrice(Integer.valueOf(priceArr));
				request.setMaxPrice(1000000);
			}
		} else {
			request.setMinPrice(null);
			request.setMaxPrice(null);
		}
		// 户型
		if (!AppUtils2.isEmptyOrNull(map.get("roomNode"))) {
			// Every character except '0' is kept and joined with commas, so "1203" becomes
			// "1,2,3"; a string of only zeros yields an empty string, not null.
			String bedRoom = map.get("roomNode");
			StringBuilder bedRoomResult = new StringBuilder();
			for (int i = 0; i < bedRoom.length(); i++) {
				char x = bedRoom.charAt(i);
				if (x != '0') {
					// The length check puts a comma only between kept digits, never before the
					// first one.
					if (bedRoomResult.length() > 0) {
						bedRoomResult.append(",").append(x);
					} else {
						bedRoomResult.append(x);
					}
				}
			}
			request.setBedroomType(bedRoomResult.toString());
		} else {
			request.setBedroomType(null);
		}
		// 最小面积 最大面积
		if (!AppUtils2.isEmptyOrNull(map.get("areaCode"))) {
			// This has the same shape as priceCode, but a single value leaves the upper bound
			// open, so "60" gives 60 up to Integer.MAX_VALUE.
			String areaArr = map.get("areaCode");
			if (areaArr.contains("-")) {
				request.setMinArea(Integer.valueOf(areaArr.split("-")[0]));
				request.setMaxArea(Integer.valueOf(areaArr.split("-")[1]));
			} else {
				request.setMinArea(Integer.valueOf(areaArr));
				request.setMaxArea(Integer.MAX_VALUE);
			}
		} else {
			request.setMaxArea(null);
			request.setMinArea(null);
		}
		// 售卖状态
		if (!AppUtils2.isEmptyOrNull(map.get("sellstatusCode"))) {
			request.setSaleStatus(Integer.parseInt(map.get("sellstatusCode")));
		} else {
			request.setSaleStatus(null);
		}
		// 排序规则
		if (!AppUtils2.isEmptyOrNull(map.get("sortCode"))) {
			// Here the whole sortCode goes to orderBy, without the price/area split used by the
			// trade and lease builders.
			request.setOrderBy(AppUtils2.parseIntSafe(map.get("sortCode")));
		} else {
			request.setOrderBy(null);
		}
		// 页码
		request.setPageNum(1);
		// 平台
		if (!AppUtils2.isEmptyOrNull(map.get("isPlatform"))) {
			request.setPlatform(null);
		}
		// 楼盘id
		if (!AppUtils2.isEmptyOrNull(map.get("buildingCode "))) {
			// Long.valueOf throws NumberFormatException on non-numeric input.
			request.setId(Long.valueOf(map.get("buildingCode ")));
		} else {
			request.setId(null);
		}
		return request;
	}

	/** 通过筛选条件构建楼盘列表 */
	public static BuildingListBean buildBuildingRequest(HashMap<String, String> aialList) {
		// Reads its own price and type keys, BuildPriceCode and BuildTypeCode, instead of
		// priceCode and housetypeCode, and stores regionCode as text through setReginCode. All
		// other keys follow the same set-or-null rule.
		BuildingListBean bean = new BuildingListBean();
		if (!AppUtils2.isEmptyOrNull(aialList.get("token"))) {
			bean.setToken(aialList.get("token"));
		} else {
			bean.setToken(null);
		}

		if (!AppUtils2.isEmptyOrNull(aialList.get("city"))) {
			bean.setCity(aialList.get("city"));
		} else {
			bean.setCity(null);
		}

		// /region_code
		if (!AppUtils2.isEmptyOrNull(aialList.get("regionCode"))) {
			bean.setReginCode(aialList.get("regionCode"));
		} else {
			bean.setReginCode(null);
		}

		if (!AppUtils2.isEmptyOrNull(aialList.get("boardCode"))) {
			bean.setBoard(AppUtils2.parseLongSafe(aialList.get("boardCode")));
		} else {
			bean.setBoard(null);
		}

		if (!AppUtils2.isEmptyOrNull(aialList.get("BuildPriceCode"))) {
			bean.setPrice(aialList.get("BuildPriceCode"));
		} else {
			bean.setPrice(null);
		}

		if (!AppUtils2.isEmptyOrNull(aialList.get("BuildTypeCode"))) {
			bean.setBuildingType(AppUtils2.parseLongSafe(aialList.get("BuildTypeCode")));
		} else {
			bean.setBuildingType(null);
		}

		bean.setPi(1L);

		if (!AppUtils2.isEmptyOrNull(aialList.get("Lat"))) {
			bean.setLat(AppUtils2.parseDoubleSafe(aialList.get("Lat")));
		} else {
			bean.setLat(null);
		}

		if (!AppUtils2.isEmptyOrNull(aialList.get("Lng"))) {
			bean.setLng(AppUtils2.parseDoubleSafe(aialList.get("Lng")));
		} else {
			bean.setLng(null);
		}
		if (!AppUtils2.isEmptyOrNull(aialList.get("buildingCode "))) {
			bean.setBuildingId(AppUtils2.parseLongSafe(aialList.get("buildingCode ")));
		} else {
			bean.setBuildingId(null);
		}
		if (!AppUtils2.isEmptyOrNull(aialList.get("isPlatform"))) {
			bean.setPlatform(null);
		}

		return bean;
	}

}
