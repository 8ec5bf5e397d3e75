/*
 * Creates Retrofit service proxies, defaulting the base URL to newsServer(), and keeps one
 * Retrofit per service class and base URL. Each new Retrofit builds its own client from the shared
 * builder, so later changes to builder affect only Retrofits created afterwards.
 */
package com.ralnenor.lib_network.request

import com.ralnenor.lib_network.interceptor.LogCommonParamInterceptor
import com.ralnenor.lib_network.interceptor.LoggingInterceptor
import com.ralnenor.lib_network.newsServer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LogRetrofitHelper {

    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(LogCommonParamInterceptor())
        .addInterceptor(LoggingInterceptor()).apply {
            // Runs once, when the object is first used; interceptors added to logInterceptors
            // afterwards are not picked up.
            logInterceptors.forEach { addInterceptor(it) }
        }

    val retrofitMap = mutableMapOf<String, Retrofit>()

    fun <T> getService(apiService: Class<T>, baseUrl: String = newsServer()): T {
        return getRetrofit(apiService, baseUrl).create(apiService)
    }

    private fun <T> getRetrofit(apiService: Class<T>, baseUrl: String = newsServer()): Retrofit {
        var id = apiService.name + baseUrl
        return retrofitMap[id] ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build().apply {
                retrofitMap[id] = this
            }
    }
}

val logInterceptors = mutableListOf<Interceptor>()
