package com.ralnenor.module_main.model

import com.ralnenor.module_community.model.AuthorCertModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can travel in Intents or Bundles; every property type must stay serializable
 * too. Kotlin defaults such as u_is_allow_push = 1 apply only when the constructor is called, not
 * when Gson builds it from JSON without them.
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
    // Accepts both "01"/"1" as male and "02"/"2" as female; any other value, including an empty
    // string, gives an empty label, so callers can show it unchecked.
    val sexStr: String get() {
        return when(sex){
            "01","1" -> "男"
            "02","2" -> "女"
            else -> ""
        }
    }
}
