package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 全部 圈子
</pre>
 */
class CommunityHotCircleEntity : CommunityPageEntity() {

    /**
     * Circles on this page; empty by default.
     */
    var content: List<CommunityCircleEntity> = ArrayList()
}
