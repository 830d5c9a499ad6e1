package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * One entry of RoundInfoResultBean.RoundInfos (周边信息). The code reads none of its values.
 */
public class RoundInfo implements Serializable {

    private static final long serialVersionUID = 6092214586235532918L;
}
