/*
 * Node of a two-level picker tree; views flip isSelect directly.
 */
package com.ralnenor.module_main.widget.linkage

data class LinkageEntity(
    val children: List<LinkageEntity>,
    val field_name: String,
    val id: Int,
    var isSelect: Boolean,
    val sort: Int
)
