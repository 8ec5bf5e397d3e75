/*
 * Splits a count of seconds into days, hours, minutes and seconds and writes them to four
 * TextViews, hiding the day view when there is no whole day.
 */
package com.ralnenor.module_main.widget

import android.widget.TextView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible

/**
 * 倒计时格式化
 */
fun Long.liveDescCountTime(
    tvDay: TextView,
    tvHour: TextView,
    tvMinutes: TextView,
    tvSeconds: TextView
) {
    var second = this
    var minute = 0L
    var hour = 0L
    var day = 0L
    // Each unit carries into the next only when it overflows, so 90061 becomes 1 day, 1 hour, 1
    // minute and 1 second.
    if (second >= 60) {
        minute = second / 60
        second %= 60
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
            if (hour >= 24) {
                day = hour / 24
                hour %= 24
            }
        }
    }
    if (day > 0) {
        tvDay.visible()
        tvDay.text = "${day}天 "
    } else {
        tvDay.gone()
    }
    // Values from 1 to 9 get a leading zero, and zero or less shows 00.
    tvHour.text = "${if (hour > 0) "" + (if (hour > 9) hour else if (hour > 0) "0$hour" else "00") else "00"}"
    tvMinutes.text = "${"" + (if (minute > 9) minute else if (minute > 0) "0$minute" else "00")}"
    tvSeconds.text = "${if (second > 9) "" + second else if (second > 0) "0$second" else "00"}"
}
