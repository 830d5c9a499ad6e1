/*
 * Holds the route name MainRoute, which React.startScreen launches for every screen.
 */
package com.meldezo.find.common.react

class ROUTES{
    companion object {
        //main route
        const val MainRoute = "MainRoute"

    }
}
