/*
 * Hands every request to its own AtCommonParamInterceptor, while the companion holds the token and
 * version name as process-wide state.
 */
package com.ralnenor.lib_network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common parameters and signature for the main servers: the same set AtCommonParamInterceptor
 * adds (its token is set together with this one).
 */
class CommonParamInterceptor : Interceptor {
    companion object {
        var token: String = ""
            /**
             * Only setToken can change token from outside, which keeps all writes to it in one
             * place.
             */
            private set
        var ddVersionName: String = ""

        fun setToken(value: String) {
            token = value
        }
    }

    private val params = AtCommonParamInterceptor()

    override fun intercept(chain: Interceptor.Chain): Response = params.intercept(chain)
}
