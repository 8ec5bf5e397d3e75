/*
 * Repeats NewsCollectionModel's fields, adding an Int type plus optional c_id and c_content that
 * default to null.
 */
package com.ralnenor.module_main.body

data class NewsLikeModel(
    val type: Int,
    val n_id: String,
    val n_type: Int,
    val n_title: String,
    val n_cover_url: String? = null,
    val action: Int,
    val to_u_id: String,
    val c_id: String? = null,
    val c_content: String? = null
)
