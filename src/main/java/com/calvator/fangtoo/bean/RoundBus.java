package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class RoundBus implements Serializable{

    /**
     * Changing this value makes older serialized bus entries fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7730876587685101391L;
    
    public String Name;//公交站名

    public Long Id;//公交站Id

    /**
     * Integer, so a missing direction reads null rather than 0.
     */
    public Integer Direction;//方向

    /**
     * Method:  返回公交站名称
     * @return Name
     */
    public String getName() {
        return Name;
    }

    /**
     * Method:  设置公交站名称
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * Method:  返回公交站id
     * @return Id
     */
    public Long getId() {
        return Id;
    }

    /**
     * Method:  设置公交站id
     * @param id
     */
    public void setId(Long id) {
        Id = id;
    }

    /**
     * Method:  返回方向
     * @return Direction
     */
    public Integer getDirection() {
        return Direction;
    }

    /**
     * Method:  设置方向
     * @param direction
     */
    public void setDirection(Integer direction) {
        Direction = direction;
    }
    
}
