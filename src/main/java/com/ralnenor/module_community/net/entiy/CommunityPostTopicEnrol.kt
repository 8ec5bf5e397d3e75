package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 帖子报名
</pre>
 */
class CommunityPostTopicEnrol {
    /**
     * Both counts default to zero when the response leaves them out.
     */
    var enrollResultCount = 0
    var persionLimit = 0
}
