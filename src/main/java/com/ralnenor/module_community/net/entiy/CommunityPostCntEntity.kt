package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 帖子数量
</pre>
 */
class CommunityPostCntEntity {
    /**
     * The counts below default to zero when the server omits them.
     */
    var liked = false                           //登录用户是否对该动态点赞
    var browseCount = 0                         //浏览数
    var likeCount = 0                           //点赞数
    var commentCount = 0                        //评论数
    var shareCount = 0                          //分享数
}
