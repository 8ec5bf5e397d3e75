/*
 * Carries the community home response: paging numbers, recommended posts, activities, subjects,
 * circles, navigations and banners, along with a post list.
 */
package com.ralnenor.module_community.net.entiy

import com.google.gson.annotations.SerializedName

/**
 *<pre>
 * desc  : 社区 首页
</pre>
 */
class CommunityHomeEntity {
    /** 总页数 */
    var totalPages = 0
    var number = 0
    var size = 0
    /** 推荐 */
    var recommendTopics = PostPageEntity()

    /** 推荐活动 */
    var recommendActivities: List<ActivityEntity> = ArrayList()

    /** 推荐话题 */
    var recommendSubjects: List<SubjectEntity> = ArrayList()

    /** 我的圈子 */
    var myCircles: List<NavigationEntity> = ArrayList()

    var navigations: List<NavigationEntity> = ArrayList()

    /**
     * Gson reads this list from the JSON key "list", not "content".
     */
    @SerializedName("list")
    var content: List<PostEntity> = ArrayList()
    var banners: List<BannerEntity> = ArrayList()

    var start_position = ""       //加载更多
}
