/*
 * Mutable series and classify entry; not Serializable, unlike the feed models.
 */
package com.ralnenor.module_main.model

data class HomeKingKongAtModel(var seriesId: String, var classifyId: Int, var classifyName: String)
