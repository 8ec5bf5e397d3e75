/*
 * Java-callable wrapper over the load extension that uses a single placeholder for both the
 * loading and the error state.
 */
package com.ralnenor.lib_base.utils

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.ralnenor.lib_base.ext.load

/** Loads a picture into a view, with a placeholder shown while loading and on failure. */
object GlideUtils {
    @JvmStatic
    fun setDefaultImages(context: Context?, imageView: ImageView?, url: String?, @DrawableRes placeholder: Int = 0, radius: Int = 0) {
        // When the view is null, nothing happens.
        imageView?.load(url, placeholder, placeholder, roundRadius = radius, context = context)
    }
}
