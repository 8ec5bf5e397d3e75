/*
 * Serializable reward data whose two nullable fields are read from the JSON keys reward_count and
 * reward_list.
 */
package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RewardInfoModel : Serializable {
    /**
     * 描述 : 打赏数据
     */

    @SerializedName("reward_count")
    var reward_count: String? = null
        private set

    /**
     * Entries reuse UserInfoModel and the list stays null when not set.
     */
    @SerializedName("reward_list")
    var reward_list: List<UserInfoModel>? = null
        private set
}
