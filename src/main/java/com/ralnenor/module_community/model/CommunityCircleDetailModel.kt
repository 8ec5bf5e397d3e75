/*
 * Carries one circle's details, including its follow state and optional child circles of the same
 * type. Serializable applies only if topPostBar's HomeNewsBean is serializable too.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_main.model.HomeNewsBean
import java.io.Serializable

data class CommunityCircleDetailModel(
    val avatarUrl: String,
    val coverUrl: String,
    val description: String,
    val displayStatus: Boolean,
    var followed: Boolean,
    val id: String,
    val name: String,
    val shareLink: String,
    val sort: Int,
    val topicNum: Int,
    val userNum: Int,
    var circleType:Int,
    var childList:ArrayList<CommunityCircleDetailModel>? = null,
    val topPostBar: HomeNewsBean
): Serializable
