package com.ralnenor.module_main.net

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.AdModelInfo

import retrofit2.http.GET
import retrofit2.http.Query

interface AdApiService {
    /**
     * 根据位置和渠道id查询发布的广告列表
     * @param position 广告位置
     *              popLeft    弹窗-左  popCenter 弹窗-中  popRight 弹窗-右  bannerTop  头部 banner 轮播 bannerBottom  尾部 banner 轮播
     *              skpVideo    开屏视频     skpImage    开屏图片
     * @param channelId  渠道信息
     */
    @GET("/api/advertise/getAdListByPosition")
    suspend fun getAdvertisement(
        @Query("position") position: String,
        @Query("channelId") channelId: String? = null
    ): AppResult<List<AdModelInfo>>
}
