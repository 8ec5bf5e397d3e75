/*
 * Holds one feed item that is either a manuscript or a post, extends PostEntity and can be
 * serialized. The hottopic_content_type field selects the kind: 2 means post, and any other value
 * means manuscript. For posts, the title and author id come from the inherited PostEntity members;
 * for manuscripts they come from nmTitle and userId.
 */
package com.ralnenor.module_main.model

import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.net.entiy.PostEntity

import java.io.Serializable

/**
 *  动态实体类
 *
 */
data class ManuscriptModel(
    /** 动态频道id */
    var channelId: String,
    /** 动态频道名称 */
    var channelName: String,
    /** 发布时间 */
    var manuscriptPublishTime: String,
    /** 动态话题id */
    var topicId: String,
    /** 动态id */
    var topicManuscriptId: String,
    /** 动态标题 */
    var topicManuscriptTitle : String,
    /** 评论数 */
    var commentNum: Int,
    /** 点赞数 */
    var likeNum : Int,
    /** 阅读数 */
    var readNum : Int,
    /** 排序*/
    var sort: Int,
    /** 是否置顶 */
    var top: Boolean,
    /** 是否为热门*/
    var hot : Boolean,
    /** 是否屏蔽*/
    var shield : Boolean,
    /** 是否点赞*/
    var like: Boolean,
    /** 是否允许评论*/
    var nmAllowCmt : Boolean,
    /** 圈子id*/
    var circleId : String? = null,
    /** 圈子头像*/
    var circleAvatar : String? = null,
    /** 圈子名称*/
    var circleName : String? = null,
    /** 动态id */
    val nmId: String,
    /** 动态分享连接 */
    val shareUrl: String,
    /** 发布者id */
    val userId: String,
    /** 发布时间 */
    val nmReleaseTime: String,
    /** 稿件文案*/
    val nmAbstract: String,
    /** 封面信息*/
    val nmCoverUrls : ArrayList<String>? = null,
    /** 作者标签*/
    val authenticationType : ArrayList<String>? = null,
    /** 稿件标题*/
    val nmTitle : String,
    /** 编码id*/
    val encode_id : String,
    /** 动态类型*/
    val nmType : Int,
    /** 1.动态  2.帖子*/
    var hottopic_content_type : Int,
    /** 封面类型*/
    val nmCoverType : Int,
    var topics : ArrayList<HotTopicModel>? = null
): PostEntity(),Serializable {

    /**
     * With hottopic_content_type 2 this returns the inherited title; with 1 or any other value it
     * returns nmTitle.
     */
    fun optTitle() = if(isPostType()) super.title else nmTitle

    /**
     * For posts this reads the inherited authorId and gives an empty string if that read throws;
     * for other types it gives userId.
     */
    fun optAuthorId() = if(isPostType()) try {
        super.authorId
    }catch (e:Exception){
        "";
    } else userId

    /**
     * Only the exact value 2 counts as a post.
     */
    fun isPostType() = hottopic_content_type == 2

    /**
     * Builds a fresh CommunityPostModel with its no-argument constructor and passes none of this
     * model's fields.
     */
    fun convertCommunityPostModel() = CommunityPostModel()
}

fun ManuscriptModel.getShareUrl(): String = shareUrl
