package com.tw.im.mixpush

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider
import com.netease.nimlib.sdk.msg.model.IMMessage

/** A message's push text is its content; no extra payload. */
class NimTwPushContentProvider : CustomPushContentProvider {
    override fun getPushContent(message: IMMessage): String? = message.content

    override fun getPushPayload(message: IMMessage): Map<String, Any>? = null
}
