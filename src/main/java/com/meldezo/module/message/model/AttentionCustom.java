/*
 * Holds one followed customer as a plain mutable record. The no-argument constructor leaves every
 * field at its default (0, false or null) so the fields can be filled through setters. The
 * ten-argument constructor sets all of them at once. No method checks, converts or copies its
 * input.
 */
package com.meldezo.module.message.model;

/**
 * 我关注的客户
 */
public class AttentionCustom {
    private long Id;        //服务器关注消息ID
    private String Cid;         //客户id
    /**
     * Cid and CustId are set independently, and nothing in this class keeps them consistent with
     * each other.
     */
    private long CustId;        // 关注消息对应服务器客户ID
    private String Name;
    private String Photo;
    private String Label;   //标签(逗号分隔)
    private boolean IsStar; //是否标记
    private String Phone;
    private String Remark;
    /**
     * Kept as text; no date format is parsed or enforced here.
     */
    private String CreateTime;

    public AttentionCustom() {
    }

    /**
     * Parameters follow field order. id and custId are both long, and cid through photo are
     * adjacent Strings, so a call with swapped arguments still compiles.
     */
    public AttentionCustom(long id, String cid, long custId, String name, String photo, String label, boolean isStar, String phone, String remark, String createTime) {
        Id = id;
        Cid = cid;
        CustId = custId;
        Name = name;
        Photo = photo;
        Label = label;
        IsStar = isStar;
        Phone = phone;
        Remark = remark;
        CreateTime = createTime;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public long getCustId() {
        return CustId;
    }

    public void setCustId(long custId) {
        CustId = custId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    /**
     * The boolean getter drops the "Is" prefix (isStar) while the setter keeps it (setIsStar).
     */
    public boolean isStar() {
        return IsStar;
    }

    public void setIsStar(boolean isStar) {
        IsStar = isStar;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
