/*
 * One selectable row; isSelect is mutable so selection updates in place.
 */
package com.ralnenor.module_main.widget.linkage

data class SingleChoiceEntity(
    val id: Int,
    val classify_name: String,
    var isSelect: Boolean,
    val sort: Int
)
