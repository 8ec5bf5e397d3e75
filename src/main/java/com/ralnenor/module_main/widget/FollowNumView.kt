/*
 * Builds a centered vertical column holding a number and its suffix, seeded from XML attributes
 * and refreshed by setText.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewFollowNumBinding

class FollowNumView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    val binding: ViewFollowNumBinding

    init {
        // Gravity and orientation are set in code before inflation, so the inflated content is
        // placed inside a vertical, horizontally centered LinearLayout.
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_follow_num, this, true)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FollowNumView)
        // An absent attribute yields an empty string, so a view declared without texts starts
        // blank.
        val suffixText = typedArray.getString(R.styleable.FollowNumView_follow_suffix) ?: ""
        val numberText = typedArray.getString(R.styleable.FollowNumView_follow_numberText) ?: ""
        typedArray.recycle()
        binding.tvSuffix.text = suffixText
        binding.tvNum.text = numberText
    }

    fun setText(numText: String, suffix: String? = null) {
        binding.tvNum.text = numText
        if (suffix != null) {
            binding.tvSuffix.text = suffix
        }
    }
}
