package com.zenraren.retrofit.net.bean

/**
 * Base of the beans that a JSON reply is read into.
 */
open class JsonBeanResponse
