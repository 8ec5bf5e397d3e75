/*
 * Renders report news items of several layouts in one list. getItemType reads each item's
 * app_news_type value. The adapter then passes the item to the registered provider whose item type
 * matches that value. LoadMoreModule supports paging.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.adapter.newsprovider.MessageEmptyProvider
import com.ralnenor.module_main.adapter.newsprovider.MessageReportNewsBigImageProvider
import com.ralnenor.module_main.adapter.newsprovider.MessageReportNewsNoImageProvider
import com.ralnenor.module_main.adapter.newsprovider.MessageReportNewsOneImageProvider
import com.ralnenor.module_main.adapter.newsprovider.MessageReportNewsThreeImageProvider
import com.ralnenor.module_main.adapter.newsprovider.MessageReportNewsTopicBigImageProvider
import com.ralnenor.module_main.model.HotReportModel

class MessageReportNewsAdapter :
    BaseProviderMultiAdapter<HotReportModel>(),
    LoadMoreModule {

    /**
     * Each provider needs a distinct item type. Every value getItemType can return needs a
     * provider registered here.
     */
    init {
        addItemProvider(MessageEmptyProvider())
        addItemProvider(MessageReportNewsOneImageProvider())
        addItemProvider(MessageReportNewsThreeImageProvider())
        addItemProvider(MessageReportNewsBigImageProvider())
        addItemProvider(MessageReportNewsNoImageProvider())
        addItemProvider(MessageReportNewsTopicBigImageProvider())
    }

    override fun getItemType(data: List<HotReportModel>, position: Int): Int {
        // A missing app_news_type yields -1. For example, an item with a null type is routed to
        // whichever provider reports type -1.
        return data[position].app_news_type?.value ?: -1
    }
}
