package com.ralnenor.module_main.model

/**
 * Flags such as is_attention and is_like are plain Ints, not Booleans; is_attention has four
 * states (0 not following, 1 following, 2 self, 3 mutual). u_id is a String here but an Int in
 * VideoCollectionDetailModel.
 */
data class VideoCollectionsModel(
        // 系列Id
        val nvpd_series_id: String,
        // 评论数量
        val comment_num: Int,
        // 视频id
        val global_id: String,
        // 作者认证标识
        val authenticationType: List<String>,
        // 是否关注这个作者 0-未关注/1-已经关注/2-是自己/3-互相关注
        val is_attention: Int,
        // 是否点赞
        val is_like: Int,
        // 点赞数量
        val like_num: Int,
        // 新闻副标题
        val n_content: String,
        // 封面图
        val n_cover_url: List<String>,
        // 发布时间
        val n_create_time: String,
        // 频道
        val n_first_channel: Int,
        // 新闻id
        val n_id: Int,
        // 视频链接
        val n_resource_url: List<String>,
        // 新闻标题
        val n_title: String,
        // 分享的链接
        val share_h5_url: String,
        // 排序
        val sort: Int,
        // 作者头像
        val u_avatar: String,
        // 作者id
        val u_id: String,
        // 作者昵称
        val u_nickname: String,
        // 观看量
        val watch_num: Int
)
