package com.zenraren.networklog

/**
 * One request that went through [NetworkLogInterceptor]: when it started, its method, URL and body,
 * the reply's status code and body (code 0 and [error] when no reply came) and how long it took.
 */
data class OkHttpRequestLog(
    val time: Long,
    val method: String,
    val url: String,
    val requestBody: String?,
    val code: Int,
    val responseBody: String?,
    val tookMs: Long,
    val error: String?
)
