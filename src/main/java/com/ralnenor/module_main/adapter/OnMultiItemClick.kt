package com.ralnenor.module_main.adapter

import com.ralnenor.module_main.model.HomeKingKongModel

/**
 * 点击事件的回调
 * @param type 类型
 * @param optionType 操作类型
 * @param channel 栏目id
 * @param id 文章id
 * @param n_type 新闻类型
 * @param title 标题
 * @param hotTitle 点击热词
 * @param linkUrl 详情链接
 * @param circleId 圈子ID
 * @param position 位置
 * @param refreSourceId 刷新资源id
 * @param kingkongModel 快捷功能模型
 */
data class OnMultiItemClick(
    val type: Int = 0,
    val id: String? = null,
    val n_type:Int? = null,
    val channel: Int = 0,
    val hotTitle: String? = null,
    val refreSourceId: String? = null,
    val title: String? = null,
    val circleId: String? = null,
    val kingkongModel: HomeKingKongModel? = null,
    val u_id: String? = null,
    val position: Int? = null,
    val linkUrl: String? = null,
    val optionType: String? = null
)
