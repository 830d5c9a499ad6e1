/*
 * Names one board by BoardId and RegionCode; SimpleResult holds a list of these in ServiceBoards.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class ServiceBoard implements Serializable{

    /**
     * A fixed number lets instances serialized earlier still load after compatible class changes,
     * and changing the number breaks that.
     */
    private static final long serialVersionUID = 8382142803106638033L;
    public Long BoardId;

    public String RegionCode;

    public String Name;

    public Long getBoardId() {
        return BoardId;
    }

    public void setBoardId(Long boardId) {
        BoardId = boardId;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
