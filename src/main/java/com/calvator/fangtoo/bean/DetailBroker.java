/*
 * Holds a broker's full profile: identity and photo, reply rate and level, company and store
 * details, and service areas as ServiceBoard and ServiceBuilding lists. It also holds
 * certification flags, lease and trade counts, phone and view counts. Most fields are public and
 * also have accessors, so callers get the same value whichever way they read it. Primitive fields
 * start at 0 or false when unset, while Id and the String and list fields start at null.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class DetailBroker {
    public Long                     Id;
    public String                   Name;
    public String                   Photo;
    /**
     * ReplyRate is a double returned as stored; this class neither scales it nor limits its range.
     */
    public double 				  ReplyRate;
    public int 					Level;

    public String 				CompanyName;
    public String 				StoreName;
    public String 				WorkTime;
    public String				Bulletin;
    public String 				Intr;
    public int 					BrokerType;

    public ArrayList<ServiceBoard> ServiceBoards;
    public ArrayList<ServiceBuilding> ServiceBuildings;

    /**
     * The six boolean flags default to false, so a profile that never sets them reports false for
     * the online, card, photo, work and expert checks.
     */
    public boolean              IsOnline;
    public boolean              IsBusiCard;
    public boolean              IsCardCert;
    public boolean              IsPhotoCert;
    public boolean              IsWorkCert;
    public boolean              IsExpert;

    public String BrokerTitle;

    /**
     * LeaseCount and TradeCount are longs, unlike the int SeeCount and exCount further down, so
     * these two totals can exceed the int range.
     */
    public long LeaseCount;
    public long TradeCount;
    
    public String Tel;
    
    
    /**
     * Returns WorkTimeConvert, a String separate from WorkTime; nothing in this class derives one
     * from the other, so both must be set on their own.
     */
    public String getWorkTimeConvert() {
		return WorkTimeConvert;
	}

	public void setWorkTimeConvert(String workTimeConvert) {
		WorkTimeConvert = workTimeConvert;
	}

	/**
	 * WorkTimeConvert, StoreBoardName and StoreRegionName have package access, so code outside the
	 * package reaches them only through their accessors.
	 */
	String WorkTimeConvert;

	public String getStoreBoardName() {
		return StoreBoardName;
	}

	public String getStoreRegionName() {
		return StoreRegionName;
	}

	public void setStoreBoardName(String storeBoardName) {
		StoreBoardName = storeBoardName;
	}

	public void setStoreRegionName(String storeRegionName) {
		StoreRegionName = storeRegionName;
	}

	String StoreBoardName;
    String StoreRegionName;

    /**
     * SeeCount is private and is read and written only through getSeeCount and setSeeCount.
     */
    private int SeeCount;

    public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	/**
	 * isIsOnline and isOnline both return IsOnline. The same doubled pattern holds for IsBusiCard,
	 * IsCardCert, IsPhotoCert, IsWorkCert and IsExpert, each with an isIs form and a shorter is
	 * form.
	 */
	public boolean isIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public double getReplyRate() {
        return ReplyRate;
    }

    public void setReplyRate(double replyRate) {
        ReplyRate = replyRate;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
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

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }

    public String getBulletin() {
        return Bulletin;
    }

    public void setBulletin(String bulletin) {
        Bulletin = bulletin;
    }

    public String getIntr() {
        return Intr;
    }

    public void setIntr(String intr) {
        Intr = intr;
    }

    public int getBrokerType() {
        return BrokerType;
    }

    public void setBrokerType(int brokerType) {
        BrokerType = brokerType;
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

    public boolean isIsBusiCard() {
        return IsBusiCard;
    }

    public void setIsBusiCard(boolean isBusiCard) {
        IsBusiCard = isBusiCard;
    }

    public boolean isIsCardCert() {
        return IsCardCert;
    }

    public void setIsCardCert(boolean isCardCert) {
        IsCardCert = isCardCert;
    }

    public boolean isIsPhotoCert() {
        return IsPhotoCert;
    }

    public void setIsPhotoCert(boolean isPhotoCert) {
        IsPhotoCert = isPhotoCert;
    }

    public boolean isIsWorkCert() {
        return IsWorkCert;
    }

    public void setIsWorkCert(boolean isWorkCert) {
        IsWorkCert = isWorkCert;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public void setIsExpert(boolean isExpert) {
        IsExpert = isExpert;
    }

    public long getLeaseCount() {
        return LeaseCount;
    }

    public void setLeaseCount(long leaseCount) {
        LeaseCount = leaseCount;
    }

    public long getTradeCount() {
        return TradeCount;
    }

    public void setTradeCount(long tradeCount) {
        TradeCount = tradeCount;
    }

    public String getBrokerTitle() {
        return BrokerTitle;
    }

    public void setBrokerTitle(String brokerTitle) {
        BrokerTitle = brokerTitle;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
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

    public boolean isOnline() {
        return IsOnline;
    }

    public boolean isBusiCard() {
        return IsBusiCard;
    }

    public boolean isCardCert() {
        return IsCardCert;
    }

    public boolean isPhotoCert() {
        return IsPhotoCert;
    }

    public boolean isWorkCert() {
        return IsWorkCert;
    }

    public boolean isExpert() {
        return IsExpert;
    }
	private static final long serialVersionUID = -7746905659807724505L;

	public int getSeeCount() {
		return SeeCount;
	}

	public void setSeeCount(int seeCount) {
		SeeCount = seeCount;
	}

	/**
	 * exCount is private and reads 0 until setExCount is called.
	 */
	private int exCount ;

	public void setExCount(int exCount) {
		this.exCount = exCount;
	}

	public int getExCount() {
		return exCount;
	}
}
