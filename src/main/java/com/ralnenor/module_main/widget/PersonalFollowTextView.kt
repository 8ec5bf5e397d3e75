/*
 * Same follow toggle as the black variant, but with a rounded selector background, and the white
 * text color is set once in init.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_main.R

class PersonalFollowTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    var isFollow: Boolean = false
        set(value) {
            field = value
            updateFollowed()
        }

    init {
        gravity = Gravity.CENTER
        textSize = 12f
        setBackgroundResource(R.drawable.selector_colorprim_stroke999_r14)
        setTextColor(resources.getColor(R.color.white))
        updateFollowed()
    }

    private fun updateFollowed() {
        // isSelected is true while not following, so the background selector shows its selected
        // look for the "＋关注" state.
        isSelected = !isFollow
        text = if (isFollow) "已关注" else "＋关注"
    }
}
