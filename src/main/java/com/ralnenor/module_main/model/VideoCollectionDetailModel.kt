/*
 * Holds one video collection's detail: cover, title, author info, share link, video and watch
 * totals, and the list of HomeNewsBean entries it contains.
 */
package com.ralnenor.module_main.model

/**
 * copy() is shallow, so a copy shares the same ArrayList instance, and adding or removing videos
 * through either object changes both.
 */
data class VideoCollectionDetailModel(

        /**
         * 封面
         */
        val cover_url: String,
        /**
         * 视频列表
         */
        val list: ArrayList<HomeNewsBean>,
        /**
         * 合辑id
         */
        val nvpl_series_id: String,
        /**
         * 合辑名称
         */
        val title: String,
        /**
         * 作者头像
         */
        val u_avatar: String,
        /**
         * 作者id
         */
        val u_id: Int,
        /**
         * 作者昵称
         */
        val u_nickname: String,
        /**
         * 分享链接
         */
        val pack_share_h5_url: String,
        /**
         * 合辑视频数
         */
        val video_num: Int,
        /**
         * 总播放量
         */
        val total_watch_num: Int
)
