package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 新闻实体，包含普通新闻和广告
 */
open class HomeNewsBean(
    val global_id: String? = null,
    @SerializedName("nmCoverUrls")
    val n_cover_url: List<String>? = null,  //封面地址
    val share_logo: List<String>? = null,  //分享logo
    @SerializedName(value = "n_create_time",alternate= ["nmReleaseTime"])
    val n_create_time: String? = null,  //新闻发布时间
    @SerializedName("createTime")
    val display_time: String? = null, //新闻发布时间
    val n_category: String = "", //分类id
    val n_category_name: String? = null, //分类名称
    @SerializedName("nmId")
    var n_id: String? = null,   //新闻id
    var manuscriptId: String? = null,   //稿库id
    var draftId: String? = null,  //draft id
    val n_refer_source_id: String? = null, //参考id
    val t_title: String? = null, //标题
    val n_modify_user: String? = null, //修改人id
    @SerializedName("location")
    val n_location_name: String? = null, //当前地理位置
    val t_cover_url: List<String>? = null, //竖版封面
    val nmCoverUrl: String? = null, //封面地址
    val n_del: Int? = 0,//是否删除 0否1是
    val n_source: String? = null, //来源id
    val u_certification_info: String? = null, //用户认证信息
    @SerializedName("nickname")
    val n_author: String? = null,  //用户名
    val nmReleaseStatus: Int? = null, // 新闻发布状态 0--已发布-1--草稿-2--待审核3、审核不通过
    val auditResult: String? = "", // 审核结果 0--通过1--发布中2--审核不通过
    @SerializedName("nmResourceUrls")
    val n_resource_url: List<String>? = null,   //资源地址数组(图片，视频)
    @SerializedName(value ="nmTitle")
    var n_title: String? = null,    //新闻主标题
    val n_first_channel: Int = 0, //模块id
    @SerializedName(value ="nmType")
    val n_type: Int? = null,    //新闻类型1--图文，2--视频
    @SerializedName(value ="likeNum")
    var like_num: Int = 0, //点赞总数
    var n_only_me_see: Int = 0,//是否仅自己可见 0--否，1--是
    @SerializedName(value ="like")
    var isLike: Boolean = false,    //是否点赞
    @SerializedName("userId")
    var u_id: String = "",  //用户ID。
    @SerializedName("attention")
    var isAttention: Boolean = false, //被当前用户关注、作者用户被关注
    @SerializedName(value = "collect")
    var isCollect: Boolean = false, //当前用户收藏此文章
    @SerializedName(value = "commentNum")
    var comment_num: Int = 0, // 评论数
    @SerializedName(value ="shareUrl")
    val share_h5_url: String? = null, //新闻分享地址
    @SerializedName(value ="newsContent")
    val n_content: String? = null, //新闻内容
    @SerializedName(value ="nmAbstract")
    val n_abstract: String? = null, //摘要
    @SerializedName("nmCoverType")
    var n_cover_show_type: Int = 0, // 封面显示类型
    val main_type: Int? = null,// 主分类
    val dis_like_category: List<String>? = null,
    @SerializedName("avatar")
    val u_avatar: String? = null, //用户头像地址
    val authenticationType: List<String>? = null, //认证内容
    var banner_list: List<BannerOne>? = null,  //专题列表
    var top_list: List<HomeNewsBean>? = null,  //置顶模块列表
    var app_news_type: HomeNewsType? = null,   //19 专题-大v,  20 置顶模块
    val liveStatus: Int? = 0,  // 直播状态 0 未开始 1 点播 2 直播中
    var watch_num: Int? = 0,
    val show_no_like: Int? = 0,  // 空列表点赞标识
    var from: Int= 0, // from 1, 搜索频道; 2,频道详情; 3,热词; 4, 热点联动情报站
    var subtitleFirst: String? = null,  //专题新闻，副标题优先展示这个
    @SerializedName(value = "nmAllowCmt")
    var nIsAllowComment: Boolean? = null,  // 是否允许评论
    val nmAllowAdv: Boolean? = null,  // 是否允许发广告
    val nmAllowShare: Boolean = true,  // 是否允许分享
    var announce: String? = null,
    val show_copyright: String? = null,
    var hotTopicList: List<HomeNewsBean>? = null, //hot topic list
    val elmContents: Any? = null,  // elm form
    var cardVideoList: List<HomeNewsBean>? = null,   //card video
    var cardUserList: List<HomeCardTopNumberModel>? = null, //card user标签，涨幅榜，热点榜
    var kingKongList: List<HomeKingKongModel>? = null, // king kong
    var quickNewsData: List<QuickNewsModel>? = null, // quick news data
    var conversationTopicList: List<HomeCardHotTopicModel>? = null, // conversationTopicList
    var leaderMessageList: List<HomeLeaderMessageModel>? = null, // leaderMessageList
    val n_sound_url:String ?= null,
    @SerializedName("nmOriginal")
    val n_is_original:Boolean ?= null, //内容是否原创
    var n_reward:String ?= null, //是否打赏：0-否 ; 1-是
    val reward_info: RewardInfoModel?= null, //投票活动
    @SerializedName("advertiseVO")
    val ad:AdModelInfo ?= null, //广告
    var video_pack_info: VideoPackInfoModel?= null,
    var hot: Int?= 0,
    val nm_clock_time: String? = null, // 打卡：1-09:00;2-12:00;3-18:00
    val n_video_id:String? = null, //视频编辑器视频id
    val memorialTheme: Boolean = false, //是否为回忆专题
    var vertical:Boolean ?= null, // 是否为竖版视频 true-竖版
    var topics: ArrayList<HotTopicModel> ?= null,  // 相关话题
    var option_type: String ?= null,  // 1-站内；2-站外,
    var circleId: String? = null,  // 帖子所属圈子id
    var circleName: String? = null,  // 帖子所属圈子圈子名称
    val highlight: HighlightInNews? = null, // 搜索关键字高亮 只有搜索新闻返回
    var quality: Int? = null, // 1-普通新闻，2-视频高质量，3-视频公开课，4-视频云，5-视频调转
    val newResourceUrl: String? = null, // 视频公开课新建时的资源地址
    val authentication: ShanhaihaoAuth? = null, // 作者认证信息
    var follow: Boolean? = false,// 是否关注动态作者
    val shareLogo: String? = null // 新闻分享icon
):Serializable{

    // The screen the share dialog was opened from (not sent or stored).
    @Transient
    var mLastActivity: androidx.fragment.app.FragmentActivity? = null

    // n_reward is a String, so only the exact text "1" counts; null, "0" or " 1" all give false.
    @get:JvmName("getIsReward")
    val isReward: Boolean
        get() = isReward()

    fun isReward(): Boolean {
        return "1" == n_reward
    }
    // nIsAllowComment is nullable; null, as when "nmAllowCmt" is absent from the JSON, is treated
    // as not allowing comments.
    fun allowComment(): Boolean {
        return nIsAllowComment == true
    }
    // Null counts as not allowing ads, so a missing nmAllowAdv never enables them.
    fun allowAd(): Boolean {
        return nmAllowAdv == true
    }
    // nmAllowShare defaults to true, so sharing is allowed unless the data explicitly sets it to
    // false.
    fun allowShare(): Boolean {
        return nmAllowShare
    }

    // is_like() derives 0 or 1 from isLike, so the Boolean stays the single source of truth.
    // Read and written as a property too; it is the same view of isLike.
    @get:JvmName("getIs_like") @set:JvmName("setIs_like")
    var is_like: Int
        get() = if (isLike) 1 else 0
        set(value) { isLike = value == 1 }
    fun is_like(): Int {
        return if (isLike) 1 else 0
    }

    // Only exactly 1 marks the news as liked; 0, 2 or any other value clears isLike, e.g.
    // set_like(2) leaves isLike false.
    fun set_like(value: Int) {
        isLike = value == 1
    }

    // As with is_like, is_attention() is computed from isAttention.
    // Read and written as a property too; it is the same view of isAttention.
    @get:JvmName("getIs_attention") @set:JvmName("setIs_attention")
    var is_attention: Int
        get() = if (isAttention) 1 else 0
        set(value) { isAttention = value == 1 }
    fun is_attention(): Int {
        return if (isAttention) 1 else 0
    }
    // Only 1 sets isAttention to true; every other value, including negatives, sets it to false.
    fun set_attention(value: Int) {
        isAttention = value == 1
    }

    // is_collection() reflects isCollect, which Gson fills from the "collect" key.
    // Read and written as a property too; it is the same view of isCollect.
    @get:JvmName("getIs_collection") @set:JvmName("setIs_collection")
    var is_collection: Int
        get() = if (isCollect) 1 else 0
        set(value) { isCollect = value == 1 }
    fun is_collection(): Int {
        return if (isCollect) 1 else 0
    }

    // Only 1 marks the article as collected; any other value clears isCollect.
    fun set_collection(value: Int) {
        isCollect = value == 1
    }

    // The name Gson reads from the "nickname" key into n_author, so u_nickname and n_author
    // read the same value.
    val u_nickname: String? get() = n_author

    // The short names some callers use for isAttention and isLike.
    @set:JvmName("attention") var attention: Boolean get() = isAttention; set(v) { isAttention = v }
    @set:JvmName("like") var like: Boolean get() = isLike; set(v) { isLike = v }
    @JvmName("setAttentionWith") fun setAttention(v: Boolean) { isAttention = v }
}

fun HomeNewsBean.getLike_num(): Int = like_num
fun HomeNewsBean.getComment_num(): Int = comment_num

fun HomeNewsBean.setLike(like: Boolean) {
    isLike = like
}
