/*
 * Creates Retrofit service proxies, defaulting the base URL to nmServer(), with one Retrofit
 * cached per service class and base URL. Unlike LogRetrofitHelper, every Retrofit shares a single
 * OkHttpClient built when the object is first used, so its interceptors, timeouts and connection
 * pool are fixed from then on.
 */
package com.ralnenor.lib_network.request

import com.ralnenor.lib_network.interceptor.CommonParamInterceptor
import com.ralnenor.lib_network.interceptor.LoggingInterceptor
import com.ralnenor.lib_network.nmServer
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NewRetrofitHelper {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(CommonParamInterceptor())
        .addInterceptor(LoggingInterceptor()).apply {
            // The interceptors list is read only here; entries added to it after first use have no
            // effect.
            interceptors.forEach { addInterceptor(it) }
        }.connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectionPool(
            ConnectionPool(
                maxIdleConnections = 16,
                keepAliveDuration = 5,
                timeUnit = TimeUnit.MINUTES
            )
        ).build()

    private val retrofitMap = mutableMapOf<String, Retrofit>()

    fun <T> getService(apiService: Class<T>, baseUrl: String = nmServer()): T {
        return getRetrofit(apiService, baseUrl).create(apiService)
    }

    private fun <T> getRetrofit(apiService: Class<T>, baseUrl: String = nmServer()): Retrofit {
        // The key is the class name directly followed by the URL, with no separator.
        var id = apiService.name + baseUrl
        return retrofitMap[id] ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().apply {
                retrofitMap[id] = this
            }
    }
}

val interceptors = mutableListOf<Interceptor>()
