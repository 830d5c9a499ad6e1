/*
 * Response subclass that adds no members beyond its serialVersionUID, so it carries only what
 * BaseResponse holds.
 */
package com.calvator.fangtoo.bean;

public class RegResult extends BaseResponse {

    private static final long serialVersionUID = -8220733257415276606L;

}
