/*
 * Holds yesterday's and total appreciation income, plus a subsidy flag.
 */
package com.ralnenor.module_main.model

data class AppreciativeIncomeModel(
    val have_subsidy: Int,//是否补贴赏稿
    val yesterday: String,//昨日赏稿收入
    val total: String,//总赏稿收入
)
