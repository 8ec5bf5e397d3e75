/*
 * Declares one weather call with the same path and signature as CommonApiService.getNow; the
 * Retrofit instance that builds it decides the host.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.WeatherModel

import retrofit2.http.GET
import retrofit2.http.Query

interface DDCommonApiService {
    /**
     * 获取天气
     */
    @GET("/api/weather/getNow")
    suspend fun getNow(@Query("city") city: String): AppResult<WeatherModel>
}
