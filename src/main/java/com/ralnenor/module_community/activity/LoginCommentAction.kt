/*
 * After login, reopens the comment input dialog with the detail screen's saved comment type, ids
 * and nickname, but only when the login came from commenting.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.module_main.activity.LOGIN_FROM_COMMENT
import com.ralnenor.module_main.activity.LoginSuccessModel

/**
 *description ：登录后回调一条评论
 */
class LoginCommentAction(private val activity: CommunityPostDetailActivity):(LoginSuccessModel?)->Unit {
    override fun invoke(it: LoginSuccessModel?) {
       // A null login result does nothing.
       it?.let {
           if (it.type == LOGIN_FROM_COMMENT) {
               activity.showCommentInputDialog(
                   activity.commentType,
                   activity.commentId,
                   activity.replyId,
                   activity.nike_name
               )

               activity.setCommentParam()
           }
       }
    }
}
