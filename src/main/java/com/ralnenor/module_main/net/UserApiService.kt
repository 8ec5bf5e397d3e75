/*
 * Declares the Retrofit endpoints for login, logout, account, real-name certification and tag
 * calls; Retrofit builds the implementation, and every method is a suspend call whose reply is
 * unwrapped into AppResult with the model type as payload. Methods without @FormUrlEncoded send
 * their model as a request body through the converter set up on the Retrofit instance, while
 * @FormUrlEncoded methods send each @Field or @FieldMap entry as a form pair. Several paths appear
 * twice, once with a model body and once with form fields, so a caller picks the encoding by which
 * method it calls.
 */
package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.EditUserInfoVo
import com.ralnenor.module_main.body.IDIdentifiServiceModel
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.model.AppInfoModel
import com.ralnenor.module_main.model.DDIdentifyModel
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.MediaListModel
import com.ralnenor.module_main.model.ProfessionModel
import com.ralnenor.module_main.model.TagStatusModel
import com.ralnenor.module_main.model.post.AppAuthLoginModel
import com.ralnenor.module_main.model.post.UserChangePhoneModel
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.model.post.UserLoginOffModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from writing wildcard types into the Java signatures of generic parameters and
 * results, such as Map<String, Any?>, so Retrofit reads the types as declared.
 */
@JvmSuppressWildcards
interface UserApiService {

    @POST("/api/login/captchaLogin")
    suspend fun captchaLogin(@Body model: UserLoginModel): AppResult<LoginResult>

    /**
     * The token travels as a form field in the request body, not as a header or query value.
     */
    @FormUrlEncoded
    @POST("/api/login/logout")
    suspend fun loginOut(@Field("token") token: String): AppResult<Any>

    @POST("/api/login/authLogin")
    suspend fun appAuthLogin(@Body model: AppAuthLoginModel): AppResult<LoginResult>

    @POST("/api/login/passwordLogin")
    suspend fun passwordLogin(@Body model: UserLoginModel): AppResult<LoginResult>

    @POST("/api/login/sendSms")
    suspend fun sendSms(@Body model: UserLoginModel): AppResult<Any>

    @POST("/api/user/verifyCaptcha")
    suspend fun verifyCaptcha(@Body model: UserLoginModel): AppResult<Any>

    @POST("/api/user/pwdUpdate")
    suspend fun pwdUpdate(@Body model: UserLoginModel): AppResult<Any>

    @POST("/api/user/phoneUpdate")
    suspend fun cellPhoneChange(@Body model: UserChangePhoneModel): AppResult<Any>

    @GET("/api/user/fingerprint")
    suspend fun updateUserIfo(): AppResult<Any>

    @FormUrlEncoded
    @POST("/login/user/cellphoneAuthLogin")
    suspend fun cellphoneAuthLogin(@Field("token") token: String): AppResult<LoginResult>

    @FormUrlEncoded
    @POST("/login/admin/scan")
    suspend fun scanLogin(@Field("key") key: String): AppResult<Any>

    @POST("/api/user/logoff")
    suspend fun delAppUser(@Body model: UserLoginOffModel): AppResult<Any>

    /**
     * 实名认证
     */
    @POST("/api/user/realName/registration")
    suspend fun verifyIDIdentify(@Body model: IDIdentifiServiceModel): AppResult<Any>

    @POST("/api/user/edit")
    suspend fun editUser(@Body model: EditUserInfoVo): AppResult<Any>

    /**
     * Overload of the body-based verifyIDIdentify above; the Kotlin parameter lists differ, so
     * both can share the name while going to different paths.
     */
    @FormUrlEncoded
    @POST("/user/realname/verifyWithIdNumber")
    suspend fun verifyIDIdentify(
        @Field("idcard_number") number: String,
        @Field("idcard_name") name: String
    ): AppResult<Any>

    /**
     * 获取财经大V信息/直播管理身份审核信息
     */
    @GET("/user/api/appManageInfo")
    suspend fun getAppManagerInfo(): AppResult<AppInfoModel>


    /**
     * 绑定
     */
    @POST("/api/user/bind")
    suspend fun bind(@Body model: AppAuthLoginModel): AppResult<LoginResult>
    /**
     * 解绑
     */
    @POST("/api/user/unbind")
    suspend fun unbind(@Body model: AppAuthLoginModel): AppResult<Any>

    @GET("/user/realname/detail")
    suspend fun getIdVerifyInfo(): AppResult<IdIdentifyModel>

    @GET("/user/realname/getUserCertification")
    suspend fun getUserCertification(): AppResult<DDIdentifyModel>

    @GET("/user/realname/getUserCertInfo")
    suspend fun getUserCertificationById(@Query("u_id") u_id: String?): AppResult<DDIdentifyModel>

    @GET("/user/realname/professionList")
    suspend fun getProfessionList(@Query("type") type: Int): AppResult<List<ProfessionModel>>

    @FormUrlEncoded
    @POST("user/realname/authentication")
    suspend fun postCertInfo(@FieldMap params: Map<String, Any?>): AppResult<Any>

    @FormUrlEncoded
    @POST("/user/realname/addPic")
    suspend fun addPic(
        @Field("f_pic") fPic: String,
        @Field("b_pic") bPic: String
    ): AppResult<Any>

    @FormUrlEncoded
    @POST("/user/realname/reset")
    suspend fun resetUserCert(@FieldMap params: Map<String, Any?>): AppResult<Any>

    @GET("user/realname/checkPic")
    suspend fun checkIDPic(): AppResult<IdIdentifyModel>

    @GET("/user/realname/mediaList")
    suspend fun getMediaList(): AppResult<List<MediaListModel>>

    @GET("/user/user/checkTag")
    suspend fun checkTag(): AppResult<TagStatusModel>

    @GET("/user/user/selectTag")
    suspend fun selectTag(): AppResult<AllTagModel>

    /**
     * sex and age go out as their decimal text, for example age 30 becomes age=30.
     */
    @FormUrlEncoded
    @POST("/user/user/submitTag")
    suspend fun submitTag(
        @Field("sex") sex: Int,
        @Field("age") age: Int,
        @Field("interest") interest: String,
    ): AppResult<Any>

    /**  更换手机号：发送验证码、校验原手机号、更换  */
    @FormUrlEncoded
    @POST("/api/login/sendSms")
    suspend fun sendMsgApi(@Field("cellphone") cellphone: String): AppResult<Any>

    /**
     * Same path as verifyCaptcha, but as form fields instead of a UserLoginModel body; likewise
     * sendMsgApi mirrors sendSms.
     */
    @FormUrlEncoded
    @POST("/api/user/verifyCaptcha")
    suspend fun verifyOriginCaptchaApi(@Field("captcha") captcha: String, @Field("cellphone") cellphone: String): AppResult<Any>

    @FormUrlEncoded
    @POST("/api/user/phoneUpdate")
    suspend fun changePhoneApi(
        @Field("captcha") captcha: String,
        @Field("old_u_cellphone") old_u_cellphone: String,
        @Field("u_cellphone") u_cellphone: String
    ): AppResult<Any>
}
