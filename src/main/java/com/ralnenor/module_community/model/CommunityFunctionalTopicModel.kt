/*
 * A hot-topic component item tagged FUNCTIONAL_TOPIC. Its topicList stays null until a caller
 * fills it.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_main.model.HotTopicModel

/**
 * 只用于“热门话题”功能组件数据类
 */
class CommunityFunctionalTopicModel : BaseCommunityModel {
    override val itemType = CommunityType.FUNCTIONAL_TOPIC

    var topicList: List<HotTopicModel>? = null
}
