/*
 * Response carrying a token string and its expiry. The expiry is a primitive long, so it defaults
 * to zero when never set.
 */
package com.calvator.fangtoo.bean;

public class TokenResult extends BaseResponse {

	private static final long serialVersionUID = 6609119663945450251L;

	public String Token;

	public long ExpireAt;

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public long getExpireAt() {
		return ExpireAt;
	}

	public void setExpireAt(long expireAt) {
		ExpireAt = expireAt;
	}
}
