package com.ralnenor.module_community.model

class CommunityPostModel : BaseCommunityModel {
    override var itemType: CommunityType = CommunityType.POST
    var postId: String = ""
    var memorial: Boolean? = null
    var author: AuthorModel = AuthorModel()
    var circle: CommunityCircleModel = CommunityCircleModel() //发布到的圈子
    var title: String = ""
    var text: String = ""
    var content: String = ""

    var imgList: MutableList<ImageModel>? = null
    var topicList: MutableList<CommunityTopicModel> = mutableListOf()
    var showCnt: Int = 0   //浏览量
    var zanCnt: Int = 0
    var commentCnt: Int = 0
    var shareCount: Int = 0
    var status: TagType = TagType.NULL //是否置顶/加精标识
    var keyword: String? = null
    var type: String = ""
    var activityType: Int = 0  //活动类型
    var actModel: CommunityActivityModel?=null
    var publicTime: String? = null
    var publicTimeLong: Long = 0
    var videoUrl: String? = null
    var videoImg: String? = null
    var location: String = "" //所在地区
    var linkVo: CommunityPostLinkAnalysis? = null
    var isTop: Boolean = false           // 是否置顶
    var isGood: Boolean = false         //是否加精
    /**
     * Stored as an Int flag rather than Boolean: 0 means not collected, 1 means collected.
     */
    var isCollected: Int = 0        //是否收藏:0表示未收藏,1表示收藏
    var isLike: Int = 0             //是否点赞 1:点过赞
    var showFollow: Boolean = true
    var showBottom: Boolean = true //是否显示统计部分
    var publishStatus: String = ""  //发布状态
    var shareH5Url: String? = null
    var showEditButton: Boolean = false
    var isManager: Boolean = false
    var showCircle: Boolean = false
    var showOther: Boolean = false
    // The short names some callers use for the is-flags above.
    @set:JvmName("top") var top: Boolean get() = isTop; set(v) { isTop = v }
    @set:JvmName("good") var good: Boolean get() = isGood; set(v) { isGood = v }
    @set:JvmName("collected") var collected: Int get() = isCollected; set(v) { isCollected = v }
    @set:JvmName("like") var like: Int get() = isLike; set(v) { isLike = v }
    @set:JvmName("manager") var manager: Boolean get() = isManager; set(v) { isManager = v }
    /**
     * Identity is postId alone, so two posts with the same id are equal even if their counts or
     * text differ; hashCode is likewise derived from postId alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is CommunityPostModel) {
            return postId == other.postId
        }
        return false
    }

    override fun hashCode(): Int = postId.hashCode()

    /**
     * False when linkVo or its linkUrl is null, and also when linkUrl is an empty string.
     */
    fun hasLink() = linkVo?.linkUrl?.isNotEmpty() ?: false

}
