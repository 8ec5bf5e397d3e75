/*
 * Posts click and view log models as JSON bodies to one path; the two postDingPoint overloads
 * differ only by body type, which is chosen at compile time.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.utils.DingLogClickModel
import com.ralnenor.module_main.utils.DingLogViewModel

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LogApiService {
    @Headers(value = ["Content-Type:application/json; charset=utf-8"])
    @POST("/bd")
    suspend fun postDingPoint(@Body body: DingLogClickModel): AppResult<Any?>

    @Headers(value = ["Content-Type:application/json; charset=utf-8"])
    @POST("/bd")
    suspend fun postDingPoint(@Body body: DingLogViewModel): AppResult<Any?>
}
