/*
 * Adds nothing to BaseResponse and exists as a distinct response type.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseResponse;

public class BindResponse extends BaseResponse {

}
