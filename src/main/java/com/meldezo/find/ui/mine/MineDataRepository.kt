/*
 * Wraps four MineApi calls, each in its own BiRepository built from a method reference, so a view
 * model can issue and track each request separately.
 */
package com.meldezo.find.ui.mine

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.meldezo.find.webapi.MineApi
import com.meldezo.find.webapi.common.BiRepository

class MineDataRepository(private val service: MineApi) : BaseDataRepository() {

    var logoutRpy = BiRepository(service::logoutTw)

    var informationRpy =  BiRepository(service::getPersonalInfoByToken)

    var countRpy = BiRepository(service::getMyCenterCount)

    var entranceRpy = BiRepository(service::getParamByKey)

}
