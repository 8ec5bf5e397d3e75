/*
 * A centered 12sp label that switches between "已关注" and "＋关注" as isFollow changes. isSelected is
 * set to the inverse of isFollow so the background can react to it, and the text stays white in
 * both states.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_main.R

class PersonalFollowBlackTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    /**
     * Every assignment, even of the same value, reruns updateFollowed and resets text, selection
     * and color.
     */
    var isFollow: Boolean = false
        set(value) {
            field = value
            updateFollowed()
        }

    init {
        gravity = Gravity.CENTER
        textSize = 12f
        setBackgroundResource(R.drawable.bg_40ffffff_r4)
        updateFollowed()
    }

    private fun updateFollowed() {
        isSelected = !isFollow
        text = if (isFollow) "已关注" else "＋关注"
        setTextColor(resources.getColor(R.color.white))
    }
}
