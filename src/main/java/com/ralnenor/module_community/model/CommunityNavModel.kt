package com.ralnenor.module_community.model

/**
 * Always reports the NAV item type; navList stays null until assigned.
 */
class CommunityNavModel : BaseCommunityModel {
    override fun getItemType(): CommunityType = CommunityType.NAV
    var navList: List<NavModel>? = null
    var isJoinCircle: Boolean=false
}
