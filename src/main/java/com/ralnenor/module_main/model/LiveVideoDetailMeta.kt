package com.ralnenor.module_main.model

/**
 * 直播视频详情
 * @property avatar String
 * @property favarCount Int
 * @property hitCount Int
 * @property liveStatusNum Int
 * @property liveTops List<Any>
 * @property liveType String
 * @property lives List<LiveVideoDetailLive>
 * @property livesType3 List<LiveVideoDetailLivesType3>
 * @property maxid String
 * @property pageNum Int
 * @property pageSize Int
 * @property pageSum Int
 * @property total Int
 * @property userNickName String
 */
data class LiveVideoDetailMeta(
    val avatar: String,
    val favarCount: Int,
    val hitCount: Int,
    val liveStatusNum: Int,
    val liveTops: List<Any>,
    val liveType: String,
    val lives: List<LiveVideoDetailLive>,
    val livesType3: List<LiveVideoDetailLivesType3>,
    val maxid: String,
    val pageNum: Int,
    val pageSize: Int,
    val pageSum: Int,
    val total: Int,
    val userNickName: String
)
