/*
 * Subclasses supply the player through toSetVideoView and call configVideo once they have a path.
 * The lifecycle overrides then pause, resume and release that player. toSetVideoView is called
 * again at every lifecycle step, so it must return the same player each time rather than build a
 * new one.
 */
package com.ralnenor.module_main.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_community.view.SampleCoverFullVideo

/** An AppActivity showing one video in the player the subclass gives; the player follows the page's pause, resume and end. */
abstract class BaseVideoActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppActivity<VM, DB>() {

    abstract fun toSetVideoView(): SampleCoverFullVideo

    override fun doCreateView(savedInstanceState: Bundle?) {}

    /** Sets the player up with path (and cover when there is one) and starts it. */
    fun configVideo(path: String, cover: String?) {
        val player = toSetVideoView()
        // A null or empty cover leaves the player's own thumbnail untouched.
        if (!cover.isNullOrEmpty()) {
            player.setThumbImageView(ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                load(cover)
            })
        }
        // The back button may be absent; when present, it goes through the back dispatcher like a
        // system back.
        player.backButton?.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        player.setUp(path, true, "")
        player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        toSetVideoView().onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        toSetVideoView().onVideoResume()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        toSetVideoView().release()
        super.onDestroy()
    }
}
