/*
 * Shows one media item named by the "path" extra in a full-screen preview. If AppUtils reports a
 * video, the item plays in BaseVideoActivity's player with an optional cover, and any other path
 * is loaded as an image. Two top-level helpers build and start the launching intent, and they pass
 * the cover only when it is non-empty.
 */
package com.ralnenor.module_main.activity

import android.os.Bundle
import android.view.View

import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPreviewMediaBinding

import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L
import android.content.Context
import android.content.Intent

/**
 * 用于预览多媒体，视频/图片
 */
class MediaPreviewActivity : BaseVideoActivity<EmptyViewModel, ActivityPreviewMediaBinding>() {

    private var mediaPath: String? = null
    private var coverUrl: String? = null
    /**
     * The theme has to be set before super.onCreate so that it applies to the views the base class
     * inflates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Matisse_Dracula)
        super.onCreate(savedInstanceState)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        super.doCreateView(savedInstanceState)
        setTitle("查看资源",true,R.drawable.ic_baseline_close_24)

        mediaPath = intent.getStringExtra("path")
        coverUrl = intent.getStringExtra("coverUrl")

        if (mediaPath == null) {
            toast("请传入多媒体路径")
            finish()
        }

        L.e("资源地址----$mediaPath")
        // Videos hide the toolbar and the image view. Images keep the toolbar with its close icon
        // and hide the player.
        if (AppUtils.isVideo(mediaPath)) {
            binding.toolbar.gone()
            binding.img.visibility = View.GONE
            configVideo(mediaPath!!, coverUrl)
        } else {
            binding.toolbar.visible()
            binding.video.visibility = View.GONE
            loadImageInfo()
        }
    }

    override fun getLayoutResId(): Int {
       return R.layout.activity_preview_media
    }

    private fun loadImageInfo() {
        binding.img.load(mediaPath, R.drawable.loading, 0, false, false)
    }


    /**
     * Hands the layout's player view to the base class, which configures and plays it.
     */
    override fun toSetVideoView(): SampleCoverFullVideo {
        return binding.video
    }
}

fun Context.previewMediaActivity(path: String, coverUrl: String? = null) {
    startActivity(Intent(this, MediaPreviewActivity::class.java).apply {
        putExtra("path", path)
        // An empty cover string is not added, so the activity reads coverUrl as null in that case.
        if (coverUrl.isNullOrEmpty().not()) {
            putExtra("coverUrl", coverUrl)
        }
    })
}

/**
 * The extension above also compiles to a static previewMediaActivity(Context, String, String).
 * This JvmName keeps the two JVM signatures from clashing and gives Java callers a distinct name.
 */
@JvmName("previewMediaActivityOf")
fun previewMediaActivity(context: Context, videoFilePath: String, videoCoverPath: String? = null) =
    context.previewMediaActivity(videoFilePath, videoCoverPath)
