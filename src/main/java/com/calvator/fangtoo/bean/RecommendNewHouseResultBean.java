/*
 * Response holding a list of RecommendNewHouse entries in a public field, with no accessors.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐新房信息
 */
public class RecommendNewHouseResultBean extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -4244110960271810264L;

    public List<RecommendNewHouse> list;
}
