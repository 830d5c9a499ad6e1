/*
 * Serializable holder of the dashboard counts carried in CountResponse. Every field is a nullable
 * string that starts as "0", so a value that is never set still reads as zero.
 */
package com.meldezo.find.ui.mine.bean

import java.io.Serializable

class CountDataBean :Serializable{
    var leaseCount: String? = "0"
    var sellCount: String? = "0"

    //新增盘源
    var newPropertyCount: String? ="0"

    //总经纪人
    var employeeCount: String? ="0"

    //楼盘总数
    var estateCount: String? = "0"

    //今日客户带看数
    var csTakeLookToday: String? = "0"

    //今日业主带看数
    var czTakeLookToday: String? = "0"

    //在售盘源
    var onSaleCount: String? = "0"

    //在租盘源
    var onRentingCount: String? = "0"

    //交易成单数
    var tradeCount: String? = "0"
}
