/*
 * Holds the request parameters for a paged live comment list, with 20 items per page by default.
 */
package com.ralnenor.module_main.view.comment

data class LiveCommentListVO(
        var n_id: String = "",
        var type: Int = 1,
        var c_id: String? = null,
        var page_size: Int = 20
)
