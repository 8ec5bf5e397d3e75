package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 普通 用户信息
</pre>
 */
class CommunityUserEntity {

    //    是否认证（0-是 1-否）
    //    "isCertification": "0/1",
    //    认证类型，认证状态为0的时候不会为空（1=企业，2=用户）
    //    "certificationType": "1/2",
    //    是否禁言（0-是 1-否）
    //    "isForbidden": "0/1",
    //    是否管理员（0-是 1-否）
    //    "isMgr": "0/1",
    var uuid = ""
    var created = ""
    var updated = ""
    var username = ""
    var nickname = ""
    var email = ""
    var mobile = ""
    var registered = ""
    /**
     * These flags are strings, and per the note above, "0" means yes, not no.
     */
    var isCertification = ""
    var certificationType = ""
    var isForbidden = ""
    var isMgr = ""
    var avatarUrl = ""
    var followerCount = 0           //粉丝数量
    var followed = false           //用户是否关注
    var userTag = ""         //用户标签
    var publishedTopicCount = 0
}
