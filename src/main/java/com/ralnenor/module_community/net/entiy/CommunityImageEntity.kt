package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 图片 列表
</pre>
 */
class CommunityImageEntity {
    var height = 0
    var size: Long = 0
    var width = 0
    var uuid = ""
    var filename = ""
    var url = ""
    var largeUrl = ""
    var smallUrl = ""
    /**
     * Separate from url, largeUrl and smallUrl; it is the link used when publishing.
     */
    var publishUrl = "" //发布用的
}
