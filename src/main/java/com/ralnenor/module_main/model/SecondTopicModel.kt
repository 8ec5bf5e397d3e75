package com.ralnenor.module_main.model

import com.google.gson.annotations.SerializedName

/**
 * 描述 : 二级专题的model
 */
class SecondTopicModel(
        @SerializedName("id")
        val t_id: String,
        val t_pid: Int,
        @SerializedName("name")
        val t_title: String,
        val t_content: String,
        @SerializedName("newsList")
        val news_list: List<HomeNewsBean>?
)
