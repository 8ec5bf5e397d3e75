package com.ralnenor.module_main.activity

/**
 * Status strings compared with server values, so they must match exactly.
 */
const val NO_HOLIDAY = "NO"//非节假日

const val DAY_DUTY = "DUTY"//排班

const val WORK_IN = "IN"//上班

const val WORK_OFF = "OFF"//下班

const val RANGE_NORMAL = "OFFICE"//  "在打卡范围"

const val RANGE_OUTSIDE = "OUTSIDE" //"不在打卡范围"

/**
 * The user has not set location information, so range cannot be judged.
 */
const val RANGE_UNABLE = "UNABLE"  //用户未设置位置信息

const val CLOCK_NORMAL = "NORMAL"  //正常上班

const val CLOCK_EARLY = "EARLY"   //早退

const val CLOCK_LATE = "LATE"     //迟到

const val CLOCK_ABSENT = "ABSENT"  //尚未打卡

const val CLOCK_OVERTIME = "OVERTIME" //加班

const val SHIFT_FIXED = "FIXED"

const val SHIFT_FREE = "FREE"

const val DAY_REST = "REST"
