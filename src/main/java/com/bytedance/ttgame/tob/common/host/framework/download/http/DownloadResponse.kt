/*
 * Opens an HTTP GET download through one shared, lazily built OkHttp client that speaks only
 * HTTP/1.1. Responses outside the success range are closed and rejected. When the body is
 * gzip-encoded, its stream is wrapped for decompression. Callers read from the returned stream and
 * must then call close, which closes the stream, body and response in turn and cancels the call
 * last.
 */
package com.bytedance.ttgame.tob.common.host.framework.download.http

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import osdk.okhttp3.Call
import osdk.okhttp3.OkHttpClient
import osdk.okhttp3.Protocol
import osdk.okhttp3.Request
import osdk.okhttp3.Response
import osdk.okhttp3.ResponseBody

/**
 * OkHttp response wrapper with explicit body close / call cancel.
 */
class DownloadResponse private constructor(
    private val call: Call,
    private val response: Response,
    private val body: ResponseBody,
    val stream: InputStream,
) {
    val statusCode: Int get() = response.code()

    val contentLength: Long get() = body.contentLength()

    /**
     * Any failure from cancel is swallowed, and the trailing let makes the function return Unit
     * instead of a Result.
     */
    fun cancelCall() = runCatching {
        if (!call.isCanceled()) {
            call.cancel()
        }
    }.let {}

    /**
     * Each close runs in its own runCatching, so one that throws does not skip the later ones, and
     * cancelCall always runs last.
     */
    fun close() = runCatching { stream.close() }
        .let { runCatching { body.close() }.let {} }
        .let { runCatching { response.close() }.let {} }
        .let { cancelCall() }

    companion object Factory {
        private const val timeoutMillis = 30_000L
        /**
         * The client is built on the first open and reused by every later one.
         */
        private val okClient: Lazy<OkHttpClient> = lazy {
            OkHttpClient.Builder()
                .b(timeoutMillis, TimeUnit.MILLISECONDS)
                .c(timeoutMillis, TimeUnit.MILLISECONDS)
                .d(timeoutMillis, TimeUnit.MILLISECONDS)
                .c(true)
                .b(true)
                .protocols(listOf(Protocol.HTTP_1_1))
                .build()
        }

        private fun getOkClient() : OkHttpClient = okClient.value

        @Throws(IOException::class)
        fun open(url: String): DownloadResponse {
            val request = Request.Builder().url(url).build()
            val call = getOkClient().newCall(request)
            // execute blocks the calling thread until the response headers arrive.
            val response = call.execute() ?: throw IOException("downloader response is null")
            // A non-2xx response, such as a 404, is closed here because no DownloadResponse will
            // own it.
            if (!response.isSuccessful()) {
                runCatching { response.close() }
                throw IOException("downloader response is error, code = ${response.code()}")
            }
            val body = response.body() ?: throw IOException("downloader response body is null")
            val stream = body.byteStream() ?: throw IOException("downloader response byte stream is null")

            // Wrap gzip-encoded bodies unless the stream is already decompressing
            val effectiveStream = if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true) && stream !is GZIPInputStream) {
                GZIPInputStream(stream)
            } else {
                stream
            }
            return DownloadResponse(call, response, body, effectiveStream)
        }

    }
}
