/*
 * Holds a media entry's name and type; its string form is the name, or empty if null.
 */
package com.ralnenor.module_main.model

class MediaListModel {
    val name: String? = null
    val type: Int? = null
    override fun toString(): String {
        return name ?: ""
    }
}
