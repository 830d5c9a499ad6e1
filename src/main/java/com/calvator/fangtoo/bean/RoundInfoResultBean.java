package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 周边楼盘详情返回结果
 */
public class RoundInfoResultBean extends BaseResponse {
    private static final long serialVersionUID = 4258616741265510163L;

    /**
     * Elements are RoundInfo; null until set, and the getter hands out this list itself.
     */
    public ArrayList<RoundInfo> RoundInfos;

    /**
     * @return the roundInfos
     */
    public ArrayList<RoundInfo> getRoundInfos() {
        return RoundInfos;
    }

    /**
     * @param roundInfos the roundInfos to set
     */
    public void setRoundInfos(ArrayList<RoundInfo> roundInfos) {
        RoundInfos = roundInfos;
    }


}
