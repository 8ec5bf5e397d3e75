package com.ralnenor.module_main.body

/**
 * The user's channel ids, in the order they are shown.
 */
data class ChannelSaveVo(val category: List<String>)
