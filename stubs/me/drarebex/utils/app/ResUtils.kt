// Stand-in for the drarebex utils library (not served here): reads colours and drawables of the app.
package me.drarebex.utils.app

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import me.drarebex.utils.UtilsApp

object ResUtils {
    fun getColor(id: Int): Int = ContextCompat.getColor(UtilsApp.getApp(), id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(UtilsApp.getApp(), id)
}
