/*
 * Declares one GET that submits an app id, a random value, the carrier, a token, a time and a
 * signature as query parameters to /v5/rapidauth/validate.
 */
package com.ralnenor.module_main.net

import com.ralnenor.module_main.model.TencentAuthResult
import retrofit2.http.GET
import retrofit2.http.Query

interface TencentService {

    /**
     * The response is decoded directly into TencentAuthResult, with no AppResult wrapper.
     */
    @GET("/v5/rapidauth/validate")
    suspend fun getPhoneNumberByToken(@Query("sdkappid") app_id: String, @Query("random") random: String,
                                      @Query("carrier") carrier: String, @Query("token") token: String,
                                      @Query("time") time: Long, @Query("sig") sig: String): TencentAuthResult

}
