package com.ralnenor.module_community.view.et

/** Something an AitEditText can insert: shown as showText() in color(), uploaded as uploadFormatText(). */
interface InsertData {
    fun showText(): String
    fun uploadFormatText(): String
    fun color(): Int
}
