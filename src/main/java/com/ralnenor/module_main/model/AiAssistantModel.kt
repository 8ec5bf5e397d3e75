/*
 * Typed AI assistant item holding words, strings or news.
 */
package com.ralnenor.module_main.model

data class AiAssistantModel(
    var type:Int,
    var content:AiWords? = null,
    var strList:List<String>? = null,
    var newsList:List<AiNewsItem>? = null
) {
    companion object {
        /**
         * Builds a fresh type-0 instance on each access, with every other field null.
         */
        val emptyData: AiAssistantModel
            get() = AiAssistantModel(0)
    }
}
