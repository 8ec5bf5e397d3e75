/*
 * Models one comment or reply as an entry in a sectioned list, with nested replies held in
 * children. Alongside the server fields it carries list-state fields (isMoreLoading, moreNumber,
 * isShowMore, currentReplyPage, sectionIndex) that track the paging of replies, so it is both data
 * and row state.
 */
package com.ralnenor.module_main.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.ralnenor.module_main.view.comment.AddCommentImageVO
import java.io.Serializable

/**
 * isHeader overrides SectionEntity and defaults to false, so entries are ordinary rows unless set.
 * Since this is a data class, equals and copy cover the list-state fields too, so two entries that
 * differ only in isMoreLoading are unequal.
 */
data class AtCommentModel(
    var anonym: Boolean,
    var avatar: String? = null,
    var bizId: String? = null,
    var children: ArrayList<AtCommentModel>? = null,
    var commentId: String? = null,
    var commentReplyId: String? = null,
    var commentReplyUserAvatar: String? = null,
    var commentReplyUserId: Int,
    var commentReplyUserNickname: String? = null,
    var content: String? = null,
    var contentAnnex: AddCommentImageVO? = null,
    var createTime: String? = null,
    var createTimeFormat: String? = null,
    var id: String? = null,
    var ipAddress: String? = null,
    var like: Boolean,
    var likeNum: Int,
    var location: String? = null,
    var nickname: String? = null,
    var replyNum: Int,
    var top: Boolean,
    var userId: String,
    var isMoreLoading: Boolean = false, //是否是加载更多评论中
    override var isHeader: Boolean = false,
    var display: Boolean = false,
    var authenticationType: MutableList<String>? = null,
    var certTypeName: String? = null,
    var moreNumber: Int = 0, //"更多评论（moreNumber条）"
    var isShowMore: Boolean = false, //是否显示更多评论
    var isDeleteReply: Boolean = false, //是否显示已删除跟帖
    var currentReplyPage: Int = 1, //当前加载的回复页数
    var sectionIndex: Int = -1, //当前SectionIndex
    var type: Int = -1,
) : SectionEntity, Serializable {
    /**
     * Builds a content-only entry: counts are zero, flags are false, userId is empty and
     * contentAnnex is a fresh AddCommentImageVO, with the defaults currentReplyPage 1,
     * sectionIndex -1 and type -1.
     */
    constructor(content: String) : this(
        anonym = false,
        commentReplyUserId = 0,
        content = content,
        contentAnnex = AddCommentImageVO(),
        like = false,
        likeNum = 0,
        replyNum = 0,
        top = false,
        userId = ""
    )
}
