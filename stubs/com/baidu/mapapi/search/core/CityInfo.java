// Stand-in for the Baidu Map SDK (the real one needs native libraries): a city a search suggests.
package com.baidu.mapapi.search.core;

/**
 * A city where an ambiguous keyword has results.
 */
public class CityInfo {

    public String city;
}
