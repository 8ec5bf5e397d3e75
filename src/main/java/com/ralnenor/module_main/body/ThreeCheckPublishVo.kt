/*
 * Holds author, channel and originality fields plus a ThreeCheckNewsModel, all mutable and null by
 * default.
 */
package com.ralnenor.module_main.body

import com.ralnenor.module_main.model.ThreeCheckNewsModel

data class ThreeCheckPublishVo(
    var authorId: String? = null,
    var authorName: String? = null,
    var channelId: String? = null,
    var channelName: String? = null,
    var newsVerify: ThreeCheckNewsModel? = null,
    var nmOriginal: Boolean? = null
)
