/*
 * Sets compound drawables on a TextView from optional drawable resource ids, loading each through
 * resources.getDrawable and sizing it to its intrinsic bounds. A null id clears that side. The
 * single-side helpers pass null for the other three sides, so calling one removes any drawable set
 * earlier on another side.
 */
package com.ralnenor.lib_base.ext

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Calling with no argument removes all four compound drawables, since every slot receives null.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.setDrawableLeft(@DrawableRes resourceId: Int? = null) {
    this.setCompoundDrawablesWithIntrinsicBounds(
        if (resourceId == null) {
            null
        } else {
            this.resources.getDrawable(resourceId)
        }, null, null, null
    )
}

@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.setDrawableTop(@DrawableRes resourceId: Int? = null) {
    this.setCompoundDrawablesWithIntrinsicBounds(
        null, if (resourceId == null) {
            null
        } else {
            this.resources.getDrawable(resourceId)
        }, null, null
    )
}

@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.setDrawableRight(@DrawableRes resourceId: Int? = null) {
    this.setCompoundDrawablesWithIntrinsicBounds(
        null, null, if (resourceId == null) {
            null
        } else {
            this.resources.getDrawable(resourceId)
        }, null
    )
}

/**
 * The parameters run left, right, top, bottom, while setCompoundDrawablesWithIntrinsicBounds takes
 * left, top, right, bottom, so the arguments below are reordered to match. Each id left null
 * clears that side.
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun TextView.setDrawable(
    @DrawableRes leftResourceId: Int? = null,
    @DrawableRes rightResourceId: Int? = null,
    @DrawableRes topResourceId: Int? = null,
    @DrawableRes bottomResourceId: Int? = null
) {
    this.setCompoundDrawablesWithIntrinsicBounds(
        if (leftResourceId == null) null else this.resources.getDrawable(
            leftResourceId
        ),
        if (topResourceId == null) null else this.resources.getDrawable(
            topResourceId
        ),
        if (rightResourceId == null) null else this.resources.getDrawable(
            rightResourceId
        ),
        if (bottomResourceId == null) null else this.resources.getDrawable(
            bottomResourceId
        )
    )
}
