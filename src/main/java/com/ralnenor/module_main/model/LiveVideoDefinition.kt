package com.ralnenor.module_main.model

/**
 * 各清晰度的视频路径
 */
data class LiveVideoDefinition(
        val default: String,
        val fluent: String,
        val flv: String,
        val hd: String
)
