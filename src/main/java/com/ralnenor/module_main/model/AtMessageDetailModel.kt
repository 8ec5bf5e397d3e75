package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * @Description: 留言详情Model
 */
class AtMessageDetailModel : Serializable {

    var context: String = "" //留言内容
    var nickname: String = "" //昵称
    var createdTime: String = "" //更新时间
    var dateFormat: String = ""
    var messageTime:String ="" //留言时间（几点几分）
    var userId: String = "" //用户id
    var avatar: String = "" //头像
    var seriesId: String = "" //系列id
    var id: String = "" //留言id
    var isBottomEmptyView: Boolean = false
    var isEmptyView: Boolean = false
    /**
     * Private setter, so other classes can read but not assign it; null means no multi-day data is
     * present.
     */
    var date:String?=null //连续多日 获取多日累计留言数完成的数据
        private set
    var title: String = "" //留言标题
    var complaintObject: String? = null //被投诉对象
        private set
    var complaintObjectAddress: String? = null //被投诉对象地址
        private set

    var contentAnnexList: List<ContentAnnex>? = null //内容附件-图片或视频
        private set

    var classifyName: String? = null  //市信访类
        private set

    var declaration: String? = null //消息声明
        private set

    var canComment: Boolean = true //是否可以评论  true可评论，false不可评论

    var share: ShareModel? = null  //分享内容

    var hasFavorite = false //是否收藏 false未收藏 true已收藏
    var favoriteCount: Int = 0 //收藏数


    /**
     * Declared val, so no Kotlin code can reassign it after construction; its type still allows
     * null, which callers should treat like false.
     */
    val protectRight: Boolean? = false //权益保护标识  true 显示 false不显示


    var online: Boolean = true //留言状态

    var classifyTags: ArrayList<ClassifyTag>? = null //留言分类

    /**
     * Null when no status is present, otherwise one of the codes listed below.
     */
    var replyStatus: Int? = null
        private set
//-1审核不通过 0提交后待审 1开通待办 2办理中 3待上级审核 4已回复 5已评价 6归档

    var hasLike = false //是否已点赞 false未点赞 true已点赞
    var likeCount: Int = 0 //点赞数

    var commentCount: Int = 0 //评论总数
    var replyNum: Int = 0 //共几天收到留言回复
}
