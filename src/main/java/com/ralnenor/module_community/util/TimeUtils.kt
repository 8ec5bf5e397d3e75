/*
 * Converts between server time strings, epoch milliseconds and display text. Parsed strings become
 * epoch millis, which getStringTime turns into a relative label or a yyyy-MM-dd date. The two
 * net-time functions replace the T separator and add eight hours before using the value.
 */
package com.ralnenor.module_community.util

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil
import me.drarebex.utils.ktx.format

/**
 * Durations are in milliseconds; DAY is 86,400,000, which still fits in an Int.
 */
const val SECOND = 1000
const val MINUTE = (60 * SECOND)
const val HOUR = (60 * MINUTE)
const val DAY = (24 * HOUR)

fun getStringTime(longTime: Long): String {
    val diff = System.currentTimeMillis() - longTime
    return when {
        diff < (3 * MINUTE) -> "刚刚"
        // diff / MINUTE is long division, so the count is truncated before ceil: a diff of 330,000
        // ms gives 5. A future longTime makes diff negative and lands in the first branch.
        diff < HOUR -> "${ceil((diff / MINUTE).toDouble()).toInt()}分钟前"
        diff < DAY -> "${ceil((diff / HOUR).toDouble()).toInt()}小时前"
        diff < (3 * DAY) -> "${ceil((diff / DAY).toDouble()).toInt()}天前"
        else -> SimpleDateFormat("yyyy-MM-dd").format(Date(longTime))
    }
}

fun getStringTimeByString(dateTime: String): String =
    if (dateTime.isNotEmpty()) {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).apply {
            time
        }
        getStringTime(date.time)
    } else {
        ""
    }


fun timeDiffNow(dateTime: String?): Long {
    var netTime = System.currentTimeMillis()
    dateTime?.let {
        netTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            .parse(
                it.replace("T", " ")
                    .replace("\\+0000", "")
            ).time + 8 * HOUR
    }
    // A null dateTime leaves netTime at the earlier reading of now, so the result is zero or
    // slightly negative.
    return netTime - System.currentTimeMillis()
}

fun getStringByNetTime(dateTime: String, format: SimpleDateFormat): String {
    val netTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        .parse(
            dateTime.replace("T", " ")
                .replace("\\+0000", "")
        ).time + 8 * HOUR
    return Date(netTime).format(format)
}

/**
 * yyyy-MM-dd HH:mm:ss
 */
fun getLongTime(dateTime: String): Long {
    // Empty input returns 0 without reaching the parser.
    if (dateTime.isEmpty()) {
        return 0
    }
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).time
}
