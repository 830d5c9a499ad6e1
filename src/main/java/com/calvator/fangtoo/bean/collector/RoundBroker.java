/*
 * Plain data holder for one broker: id, name, deal and rental counts, photo text and an expert
 * flag, with no parent class and no logic. Every field is public and also has a getter and setter
 * that read or write it directly, so both ways of access see the same value. Counts and the flag
 * are wrappers, so any of them may be null, and unboxing a null count or flag throws.
 */
package com.calvator.fangtoo.bean.collector;

public class RoundBroker {

	/** 经纪人Id */
	public Long Id;

	/** 姓名 */
	public String Name;

	/** 成交量 */
	public Long TradeCount;

	/** 出租量 */
	public Long LeaseCount;

	/** 头像 */
	public String Photo;

	/** 是否专业 */
	public Boolean IsExpert;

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

	public Long getTradeCount() {
		return TradeCount;
	}

	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}

	public Long getLeaseCount() {
		return LeaseCount;
	}

	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public Boolean getIsExpert() {
		return IsExpert;
	}

	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}

}
