/*
 * Declares the points and sign-in endpoints: point balance and paged history, sign-in reminder
 * switches, the current sign-in cycle, monthly sign-in data, submitting a sign-in and reporting
 * behaviour events. Every call returns the AppResult envelope.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.MonthlySignIn
import com.ralnenor.module_main.model.MyPointDetailModel
import com.ralnenor.module_main.model.PointRecordModel
import com.ralnenor.module_main.model.SevenDaysSignInModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.CollectionPointModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PointApiService {
    @GET("/api/points/myDetail")
    suspend fun getMyPointDetail(): AppResult<MyPointDetailModel>

    /**
     * Paging is sent as pageNum and pageSize, not as page and size like the Kotlin parameter
     * names.
     */
    @GET("/api/points/history")
    suspend fun getPointHistory(@Query("pageNum") page: Int, @Query("pageSize") size: Int): AppResult<AppListResult<PointRecordModel>>

    @GET("/api/remind/off/sign_in")
    suspend fun closeSignRemind(): AppResult<Boolean>

    @GET("/api/remind/on/sign_in")
    suspend fun openSignRemind(): AppResult<Boolean>

    @GET("/api/signIn/current/cycle")
    suspend fun getSevenDaysSignInfo(): AppResult<SevenDaysSignInModel>

    /**
     * With no leading slash, this path resolves under the base URL's path, unlike the /api calls
     * here; loadMonthSignInfo uses the same path.
     */
    @GET("api/signIn/monthly/info")
    suspend fun getMonthInfo(@Query("year") year: Int, @Query("month") month: Int): AppResult<MonthlySignIn>


    //--------------------签到------------------------------

    @GET("/api/signIn/submit")
    suspend fun signIn(@Query("complement") complement: Boolean = false): AppResult<CollectionPointModel>


    /**
     * 埋点相关
     * post 请求上传被行为收集的事件
     */
    @POST("/api/task/collect/user/event")
    suspend fun collectionPoint(@Body model: CollectPointPostModel): AppResult<ArrayList<CollectionPointModel>>

    /**
     * Requests the same path as getMyPointDetail and returns the same model.
     */
    @GET("/api/points/myDetail")
    suspend fun loadPointDetail(): AppResult<MyPointDetailModel>

    @GET("api/signIn/monthly/info")
    suspend fun loadMonthSignInfo(@Query("year") year: Int, @Query("month") month: Int): AppResult<MonthlySignIn>
}
