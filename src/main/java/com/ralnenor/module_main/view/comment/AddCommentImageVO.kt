/*
 * Serializable holder for one comment image's URL, width and height, all nullable strings.
 */
package com.ralnenor.module_main.view.comment

import java.io.Serializable

class AddCommentImageVO : Serializable {
    var contentImgUrl: String? = null
    var contentImgWidth: String? = null
    var contentImgHeight: String? = null
}
