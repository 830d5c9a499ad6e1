/*
 * Reuses BaseResponse as its own type, adding only a fixed serialVersionUID.
 */
package com.calvator.fangtoo.bean;

public class RemoveResult extends BaseResponse {

    private static final long serialVersionUID = 1067517959636900484L;
}
