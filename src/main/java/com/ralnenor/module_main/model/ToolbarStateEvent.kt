package com.ralnenor.module_main.model

/**
 * @Description    ：Toolbar的显示和隐藏状态
 */
data class ToolbarStateEvent(
    var isShow: Boolean
)
