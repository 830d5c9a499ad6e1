/*
 * A page result from PageResultBean that adds a list of map house models.
 */
package com.meldezo.model.index;

import com.calvator.fangtoo.bean.PageResultBean;
import com.meldezo.model.house.MapHouseListModel;

import java.util.List;

public class NearbyHouseListResult extends PageResultBean {

	public List<MapHouseListModel>  Houses;
}
