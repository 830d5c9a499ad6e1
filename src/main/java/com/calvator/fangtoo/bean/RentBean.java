package com.calvator.fangtoo.bean;

/**
 * Title: 我的出租项目
 */
public class RentBean extends PublishBean{
}
