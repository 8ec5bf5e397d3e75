/*
 * Sets up the GSY video player inside a follow row. onBind creates a new ImageView as the cover
 * and fills it from the first cover URL, or with the loading drawable. When there is no resource
 * URL, it hides the player. Otherwise it hides the title and back buttons, sets the fullscreen
 * icons and click handling, and applies the option builder with the first resource URL, the shared
 * PLAYVIEDOTAG tag and the given list position.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.widget.video.LiveCoverRadiusVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class FollowVideoViewHolder(
    itemView: View,
    var isGray: Boolean,
    var videoOptionBuilder: GSYVideoOptionBuilder = GSYVideoOptionBuilder()
) :
    BaseViewHolder(itemView) {

    /**
     * position is the row's place in the list that plays it; this holder only wraps the row's view,
     * so its own layoutPosition is -1.
     */
    fun onBind(
        context: Context,
        item: HomeNewsBean,
        position: Int = layoutPosition
    ) {
        val gsyVideoPlayer = getView<LiveCoverRadiusVideo>(R.id.lcvVideo)
        val imageView = ImageView(context)
        // isNullOrEmpty covers both a null list and an empty list, so get(0) only runs when there
        // is at least one URL.
        if (!item.n_cover_url.isNullOrEmpty()) {
            imageView.loadDefault(item.n_cover_url?.get(0))
        } else imageView.setImageResource(R.drawable.loading)
        if (item.n_resource_url.isNullOrEmpty()) {
            gsyVideoPlayer.visibility = View.GONE
        } else {
            gsyVideoPlayer.visibility = View.VISIBLE
            gsyVideoPlayer.titleTextView.visibility = View.GONE
            gsyVideoPlayer.backButton.visibility = View.GONE
            gsyVideoPlayer.setShowFullAnimation(false)//不打开动画
            gsyVideoPlayer.fullscreenButton.setOnClickListener {
                gsyVideoPlayer.startWindowFullscreen(context, true, true)
            }
            //设置全屏按键功能
            gsyVideoPlayer.setEnlargeImageRes(R.drawable.live_video_full_screem_icon)
            gsyVideoPlayer.setShrinkImageRes(R.drawable.live_video_cancel_full_screem)

            // setOnClickListener keeps one listener per view, so this handler is the one that
            // runs: it opens fullscreen and then, when orienUtils is present, calls resolveByClick
            // on it.
            gsyVideoPlayer.fullscreenButton.setOnClickListener {
                gsyVideoPlayer.startWindowFullscreen(context, true, true)
                gsyVideoPlayer.orienUtils?.resolveByClick()
            }
            videoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(
                    item.n_resource_url?.get(
                        0
                    )
                )
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(
                    PLAYVIEDOTAG
                )
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .build(gsyVideoPlayer)

        }
    }

    fun unBind() {}

}
