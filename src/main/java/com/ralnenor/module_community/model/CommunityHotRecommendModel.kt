/*
 * A field-less item whose only content is its HOT_RECOMMEND_COLUMN type.
 */
package com.ralnenor.module_community.model

/**
 * 描述：今日推荐标题模型
 */
class CommunityHotRecommendModel : BaseCommunityModel {
    override val itemType = CommunityType.HOT_RECOMMEND_COLUMN
}
