/*
 * Extends the image editor so that finishing an edit saves the result as a JPEG to the path given
 * in the arguments. It also records the saved picture's width, height and file size, and whether
 * an image or text edit took place. newInstance puts the source Uri, the old path and the save
 * path into the arguments, which onDoneClick and preImagePath read back. The mode and text
 * callbacks set isEditText, which onDoneClick folds into isEditImage.
 */
package com.ralnenor.module_main.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import me.minetsh.imaging.IMGEditFragment
import me.minetsh.imaging.core.IMGMode

class IMGEditFramentMine : IMGEditFragment() {

    /**
     * Width and height are in pixels; all three stay 0 until a bitmap has been saved.
     */
    var width: Int = 0
    var height: Int = 0
    var size: Int = 0
    /**
     * Returns "" when the arguments hold no IMAGE_PATH.
     */
    val preImagePath: String
        get() {
            return requireArguments().getString("IMAGE_PATH") ?: ""
        }
    var isEditImage: Boolean = false
    var isEditText: Boolean = false

    override fun onDoneClick() {
        // True when the editor is in any mode other than NONE, or when a text or mode button was
        // pressed earlier.
        isEditImage = mImgView.mode != IMGMode.NONE
        if (mImgView.mode == IMGMode.NONE && isEditText) {
            isEditImage = true
        }
        // In clip mode the pending clip is completed before the bitmap is taken.
        if (mImgView.mode == IMGMode.CLIP) {
            onDoneClipClick()
        }

        val outPath = requireArguments().getString("IMAGE_SAVE_PATH")
        // Nothing is saved when IMAGE_SAVE_PATH is missing or empty.
        if (!TextUtils.isEmpty(outPath)) {
            val newRoundBitmap = mImgView?.saveBitmap()
            if (newRoundBitmap != null) {
                width = newRoundBitmap.width
                height = newRoundBitmap.height

                var fOut: FileOutputStream? = null
                try {
                    fOut = FileOutputStream(outPath)
                    // JPEG at quality 88.
                    newRoundBitmap.compress(Bitmap.CompressFormat.JPEG, 88, fOut) // 压缩bitmap

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } finally {
                    try {
                        fOut?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // Size is taken from the file on disk in whole kilobytes, for example
                    // 2,560,000 bytes gives 2500. It is read even when compression threw, as long
                    // as the file exists.
                    val f = File(outPath) //文件
                    if (f.isFile) {
                        size = (f.length() / 1024).toInt()
                    }
                }
            }

        }
    }

    override fun onTextModeClick() {
        super.onTextModeClick()
        isEditText = true
    }

    override fun onModeClick(mode: IMGMode) {
        super.onModeClick(mode)
        // Any mode click counts as a text edit here, not only the text mode.
        isEditText = true
    }

    companion object {
        /**
         * The argument keys set here are the ones preImagePath and onDoneClick read.
         */
        fun newInstance(uri: Uri, oldPath: String, newPath: String): IMGEditFramentMine {
            val fragment = IMGEditFramentMine()
            val args = Bundle()
            args.putParcelable("IMAGE_URI", uri)
            args.putString("IMAGE_PATH", oldPath)
            args.putString("IMAGE_SAVE_PATH", newPath)
            fragment.arguments = args
            return fragment
        }
    }
}
