/*
 * Callbacks for actions on a video feed row. Each one receives the position of the row acted on.
 */
package com.ralnenor.module_main.adapter.provider

interface OnItemVideoClickListener {
    fun clickItem(position: Int)
    fun clickComment(position: Int)
    fun clickShare(position: Int)
    fun clickAttention(position: Int)
    fun clickToCollection(position: Int)
    fun clickPerson(position: Int)
    fun clickStar(position: Int)
    fun clickLike(position: Int)
}
