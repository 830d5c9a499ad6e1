// Stand-in for the AMap 3D map SDK (not served): the source of the my-location layer (only passed
// to the map here).
package com.amap.api.maps;

public interface LocationSource {
}
