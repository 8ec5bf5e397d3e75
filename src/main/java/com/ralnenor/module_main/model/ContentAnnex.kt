/*
 * A plain serializable holder; coverImg is meant to be set only when the attachment is a video.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * An attachment of a message or reply: type is contentAnnexImageType or contentAnnexVideoType.
 */
class ContentAnnex : Serializable {
    var type: String? = null
    var url: String? = null
    var coverImg: String? = null //视频封面
}
