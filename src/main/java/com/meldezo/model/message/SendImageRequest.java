/*
 * Adds nothing to SendFileRequest and exists as a separate image request type.
 */
package com.meldezo.model.message;

public class SendImageRequest extends SendFileRequest {

}
