/*
 * Replaces the image editor's done action. It writes the edited bitmap as a JPEG to the path given
 * in the IMAGE_SAVE_PATH argument, and records the bitmap's size in width and height.
 */
package com.ralnenor.module_community.fragment

import android.graphics.Bitmap
import android.text.TextUtils
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import me.minetsh.imaging.IMGEditFragment

class IMGEditFragmentNew: IMGEditFragment(){

    var width = 0
    var height = 0

    override fun onDoneClick() {
        val savePath = requireArguments().getString("IMAGE_SAVE_PATH")
        // With no save path, nothing is saved and width and height stay as they were.
        if(TextUtils.isEmpty(savePath)) return
        val bitmap = mImgView.saveBitmap() ?: return
        // The size is recorded before the file is opened, so it is set even if the write then
        // fails.
        width = bitmap.width
        height = bitmap.height
        var fos : FileOutputStream? = null
        try {
            if(savePath != null) {
                fos = FileOutputStream(savePath)
                // The quality is 88 on the 0–100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 88, fos)
            }
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

}
