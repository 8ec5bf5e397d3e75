/*
 * Holds a user profile parsed with Gson and adds helpers on nullable receivers that read its
 * authentication tags and set certification icons on an ImageView. The tags are plain strings in
 * authenticationType; the three check helpers look for "identity_verification",
 * "professional_certification" or "agency_certification". A null model or null tag list counts as
 * not certified. Icon calls go through getIdentifyIcon or just hide the view.
 */
package com.ralnenor.module_main.model

import android.widget.ImageView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.model.AuthorCertModel
import com.google.gson.annotations.SerializedName
import com.ralnenor.module_main.manager.userInfo
import java.io.Serializable

/**
 * Gson fills u_id from the JSON key "id". Java serialization of an instance also needs
 * AuthorCertModel and UserCert to be serializable.
 */
data class UserInfoModel(
    @SerializedName("id")
    val u_id:String,
    var u_nickname:String?,
    val u_app:Int = 0,
    var bgImage:String?,
    val u_registration_id:String?,
    val u_is_allow_push:Int = 1,
    val u_unique_id:String?,
    val u_certification_info:String?,
    val u_information:String?,
    val createTime:String?,
    val phone:String?,
    val idCardName:String?,
    val idCardNumber:String?,
    var sex:String,
    val u_age:String?,
    val email:String?,
    var province:String?,
    var city:String?,
    var district:String?,
    var address:String?,
    /**
     * 地址相关
     */
    var u_province_name:String?,
    var u_city_name:String?,
    var u_district_name:String?,
    val u_idcard:String?,
    var nickName:String?,
    var avatar:String?,
    var birthday:String?,
    var description:String?,
    val authentication: AuthorCertModel?,
    var authenticationType:MutableList<String>? = null,
    var attention_num:Int = 0,
    var fans_num:Int = 0,
    var like_num:Int = 0,
    var is_attention:Int = 0,
    val is_certify:Int = 0,
    val u_cert:UserCert? = null,
    val top_account:String? = "",
    var share_h5_url:String? = "",
    var u_qq_openid:String? = "",
    var u_qq_nickname:String? = "",
    var u_qq_avatar:String? = "",
    var wxNickname:String? = "",
    var u_wb_openid:String? = "",
    var u_wb_nickname:String? = "",
    var u_wb_avatar:String? = "",
    var u_password:Int? = 0,
    var u_cert_name:String? = "",
    var userAuditAvatar:String? = "",
    var userAuditNickname:String? = "",
    var userAuditDescription:String? = "",
    var userAuditBgImg:String? = "",
    val status:String? = null,
    val type:String? = null):Serializable{
    // Both padded and unpadded codes map to a label, and any other code gives "". For example,
    // emptyUserInfo passes "02", so its sexStr is 女.
    val sexStr: String get() {
        return when(sex){
            "01","1" -> "男"
            "02","2" -> "女"
            else -> ""
        }
    }
}

fun UserInfoModel?.isIDIdentify():Boolean
{
    if(this == null)return false

    return authenticationType?.contains("identity_verification")?:false
}

/**
 * A null or empty list is replaced by a new one-item list, and otherwise the tag is appended.
 * Calling this twice therefore stores the tag twice, though isIDIdentify still returns true.
 */
fun UserInfoModel?.addIDIdentify()
{
    if(this == null)return

    if(authenticationType.isNullOrEmpty())
    {
        authenticationType = mutableListOf("identity_verification")
    }else
    {
        authenticationType?.addAll(mutableListOf("identity_verification"))
    }
}

/**
 * Uses the List overload below, so identity verification alone does not count here.
 */
fun UserInfoModel?.isDingIdentify():Boolean
{
    if(this == null)return false
    return authenticationType.isDingIdentify()
}

fun UserInfoModel?.isProfessionIdentify():Boolean
{
    if(this == null)return false

    return authenticationType?.contains("professional_certification")?:false
}

fun UserInfoModel?.isAgencyIdentify():Boolean
{
    if(this == null)return false

    return authenticationType?.contains("agency_certification")?:false
}

fun UserInfoModel?.identifyName():String?
{
    return this?.u_cert?.identifyName()
}

/**
 * Only the professional or agency tag makes this true. For example, ["identity_verification"]
 * gives false, and ["agency_certification"] gives true.
 */
fun List<String>?.isDingIdentify():Boolean
{
    if(this == null)return false

    return this.contains("professional_certification")
            ||this.contains("agency_certification")
}

fun UserInfoModel?.getIdentifyIconRes():Int?
{
    if(this == null)return null

    return null
}

/**
 * Applies the nullable-receiver overload above to the imported userInfo.
 */
fun getIdentifyIconRes():Int?{
    return userInfo.getIdentifyIconRes()
}

/**
 * Each extension below compiles to the same JVM signature as its matching top-level wrapper, for
 * example setIdentifyIcon(ImageView, List). These three wrappers are renamed so the two can
 * coexist, and the JVM tells them apart by parameter type.
 */
@JvmName("setIdentifyIconOf")
fun setIdentifyIcon(view: ImageView?, identitiesInfo: List<String>?) = view.setIdentifyIcon(identitiesInfo)

@JvmName("setIdentifyIconOf")
fun setIdentifyIcon(view: ImageView?, info: AuthorCertModel?) = view.setIdentifyIcon(info)

@JvmName("setIdentifyIconOf")
fun setIdentifyIcon(view: ImageView?, certType: Int?) = view.setIdentifyIcon(certType)

fun ImageView?.setIdentifyIcon(identitiesInfo:List<String>? = null){
    if(this == null)return

    //不显示 媒体标识
    this.gone()
}

fun ImageView?.setIdentifyIcon(info: AuthorCertModel? = null){
    if(this == null)return

    //不显示  机构标识
    this.gone()
}

/**
 * When getIdentifyIcon returns a resource, the view is made visible before the image is set. A
 * null result hides the view and stops there.
 */
fun ImageView?.setIdentifyIcon(certType:Int? = null){
    if(this == null)return

    val res = getIdentifyIcon(certType)
    if(res == null){
        this.gone()
        return
    }

    this.visible()
    this.setImageResource(res)
}

// 任何认证类型都不再显示图标
fun getIdentifyIcon(certType:Int? = null): Int? {

    return null
}

/**
 * A null cert gives null, and so does a cert with null info.
 */
fun UserCert?.identifyName():String?
{
    return this?.info
}

/**
 * Arguments are positional in constructor order, with sex as the fourteenth. u_is_allow_push is
 * set to 0 here, not its default 1. authenticationType starts empty, so addIDIdentify replaces it
 * instead of appending.
 */
fun emptyUserInfo():UserInfoModel
{
    return UserInfoModel(
        "",
        "",
        0,
        null,
        null,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        "02",
        "",
        null,
        "",
        "",
        "",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        mutableListOf<String>(),
        0,
        0,
        0
        )
}
