/*
 * Chat row view types: Notice maps to 0 and Comment maps to 1.
 */
package com.ralnenor.module_main.adapter

enum class LiveChatType(val type:Int) {
    Notice(0),Comment(1)
}
