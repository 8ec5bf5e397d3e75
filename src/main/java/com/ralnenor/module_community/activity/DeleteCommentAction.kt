/*
 * Callback that removes an entry from the detail screen's comment list when invoked, choosing
 * which removal call to make from type.
 */
package com.ralnenor.module_community.activity

class DeleteCommentAction(
    private val type: Int,
    private val activity: CommunityPostDetailActivity,
    private val commentId: String,
    private val position: Int,
    private val replyId: String
): ()->Unit {
    override fun invoke() {
        // Type 0 deletes a whole comment; type 1 passes 1 as delReply's first argument, and any
        // other type passes 0.
        if (type == 0) {
            activity.mBinding.commentList.delComment(commentId, position)
        }else if(type == 1){
             activity.mBinding.commentList.delReply(1,commentId,replyId,position)
        }else{
            activity.mBinding.commentList.delReply(0,commentId,replyId,position)
        }
    }
}
