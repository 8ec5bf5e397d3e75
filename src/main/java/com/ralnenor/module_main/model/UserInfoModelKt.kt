package com.ralnenor.module_main.model

import android.widget.ImageView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.model.AuthorCertModel
import com.ralnenor.module_main.manager.userInfo

fun UserInfoModel?.isIDIdentify():Boolean
{
    if(this == null)return false

    return authenticationType?.contains("identity_verification")?:false
}

fun UserInfoModel?.addIDIdentify()
{
    if(this == null)return

    if(authenticationType.isNullOrEmpty())
    {
        // A fresh mutable list is needed because an empty or null list may not be mutable;
        // otherwise the entry is appended, even if already present.
        authenticationType = mutableListOf("identity_verification")
    }else
    {
        authenticationType?.addAll(mutableListOf("identity_verification"))
    }
}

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
 * True when either professional or agency certification is present; identity verification alone
 * does not count.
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

    // Always null, so any caller showing an icon from this hides it.
    return null
}

fun getIdentifyIconRes():Int?{
    return userInfo.getIdentifyIconRes()
}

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
 * Since getIdentifyIcon always returns null, this overload always hides the view.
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

fun UserCert?.identifyName():String?
{
    return this?.info
}

/**
 * Placeholder user with empty strings, zero counts and an empty mutable authentication list, so
 * addIDIdentify can append to it.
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
