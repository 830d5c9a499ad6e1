/*
 * Paged result from PageResultBean that adds one int, readStatus, which reads 0 until set.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class ReadPackageResultBean extends PageResultBean implements Serializable {

    private static final long serialVersionUID = -4244110960271810264L;

    public int  readStatus;
}
