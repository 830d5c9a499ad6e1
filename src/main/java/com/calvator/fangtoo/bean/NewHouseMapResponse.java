/*
 * Response carrying a long total and a list of NewHouseMapInfo entries.
 */
package com.calvator.fangtoo.bean;

import java.util.List;

public class NewHouseMapResponse extends BaseResponse {
    public long total;
    public List<NewHouseMapInfo> list;
}
