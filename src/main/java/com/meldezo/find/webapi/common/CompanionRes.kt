/*
 * Holds the outnetfront base URL as a compile-time constant.
 */
package com.meldezo.find.webapi.common

class CompanionRes {

    companion object {

         const val BASEURL_OUTNETFRONT = "https://www.home-portal.example/siteapi/outnetfront/"
    }
}
