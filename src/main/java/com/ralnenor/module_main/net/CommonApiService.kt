/*
 * Declares shared utility endpoints: current weather by city, a form-encoded transcoding request
 * for a URL, a security token fetch, the region list and re-hosting an image by URL, each
 * returning the AppResult envelope.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HwSecurityModel
import com.ralnenor.module_main.model.RegionModel
import com.ralnenor.module_main.model.ReplaceUrlModel
import com.ralnenor.module_main.model.WeatherModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApiService {
    /**
     * 获取天气
     */
    @GET("/api/weather/getNow")
    suspend fun getNow(@Query("city") city: String): AppResult<WeatherModel>

    /**
     * The url goes in the form-encoded body, not in the query string as in exchangePicture.
     */
    @FormUrlEncoded
    @POST("/api/hw/transcodings")
    suspend fun transcodings(@Field("url") url: String): AppResult<Any>

    @GET("/api/hw/getSecurityToken")
    suspend fun getSecurityToken(): AppResult<HwSecurityModel>

    @GET("/api/common/region")
    suspend fun getRegions(): AppResult<List<RegionModel>>

    /**
     * 图片转存
     */
    @GET("/common/upload/exchangePicture")
    suspend fun exchangePicture(@Query("url") url: String): AppResult<ReplaceUrlModel>
}
