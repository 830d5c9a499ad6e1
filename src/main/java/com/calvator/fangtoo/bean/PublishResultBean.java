/*
 * Response carrying one boxed Long, NoticeCustCount. It stays null when the response did not set
 * it, and its getter returns it without unboxing.
 */
package com.calvator.fangtoo.bean;

public class PublishResultBean extends BaseResponse {

    private static final long serialVersionUID = 5115431016810087230L;

    public Long NoticeCustCount;

    public Long getNoticeCustCount() {
        return NoticeCustCount;
    }

    public void setNoticeCustCount(Long noticeCustCount) {
        NoticeCustCount = noticeCustCount;
    }




}
