/*
 * Adds nothing to SendMsgRequest but makes that abstract type instantiable.
 */
package com.meldezo.model.message;

public class SendDescriptionRequest extends SendMsgRequest {

}
