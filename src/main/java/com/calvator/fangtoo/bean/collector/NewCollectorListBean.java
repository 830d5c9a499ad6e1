/*
 * Reuses CityListBean unchanged as the new-home list query, adding only its own serialization
 * version id.
 */
package com.calvator.fangtoo.bean.collector;

import com.calvator.fangtoo.bean.CityListBean;

public class NewCollectorListBean extends CityListBean {
	private static final long serialVersionUID = 7221451089936210119L;
}
