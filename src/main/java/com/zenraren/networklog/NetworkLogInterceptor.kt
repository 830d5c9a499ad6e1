/*
 * Logs each HTTP request that passes through an OkHttp client, but only while NetworkLogConfig
 * reports the log as on. intercept measures the call and turns the request and reply bodies into
 * short text through the two describe overloads, which use isText and charset to decide what is
 * readable. It then adds one OkHttpRequestLog to LogManager, for a failed call as well. The reply
 * is handed on unconsumed, so the caller still reads its body.
 */
package com.zenraren.networklog

import android.content.Context

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * The request log: while [NetworkLogConfig] has the log switched on, each request passing through
 * is added to [LogManager] with its method, URL, body, the reply's status and body (text bodies up
 * to [MAX_BODY] bytes; others by type and size), or the error that ended it.
 */
class NetworkLogInterceptor(context: Context) : Interceptor {

    private val context: Context = context

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With the log off, the request goes on untouched and nothing is timed or read.
        if (!enabled()) {
            return chain.proceed(request)
        }
        // The start is taken before the request body is described, so tookMs also covers that
        // work.
        val start = System.currentTimeMillis()
        val requestBody = describe(request.body())
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            // A call that throws is logged with code 0, no reply body and the exception text, then
            // rethrown so the caller sees the same failure.
            LogManager.addLog(OkHttpRequestLog(start, request.method(), request.url().toString(), requestBody,
                0, null, System.currentTimeMillis() - start, e.toString()))
            throw e
        }
        LogManager.addLog(OkHttpRequestLog(start, request.method(), request.url().toString(), requestBody,
            response.code(), describe(response), System.currentTimeMillis() - start, null))
        return response
    }

    private fun enabled(): Boolean {
        return try {
            NetworkLogConfig.getInstance().isLogEnabled(context)
        } catch (e: RuntimeException) {
            false
        }
    }

    private fun describe(body: RequestBody?): String? {
        if (body == null) {
            return null
        }
        if (body is MultipartBody) {
            return "(multipart, " + body.parts().size + " parts)"
        }
        val length = body.contentLength()
        // One-shot and duplex bodies are only summarised, because writeTo would use up a body that
        // can be written just once. Non-text or large bodies are summarised as well, e.g.
        // "(image/png, 20480 bytes)".
        if (!isText(body.contentType()) || length > MAX_BODY || body.isOneShot || body.isDuplex) {
            return "(" + body.contentType() + ", " + length + " bytes)"
        }
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readString(charset(body.contentType()))
    }

    private fun describe(response: Response): String? {
        val body = response.body() ?: return null
        if (!isText(body.contentType())) {
            return "(" + body.contentType() + ", " + body.contentLength() + " bytes)"
        }
        // peekBody copies at most MAX_BODY bytes and leaves the real body unread for the caller.
        return response.peekBody(MAX_BODY).source().readString(charset(body.contentType()))
    }

    private fun isText(type: MediaType?): Boolean {
        if (type == null) {
            // A body with no content type is treated as text.
            return true
        }
        val subtype = type.subtype().lowercase()
        // For example "application/json; charset=utf-8" has the subtype "json" and is text, while
        // "image/png" is not.
        return type.type() == "text" || subtype.contains("json") || subtype.contains("xml")
                || subtype == "x-www-form-urlencoded" || subtype.contains("javascript")
    }

    private fun charset(type: MediaType?): Charset {
        // Falls back to UTF-8 when there is no type or the type names no charset.
        return type?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
    }

    companion object {
        /**
         * 64 × 1024 = 65536 bytes.
         */
        private const val MAX_BODY = 64L * 1024
    }
}
