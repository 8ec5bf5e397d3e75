/*
 * Holds the target and paging parameters for loading a comment list.
 */
package com.ralnenor.module_main.view.comment

/*
 * 加载评论列表所需的参数
 */
class CommentListVO {

    var commentId: String? = null

    var bizId: String =""// 业务Id，如文章Id等
    var comment_type = 1
    var page = 1
    var type: Int = 1
}
