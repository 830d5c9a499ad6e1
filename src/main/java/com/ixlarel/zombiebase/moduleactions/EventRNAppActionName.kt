/*
 * Action name a router request uses to open an RN page.
 */
package com.ixlarel.zombiebase.moduleactions

object EventRNAppActionName {

    //打开RN页面
    const val ACTION_OPEN_RN_ROUTER = "OpenRnRouterAction"

}
