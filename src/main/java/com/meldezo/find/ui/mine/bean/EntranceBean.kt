package com.meldezo.find.ui.mine.bean

/**
 * One switchable entrance of the mine tab: its parameter key and status ("0" shown).
 */
class EntranceBean {
    var paramKey: String? = null
    var status: String? = null
}
