/*
 * Builds a row's time-and-comment text. When comment_num is positive, the result is "time · " (if
 * a time is present) followed by transformNumForW(comment_num) and 评论; otherwise it is the time
 * alone, or "".
 */
package com.ralnenor.module_main.adapter

import com.ralnenor.module_main.utils.transformNumForW

fun transformShow(display_time: String?, comment_num: Int): String {
    return if (comment_num > 0) {
        (if (display_time.isNullOrEmpty()) "" else "$display_time · ") + transformNumForW(
            comment_num
        ) + "评论"
    } else {
        if (display_time.isNullOrEmpty()) ""
        else display_time
    }
}
