/*
 * Binds reply rows (view type 1) in a multi-type list: each bind fills the row through showReply
 * and attaches a like listener that reports the row's position to callback.
 */
package com.ralnenor.module_community.view.comment

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.like.LikeButton
import com.like.OnLikeListener

class ReplyProvider(val callback: (pos: Int) -> Unit,var isShowLike: Boolean = true) :
    BaseItemProvider<CommunityCommentModel>() {
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.community_item_reply

    override fun convert(helper: BaseViewHolder, item: CommunityCommentModel) {
        showReply(context, item, helper, isShowLike)

        val likeButton: LikeButton = helper.getView(R.id.reply_cb_like)

        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                // Liking and unliking both pass only the position, so callback must work out the
                // new state itself; the position is read at tap time and is -1 if the holder is
                // unbound.
                callback.invoke(helper.absoluteAdapterPosition)
            }

            override fun unLiked(likeButton: LikeButton?) {
                callback.invoke(helper.absoluteAdapterPosition)
            }
        })
    }
}
