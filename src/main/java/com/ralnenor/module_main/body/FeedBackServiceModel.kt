/*
 * Holds five required text values; imgList is one String, not a list.
 */
package com.ralnenor.module_main.body

data class FeedBackServiceModel (
    val clientType: String,
    val clientVersion: String,
    val contactInfo: String,
    val imgList: String,
    val message: String
)
