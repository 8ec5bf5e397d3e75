/*
 * A suspend function with no arguments that returns the AppResult of swApiService's
 * getTopicDetailNum for the stored id.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.HotTopicNum
import com.ralnenor.module_main.net.swApiService

internal class TopicDetailNumCall(private val id: String) :
    suspend ()  -> AppResult<HotTopicNum> {
    override suspend fun invoke(): AppResult<HotTopicNum> {
        return swApiService().getTopicDetailNum(id)
    }

}
