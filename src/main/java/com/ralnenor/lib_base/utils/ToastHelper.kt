/*
 * Shows toast messages through ToastCompat with the application context, so callers need no
 * Activity. The string forms return early on null or empty text. The centered form inflates a
 * custom text layout and swallows any exception by printing its stack trace.
 */
package com.ralnenor.lib_base.utils

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.getDp
import me.drakeet.support.toast.ToastCompat

/**
 * 根据资源id显示短吐丝提示
 */
fun toastShort(res: Int) {
    ToastCompat.makeText(BaseApplication.mAppContext, res, Toast.LENGTH_SHORT).show()
}

/**
 * 根据字符串显示短吐丝提示
 */
fun toastShort(text: String?) {
    // Null or empty text shows nothing, unlike the resource-id forms, which always show.
    if (text.isNullOrEmpty()) return
    ToastCompat.makeText(BaseApplication.mAppContext, text, Toast.LENGTH_SHORT).show()
}

/**
 * JvmName keeps this extension from clashing with toastShort(String?) on the JVM, since both
 * compile to a static method taking one String.
 */
@JvmName("toastShortOf")
fun String?.toastShort() = toastShort(this)

/**
 * 根据资源id显示长吐丝提示
 */
fun toastLong(res: Int) {
    ToastCompat.makeText(BaseApplication.mAppContext, res, Toast.LENGTH_LONG).show()
}

/**
 * 根据字符串显示长吐丝提示
 */
fun toastLong(text: String?) {
    if (text.isNullOrEmpty()) return
    ToastCompat.makeText(BaseApplication.mAppContext, text, Toast.LENGTH_LONG).show()
}

@JvmName("toastShortCenterOf")
fun String?.toastShortCenter() = toastShortCenter(this)

/**
 * 吐丝提示放在中间位置
 */
@SuppressLint("InflateParams")
fun toastShortCenter(text: String?) {
    if (text.isNullOrEmpty()) return
    try {
        val mContext = BaseApplication.appContext
        val mView = LayoutInflater.from(mContext).inflate(R.layout.toast_text_view, null)
        mView.findViewById<TextView>(R.id.tvToast).text = text
        // Created with empty text because the shown content comes from the inflated view set
        // below; a duration of 0 is Toast.LENGTH_SHORT.
        val mToast = ToastCompat.makeText(mContext, "", Toast.LENGTH_SHORT)
        mToast.setDuration(0)
        // Centered, with a vertical offset of 60 passed through getDp.
        mToast.setGravity(
            Gravity.CENTER, 0, 60.getDp()
        )
        mToast.view = mView
        mToast.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
