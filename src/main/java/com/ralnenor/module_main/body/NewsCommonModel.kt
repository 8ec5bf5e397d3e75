/*
 * Pairs an nmId and userId with a Boolean type flag.
 */
package com.ralnenor.module_main.body

data class NewsCommonModel(
    val nmId: String,
    val type: Boolean,
    val userId: String
)
