/*
 * Describes an app version for Gson, where SerializedName maps the JSON keys updatePrompt,
 * attachmentUrl, forcedUpdate and versionNum onto differently named properties.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

data class AppVersionModel(
    @SerializedName("updatePrompt")
    var content:String?,
    var file_md5:String?,
    @SerializedName("attachmentUrl")
    var file_url:String?,
    var id:String?,
    @SerializedName("forcedUpdate")
    var is_force:Boolean=false,
    var appType:String?,
    var version_code_num:Int=0,
    @SerializedName("versionNum")
    var version_code:String?
)
