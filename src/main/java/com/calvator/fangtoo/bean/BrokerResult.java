/*
 * BaseResponse subclass holding a single DetailBroker, reachable through the public field broker
 * or its getter and setter.
 */
package com.calvator.fangtoo.bean;

public class BrokerResult extends BaseResponse {
	/*broker	经纪人信息	DetailBroker*/

	private static final long serialVersionUID = -4838626345449595483L;
	public DetailBroker broker;

	public DetailBroker getBroker() {
		return broker;
	}

	public void setBroker(DetailBroker broker) {
		this.broker = broker;
	}
}
