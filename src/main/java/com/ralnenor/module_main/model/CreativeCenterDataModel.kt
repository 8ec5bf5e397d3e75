/*
 * Creator statistics, with accumulated income kept as a string while fan and watch counts are
 * integers.
 */
package com.ralnenor.module_main.model

data class CreativeCenterDataModel(

    //累积收益
    val income_amount: String,

    //总粉丝量
    val total_fans: Int,

    //粉丝视频观看量
    val user_watch_num: Int
)
