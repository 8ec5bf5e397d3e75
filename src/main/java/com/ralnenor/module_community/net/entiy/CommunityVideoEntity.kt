/*
 * One video's duration, width, height, size, id, filename, URL and first-frame URL, each
 * defaulting to zero or empty.
 */
package com.ralnenor.module_community.net.entiy

/**
 *<pre>
 * desc  : 视频 列表
</pre>
 */
class CommunityVideoEntity {
    var duration = 0
    var height = 0
    var size: Long = 0
    var width = 0
    var uuid = ""
    var filename = ""
    var url = ""
    var firstFrameUrl = ""
}
