/*
 * Fetches query suggestions for a typed keyword from the fixed host given in ServiceHelper.
 */
package com.ralnenor.module_main.net

import com.ralnenor.module_main.model.BaiduRecResult
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRecService {

    /**
     * Yields /sugrec?prod=pc&wd=<keyword>, and the body is parsed straight into BaiduRecResult
     * with no AppResult wrapper.
     */
    @GET("/sugrec?prod=pc")
    suspend fun getBaiduRecommend(@Query("wd") keyWord: String): BaiduRecResult

}
