/*
 * A functional section item that carries both banner entries and hot topics. Either list stays
 * null when unset.
 */
package com.ralnenor.module_community.model

import com.ralnenor.module_main.model.HotTopicModel

class CommunityFunctionalModel : BaseCommunityModel {
    override val itemType = CommunityType.FUNCTIONAL

    var functionList: List<CommunityBaseBannerModel>? = null
    var topicList: List<HotTopicModel>? = null
}
