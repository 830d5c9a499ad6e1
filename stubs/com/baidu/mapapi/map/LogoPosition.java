// Stand-in for the Baidu map SDK (native, cannot run on the JVM): called members only.
package com.baidu.mapapi.map;

/** Where the map draws its logo. */
public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
