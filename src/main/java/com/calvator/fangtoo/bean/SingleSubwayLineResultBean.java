/*
 * Returns one SubwayLine as a BaseResponse; Line is null until set.
 */
package com.calvator.fangtoo.bean;

public class SingleSubwayLineResultBean extends BaseResponse {

    public SubwayLine Line;

    public SubwayLine getLine() {
        return Line;
    }

    public void setLine(SubwayLine line) {
        Line = line;
    }
}
