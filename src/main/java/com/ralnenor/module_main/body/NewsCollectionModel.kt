/*
 * Holds an item's n_id, type, title, optional cover, action code and target to_u_id.
 */
package com.ralnenor.module_main.body

data class NewsCollectionModel(
    val n_id: String,
    val n_type: Int,
    val n_title: String,
    val n_cover_url: String? = null,
    val action: Int,
    val to_u_id: String
)
