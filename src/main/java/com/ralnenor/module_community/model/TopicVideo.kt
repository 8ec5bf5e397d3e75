/*
 * Holds a topic video's url and authorId; firstFrameUrl and filename start null.
 */
package com.ralnenor.module_community.model

class TopicVideo(var url: String, var authorId: String) {
    var firstFrameUrl: String? = null
    var filename: String? = null

}
