/*
 * Adds nothing to SendFileRequest and exists as a separate voice request type.
 */
package com.meldezo.model.message;

public class SendVoiceRequest extends SendFileRequest{

}
