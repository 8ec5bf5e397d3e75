/*
 * Shows a small, centred white label with a right-hand arrow icon, and its text follows a
 * verification status. setStatus stores the status and picks the text: VERIFY_NOTHING has its own
 * label, while the other three codes share one.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.lib_base.ext.setDrawableRight
import com.ralnenor.module_main.R

class VerifyStatusView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet) {

    init {
        textSize = 11f
        setTextColor(resources.getColor(R.color.white))
        gravity = Gravity.CENTER
        this.setStatus(VERIFY_NOTHING)
        this.setDrawableRight(R.drawable.soild_white_arror_icon)
    }

    /**
     * Its initializer runs after init and resets the value that init's setStatus call stored. Both
     * are VERIFY_NOTHING, so the result is the same.
     */
    @VerifyStatus
    private var status: Int = VERIFY_NOTHING


    /**
     * A code outside the four constants still updates status but leaves the text unchanged.
     */
    fun setStatus(@VerifyStatus status: Int, verifyName: String? = null) {
        this.status = status
        when (status) {
            VERIFY_NOTHING -> {
                text = "实名认证"
            }
            VERIFY_V -> {
                text = "已实名"
            }
            VERIFY_ID -> {
                text = "已实名"
            }
            VERIFY_PROFESSION -> {
                text = "已实名"
            }
        }
    }

}

const val VERIFY_NOTHING = 0   // 未认证
const val VERIFY_ID = 1        // 个人实名
const val VERIFY_V = 2
const val VERIFY_PROFESSION = 3
