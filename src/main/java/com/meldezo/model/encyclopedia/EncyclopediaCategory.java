/*
 * Response body holding a category tree; each item carries its own children list, so the depth is
 * set by the data.
 */
package com.meldezo.model.encyclopedia;

import com.calvator.fangtoo.bean.BaseResponse;

import java.util.List;

public class EncyclopediaCategory extends BaseResponse {
    List<CategoryItem> categorys;

    public static class CategoryItem {
        public String name;
        public List<CategoryItem> children;
        public int id;
    }
}
