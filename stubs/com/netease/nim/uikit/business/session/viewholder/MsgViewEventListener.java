package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface MsgViewEventListener {
    interface Callback {
        void onResult(Object result);
    }
    void onMsgClicked(Context context, MsgAttachment attachment, IMMessage message, Callback callback);
}
