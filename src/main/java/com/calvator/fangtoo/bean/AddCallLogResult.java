/*
 * Response holding an integer Id alongside the BaseResponse status fields.
 */
package com.calvator.fangtoo.bean;

public class AddCallLogResult extends BaseResponse {
	int Id;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
}
