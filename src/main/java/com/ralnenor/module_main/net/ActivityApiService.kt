/*
 * Declares Retrofit suspend endpoints for activities: the user's sign-up list, order payment info,
 * searchable column categories and the activity search. The two list calls take a free-form map
 * that Retrofit expands into query parameters, and they wrap results in AppListResult inside
 * AppResult.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ActivityClassifyModel
import com.ralnenor.module_main.model.ActivityMySignUpModel
import com.ralnenor.module_main.model.ActivityMySignUpOrderModel
import com.ralnenor.module_main.model.ActivitySquareModel

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * JvmSuppressWildcards keeps Kotlin from emitting Map<String, ? extends Object> in the Java
 * signature, a wildcard parameter type that Retrofit rejects.
 */
@JvmSuppressWildcards
interface ActivityApiService {

    /**
     * 我的报名列表
     */
    @GET("/activity/api/square/chargeList")
    suspend fun getActivityMySignUpList(
        @QueryMap requestParams: Map<String, @JvmSuppressWildcards Any>
    ): AppResult<AppListResult<ActivityMySignUpModel>>

    /**
     * 获取订单支付信息
     */
    @GET("/activity/api/charge/orderPay")
    suspend fun getActivityOrder(
        @Query("orderNo") orderNo: String, @Query("payWay") payWay: String
    ): AppResult<ActivityMySignUpOrderModel>

    /**
     * 获取可搜索的栏目分类
     */
    @GET("/activity/api/square/columnClassify")
    suspend fun getActivityClassify(): AppResult<ActivityClassifyModel>

    /**
     * 获取活动列表
     */
    @GET("/activity/api/square/search")
    suspend fun getActivityList(
        @QueryMap
        requestParams: Map<String, @JvmSuppressWildcards Any>
    ): AppResult<AppListResult<ActivitySquareModel>>
}
