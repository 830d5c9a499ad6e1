/*
 * Adds no fields; it carries only the BaseResponse status and message fields.
 */
package com.calvator.fangtoo.bean;

public class BaseNewHouseMapInfo extends BaseResponse{

}
