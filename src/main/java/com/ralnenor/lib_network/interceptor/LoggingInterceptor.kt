/*
 * Times the rest of the chain around proceed and logs lines that show only the path, under the tag
 * http.
 */
package com.ralnenor.lib_network.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line and the answer's code and time; bodies are not read.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        Log.d("http", "--> ${request.method} ${request.url.encodedPath}")
        val response = chain.proceed(request)
        // The nanoTime difference divided by a million gives whole milliseconds; for example,
        // 42,500,000 ns logs as 42 ms.
        Log.d("http", "<-- ${response.code} ${request.url.encodedPath} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
