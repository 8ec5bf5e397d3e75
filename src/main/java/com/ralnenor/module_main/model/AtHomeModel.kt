/*
 * Mutable holder of several nullable lists and a flag that starts false, so readers must
 * null-check each list.
 */
package com.ralnenor.module_main.model

class AtHomeModel {
    var quickLinkActive: Boolean = false
    var quickLinkList: List<AtRecommendModel>? = null
    var bannerList: List<AtBannerModel>? = null
    var ddAccountList: List<FamousPeopleModel>? = null
    var hotLeaveMessage: List<AtMessageDetailModel>? = null
}
