/*
 * Declares Retrofit suspend endpoints for the smart assistant. They send a knowledge question with
 * latitude and longitude as strings, fetch a shortcut list chosen by a numeric type, and fetch an
 * access token.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AiRetData
import com.ralnenor.module_main.model.AiShortCut
import com.ralnenor.module_main.model.NuiToken

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every call is a GET with all arguments sent as query parameters, and each result comes wrapped
 * in AppResult.
 */
interface AiApiService {

    /**
     * 智能搜索接口
     * @param question 问题
     * @param latitude 纬度
     * @param longitude 经度
     */
    @GET("/api/ydbm/knowledge/smartKnowledge")
    suspend fun aiQuestion(
        @Query("question") question: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): AppResult<AiRetData>

    /**
     * 常用语列表
     * @param type 1 常用语   2 更多热门问题
     */
    @GET("/api/ydbm/knowledgeShortcut/queryList")
    suspend fun aiCommonList(
        @Query("type") type: Int,
    ): AppResult<List<AiShortCut>>

    /**
     * 获取 access token
     */
    @GET("/api/ydbm/aliYun/nls/getAccessToken")
    suspend fun getNuiToken(): AppResult<NuiToken>
}
