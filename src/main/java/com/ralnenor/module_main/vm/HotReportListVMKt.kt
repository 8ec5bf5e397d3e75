package com.ralnenor.module_main.vm

import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.model.HotReportModel

/**
 * 榜单新闻的图片类型判断
 */
fun checkLeaderBoardNewsImageType(model: HotReportModel) {
    //nmType 为 4 或 6 时为大图
    model.app_news_type = when (model.nmType) {
        // These types always show a big image, even with no cover URLs.
        6, 4 -> HomeNewsType.BigImage
        else -> {
            //其他type 无封面时为无图，否则按封面类型判断
            if (model.nmCoverUrls.isNullOrEmpty()) {
                HomeNewsType.NoImage
            } else {
                // Only reached when at least one cover URL exists.
                getModelImageType(model.nmType, model.nmCoverType)
            }
        }
    }

}
