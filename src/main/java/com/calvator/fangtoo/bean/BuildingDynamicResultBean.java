/*
 * Carries a list of building news items, each holding its title, publish date and content as plain
 * strings.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区动态
 */
public class BuildingDynamicResultBean extends BaseResponse implements Serializable {

    public List<DynamicBean> list;

    public static class DynamicBean {
        public String title, publishDate, content;
    }
}
