/*
 * Holds one article record: creator and modifier details, cover and resource URLs, status, type,
 * level and a nested NextAudit. Every property is nullable with a null default, so any subset can
 * be supplied.
 */
package com.ralnenor.module_main.model

import java.io.Serializable

/**
 * Data class equality and copy cover all properties, and Java serialization also needs NextAudit
 * and the list elements to be Serializable.
 */
data class ThreeCheckArticleBean(
        val available: Boolean? = null,
        val createBy: String? = null,
        val createByName: String? = null,
        val createTime: String? = null,
        val id: String? = null,
        val length: String? = null,
        val level: Int? = null,
        val modifyBy: String? = null,
        val modifyByName: String? = null,
        val modifyTime: String? = null,
        val nextAudit: NextAudit? = null,
        val nmAbstract: String? = null,
        val nmContent: String? = null,
        val nmCoverType: String? = null,
        val nmCoverUrl: String? = null,
        val nmCoverUrls: ArrayList<String>? = null,
        val nmResourceUrl: String? = null,
        val nmResourceUrls: ArrayList<String>? = null,
        val nmStatus: Int? = null,
        val nmTitle: String? = null,
        val nmType: Int? = null,
        val orgId: String? = null,
        val topicId: String? = null,
        val topics: List<Any?>? = null,
        val userId: String? = null,
        val username: String? = null,
        val videoId: String? = null

) : Serializable {
}
