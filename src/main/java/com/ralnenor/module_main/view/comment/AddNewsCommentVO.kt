/*
 * Mutable comment payload that gives image width and height as Int, unlike the String fields in
 * AddCommentImageVO; only type (1) and n_id (empty) are non-null, and every other field starts
 * null.
 */
package com.ralnenor.module_main.view.comment

class AddNewsCommentVO {
    var c_id: String? = null
    var content: String? = null
    var content_img_height: Int? = null
    var content_img_url: String? = null
    var content_img_width: Int? = null
    var n_cover_url: String? = null
    var n_title: String? = null
    var n_type: Int? = null
    var to_u_id: String? = null
    var type: Int = 1
    var n_id: String = ""
}
