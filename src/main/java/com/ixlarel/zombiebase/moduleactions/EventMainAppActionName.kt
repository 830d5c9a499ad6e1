package com.ixlarel.zombiebase.moduleactions

/**
 * App间通讯，MainApp放方法的定义
 */
internal object EventMainAppActionName {
    //退出登录
    const val ACTION_LOGOUT = "LogOutAction"

    //重启
    const val ACTION_RESTARTAPP = "RestartAppAction"

    //获取用户信息
    const val ACTION_USERINFO = "UserInfoAction"
}
