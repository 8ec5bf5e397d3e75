/*
 * Serializable topic fields; each is a null-initialized val with no constructor parameter, so
 * Kotlin code cannot assign them.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

class HomeCardHotTopicModel : Serializable {
    /**
     * 话题id
     */
    val topicId: String? = null
    /**
     * 话题名称
     */
    val topicTitle: String? = null
    /**
     * 话题封面图片
     */
    val topicCoverImg: String? = null
    /**
     * 话题导语
     */
    val topicLead: String? = null
}
