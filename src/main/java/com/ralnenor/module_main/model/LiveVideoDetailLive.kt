/*
 * Immutable entry for one live-detail item. Every field is non-null and has no default, so each
 * must be supplied when an instance is created.
 */
package com.ralnenor.module_main.model

data class LiveVideoDetailLive(
        val aid: Int,
        val avatar: String,
        val content: String,
        val id: Int,
        val image: List<String>,
        val imagepath: String,
        val publishdate: String,
        val publishdate_format: String,
        val publishtime: String,
        val realname: String,
        val status: String,
        val style: Int,
        val topflag: String,
        val type: String,
        val videopath: String
)
