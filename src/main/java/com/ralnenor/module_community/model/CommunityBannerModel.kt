/*
 * Wraps a banner list, which may be null, as one BANNER item.
 */
package com.ralnenor.module_community.model

class CommunityBannerModel: BaseCommunityModel {

    /**
     * 轮播图集合
     */
    var bannerList: List<CommunityBaseBannerModel>? = null

    override val itemType: CommunityType = CommunityType.BANNER
}
