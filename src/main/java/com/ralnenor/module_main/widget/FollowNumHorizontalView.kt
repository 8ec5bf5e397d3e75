/*
 * Shows a number next to a suffix label in a horizontal layout, filling both from the
 * FollowNumView XML attributes at inflation and letting code replace them later through setText.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewFollowNumHorizontalBinding

class FollowNumHorizontalView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * The layout is inflated straight into this view, so tvNum and tvSuffix become children of
     * this LinearLayout.
     */
    val binding: ViewFollowNumHorizontalBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_follow_num_horizontal,
            this,
            true
        )

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FollowNumView)
        // A missing attribute becomes an empty string rather than null, so a view declared without
        // texts starts blank.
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
