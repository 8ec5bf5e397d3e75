/*
 * Same number-and-suffix widget as FollowNumView, but it inflates view_follow_num_mein; it
 * arranges its content in a centered vertical column and takes its initial texts from the
 * FollowNumView styleable.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewFollowNumMeinBinding

class FollowNumViewMein(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val binding: ViewFollowNumMeinBinding

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_follow_num_mein, this, true)
        // It reads the FollowNumView styleable, so the same follow_suffix and follow_numberText
        // attributes work on this view.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FollowNumView)
        val suffixText = typedArray.getString(R.styleable.FollowNumView_follow_suffix) ?: ""
        val numberText = typedArray.getString(R.styleable.FollowNumView_follow_numberText) ?: ""
        typedArray.recycle()
        binding.tvSuffix.text = suffixText
        binding.tvNum.text = numberText
    }

    /**
     * The suffix is only overwritten when a non-null value is given; for example, setText("12")
     * keeps the current suffix.
     */
    fun setText(numText: String, suffix: String? = null) {
        binding.tvNum.text = numText
        if (suffix != null) {
            binding.tvSuffix.text = suffix
        }
    }
}
