/*
 * Holds one unread conversation summary: the customer's numeric and string ids, name, photo,
 * unread count, and the last message with its time. The fields mirror the keys in the sample above
 * the class and are set with no checks.
 */
package com.meldezo.module.message.model;

/*
    Unreads:[
        {CustId:1  Cid: CustName: Photo: Count: LastMsg: LastTime: },
        {CustId:2  Cid: CustName: Photo: Count: LastMsg: LastTime: },
        ]
*/
/**
 * 我的全部未读会话
 */

public class Unread {
    /**
     * A boxed Long, unlike AttentionCustom's primitive long. It is null after the no-argument
     * constructor, and unboxing a null into a long throws NullPointerException.
     */
    private Long CustId;        //对应后台数据库的客户id
    private String Cid;         //客户的id
    private String CustName;
    private String Photo;
    /**
     * Starts at 0 and accepts any int, including negatives.
     */
    private int Count;          //未读消息数
    private String LastMsg;     //最后一条消息
    /**
     * Kept as text with no date parsing.
     */
    private String LastTime;    //最后一条消息时间

    public Unread() {
    }

    /**
     * custId is a Long parameter, so passing null is accepted and stored as is.
     */
    public Unread(Long custId, String cid, String custName, String photo, int count, String lastMsg, String lastTime) {
        CustId = custId;
        Cid = cid;
        CustName = custName;
        Photo = photo;
        Count = count;
        LastMsg = lastMsg;
        LastTime = lastTime;
    }

    public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getLastMsg() {
        return LastMsg;
    }

    public void setLastMsg(String lastMsg) {
        LastMsg = lastMsg;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }
}
