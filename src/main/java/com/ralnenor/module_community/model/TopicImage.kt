/*
 * Holds a topic image's url, width, height, size and authorId; filename starts null.
 */
package com.ralnenor.module_community.model

class TopicImage(var url: String, var width: Int = 0, var height: Int = 0, var size: Long = 0L, var authorId: String) {

    var filename: String? = null
}
