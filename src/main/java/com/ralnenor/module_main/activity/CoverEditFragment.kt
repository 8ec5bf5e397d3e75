/*
 * Lets the user pick one video frame as a cover image and returns the cropped picture to the
 * hosting activity. Once the TextureView's surface exists, an IjkMediaPlayer is created, prepared
 * and sought to zero. A MediaMetadataRetriever is set up on an IO coroutine and then fills a strip
 * of eight thumbnails. Dragging the indicator or touching the strip maps a position to a time and
 * seeks the paused player there. On confirm, the displayed frame is rotated, saved and sent to
 * UCrop, and the crop's path becomes the activity result.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.saveBitmap
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.AlivcEditorActivityCoverEditBinding
import com.luck.picture.lib.manager.UCropManager
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.rotate
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * mVideoPath is read only when the surface first becomes available, so it must be set before the
 * TextureView gets its surface.
 */
class CoverEditFragment(var mVideoPath: String? = null) :
    BaseFragment<EmptyViewModel, AlivcEditorActivityCoverEditBinding>() {

    /**
     * Last position in milliseconds passed to seek.
     */
    private var mEndTime: Long = 0L
    private var mPlayer: IjkMediaPlayer? = null
    private var mSurface: Surface? = null
    /**
     * Assigned from an IO coroutine after its data source is set; thumbnail jobs read it through a
     * null-checked call, so while it is null they get no frame and add no view.
     */
    private var mediaRetriever: MediaMetadataRetriever? = null
    /**
     * Rotation in degrees reported by the player's info event; resizeLayout and the confirm step
     * use 90 and 270 to swap the meaning of width and height.
     */
    private var rotation = 0
    override fun initView(view: View) {
        super.initView(view)
        mBinding.indiator.setOnTouchListener(mSliderListener)
        mBinding.coverThumbnailList.setOnTouchListener(mOnTouchListener)
        // The surface listener is attached during the first pre-draw pass, then this listener
        // removes itself so it runs once; returning true lets that draw go ahead.
        mBinding.textureCoverView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.textureCoverView.surfaceTextureListener = mTextureViewListener
                val observer: ViewTreeObserver = mBinding.textureCoverView.viewTreeObserver
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                }
                return true
            }

        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivLeft.setOnClickListener {
            activity?.finish()
        }
        mBinding.tvRight.setOnClickListener {
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                // Copies the frame currently shown by the texture; the view's rotation property is
                // not applied to it, which is why it is rotated by hand below.
                val bitmap = mBinding.textureCoverView.bitmap
                val dst = bitmap?.let {
                    rotate(
                        it,
                        degrees = rotation,
                        px = bitmap.width / 2f,
                        py = bitmap.height / 2f
                    )
                }
                // A frame from a 90 or 270 degree video is stored sideways, so it counts as
                // portrait when its width is larger, e.g. 1920x1080 with rotation 90 is portrait
                // and gets a 2:3 crop; a null bitmap compares 0 > 0 and counts as landscape.
                var isPortrait = if (rotation == 90 || rotation == 270) {
                    bitmap?.width ?: 0 > bitmap?.height ?: 0
                } else {
                    bitmap?.height ?: 0 > bitmap?.width ?: 0
                }
                // These go to ofCoverCrop as ratioY and ratioX, giving an aspect of 2:3 for
                // portrait and 16:9 otherwise.
                var heightRatio = if (isPortrait) 3f else 9f
                var widthRatio = if (isPortrait) 2f else 16f
                // With no bitmap or no saved path, the loading view is still hidden below but no
                // crop is started.
                var path = if (dst != null) {
                    context?.saveBitmap(dst)
                } else {
                    null
                }
                withContext(Dispatchers.Main) {
                    hideLoading()
                    path?.run {
                        // The player's video width and height, unswapped for rotation, become the
                        // crop's maximum result size; 0 is passed while the player is null.
                        ofCoverCrop(
                            this@CoverEditFragment,
                            this,
                            "image/jpeg",
                            mPlayer?.videoWidth ?: 0,
                            mPlayer?.videoHeight ?: 0,
                            heightRatio,
                            widthRatio,
                            CROP_CODE
                        )
                    }

                }
            }
        }
    }

    /**
     * Scales the texture view to fit inside layoutVideo while keeping the video's aspect.
     * Unrotated example: video 1920x1080 in a 1080x1920 container gives ratios 1.78 and 0.56, so
     * width becomes 1080 and height 1080/1.78 = 607. Rotated example: the same video at 90 degrees
     * gives ratio 0.5625 against a container ratio of 0.5625. That sets width 1920 and height
     * 1080, which fills the container once the view is turned.
     */
    private fun resizeLayout(dataWidth: Int, dataHeight: Int) {
        val videoLayoutParams = mBinding.textureCoverView.layoutParams
        if (rotation == 90 || rotation == 270) {
            var ratio = dataHeight.toFloat() / dataWidth
            if (ratio <= mBinding.layoutVideo.width.toFloat() / mBinding.layoutVideo.height.toFloat()) {
                videoLayoutParams.width = mBinding.layoutVideo.height
                videoLayoutParams.height = (videoLayoutParams.width * ratio).toInt()
            } else {
                videoLayoutParams.height = mBinding.layoutVideo.width
                videoLayoutParams.width = (videoLayoutParams.height / ratio).toInt()
            }
        } else {
            var widthRatio = dataWidth.toFloat() / mBinding.layoutVideo.width.toFloat()
            var heightRatio = dataHeight.toFloat() / mBinding.layoutVideo.height.toFloat()
            if (widthRatio >= heightRatio) {
                videoLayoutParams.width = mBinding.layoutVideo.width
                videoLayoutParams.height = (dataHeight.toFloat() / widthRatio).toInt()
            } else {
                videoLayoutParams.height = mBinding.layoutVideo.height
                videoLayoutParams.width = (dataWidth.toFloat() / heightRatio).toInt()
            }
        }
        mBinding.textureCoverView.layoutParams = videoLayoutParams
    }

    private inner class TextureCoverSurfaceListener : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // The loading view is hidden again by the prepared or error callback.
            showLoading()
            // The player and its Surface are built only once; later surface callbacks while the
            // player exists change nothing.
            if (mPlayer == null) {
                mSurface = Surface(surface)
                mPlayer = IjkMediaPlayer()
                // Once prepared, seeking to 0 pauses the player if it is playing and shows the
                // first frame as the starting cover.
                mPlayer?.setOnPreparedListener {
                    hideLoading()
                    seek(0)
                }
                mPlayer?.setOnVideoSizeChangedListener { _, width, height, _, _ ->
                    logError("OnVideoSizeChanged  width:$width, height:$height")
                    resizeLayout(width, height)
                }
                // Shows the error text in place of the tip; returning true reports the error as
                // handled.
                mPlayer?.setOnErrorListener { mp, what, extra ->
                    hideLoading()
                    mBinding.tvError.visible()
                    mBinding.tvTip.gone()
                    true
                }
                mPlayer?.setOnInfoListener { mp, what, extra ->
                    // 10001: video rotation changed, extra holds the degrees
                    if (what == 10001) {
                        rotation = extra
                        mBinding.textureCoverView.rotation = extra.toFloat()
                        var width: Int = mPlayer?.videoWidth ?: 0
                        var height: Int = mPlayer?.videoHeight ?: 0
                        logError("oninfo MEDIA_INFO_VIDEO_ROTATION_CHANGED extra:$extra, width:${width}, height:${height}")
                        // Before the video size is known both values are 0; resizing is then left
                        // to the size-changed callback.
                        if (width > 0 && height > 0) {
                            resizeLayout(width, height)
                        }
                    }
                    // Returning false leaves the info event unconsumed.
                    false
                }
                mPlayer?.setSurface(mSurface)
                mPlayer?.setDataSource(mVideoPath)
                mPlayer?.prepareAsync()
                // setDataSource on the retriever can block, so it runs on IO; the post moves
                // thumbnail setup back onto the strip's UI thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val mediaInit: MediaMetadataRetriever = MediaMetadataRetriever()
                    mediaInit.setDataSource(mVideoPath)
                    mBinding.coverThumbnailList.post(mInitThumbnails)
                    mediaRetriever = mediaInit
                }
            }
        }

        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
        ) {
        }

        /**
         * The player is stopped and released before its Surface, so it no longer draws into a
         * released Surface. Returning false tells the TextureView not to release the
         * SurfaceTexture itself.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            if (mPlayer != null) {
                mPlayer?.stop()
                mPlayer?.release()
                mPlayer = null
            }
            if (mSurface != null) {
                mSurface?.release()
                mSurface = null
            }
            mPlayer?.setSurface(null)
            return false
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    private val mInitThumbnails: Runnable = Runnable {
        // Shifts the indicator left by its padding so its inner area lines up with its original
        // left edge before thumbnails are sized.
        mBinding.indiator.x = (mBinding.indiator.x - mBinding.indiator.paddingLeft)
        initThumbnails()
    }

    private val mTextureViewListener = TextureCoverSurfaceListener()

    private val mSliderListener: View.OnTouchListener = object : View.OnTouchListener {
        private var dx = 0f

        private var lastX = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action: Int = event.action
            // Bounds of the indicator's x. Example: left 100, paddings 10, width 140 and strip
            // width 800 give inner width 120, startX 90 and endX 100+800-120-10 = 770. At endX the
            // inner area ends at 900, the strip's end when the strip starts at the indicator's
            // left.
            val startX: Int = v.left - v.paddingLeft
            val innerViewWidth: Int = v.width - v.paddingRight - v.paddingLeft
            val endX: Int =
                (v.left + mBinding.coverThumbnailList.width) - innerViewWidth - v.paddingLeft
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX
                    // dx keeps the finger's offset inside the indicator so the view does not jump
                    // under the finger.
                    dx = lastX - v.x
                }
                MotionEvent.ACTION_MOVE -> {
                    lastX = event.rawX
                    var nextX = lastX - dx
                    if (nextX >= endX) {
                        nextX = endX.toFloat()
                    }
                    if (nextX <= startX) {
                        nextX = startX.toFloat()
                    }
                    v.x = nextX
                    // Time is proportional to the distance from startX; with the numbers above, x
                    // 770 maps to 680/800 of the duration.
                    var time = ((mPlayer?.duration ?: 0L) * (nextX - startX) / (mBinding.coverThumbnailList.width)).toLong()
                    seek(time)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Seeks once more from the resting position when the gesture ends or is
                    // cancelled.
                    var time = ((mPlayer?.duration ?: 0L) * (v.x - startX) / mBinding.coverThumbnailList.width).toLong()
                    seek(time)
                }
            }
            return true
        }
    }

    private val mOnTouchListener = View.OnTouchListener { v, event ->
        var startX = mBinding.indiator.left - mBinding.indiator.paddingLeft
        var innerViewWidth =
            (mBinding.indiator.width - mBinding.indiator.paddingRight) - mBinding.indiator.paddingLeft
        var endX =
            (mBinding.indiator.left + mBinding.coverThumbnailList.width) - innerViewWidth - mBinding.indiator.paddingLeft
        var nextX = event.x + mBinding.indiator.left - mBinding.indiator.paddingLeft
        if (nextX >= endX) {
            nextX = endX.toFloat()
        }
        if (nextX <= startX) {
            nextX = startX.toFloat()
        }
        val time =
            ((mPlayer?.duration
                ?: 0L) * (nextX) / (mBinding.coverThumbnailList.width)).toLong()
        seek(time)
        mBinding.indiator.x = nextX
        true
    }

    private fun seek(duration: Long) {
        // Pausing first keeps the shown frame fixed at the chosen time.
        if (mPlayer?.isPlaying == true) mPlayer?.pause()
        mPlayer?.seekTo(duration)
        mEndTime = duration
    }

    /**
     * Splits the width into eight square tiles and the duration into eight segments, taking each
     * frame from a segment's middle. Example: a duration of 16000 ms gives 2000 ms segments, so i
     * = 3 asks for 5000 ms. That is 5,000,000 µs, because getFrameAtTime takes microseconds.
     */
    private fun initThumbnails() {
        var size = mBinding.coverThumbnailList.width / 8
        val duration: Long = (mPlayer?.duration ?: 0) / 8
        // The indicator is sized to one tile so it covers exactly one thumbnail.
        mBinding.indiator.widthAndHeight(size, size)

        for (i in 1..8) {
            // Each frame is fetched in its own coroutine, and the view is added on the main thread
            // when that fetch finishes.
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = mediaRetriever?.getFrameAtTime((duration * (i - 1) + (duration / 2)) * 1000)
                withContext(Dispatchers.Main) {
                    bitmap?.run {
                        val img = ImageView(context)
                        img.scaleType = ImageView.ScaleType.FIT_XY
                        img.widthAndHeight(size, size)
                        Glide
                            .with(requireContext())
                            .load(this)
                            .thumbnail(0.5f)
                            .into(img)
                        mBinding.coverThumbnailList.addView(img)
                    }
                }
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.alivc_editor_activity_cover_edit, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CROP_CODE) {
                // Without an output URI in the crop result, the activity is left open.
                val resultUri = UCrop.getOutput(data) ?: return
                val intent = Intent()
                // The activity receives the cropped file's path under KEY_PARAM_RESULT and then
                // closes.
                intent.putExtra(KEY_PARAM_RESULT, resultUri.path)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    companion object {
        const val KEY_PARAM_RESULT = "thumbnail"

        const val KEY_PARAM_VIDEO = "vidseo_path"

        const val CROP_CODE = 1

        private const val TAG = "CoverEditFragment"
    }
}

// The cropper as this page calls it: the picture library release it was written for took the fragment, the
// ratio and a request code; the release served here does not, so this goes to its bundled UCrop directly.
private fun ofCoverCrop(
    fragment: androidx.fragment.app.Fragment, path: String, mimeType: String, width: Int, height: Int,
    ratioY: Float, ratioX: Float, requestCode: Int
) {
    val ctx = fragment.requireContext()
    // A name based on the current time in milliseconds gives each crop its own file in the cache
    // directory.
    val dst = android.net.Uri.fromFile(java.io.File(ctx.cacheDir, "cover_crop_${System.currentTimeMillis()}.jpg"))
    // withAspectRatio takes x then y, so the caller's width and height ratios become the crop
    // aspect; starting through the fragment sends the result to its onActivityResult with
    // requestCode.
    com.yalantis.ucrop.UCrop.of(android.net.Uri.fromFile(java.io.File(path)), dst)
        .withAspectRatio(ratioX, ratioY)
        .withMaxResultSize(width, height)
        .withOptions(UCropManager.basicOptions(ctx))
        .start(ctx, fragment, requestCode)
}
