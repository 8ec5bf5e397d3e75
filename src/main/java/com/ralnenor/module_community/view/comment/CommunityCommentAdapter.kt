package com.ralnenor.module_community.view.comment

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import kotlin.Unit

/**
 * The two providers are created once here, so changing isShowLike after construction does not
 * reach them.
 */
class CommunityCommentAdapter(val commentCallback : ( Int , Int ) -> Unit , val replyCallBack : ( Int ) -> Unit , var isShowLike : Boolean = true) : BaseProviderMultiAdapter<CommunityCommentModel>() {
    init {
        addItemProvider(CommentProvider(commentCallback ,  isShowLike ))
        addItemProvider(ReplyProvider(replyCallBack ,  isShowLike ))
    }

    /**
     * Each model's type selects its provider; it must match an itemViewType registered above or
     * the row has no binder.
     */
    override fun getItemType(data: List<CommunityCommentModel>, position: Int): Int {
        return data[position].type
    }


}
