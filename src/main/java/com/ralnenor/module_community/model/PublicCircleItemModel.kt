/*
 * Holds a circle's form fields as nullable strings, plus form limits as plain vars with defaults.
 * By default the title takes 3 to 5 characters, and the description and the notice take at most
 * 2000 each.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

/**
 * A circle being created or edited, with the word limits of its form.
 */
class PublicCircleItemModel : Serializable {
    var uuid: String? = null
    var name: String? = null
    var avatarUrl: String? = null
    var coverUrl: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var description: String? = null
    var avatar: String? = null
    var nickname: String? = null
    var authorId: String? = null
    var notice: String? = null

    //标题最小值
    var titleMinSize = 3
    //标题最大值
    var titleMaxSize = 5
    //简介字数上限
    var contextSize = 2000
    //公告字数上限
    var noticeSize = 2000
}
