/*
 * Posts collected data to two paths as form fields, one field per map entry.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> free of wildcards in bytecode so Retrofit accepts the FieldMap
 * parameters.
 */
@JvmSuppressWildcards
interface DingLogApiService {
    @FormUrlEncoded
    @POST("/producers/collect/communityInfo")
    suspend fun postCommunityInfo(@FieldMap params: Map<String, Any>): AppResult<Any?>

    @FormUrlEncoded
    @POST("/producers/collect/appAdd")
    suspend fun postDingPoint(@FieldMap params: Map<String, Any>): AppResult<Any?>
}
