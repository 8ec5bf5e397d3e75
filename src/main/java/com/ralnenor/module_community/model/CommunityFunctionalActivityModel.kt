/*
 * Carries only the banners for the activity recommendation component. functionList stays null
 * until assigned.
 */
package com.ralnenor.module_community.model

/**
 * 只用于“活动推荐”功能组件数据类
 */
class CommunityFunctionalActivityModel : BaseCommunityModel {
    override val itemType = CommunityType.FUNCTIONAL_ACTIVITY

    var functionList: List<CommunityBaseBannerModel>? = null
}
