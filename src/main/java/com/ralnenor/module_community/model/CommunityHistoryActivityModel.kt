/*
 * A past-activity list item tagged ACT_HISTORY. actList is null, not empty, until it is assigned.
 */
package com.ralnenor.module_community.model

/**
 * 历史活动列表数据类模型
 */
class CommunityHistoryActivityModel : BaseCommunityModel {
    override val itemType = CommunityType.ACT_HISTORY

    var actList: List<CommunityActivityModel>? = null
}
