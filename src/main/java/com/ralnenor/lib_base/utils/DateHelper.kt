/*
 * Top-level helpers that format and parse times with SimpleDateFormat in the default locale and
 * time zone. They also compare days, pad month and day numbers, and count the days in a month.
 * Each call creates its own formatter, so no formatter is shared.
 */
package com.ralnenor.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 将时间戳按照字段进行格式化
 */
fun formatTime(time: Long = System.currentTimeMillis(), pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}

/**
 * JvmName keeps this receiver form from clashing with formatTime(Long, String), because both would
 * otherwise compile to the same static JVM signature.
 */
@JvmName("formatTimeOf")
fun Long.formatTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = formatTime(this, pattern)

/**
 * 获取昨日日期 (yyyy-MM-dd) 格式
 */
fun lastDay(pattern: String = "yyyy-MM-dd"): String {
    val millis = System.currentTimeMillis() - 24 * 60 * 60 * 1000
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

/**
 * 格式化特定字符串为时间戳
 */
fun getTimeStamp(date: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    // If date does not match pattern, the stack trace is printed and the current time is returned
    // instead of an exception.
    return try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date).time
    } catch (e: Exception) {
        e.printStackTrace()
        System.currentTimeMillis()
    }
}

/**
 * @param date 需要修改的时间
 * @param parsePattern 解析date时间的格式
 * @param targetPatten 最终输出的格式
 */
fun formatTime(date: String?, targetPatten: String, parsePattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val old = SimpleDateFormat(parsePattern, Locale.getDefault())
    val now = SimpleDateFormat(targetPatten, Locale.getDefault())
    // Parses date with parsePattern and reformats it with targetPatten. Unlike getTimeStamp, a
    // failed parse throws ParseException to the caller.
    return now.format(old.parse(date))
}

/**
 * 给出两个时间戳判断是否是同一天
 */
fun isSameDay(millis1: Long, millis2: Long): Boolean {
    // Times 24 hours or more apart are never the same day. Otherwise, local day numbers are
    // compared: in UTC+8, 0 ms maps to (0 + 28,800,000) / 86,400,000 = 0 and 57,600,000 ms maps to
    // 1, so these are different days despite being 16 hours apart.
    val interval = Math.abs(millis1 - millis2)
    return interval < 86400000L && millis2Days(millis1, TimeZone.getDefault()) == millis2Days(millis2,
        TimeZone.getDefault())
}

/**
 * 时间戳转天
 */
private fun millis2Days(millis: Long, timeZone: TimeZone): Long {
    return (millis + timeZone.getOffset(millis)) / 86400000
}

fun formatMonthDay(num: Int): String {
    // Pads a single character: 5 gives 05, while 12 stays 12.
    if (num.toString().length == 1) {
        return "0" + num
    }
    return num.toString()
}

fun formatMonthDay(num: String): String {
    if (num.length == 1) {
        return "0$num"
    }
    return num
}

fun getMonthOfDay(year: Int, month: Int): Int {
    var day = 0
    // Gregorian leap rule: 2000 is a leap year (29 days in February) and 1900 is not (28). A month
    // outside 1..12 matches no branch and returns 0.
    val isRun = year % 4 == 0 && year % 100 != 0 || year % 400 == 0
    when (month) {
        1, 3, 5, 7, 8, 10, 12 -> day = 31
        2 -> day = if (isRun) 29 else 28
        4, 6, 9, 11 -> day = 30
    }
    return day
}

/** The receiver form of formatMonthDay(num), as some callers write it. */
@JvmName("formatMonthDayOf")
fun Int.formatMonthDay(): String = formatMonthDay(this)

@JvmName("formatMonthDayOf")
fun String.formatMonthDay(): String = formatMonthDay(this)
