// Stand-in for the drarebex utils library (not served here): bitmap helpers.
package me.drarebex.utils.ktx

import android.graphics.Bitmap
import android.graphics.Matrix

/** A copy of src turned by degrees about (px, py). */
fun rotate(src: Bitmap, degrees: Int, px: Float, py: Float): Bitmap {
    if (degrees == 0) return src
    val matrix = Matrix().apply { setRotate(degrees.toFloat(), px, py) }
    return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
}
