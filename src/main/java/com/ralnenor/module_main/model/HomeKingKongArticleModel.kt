/*
 * Mutable article entry with type, id and title; not Serializable.
 */
package com.ralnenor.module_main.model

data class HomeKingKongArticleModel(
    var nmType: Int,
    var nmId: String,
    var nmTitle: String
)
