/*
 * Builds the row data for the filter lists and restyles the chosen row after a click.
 * buildFilterItems and buildBorrowRateItems turn a list of beans into maps keyed "name", "code"
 * and "checked". They mark the current choice by comparing each bean's code with the value stored
 * under a per-filter key in params. The create*Adapter methods bind those same three keys to three
 * views in the item_value layout. The remaining methods run after a row is clicked: they walk the
 * AdapterView's visible children to reset colours, backgrounds or tick icons, write "false" into
 * each backing map through getItem, and then restyle the clicked view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.fangtoo.bean.AgesSection;
import com.calvator.fangtoo.bean.AreaSection;
import com.calvator.fangtoo.bean.Board;
import com.calvator.fangtoo.bean.BorrowRate;
import com.calvator.fangtoo.bean.BuildingType;
import com.calvator.fangtoo.bean.City;
import com.calvator.fangtoo.bean.CustomInfo;
import com.calvator.fangtoo.bean.Deck;
import com.calvator.fangtoo.bean.DeliveryDate;
import com.calvator.fangtoo.bean.Direct;
import com.calvator.fangtoo.bean.House_Type;
import com.calvator.fangtoo.bean.NewStatus;
import com.calvator.fangtoo.bean.PriceSection;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.RoomType;
import com.calvator.fangtoo.bean.SchoolType;
import com.calvator.fangtoo.bean.SubwayLine;
import com.calvator.fangtoo.bean.SubwayStation;
import com.meldezo.MyApplication;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 筛选列表的数据构建与选中状态显示工具类
 */
public class FilterListHelper {

