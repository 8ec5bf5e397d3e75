/*
 * Holds one post comment parsed from JSON by Gson, along with the same type nested as a single
 * quoted reply and as a list of child replies. Every field has a default, so a JSON key that is
 * absent leaves an empty string, zero, false, null or an empty list.
 */
package com.ralnenor.module_community.net.entiy

import com.ralnenor.module_community.model.AuthorCertModel
import com.ralnenor.module_community.view.comment.CommunityCommentPicModel
import com.google.gson.annotations.SerializedName
import com.ralnenor.module_main.model.CommentModel

/**
 *<pre>
 * desc  : 帖子评论
</pre>
 */
class CommunityCommentEntity {
    var uuid = ""                               //评论ID
    var content = ""                            //评论内容
    var likeCount = 0                           //点赞数
    var liked = false                           //登录用户是否对该动态点赞
    var replyCount = 0                          //回复数
    var image: CommunityCommentPicModel? = null       //图片
    var userId = ""                             //用户ID
    /**
     * Gson fills this field from either the "nickname" key or the "nickName" key.
     */
    @SerializedName(value = "nickname", alternate = ["nickName"])
    var nickname = ""
    var location = ""
    var reply: CommunityCommentEntity? = null         //回复
    var origin = 0                              //我的互动-评论我的-1，我的互动-点赞评论-2，前台-0
    /**
     * An absent key leaves this as an empty list rather than null.
     */
    var replies: List<CommunityCommentEntity> = ArrayList()                            //回复

    /**
     * Either spelling of the key fills this field.
     */
    @SerializedName(value = "replyNickName", alternate = ["replyNickname"])
    var replyNickName = ""               //回复用户名字
    var published = 0                           // 已删除   未删除   已禁用
    var avatar = ""                             //头像
    var releaseTime = ""                        //发布时间
    /** 认证类型 */
    var authorCert: AuthorCertModel? = null
    var isVirtualUser = 0                                    // 虚拟用户0(是用户,1是虚假用户)

}

/**
 * Only content is passed into the new CommentModel, so the other fields, including replies, are
 * not carried over.
 */
fun CommunityCommentEntity.toChangeCommentModel(): CommentModel {
    var commentModel = CommentModel(this.content)

    return commentModel
}
