package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : hot search key
</pre>
 */
class CommunityHotSearchKeyEntity : CommunityPageEntity() {

    /**
     * Hot search keys on this page; empty by default.
     */
    var content: List<KeyEntity> = ArrayList()
}
