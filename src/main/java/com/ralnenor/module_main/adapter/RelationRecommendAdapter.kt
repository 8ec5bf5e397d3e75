/*
 * Builds the multi-type list of related news together with its load-more support. Each row's type
 * comes from the item's app_news_type, and the adapter routes the row to the provider registered
 * for that value. The file also holds getSubTitle, which the related-news providers share for
 * their subtitle line.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.transformNumForW

class RelationRecommendAdapter : BaseProviderMultiAdapter<HomeNewsBean>(), LoadMoreModule {
    init {
        addItemProvider(RelationEmptyProvider())
        addItemProvider(RelationNewsNoImageProvider())
        addItemProvider(RelationNewsOneImageProvider())
    }

    override fun getItemType(data: List<HomeNewsBean>, position: Int): Int {
        // A null app_news_type maps to -1, which is the type RelationEmptyProvider handles.
        return data[position].app_news_type?.value ?: -1
    }
}

/**
 * Joins the nickname, the display time and a comment count with two spaces, skipping any part that
 * is empty. For example, nickname "A", time "1h" and comment_num 0 give "A  1h".
 */
internal fun getSubTitle(item: HomeNewsBean): String {
    val list = ArrayList<String>()
    if (!item.u_nickname.isNullOrEmpty()) {
        list.add(item.u_nickname!!)
    }
    if (!item.display_time.isNullOrEmpty()) {
        list.add(item.display_time!!)
    }
    // The comment count appears only when main_type is not 4 and the count is positive.
    // transformNumForW formats the number before the 评论 suffix.
    if (item.main_type != 4 && item.comment_num > 0) {
        list.add("${transformNumForW(item.comment_num)}评论")
    }
    return list.joinToString("  ")
}
