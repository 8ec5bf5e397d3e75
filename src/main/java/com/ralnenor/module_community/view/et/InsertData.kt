/*
 * Supplies the three values that AitEditText.insertText reads for one insertion: the shown text,
 * the text sent, and the span colour.
 */
package com.ralnenor.module_community.view.et

/**
 * Something that can be inserted into editor text as a coloured span (a topic, a mention):
 * showText is what the span shows, uploadFormatText what is sent for it.
 */
interface InsertData {
    fun showText(): String
    fun uploadFormatText(): String
    fun color(): Int
}
