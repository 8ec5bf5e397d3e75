package com.ralnenor.module_main.model

import java.io.Serializable

//高亮新闻
data class HighlightInNews(
    val n_title: String? = null,
    val n_content: String? = null
) : Serializable
