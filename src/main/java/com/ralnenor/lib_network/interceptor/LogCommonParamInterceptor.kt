/*
 * Forwards each request to a private AtCommonParamInterceptor, so log requests get the same
 * parameters and signature.
 */
package com.ralnenor.lib_network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common parameters and signature for the analytics log server, the same set as the main servers.
 */
class LogCommonParamInterceptor : Interceptor {
    private val params = AtCommonParamInterceptor()

    override fun intercept(chain: Interceptor.Chain): Response = params.intercept(chain)
}