	// 构建列表项数据的方法
	public static ArrayList<Map<String, String>> buildFilterItems(ArrayList<? extends Object> bean, String fhz, int filterSatus, Map<String, String> params)
	{
		// Rows are added in bean order; the optional fhz row, when present, always comes first.
		ArrayList<Map<String, String>> item = new ArrayList<Map<String, String>>();
		// When fhz is given it becomes a row with a null code and checked "false", ahead of every
		// bean-derived row; a null fhz adds nothing.
		if (fhz != null)
		{
			Map<String, String> ii = new HashMap<String, String>();

			ii.put("name", fhz);
			ii.put("code", null);
			ii.put("checked", "false");
			item.add(ii);
		}

		// filterSatus decides how bean is cast and which params key and bean field are compared.
		// The generic cast is unchecked, so a list holding the wrong element type fails with
		// ClassCastException inside the loop, not at the cast. Status values with no case, such as
		// 12, return only the optional fhz row. params is read without a null check in every case,
		// so callers pass a map, possibly empty.
		switch (filterSatus)
		{
		case 1:
			// 地区
			if (bean != null)
			{
				ArrayList<Region> regionList = (ArrayList<Region>) bean;

				// Beans with a null name produce no row at all; every other region yields exactly
				// one row whose code is the region code.
				for (Region p : regionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						Log.i("----------", "----------556699-------" + params.get("regionCode"));
						// The checked and unchecked branches store the same name and code and
						// differ only in the checked string. The continue skips the unchecked add,
						// so each bean still yields one row.
						if (params.get("regionCode") != null && params.get("regionCode").equals(p.getCode()))
						{

							Log.i("------------", "--------regionList----------aaa执行");
							ii.put("name", p.getName());

							ii.put("code", p.getCode());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}
						Log.i("------------", "--------regionList----------执行");
						ii.put("name", p.getName());
						ii.put("code", p.getCode());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 2:
			// 板块
			if (bean != null)
			{
				ArrayList<Board> boardList = (ArrayList<Board>) bean;

				for (Board p : boardList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// Board ids are compared as text: an id of 12 is checked when boardCode is
						// "12".
						if (params.get("boardCode") != null && params.get("boardCode").equals(p.getId().toString()))
						{

							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 3:
			// 地铁线
			if (bean != null)
			{
				ArrayList<SubwayLine> boardList = (ArrayList<SubwayLine>) bean;

				for (SubwayLine p : boardList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// A bean with a null id can never be the selection. It falls through to
						// the unchecked row, where p.getId() + "" stores the four-letter string
						// "null" as its code.
						if (params.get("subwayCode") != null)
						{
							if (p.getId() == null)
							{
							} else if (params.get("subwayCode").equals(p.getId().toString()))
							{
								Log.i("--------------", "---------sdsdsdsdsd------" + params.get("SubwayId"));

								ii.put("name", p.getName());

								ii.put("code", p.getId().toString());
								ii.put("checked", "true");

								item.add(ii);
								continue;
							}
						}
						ii.put("name", p.getName());

						ii.put("code", p.getId() + "");
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 4:
			// 地铁站
			if (bean != null)
			{
				ArrayList<SubwayStation> subwayStationList = (ArrayList<SubwayStation>) bean;

				for (SubwayStation p : subwayStationList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// Same null-id handling as the subway lines, but see the code source used
						// on the unchecked row below.
						if (params.get("stationCode") != null)
						{

							if (p.getId() == null)
							{
							} else if (params.get("stationCode").equals(p.getId().toString()))
							{

								ii.put("name", p.getName());

								ii.put("code", p.getId().toString());
								ii.put("checked", "true");

								item.add(ii);
								continue;
							}
						}
						ii.put("name", p.getName());

						// The unchecked station row takes its code from NumberUtil.toLong instead
						// of toString, unlike the checked branch just above.
						ii.put("code", NumberUtil.toLong(p.getId()) + "");
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 5:
			// 价格
			if (bean != null)
			{
				ArrayList<PriceSection> PriceSectionList = (ArrayList<PriceSection>) bean;

				for (PriceSection p : PriceSectionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getLabel() != null)
					{
						// Price rows display the label but use the section string as the code, so
						// priceCode must hold a section value rather than a label.
						if (params.get("priceCode") != null && params.get("priceCode").equals(p.getSection()))
						{

							ii.put("name", p.getLabel());
							ii.put("code", p.getSection());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}
						ii.put("name", p.getLabel());
						ii.put("code", p.getSection());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 6:
			// 房型
			if (bean != null)
			{
				ArrayList<RoomType> regionList = (ArrayList<RoomType>) bean;

				for (RoomType p : regionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						Log.i("----------", "----------556699room-------" + params.get("roomNode"));
						// Room type ids are already strings and are compared directly with params
						// "roomNode".
						if (params.get("roomNode") != null && params.get("roomNode").equals(p.getId()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}
						ii.put("name", p.getName());
						ii.put("code", p.getId());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 7:
			// 面积
			if (bean != null)
			{
				ArrayList<AreaSection> AreaSectionList = (ArrayList<AreaSection>) bean;

				for (AreaSection p : AreaSectionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getLabel() != null)
					{
						// Area rows follow the same label and section pattern as the price rows,
						// keyed on areaCode.
						if (params.get("areaCode") != null && params.get("areaCode").equals(p.getSection()))
						{
							ii.put("name", p.getLabel());
							ii.put("code", p.getSection());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getLabel());
						ii.put("code", p.getSection());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 8:
			// 年代
			if (bean != null)
			{
				ArrayList<AgesSection> AgesSectionList = (ArrayList<AgesSection>) bean;

				for (AgesSection p : AgesSectionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getLabel() != null)
					{
						if (params.get("ageCode") != null && params.get("ageCode").equals(p.getSection()))
						{
							ii.put("name", p.getLabel());
							ii.put("code", p.getSection());
							ii.put("checked", "true");
							item.add(ii);
							continue;
						}

						ii.put("name", p.getLabel());
						ii.put("code", p.getSection());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 9:
			// 朝向
			if (bean != null)
			{
				ArrayList<Direct> DirectList = (ArrayList<Direct>) bean;

				for (Direct p : DirectList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						if (params.get("directCode") != null && params.get("directCode").equals(p.getId().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 10:
			// 装修
			if (bean != null)
			{
				ArrayList<Deck> DeckList = (ArrayList<Deck>) bean;

				for (Deck p : DeckList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						if (params.get("deckCode") != null && params.get("deckCode").equals(p.getId().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 11:
			// 户型
			if (bean != null)
			{
				ArrayList<House_Type> House_TypeList = (ArrayList<House_Type>) bean;

				for (House_Type p : House_TypeList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						if (params.get("housetypeCode") != null && params.get("housetypeCode").equals(p.getId().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 13:
			// 来源
			if (bean != null)
			{
				ArrayList<CustomInfo> customInfoList = (ArrayList<CustomInfo>) bean;

				for (CustomInfo p : customInfoList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// Source rows use getCode, converted to text, as both the compared value
						// and the stored code.
						if (params.get("sourceCode") != null && params.get("sourceCode").equals(p.getCode().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getCode().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getCode().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 14:
			// 销售状态
			if (bean != null)
			{
				ArrayList<DeliveryDate> DeliveryDateList = (ArrayList<DeliveryDate>) bean;

				for (DeliveryDate p : DeliveryDateList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getLabel() != null)
					{
						// Sell-status rows use the months value as their code, so sellstatusCode
						// is matched against months and not against the label.
						if (params.get("sellstatusCode") != null && params.get("sellstatusCode").equals(p.getMonths()))
						{
							ii.put("name", p.getLabel());

							ii.put("code", p.getMonths());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getLabel());
						ii.put("code", p.getMonths());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 15:
			// 环线级别
			if (bean != null)
			{
				ArrayList<NewStatus> DeliveryDateList = (ArrayList<NewStatus>) bean;

				for (NewStatus p : DeliveryDateList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						if (params.get("circleLineCode") != null && params.get("circleLineCode").equals(p.getId().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		case 16:
			// 排序
			if (bean != null)
			{
				// sortLevel 0 means no sort parameter is set. Only the presence of AreaSort and
				// PriceSort is tested, and the price check runs second, so when both are present
				// price wins with level 2. The selected option itself is read from the separate
				// areasortCode and pricesortCode keys.
				int sortLevel = 0;
				if (params.get("AreaSort") != null)
				{
					sortLevel = 1;
				}
				if (params.get("PriceSort") != null)
				{
					sortLevel = 2;
				}

				ArrayList<CustomInfo> OhterList = (ArrayList<CustomInfo>) bean;
				for (CustomInfo p : OhterList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// 排序方式
						switch (sortLevel)
						{

						// 无排序的
						case 0:
							ii.put("name", p.getName());
							ii.put("code", p.getCode().toString());
							ii.put("checked", "false");
							item.add(ii);
							break;

						// 按面积，选项编码比参数值大2
						case 1:
							// Area sort option codes sit 2 above the stored parameter. An option
							// with code 5 gives lCode "3" and is checked when areasortCode is "3".
							// A null code leaves lCode empty.
							String lCode = "";
							if (p.getCode() != null)
							{
								lCode += (p.getCode() - 2);
							}
							if (params.get("areasortCode").equals(lCode))
							{
								ii.put("name", p.getName());
								ii.put("code", p.getCode().toString());
								ii.put("checked", "true");
								item.add(ii);
								// Inside a switch, continue moves to the next bean in the for
								// loop, so the unchecked add below is skipped.
								continue;
							}
							ii.put("name", p.getName());
							ii.put("code", p.getCode().toString());
							ii.put("checked", "false");
							item.add(ii);
							// This break leaves only the inner switch; the loop then moves to the
							// next bean.
							break;
						// 按价格
						case 2:
							// Price sort options are compared with pricesortCode directly, without
							// the offset used for area sort.
							if (params.get("pricesortCode").equals(p.getCode().toString()))
							{
								ii.put("name", p.getName());
								ii.put("code", p.getCode().toString());
								ii.put("checked", "true");
								item.add(ii);
								continue;
							}
							ii.put("name", p.getName());
							ii.put("code", p.getCode().toString());
							ii.put("checked", "false");
							item.add(ii);
							break;
						}
					}
				}
			}
			break;

		case 17:
			// 建造年代
			if (bean != null)
			{
				ArrayList<CustomInfo> customInfoList = (ArrayList<CustomInfo>) bean;

				for (CustomInfo p : customInfoList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// yearName carries a trailing ".0", so a bean named "2010" is checked only
						// when yearName is "2010.0".
						if (params.get("yearName") != null && params.get("yearName").equals(p.getName() + ".0"))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getCode().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getCode().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 18:
			// 城市
			if (bean != null)
			{
				ArrayList<City> regionList = (ArrayList<City>) bean;

				for (City p : regionList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					// City rows are filtered and matched on the domain, which also serves as the
					// code; a city with a null domain gets no row, whatever its name.
					if (p.getDomain() != null)
					{
						if (params.get("city") != null && params.get("city").equals(p.getDomain()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getDomain());
							// The extra latlng entry joins the two coordinates with a comma;
							// latitude 31.2 and longitude 121.4 give "31.2,121.4". The adapter
							// factories below bind only name, code and checked.
							ii.put("latlng", p.getBLat() + "," + p.getBLng());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}

						ii.put("name", p.getName());
						ii.put("code", p.getDomain());
						ii.put("latlng", p.getBLat() + "," + p.getBLng());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 19:// 公司名称
			if (bean != null)
			{
				// Company entries are plain strings. Each row gets the fixed code "0", so rows can
				// only be told apart by name.
				ArrayList<String> CompanyList = (ArrayList<String>) bean;

				for (String p : CompanyList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p != null)
					{
						if (params.get("CompanyTitle") != null && params.get("CompanyTitle").equals(p))
						{
							ii.put("name", p);
							ii.put("code", "0");
							ii.put("checked", "true");
							item.add(ii);
							continue;
						}
						ii.put("name", p);
						ii.put("code", "0");
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 20:
			// 建筑类型
			if (bean != null)
			{
				ArrayList<BuildingType> BuildingTypeList = (ArrayList<BuildingType>) bean;

				for (BuildingType p : BuildingTypeList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						if (params.get("BuildTypeCode") != null && params.get("BuildTypeCode").equals(p.getId().toString()))
						{
							ii.put("name", p.getName());

							ii.put("code", p.getId().toString());
							ii.put("checked", "true");

							item.add(ii);
							continue;
						}
						ii.put("name", p.getName());

						ii.put("code", p.getId().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 21:
			// 学校类型
			if (bean != null)
			{
				ArrayList<SchoolType> schoolTypeList = (ArrayList<SchoolType>) bean;

				for (SchoolType p : schoolTypeList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// School types repeat the subway pattern: a null id is never checked, and
						// the unchecked row takes its code through NumberUtil.toLong.
						if (params.get("SchoolTypeCode") != null)
						{
							if (p.getId() == null)
							{

							} else if (params.get("SchoolTypeCode").equals(p.getId().toString()))
							{

								ii.put("name", p.getName());

								ii.put("code", p.getId().toString());
								ii.put("checked", "true");

								item.add(ii);
								continue;
							}
						}
						ii.put("name", p.getName());

						ii.put("code", NumberUtil.toLong(p.getId()) + "");
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;

		case 22:
			// 建造年代
			if (bean != null)
			{
				ArrayList<CustomInfo> OhterList = (ArrayList<CustomInfo>) bean;
				for (CustomInfo p : OhterList)
				{
					Map<String, String> ii = new HashMap<String, String>();

					if (p.getName() != null)
					{
						// Unlike case 17, YearName is matched against the bean name exactly, with
						// no ".0" suffix.
						if (params.get("YearName") != null && params.get("YearName").equals(p.getName()))
						{
							ii.put("name", p.getName());
							ii.put("code", p.getCode().toString());
							ii.put("checked", "true");
							item.add(ii);
							continue;
						}
						ii.put("name", p.getName());
						ii.put("code", p.getCode().toString());
						ii.put("checked", "false");
						item.add(ii);
					}
				}
			}
			break;
		}
		// The result may be empty: with a null bean and a null fhz, an empty list is returned,
		// never null.
		return item;
	}

	// 构建列表项数据的方法
	public static ArrayList<Map<String, Object>> buildBorrowRateItems(ArrayList<? extends Object> bean, MyApplication app, Map<String, String> params)
	{
		// Rate rows use Object values because the code is taken straight from the rates list
		// rather than converted to a string.
		ArrayList<Map<String, Object>> item = new ArrayList<Map<String, Object>>();

		if (bean != null)
		{
			ArrayList<BorrowRate> PriceSectionList = (ArrayList<BorrowRate>) bean;

			for (BorrowRate p : PriceSectionList)
			{
				Map<String, Object> ii = new HashMap<String, Object>();

				if (p.getTitle() != null)
				{
					// The selected rate is matched by its title against params "rateName"; beans
					// with a null title produce no row.
					if (params.get("rateName") != null && params.get("rateName").equals(p.getTitle()))
					{
						ii.put("name", p.getTitle());
						// The code is the last element of getRates(), so that list must hold at
						// least one element. With rates [4.9, 5.39], for example, the code is
						// 5.39.
						ii.put("code", p.getRates().get(p.getRates().size() - 1));
						ii.put("checked", "true");

						item.add(ii);
						continue;
					}

					ii.put("name", p.getTitle());
					ii.put("code", p.getRates().get(p.getRates().size() - 1));
					ii.put("checked", "false");
					item.add(ii);
				}
			}
		}
		return item;
	}

	/**
	 * All five factories pass the same key-to-view mapping: name, code and checked go to
	 * filterResult_name, filterResult_code and filterResult_checked in the item_value layout. Only
	 * the adapter class differs.
	 */
	public static CheckableMapAdapter createSingleChoiceAdapter(ArrayList<Map<String, String>> item, Context ctx) {
		return new CheckableMapAdapter(ctx, item, R.layout.item_value, new String[] { "name", "code", "checked" },
				new int[] { R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked });
	}

	public static SimpleMapAdapter createMultiChoiceAdapter(ArrayList<Map<String, String>> item, Context ctx) {
		return new SimpleMapAdapter(ctx, item, R.layout.item_value, new String[] { "name", "code", "checked" },
				new int[] { R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked });
	}

	/**
	 * Same mapping as above, wrapped in a TickMapAdapter.
	 */
	public static TickMapAdapter createTextChoiceAdapter(ArrayList<Map<String, String>> item, Context ctx) {
		return new TickMapAdapter(ctx, item, R.layout.item_value, new String[] { "name", "code", "checked" },
				new int[] { R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked });
	}

	/**
	 * The rate list holds Object-valued maps from buildBorrowRateItems.
	 */
	public static ColorBgMapAdapter createRateAdapter(ArrayList<Map<String, Object>> rateItem, Context ctx) {
		return new ColorBgMapAdapter(ctx, rateItem, R.layout.item_value,
				new String[] { "name", "code", "checked" },
				new int[] { R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked });
	}

	/**
	 * Same ColorBgMapAdapter as createRateAdapter, but for the String-valued maps from
	 * buildFilterItems.
	 */
	public static ColorBgMapAdapter createStringAdapter(ArrayList<Map<String, String>> rateItem, Context ctx) {
		return new ColorBgMapAdapter(ctx, rateItem, R.layout.item_value,
				new String[] { "name", "code", "checked" },
				new int[] { R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked });
	}

	// 高亮显示当前选中项
	public static View highlightSelectedItem(AdapterView<?> parent, Map<String, Object> currentItem, View selectedView, Context ctx) {

		// The loop runs over every adapter position but uses the index modulo the visible child
		// count to reach a row. With 10 items and 4 visible children, positions map to children
		// 0,1,2,3,0,1,… so each visible row is whitened, some of them more than once. Every
		// backing map's checked flag becomes "false", and the clicked item is not set back to
		// "true" here.
		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			View item = parent.getChildAt(i % parent.getChildCount());
			item.setBackgroundColor(ContextCompat.getColor(ctx, R.color.white));
			((Map<String, Object>) parent.getAdapter().getItem(i)).put("checked", "false");
		}

		// The grey background is applied after the loop so that the reset cannot overwrite it when
		// selectedView is one of the parent's children.
		selectedView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.graybg));

		return selectedView;
	}

	// 高亮显示当前选中项
	public static View highlightItemBackground(AdapterView<?> parent, Map<String, String> currentItem, View selectedView, Context ctx) {

		// Same reset as highlightSelectedItem, but for String-valued maps.
		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			View item = parent.getChildAt(i % parent.getChildCount());
			item.setBackgroundColor(ContextCompat.getColor(ctx, R.color.white));
			((Map<String, String>) parent.getAdapter().getItem(i)).put("checked", "false");
		}

		selectedView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.graybg));

		return selectedView;
	}

	// 高亮显示当前选中项所在的TextView
	public static TextView updateTextColorSelection(AdapterView<?> parent, Map<String, String> currentItem, View selectedView, Context ctx) {

		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			// The test reads the clicked item's flag, not item i's, so it gives the same answer on
			// every pass. Either every row is reset to black and unchecked, or, when
			// AppUtils2.toBoolean reports the clicked item as checked, no row is touched.
			if (!AppUtils2.toBoolean(currentItem.get("checked"))) {
				View item = parent.getChildAt(i % parent.getChildCount());
				TextView text = (TextView) item.findViewById(R.id.filterResult_name);
				text.setTextColor(Color.BLACK);
				((Map<String, String>) parent.getAdapter().getItem(i)).put("checked", "false");
			}
		}

		// The clicked row's name text is recoloured regardless of the loop above, and that
		// TextView is returned to the caller.
		TextView text = (TextView) selectedView.findViewById(R.id.filterResult_name);
		text.setTextColor(ContextCompat.getColor(ctx, R.color.mainColor));

		return text;
	}

	// 将选中项的文字设为主题色
	public static TextView markSelectedText(AdapterView<?> parent, Map<String, Object> currentItem, View selectedView, Context ctx) {

		// selectedView must be a LinearLayout whose first child is the name TextView. No other row
		// and no checked flag is changed, so earlier highlights stay coloured.
		LinearLayout ly = (LinearLayout) selectedView;
		TextView text = (TextView) ly.getChildAt(0);
		text.setTextColor(ContextCompat.getColor(ctx, R.color.mainColor));

		return text;
	}

	// 清除所有项的勾，给当前选中项打钩
	public static TextView showTickSelection(AdapterView<?> parent, Map<String, String> currentItem, View selectedView, Context ctx) {

		Drawable tick = ContextCompat.getDrawable(ctx, R.drawable.ic_tick);
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set to
		// the icon's minimum size first; otherwise the tick has empty bounds and is not shown.
		tick.setBounds(0, 0, tick.getMinimumWidth(), tick.getMinimumHeight());

		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			// Every visible row must be a LinearLayout with the name TextView first. Each row has
			// its icon removed, its text set to black and its backing map unchecked.
			LinearLayout item = (LinearLayout) parent.getChildAt(i % parent.getChildCount());
			TextView text = (TextView) item.getChildAt(0);
			text.setCompoundDrawables(null, null, null, null);
			text.setTextColor(Color.BLACK);
			((Map<String, String>) parent.getAdapter().getItem(i)).put("checked", "false");
		}

		// The flag is set after the loop, which writes "false" into every adapter item and would
		// clear it when currentItem is one of those items.
		currentItem.put("checked", "true");
		TextView text = (TextView) ((LinearLayout) selectedView).getChildAt(0);
		// The tick goes in the right-hand compound slot, next to the name text.
		text.setCompoundDrawables(null, null, tick, null);
		text.setTextColor(ContextCompat.getColor(ctx, R.color.mainColor));

		return text;
	}

	// 高亮显示当前选中项
	public static TextView resetBackgroundSelection(AdapterView<?> parent, Map<String, String> currentItem, View selectedView, Context ctx) {

		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			// As in updateTextColorSelection, the condition reads only the clicked item's flag, so
			// the reset applies to all rows or to none.
			if (!AppUtils2.toBoolean(currentItem.get("checked"))) {
				View item = parent.getChildAt(i % parent.getChildCount());
				// The colours are the reverse of highlightItemBackground: unselected rows turn
				// grey here and the selected row turns white.
				item.setBackgroundResource(R.color.graybg);
				TextView tick = (TextView) item.findViewById(R.id.filterResult_name);
				tick.setTextColor(Color.BLACK);
				((Map<String, String>) parent.getAdapter().getItem(i)).put("checked", "false");
			}
		}

		selectedView.setBackgroundResource(R.color.white);
		TextView tick = (TextView) selectedView.findViewById(R.id.filterResult_name);
		// The selected row's name also takes the main colour, and that TextView is returned.
		tick.setTextColor(ContextCompat.getColor(ctx, R.color.mainColor));

		return tick;
	}
}
