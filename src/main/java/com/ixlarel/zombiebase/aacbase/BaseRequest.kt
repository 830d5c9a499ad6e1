package com.ixlarel.zombiebase.aacbase

/**
 * Base of the request beans that the Kotlin screens post as JSON bodies.
 */
open class BaseRequest
