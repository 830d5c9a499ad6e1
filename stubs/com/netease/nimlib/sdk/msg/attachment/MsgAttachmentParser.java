package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
