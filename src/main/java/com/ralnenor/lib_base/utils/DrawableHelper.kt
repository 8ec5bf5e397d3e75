/*
 * Builds rounded backgrounds in code: stroke or solid GradientDrawables, optionally wrapped in a
 * ripple, plus a selector for the selected state.
 */
package com.ralnenor.lib_base.utils

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable

/**
 * 描边填充图片
 */
fun strokeDrawable(strokeWidth: Int, strokeColor: Int, solidColor: Int, radius: Float,
                   ripple: Boolean = false): Drawable {
    val gd = GradientDrawable()
    gd.setStroke(strokeWidth, strokeColor)
    gd.setColor(solidColor)
    gd.cornerRadius = radius
    return if (ripple) rippleDrawable(gd, radius) else gd
}

/**
 * 实体填充图片
 */
fun solidDrawable(solidColor: Int, radius: Float, ripple: Boolean = false): Drawable {
    val gd = GradientDrawable()
    gd.setColor(solidColor)
    gd.cornerRadius = radius
    return if (ripple) rippleDrawable(gd, radius) else gd
}

/**
 * 点击态图片
 */
fun rippleDrawable(content: Drawable, radius: Float): Drawable {
    val colorStateList = Resources.getSystem().getColorStateList(android.R.color.darker_gray)
    // The mask reuses radius, so the ripple is clipped to the same rounded shape; only the mask's
    // opacity matters, which is why it is plain white. The ripple color comes from system
    // resources, not from the app theme.
    val mask = GradientDrawable().apply {
        cornerRadius = radius
        setColor(Color.WHITE)
    }
    return RippleDrawable(colorStateList, content, mask)
}

/**
 * 选择器
 */
fun selectorDrawable(content: Drawable, selected: Drawable): Drawable {
    val mask = StateListDrawable()
    // Order matters here. A StateListDrawable uses the first matching entry, and the empty state
    // set matches every state, so the selected entry must be added first.
    mask.addState(intArrayOf(android.R.attr.state_selected), selected)
    mask.addState(IntArray(0), content)
    return mask
}
