package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 评论 列表
</pre>
 */
class CommunityCommentPageEntity : CommunityPageEntity() {

    /**
     * The page's items; it stays an empty list when the response has no content.
     */
    var content: List<CommunityCommentEntity> = ArrayList()
}
