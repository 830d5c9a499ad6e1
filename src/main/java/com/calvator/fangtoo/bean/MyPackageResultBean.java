/*
 * Paged response that extends PageResultBean with a public list of MyPackage entries.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

//礼包列表返回
public class MyPackageResultBean extends PageResultBean implements Serializable {

    private static final long serialVersionUID = -4244110960271810264L;
    public List<MyPackage> list;

}
