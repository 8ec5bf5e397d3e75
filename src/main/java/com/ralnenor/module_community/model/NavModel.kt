/*
 * Mutable navigation entry whose navType is fixed at construction, while every other field starts
 * with a default (empty, 0, false or 1) and is set afterwards.
 */
package com.ralnenor.module_community.model

class NavModel(val navType: NavType) {

    var channelId: Int = 0  //频道id
    var isJoinCircle: Boolean = false
    var id: String = ""  // 圈子或帖子id
    var name: String = ""
    var imgUrl: String = ""
    var toUrl: String = ""

    var modelType: Int = 1
}
