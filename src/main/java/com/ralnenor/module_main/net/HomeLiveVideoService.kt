/*
 * Declares live-video and content endpoints that return LiveVideoBaseBean instead of AppResult, so
 * callers unwrap that envelope. Relative paths resolve under the base URL's path, while
 * /api/live/detail starts from the host root.
 */
package com.ralnenor.module_main.net

import com.ralnenor.module_main.model.Data
import com.ralnenor.module_main.model.LiveVideoBaseBean
import com.ralnenor.module_main.model.LiveVideoDetailData
import com.ralnenor.module_main.model.LiveVideoIntroduceMeta

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface HomeLiveVideoService {

    /**
     * The videoId fills {id} in the path, and the map entries are sent as form fields.
     */
    @POST("history/{id}")
    @FormUrlEncoded
    suspend fun getLiveVideoIntroduce(
        @Path("id") videoId: Int,
        @FieldMap params: Map<String, Any>
    ): LiveVideoBaseBean<LiveVideoIntroduceMeta>

    @GET("/api/live/detail")
    suspend fun getLiveVideoDetail(@Query("live_id") videoId: Int): LiveVideoBaseBean<LiveVideoDetailData>

    @GET("content/list/1046")
    suspend fun getHomeLiveVideo(@QueryMap params: Map<String, Any>): LiveVideoBaseBean<Data>

    @POST("content/read")
    @FormUrlEncoded
    suspend fun postReadCount(@FieldMap params: Map<String, Any>): LiveVideoBaseBean<Any>

}
