/*
 * Holds one article's appreciation record: id, title, type, backer count, channel, total amount
 * and day.
 */
package com.ralnenor.module_main.model

data class AppreciativeArticleModel(
    val urdd_n_id: String,//稿件id
    val urdd_n_title: String,//稿件标题
    val urdd_n_type: Int,//稿件类型
    val urdd_user_num: String,//有效赏稿人数
    val urdd_n_channel_id: Int? = 0,
    val urdd_value: String,//总金额
    val urdd_day: String
)
