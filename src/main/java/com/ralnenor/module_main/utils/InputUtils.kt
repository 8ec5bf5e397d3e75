/*
 * Builds InputFilters for text fields: one caps the total length in UTF-16 chars, and the other
 * rejects any input that PublicMethod reports as containing emoji. When a filter drops input it
 * shows a toast and returns "", and it returns null to accept input unchanged.
 */
package com.ralnenor.module_main.utils

import android.text.InputFilter
import android.text.Spanned

import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_community.view.more_text.interfaces.utils.PublicMethod

object InputUtils {

    /**
     * 长度限制
     */
    fun getLengthFilter(length: Int): InputFilter {
        return object : InputFilter {
            private val mMax: Int = length
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // keep is the room left once the replaced range is removed: with max 10, 8 chars
                // present and 2 being replaced, 10 - (8 - 2) = 4.
                val keep: Int = mMax - (dest.length - (dend - dstart))
                return when {
                    keep <= 0 -> {
                        "最多可输入${mMax}字".toastShortCenter()
                        ""
                    }
                    // Returning null accepts the whole inserted span as typed.
                    keep >= end - start -> {
                        null
                    }
                    else -> {
                        //截断点不能落在代理对的两个字符之间
                        var keepSub = keep + start
                        // If the last kept char is a high surrogate, it is dropped too so a
                        // surrogate pair is never split. For example, keep 1 with a single emoji
                        // pasted moves keepSub back to start, so the input is rejected.
                        if (Character.isHighSurrogate(source!![keepSub - 1])) {
                            -- keepSub
                            if (keepSub == start) {
                                "最多可输入${mMax}字".toastShortCenter()
                                return ""
                            }
                        }
                        source.subSequence(start, keepSub)
                    }
                }
            }
        }
    }

    fun getEmojiFilter(): InputFilter {
        return object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // The whole inserted text is checked, so one emoji anywhere rejects all of it.
                return if (PublicMethod.containsEmoji(source.toString())) {
                    "暂不支持表情等特殊字符哦~".toastShort()
                    ""
                } else null
            }
        }
    }

}
