/*
 * Reuses every field of GetSessionInfoRequest, including the ClearType default of 0.
 */
package com.meldezo.model.message;

public class SetMsgReadRequest extends GetSessionInfoRequest{
}
