/*
 * Holds one comment or reply for a sectioned list adapter, filled from JSON by Gson and
 * Serializable; a comment can nest its replies and point at the comment it answers.
 */
package com.ralnenor.module_community.view.comment

import com.chad.library.adapter.base.entity.SectionEntity
import com.ralnenor.module_community.model.AuthorCertModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CommunityCommentModel(

    var type: Int = 0,// 评论类型


    ) : SectionEntity, Serializable {

    override var isHeader: Boolean = false // 是否是分组头

    var uuid: String = "" //评论uuid;
    var rootId: String = ""
    var content: String = "" //评论内容
    var userId: String = "" //评论人Id
    var nickName: String = "" // 评论人名称
    var avatar: String = "" //头像
    var location: String = ""
    var isVirtualUser = 0 //是否是虚拟用户
    var liked = false //当前登陆人是否点赞了
    var replyCount = 0 //回复数
    /**
     * Lowered by one in place after a successful unlike, without refetching the comment.
     */
    var likeCnt = 0 //点赞数

    //用于回复回复的字段
    @SerializedName(value = "replyNickName", alternate = ["replyNickname"])
    var replyNickName: String = ""
    var showMore = false

    var published: Int = 0
    var publishTime: String = ""//发布时间
    var fake: Boolean = false
    var isMine: Boolean = false
    var cert: AuthorCertModel? = null
    var image: CommunityCommentPicModel? = null //评论图片
    var reply: CommunityCommentModel? = null //回复的评论

    /**
     * When the unlike targets a reply (type not 0), only the first element here is changed, so the
     * list must be non-null and non-empty then.
     */
    var replies: MutableList<CommunityCommentModel>? = null

}
