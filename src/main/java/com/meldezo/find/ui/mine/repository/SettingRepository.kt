/*
 * Exposes the logout call of the MineApi service through a BiRepository that takes a
 * LogoutInputBean and yields a LogoutResponse, which SettingModel wraps for the UI.
 */
package com.meldezo.find.ui.mine.repository

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.meldezo.find.ui.mine.bean.LogoutInputBean
import com.meldezo.find.ui.mine.bean.LogoutResponse
import com.meldezo.find.webapi.MineApi
import com.meldezo.find.webapi.common.BiRepository

class SettingRepository(private val service: MineApi) :
    BaseDataRepository() {
    var logoutRpy =
        BiRepository<LogoutInputBean, LogoutResponse>({ service.logoutTw(it) })
}
