/*
 * Collects what a user enters for a new community post, such as text, video or images, tags,
 * circle, location and link, along with the upload limits, in one Serializable object. The limit
 * fields and platform only hold default values here. Nothing in this class checks content against
 * them.
 */
package com.ralnenor.module_community.model

import java.io.Serializable

class PublicModel : Serializable {
    var topicVoide: TopicVideo? = null //视频
    var asImages: ArrayList<TopicImage>? = null//图片

    var authorId: String? = null
    var title: String? = null
    var avatar: String? = null
    var username: String? = null
    var nickname: String? = null
    var content: String? = null
    var subjectIds: String? = null // 标签
    var location: String? = null

    var activityType: Int = 0
    var categoryId: String? = null//话题类型
    var uuid: String? = null

    // 圈子
    var circleId: String? = null
    var circleTitle: String? = null

    /**
     * linkUrl and linkVo are separate fields. Setting one does not fill in the other.
     */
    var linkUrl: String? = null
    var linkVo: CommunityPostLinkAnalysis? = null //链接

    /**
     *  上传条件
     * */

    // 长文字上传
    var contextSize = 2000

    //标题最小值
    var titleMinSize = 3

    //标题最大值
    var titleMaxSize = 5

    //图片限制
    var maxImageSize = 8192

    //图片上传数量上限
    var maxImageNum = 9

    //视频文件大小限制
    var maxVideoSize = 8192

    //所属平台
    var platform = "1"
}
