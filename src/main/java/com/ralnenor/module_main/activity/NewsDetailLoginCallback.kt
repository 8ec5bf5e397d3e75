/*
 * Resumes the action that required login, chosen by the login result's type; a null result or an
 * unmatched type does nothing.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailLoginCallback(private val activity: NewsDetailActivity) : (LoginSuccessModel?) -> Unit {
    override fun invoke(model: LoginSuccessModel?) {
        if(model == null) return
        when(model.type){
            // Both branches post the collection; afterwards the bottom bar is refreshed when
            // comments are allowed, otherwise the no-comment view.
            LOGIN_FROM_COLLECTION -> {
                if(activity.detailModel?.allowComment() == true){
                    activity.postCollection {
                        activity.mBinding.detailBottom.setCheckStatus(isCollection = activity.detailModel?.is_collection?:0)
                    }
                }else{
                    activity.postCollection {
                        activity.mBinding.viewNoComment.setData(activity.detailModel)
                    }
                }
            }
            // Resumes the follow action that needed login.
            LOGIN_FROM_FOLLOW -> {
                activity.followNews()
            }
            LOGIN_FROM_COMMENT -> {
                // Reopens the comment input with the reply target fields the activity held before
                // login.
                activity.showCommentInputDialog(activity.type,activity.parentCId,activity.c_id,activity.to_u_id,activity.nike_name)
            }
        }
    }
}
