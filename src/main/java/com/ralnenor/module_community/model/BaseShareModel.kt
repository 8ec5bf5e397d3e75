/*
 * Share payload for a community item: ids, type code, title, optional cover, abstract, content and
 * H5 link, plus visibility, like-filter and follow flags.
 */
package com.ralnenor.module_community.model

class BaseShareModel {
    var itemType: CommunityType = CommunityType.POST
    var n_id: String = ""
    var u_id: String = ""
    /**
     * The default of -1 lies outside the listed codes 0 to 8, so it marks an unset type.
     */
    var n_type: Int = -1//动态类型：0=纯文字，1=文字+图片，2=视频，3=活动，4=投票，5=转发、6=文章、7=音频、8=点播
    var n_cover_url: String? = null//封面
    var n_title: String = ""
    var n_abstract: String? = null//摘要
    var n_content: String? = null//动态内容
    var share_h5_url: String? = null
    var n_only_me_see: Int = 0//是否仅自己可见：0=不仅自已可见，1=自己可见
    var show_no_like: Int = 0//是否不看赞 1是   0不是
    var dis_like_category: MutableList<String>? = null//不看赞类型

    var follow: Boolean = false//是否关注
}
