/*
 * Displays a number and a suffix label using the vertical layout; the initial texts come from the
 * shared FollowNumView attributes, and setText can update them at runtime.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewFollowNumVerticalBinding

class FollowNumVerticalView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val binding: ViewFollowNumVerticalBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_follow_num_vertical,
            this,
            true
        )

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FollowNumView)
        val suffixText = typedArray.getString(R.styleable.FollowNumView_follow_suffix) ?: ""
        val numberText = typedArray.getString(R.styleable.FollowNumView_follow_numberText) ?: ""
        // The typed array is released only after both strings are copied out, because it must not
        // be read after recycle.
        typedArray.recycle()
        binding.tvSuffix.text = suffixText
        binding.tvNum.text = numberText
    }

    /**
     * Passing no suffix, or null, updates only the number and keeps the current suffix.
     */
    fun setText(numText: String, suffix: String? = null) {
        binding.tvNum.text = numText
        if (suffix != null) {
            binding.tvSuffix.text = suffix
        }
    }
}
