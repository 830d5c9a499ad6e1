/*
 * Key names that React.startScreen writes into the launch Bundle, plus the pop value it uses for
 * the back action.
 */
package com.meldezo.find.common.react

class RnKeys{
    companion object {
        const val initialScreenName = "initialScreenName"
        const val params = "params"
        const val backAction = "backAction"
        const val pop = "pop"

    }
}
