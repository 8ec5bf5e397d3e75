/*
 * Callback that takes an image's source width and height and loads it into iv_img at the screen
 * width minus 32dp, keeping the source aspect ratio.
 */
package com.ralnenor.module_community.activity

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.module_community.model.ImageModel
import com.ralnenor.module_main.R

class ImageLoadAction(private val helper: BaseViewHolder, private val item: ImageModel): (Int,Int)->Unit{
    override fun invoke(width: Int, height: Int) {
        val w = screenWidth() - 32.getDp()
        // A zero width falls back to a fixed 193dp height; for example, w=1000 with a 500x300
        // source gives h=1000/500*300=600.
        val h = if (width == 0)  193.getDp() else (w/width.toFloat()* height).toInt()
        helper.getView<ImageView>(R.id.iv_img)?.load(item.url,R.drawable.loading,R.drawable.loading, targetWidth = w,targetHeight = h)
    }
}
