package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.model.HomeFeedModel
import com.ralnenor.module_main.net.apiService

/**
 * params hold the channel and, optionally, the latitude and longitude, in that order.
 */
internal class LoadPageRequest(
    private val params: Array<out Any?>,
    private val model: ShortVideoViewModel
) {
    //通过 apiService().getCategoryNewsList 请求分类新闻列表
    suspend fun fetch(): AppResult<HomeFeedModel> = apiService().getCategoryNewsList(
        NewsListVO(
            params[0].toString(),
            //底部视频传 2，否则传 0
            if (model.isBottomVideo) 2 else 0,
            model.pageNumber,
            model.pageSize,
            // The screens pass the location as the second and third params (the short-video tab;
            // the vertical list passes none).
            latitude = params.getOrNull(1)?.toString(),
            longitude = params.getOrNull(2)?.toString(),
            //分页状态字段，取自上次响应的 scroll
            from = model.from,
            start_position = model.start_position,
            normal_news_count = model.normal_news_count,
            version = model.version
        )
    )
}
