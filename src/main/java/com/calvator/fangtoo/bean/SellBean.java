/*
 * Adds no members to PublishBean beyond its own serialVersionUID.
 */
package com.calvator.fangtoo.bean;

public class SellBean extends PublishBean {

    private static final long serialVersionUID = -4639166005973858342L;

}
