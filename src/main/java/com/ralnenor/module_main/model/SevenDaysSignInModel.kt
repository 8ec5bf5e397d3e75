/*
 * Summarizes the sign-in state next to its per-day item list; every field, the list included, may
 * be null.
 */
package com.ralnenor.module_main.model

data class SevenDaysSignInModel(val signDayNum : Int?,//累计签到天数
                                val todayCanSign : Boolean?,//当天是否可以签到
                                val todayOrderDay : Int?,//当天签到顺序
                                val signInList : List<SevenDaysSignInListItem>?)//签到列表
