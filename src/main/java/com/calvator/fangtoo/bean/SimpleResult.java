/*
 * Holds a profile as a BaseResponse: text fields such as CustName, Tel and CompanyName, the type
 * and level numbers, an expiry string, certificate and feature flags, and lists of ServiceBoard
 * and ServiceBuilding entries. Every field is public and has matching accessors, so both routes
 * touch the same value. The lists start null, while the primitive flags and numbers read false or
 * 0 until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SimpleResult extends BaseResponse {
    private static final long serialVersionUID = 7724398428656427095L;
    public String CustName;

    public String Tel;

    public String Photo;

    public String CompanyName;

    public String StoreName;

    public int CustType;

    public String ServiceName;

    /**
     * ExpireDate is kept as raw text with no parsing or date check here, so its format is whatever
     * the sender supplied.
     */
    public String ExpireDate;

    public int Level;

    /**
     * Version is a double, so 1.10 and 1.1 are the same value, and comparisons are numeric rather
     * than textual.
     */
    public double Version;

    /**
     * The flags are primitive booleans, so an absent value and false cannot be told apart.
     */
    public boolean IsEnableAutoRfresh;

    public boolean CreditCertificate;

    public boolean CardCertificate;

    public boolean PhotoCertificate;

    public boolean PracticeCertificate;

    public boolean IsExpert;

    /**
     * The setters store the caller's list reference, so later changes to that list show through
     * the getters.
     */
    public ArrayList<ServiceBoard> ServiceBoards;

    public ArrayList<ServiceBuilding> ServiceBuildings;

    /**
     * Being declared explicitly, the no-argument constructor stays available even if other
     * constructors are added. It sets nothing, so every field keeps its default.
     */
    public SimpleResult() {

    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public int getCustType() {
        return CustType;
    }

    public void setCustType(int custType) {
        CustType = custType;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public ArrayList<ServiceBoard> getServiceBoards() {
        return ServiceBoards;
    }

    public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
        ServiceBoards = serviceBoards;
    }

    public ArrayList<ServiceBuilding> getServiceBuildings() {
        return ServiceBuildings;
    }

    public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
        ServiceBuildings = serviceBuildings;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public boolean isIsEnableAutoRfresh() {
        return IsEnableAutoRfresh;
    }

    public void setIsEnableAutoRfresh(boolean isEnableAutoRfresh) {
        IsEnableAutoRfresh = isEnableAutoRfresh;
    }

    public double getVersion() {
        return Version;
    }

    public void setVersion(double version) {
        Version = version;
    }

    public boolean isCreditCertificate() {
        return CreditCertificate;
    }

    public void setCreditCertificate(boolean creditCertificate) {
        CreditCertificate = creditCertificate;
    }

    public boolean isPhotoCertificate() {
        return PhotoCertificate;
    }

    public void setPhotoCertificate(boolean photoCertificate) {
        PhotoCertificate = photoCertificate;
    }

    public boolean isPracticeCertificate() {
        return PracticeCertificate;
    }

    public void setPracticeCertificate(boolean practiceCertificate) {
        PracticeCertificate = practiceCertificate;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public void setIsExpert(boolean isExpert) {
        IsExpert = isExpert;
    }

    public boolean isCardCertificate() {
        return CardCertificate;
    }

    public void setCardCertificate(boolean cardCertificate) {
        CardCertificate = cardCertificate;
    }
}
