/*
 * Immutable share payload of four non-null strings: title, describe, icon and h5_url.
 */
package com.ralnenor.module_main.model

data class LeaderShareModel(
    val describe: String,
    val h5_url: String,
    val icon: String,
    val title: String
)
