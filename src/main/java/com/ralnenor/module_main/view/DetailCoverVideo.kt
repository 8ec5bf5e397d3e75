/*
 * Extends the GSY standard player with a single centre-cropped ImageView created along with the
 * view. loadCoverImage starts a Glide load of the url into that view and sets it as the player's
 * thumbnail, so repeated calls reuse the same ImageView.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** The video player of a post's detail page, with the post's cover shown until it plays. */
class DetailCoverVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    fun loadCoverImage(url: String) {
        Glide.with(context).load(url).into(cover)
        setThumbImageView(cover)
    }
}
