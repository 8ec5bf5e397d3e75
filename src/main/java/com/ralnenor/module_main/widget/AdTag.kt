/*
 * A small grey outlined text tag with fixed label text, 11sp text size, 3dp horizontal padding and
 * 1px vertical padding, all set in code so the tag needs no attributes.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R

class AdTag(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    init {
        setBackgroundResource(R.drawable.bg_stroke999_corner2)
        3.dp.let {
            setPadding(it, 1, it, 1)
        }
        setTextColor(resources.getColor(R.color.common_999))
        textSize = 11f
        text = "广告"
    }
}
