package com.tw.im.contact.helper

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum

/** Updates a field of the logged-in IM user's profile (kept for the session). */
object UserUpdateHelper {
    private val profiles = HashMap<String, HashMap<UserInfoFieldEnum, Any>>()

    @JvmStatic
    fun update(field: UserInfoFieldEnum, value: Any, callback: RequestCallbackWrapper<Void>?) {
        val account = NIMClient.getAccount()
        if (account == null) {
            // 408: not reachable (not logged in)
            callback?.onResult(408, null, null)
            return
        }
        profiles.getOrPut(account) { HashMap() }[field] = value
        callback?.onResult(200, null, null)
    }

    @JvmStatic
    fun get(account: String, field: UserInfoFieldEnum): Any? = profiles[account]?.get(field)
}
