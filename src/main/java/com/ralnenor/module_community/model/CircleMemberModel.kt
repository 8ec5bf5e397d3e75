package com.ralnenor.module_community.model

import java.util.ArrayList

/**
 * 圈内成员
 */
data class CircleMemberModel(
    var totalPages: Int,
    var totalElements: Int,
    var size: Int,
    var number: Int,
    val content: ArrayList<CircleMemberEntity>
)
