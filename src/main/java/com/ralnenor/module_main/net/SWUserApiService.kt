/*
 * Retrofit declarations of the youth-mode endpoints: reading the mode and the remaining allowed
 * usage, starting and stopping the usage timer, sending and checking a verification code, and
 * setting or resetting the mode. Two families of methods hit the same paths. The first family
 * passes the token or codes as form fields, while youthTickStart, youthTickStop and youthSend send
 * no parameters. ServiceHelper serves this interface from ddSwUserApiServer().
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.YouthModeCanUse
import com.ralnenor.module_main.model.YouthModeCheck
import com.ralnenor.module_main.model.YouthModeConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SWUserApiService {

    /**
     * 获取青少年模式
     */
    @GET("/api/youth/getYouthMode")
    suspend fun getYouthMode(): AppResult<YouthModeConfig>

    /**
     * 获取青少年模式使用时长相关信息
     */
    @GET("/api/youth/canUseApp")
    suspend fun getYouthCanUse(): AppResult<YouthModeCanUse>

    /**
     * 计时开始
     */
    @FormUrlEncoded
    @POST("/api/youth/startTrack")
    suspend fun youthStartTick(@Field("token") token: String): AppResult<Any>

    /**
     * 计时停止
     */
    @FormUrlEncoded
    @POST("/api/youth/stopTrack")
    suspend fun youthEndTick(@Field("token") token: String): AppResult<Any>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/api/youth/sendOTP")
    suspend fun youthSendCode(@Field("token") token: String): AppResult<Any>

    /**
     * 验证码校验
     */
    @FormUrlEncoded
    @POST("/api/youth/checkOTP")
    suspend fun youthCheckCode(@Field("verify_code") verify_code: String): AppResult<YouthModeCheck>

    /**
     * 设置青少年模式
     */
    @FormUrlEncoded
    @POST("/api/youth/setYouthMode")
    suspend fun setYouthMode(
        @Field("passcode") passcode: String,
        @Field("cellphone") cellphone: String
    ): AppResult<Any>


    /**
     * 重置青少年模式配置
     */
    @FormUrlEncoded
    @POST("/api/youth/resetConfig")
    suspend fun youthResetConfig(@Field("check_code") check_code: String): AppResult<Any>

    /**
     * 计时开始、停止，发送验证码：账号取自请求的公共参数
     */
    @POST("/api/youth/startTrack")
    suspend fun youthTickStart(): AppResult<Any>

    @POST("/api/youth/stopTrack")
    suspend fun youthTickStop(): AppResult<Any>

    @POST("/api/youth/sendOTP")
    suspend fun youthSend(): AppResult<Any>

    /**
     * Builds the same form request as setYouthMode, with passcode and cellphone as fields on
     * /api/youth/setYouthMode.
     */
    @FormUrlEncoded
    @POST("/api/youth/setYouthMode")
    suspend fun youthSet(@Field("passcode") passcode: String, @Field("cellphone") cellphone: String): AppResult<Any>

    /**
     * Same request as youthResetConfig, with check_code as the only form field.
     */
    @FormUrlEncoded
    @POST("/api/youth/resetConfig")
    suspend fun youthReset(@Field("check_code") check_code: String): AppResult<Any>
}
