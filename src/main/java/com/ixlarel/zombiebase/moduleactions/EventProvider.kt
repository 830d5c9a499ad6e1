/*
 * Provider names that route requests to main-app or RN handlers.
 */
package com.ixlarel.zombiebase.moduleactions

/**
 * App间通讯，方法的定义
 */
internal object EventProvider {
    //主流程App的provider
    const val PROVIDER_MAINAPP = "MainAppProvider"

    const val PROVIDER_RN = "RNProvider"
}
