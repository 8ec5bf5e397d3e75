package com.ralnenor.module_main.activity

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import java.util.Calendar
import java.util.Date

/**
 * Sets the picker range from 2 hours 1 minute ahead to 7 days ahead. setRangDate takes the earlier
 * bound first, despite the names. The extra minute keeps the default from falling under 2 hours by
 * the time it is confirmed.
 */
fun Context.onPublishSelectTime(onSelect: (Date) -> Unit,onCancel: () -> Unit) {
    val selectedDate = Calendar.getInstance()
    selectedDate.time = Date(System.currentTimeMillis()+ 1000*60*60*2 + 60 * 1000)
    val startDate = Calendar.getInstance()
    startDate.time = Date(System.currentTimeMillis() + 1000*60*60*24*7)
    val endDate = Calendar.getInstance()
    endDate.time = selectedDate.time
    TimePickerBuilder(this) { date, _ ->
        if (date != null) {
            // A date outside the window only shows a toast and does not call onSelect.
            if (date.time - System.currentTimeMillis() >= 1000*60*60*2 && date.time - System.currentTimeMillis() <= 1000*60*60*24*7){
                onSelect(date)
            }else{
                toastShort("请选择2小时～7天内的时间发布")
            }
        }
    }
        .setRangDate(selectedDate, startDate)
        .setTitleText("发布时间")
        .setCancelText("取消定时")
        .addOnCancelClickListener {
            onCancel()
        }
        .setDate(endDate)//默认选中
        .setType(booleanArrayOf(true, true, true, true, true, false))
        .setCancelColor(this.getResources().getColor(R.color.text_666))
        .setSubmitColor(this.getResources().getColor(R.color.color_primary))
        .build().show()
}

fun checkScheduleTimeAvailable(timeStr:String) : Boolean{
    val timeStamp = getTimeStamp(timeStr, "yyyy-MM-dd HH:mm")
    // The lower bound is 5 minutes below the 2-hour minimum, 6,900,000 ms, so a time picked
    // earlier still passes after a short delay. All products stay below Int.MAX_VALUE; 7 days is
    // 604,800,000 ms.
    if (timeStamp - System.currentTimeMillis() >= 1000*60*60*2 - 300*1000 && timeStamp - System.currentTimeMillis() <= 1000*60*60*24*7){
        return true
    }
    toastShort("请选择2小时～7天内的时间发布")
    return false
}

private const val REQUESTCODE_COVER = 5
