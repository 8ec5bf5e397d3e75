/*
 * Holds one day's entry in the sign-in list; every field is nullable, so a missing value arrives
 * as null.
 */
package com.ralnenor.module_main.model

/**
 * Only isComplement and isSign are var, so these two can change on an existing item.
 */
data class SevenDaysSignInListItem(val canSign : Boolean?,//是否允许签到
                                    var isComplement : Boolean?,
                                    var isSign : Boolean?,//是否签到
                                    val orderDay : Int?,//连续签到天数
                                    val score : Int?,//赠送的积分数
                                    val signDate : String?,//签到日期
                                    val today : Boolean?)//是否当天
