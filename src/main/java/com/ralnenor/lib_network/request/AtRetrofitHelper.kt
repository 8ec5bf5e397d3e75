/*
 * Builds Retrofit services and caches one Retrofit per service class and base URL. getService asks
 * getRetrofit, which returns the cached instance or builds one with Gson conversion and a new
 * client from the shared builder.
 */
package com.ralnenor.lib_network.request

import com.ralnenor.lib_network.interceptor.AtCommonParamInterceptor
import com.ralnenor.lib_network.interceptor.LoggingInterceptor
import com.ralnenor.lib_network.newsServer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AtRetrofitHelper {

    /** retrofit缓存map */
    val retrofitMap = mutableMapOf<String, Retrofit>()

    /**
     * OkHttp runs interceptors in the order they are added, so logging sees each request before
     * the business interceptors change it.
     */
    val builder: OkHttpClient.Builder =
        OkHttpClient.Builder()
            .addInterceptor(AtCommonParamInterceptor())
            .addInterceptor(LoggingInterceptor())
            .apply {
                // atInterceptors is read only once, when this object is first initialized.
                atInterceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }


    fun <T : Any> getService(
        apiService: Class<T>,
        baseUrl: String = newsServer()
    ): T {
        return getRetrofit(apiService, baseUrl).create(apiService)
    }

    private fun <T : Any> getRetrofit(apiService: Class<T>, baseUrl: String = newsServer()): Retrofit {
        val key = apiService.name + baseUrl
        retrofitMap[key]?.apply { return this }
        val retrofit =
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build()
        retrofitMap[key] = retrofit
        return retrofit
    }


}

/**
 * 添加所有业务interceptor
 *
 **/
val atInterceptors: List<Interceptor> = mutableListOf<Interceptor>()
