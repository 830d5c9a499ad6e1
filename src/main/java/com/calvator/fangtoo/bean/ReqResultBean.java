package com.calvator.fangtoo.bean;

/**
 * Title: 请求一个人找房请求返回结果实体类
 */
public class ReqResultBean extends BaseResponse{

    /**
     * Boxed Long, null until set; unboxing it without a null check throws NullPointerException.
     */
    public Long NoticeCustCount;

    /**
     * @return the noticeCustCount
     */
    public Long getNoticeCustCount() {
        return NoticeCustCount;
    }

    /**
     * @param noticeCustCount the noticeCustCount to set
     */
    public void setNoticeCustCount(Long noticeCustCount) {
        NoticeCustCount = noticeCustCount;
    }
    
    
}
