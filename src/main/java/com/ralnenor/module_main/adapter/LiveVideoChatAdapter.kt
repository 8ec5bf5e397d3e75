/*
 * Lists chat entries, showing the first one as a notice and every other entry as a comment through
 * the two registered providers.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.model.AtCommentModel

class LiveVideoChatAdapter : BaseProviderMultiAdapter<AtCommentModel>() {

    init {
        addItemProvider(LiveChatNoticeProvider())
        addItemProvider(LiveChatCommentProvider())
    }

    override fun getItemType(data: List<AtCommentModel>, position: Int): Int {
        // Only position 0 can be a notice, and only when its type is 1.
        val isNotice =
            position == 0 && tryGet(data, 0)?.type == 1
        return if (isNotice) {
            LiveChatType.Notice.type
        } else {
            LiveChatType.Comment.type
        }
    }
}
