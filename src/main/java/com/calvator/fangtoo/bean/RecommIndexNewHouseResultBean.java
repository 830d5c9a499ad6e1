/*
 * Response wrapping a list of NewHouse entries in a public field with no accessors. The class also
 * declares Serializable itself.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐新房信息
 */
public class RecommIndexNewHouseResultBean extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -4244110960271810264L;

    public List<NewHouse> list;
}
