package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 类的介绍:    新模型
 */
data class BannerOne(
    @SerializedName(value = "id", alternate = ["bannerId"]) val b_id : Int,                                      // banner的ID
    @SerializedName(value = "nmType", alternate = ["bannerType", "jumpType"]) val b_type : Int,                            // banner类型
    @SerializedName(value = "nmCoverUrl", alternate = ["bannerCoverUrl", "imgList"]) val b_imgs: String, // banner封面图
    @SerializedName(value = "nmTitle", alternate = ["bannerTitle", "title"]) val b_name: String,                                 // banner名
    @SerializedName(value = "jumpLink", alternate = ["bannerLink"]) val b_url : String,                            // banner跳转链接
    val live_status : Int?                              // 直播状态
) : Serializable
