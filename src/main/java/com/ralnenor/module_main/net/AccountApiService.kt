/*
 * Declares Retrofit suspend endpoints for the three-review sign-off feature. They cover department
 * lists (one variant also carries users), a user search by name, and the permission configuration.
 * Each call returns an AppResult wrapper, so callers must run it from a coroutine and unwrap the
 * result.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.ThreeCheckPermissionModel
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel

import java.util.ArrayList

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * All four methods are GET requests with fixed paths, and only searchThreeUser sends a query
 * parameter, u_name.
 */
interface AccountApiService {

    /**
     * 三审签核部门及用户列表
     */
    @GET("/app/user/listWithDepartment")
    suspend fun getThreeCheckDepartmentList(
    ): AppResult<ArrayList<ThreeCheckSelectDepartmentModel>>

    /**
     * 三审签核部门列表
     */
    @GET("/app/user/department")
    suspend fun getDepList(
    ): AppResult<ArrayList<ThreeCheckSelectDepartmentModel>>

    /**
    查询用户列表
     */
    @GET("/app/user/search")
    suspend fun searchThreeUser(
        @Query("u_name") u_name: String
    ): AppResult<ArrayList<ThreeCheckSelectUserModel>>

    /**
     *  三审签核权限配置
     */
    @GET("/app/user/permission")
    suspend fun threeCheckPermissionConfig(
    ): AppResult<ThreeCheckPermissionModel>

}
