/*
 * Profile counters, flags and a UserInfoModel; every field is nullable, so callers must handle
 * missing values.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_main.model.UserInfoModel
import java.io.Serializable

data class UserProfileModel(
    val beLikedNum: Int?,
    val fansNum: Int?,
    val followNum: Int?,
    val hasFollow: Boolean?,
    val oneself: Boolean?,
    val releasesNum: Int?,
    val userInfo: UserInfoModel?
    ):Serializable
