/*
 * A named transport entry with its distance, both public and also reachable through accessors.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Item implements Serializable {

	private static final long serialVersionUID = 2766867674593501150L;

	/**
	 * 交通 名字
	 */
	public String Name;

	/**
	 * 交通 距离
	 */
	public BigDecimal Dist;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * BigDecimal keeps the exact decimal it was given. Compare values with compareTo, because
	 * equals also checks scale and treats 1.0 and 1.00 as different.
	 */
	public BigDecimal getDist() {
		return Dist;
	}

	public void setDist(BigDecimal dist) {
		Dist = dist;
	}
}
