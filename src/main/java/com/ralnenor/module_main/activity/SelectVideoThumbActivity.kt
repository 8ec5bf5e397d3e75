/*
 * Lets the user pick a cover image for a local video and returns its file path under "coverpath".
 * The cover is either a frame of the video or a picture from the gallery. A background thread
 * fills a horizontal list with quarter-size frames, one per whole second. For a chosen second,
 * selectBitmap loads the full-size frame on its own thread and shows it in the large preview. Both
 * kinds of thread share one MediaMetadataRetriever, hand results to the main thread through
 * runOnUiThread, and are waited for in onDestroy before the retriever is released.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectVideoThumbBinding
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.luck.picture.lib.PictureSelector
import me.drarebex.utils.ktx.drawableOf
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class SelectVideoThumbActivity : AppActivity<EmptyViewModel, ActivitySelectVideoThumbBinding>() {
    /**
     * Request code sent with the gallery picker and matched again in onActivityResult.
     */
    private val REQUEST_IMG = 3

    lateinit var getThumbThread: Thread
    private var datas = mutableListOf<Bitmap>()
    lateinit var adapter: Adapter<Bitmap>
    /**
     * Index of the highlighted thumbnail, which is also its second in the video. It starts at 0 to
     * match the first frame that getDatas asks selectBitmap to load.
     */
    private var currentClickPos: Int = 0
    lateinit var getOriginThread: Thread
    lateinit var currentBitmap: Bitmap


    val metadataRetriever = MediaMetadataRetriever()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the window and views are
        // created.
        setTheme(R.style.Matisse_Dracula)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.activity_select_video_thumb

    var localVideoPath: String? = null
    override fun doCreateView(savedInstanceState: Bundle?) {
        setTitle("设置封面", true, R.drawable.ic_baseline_close_24)

        localVideoPath = intent.getStringExtra("localVideoPath")
        // Returning before anything starts leaves the lateinit threads and frame unset, which the
        // isInitialized checks in onDestroy handle.
        if (localVideoPath == null) {
            toast("请传入视频路径")
            finish()
            return
        }
        binding.btnGallery.onDebouncedClick {
            checkPermissionsWithDenied(
                { selectImage() },
                65288,
                65281
            )
        }
        binding.btnNext.onDebouncedClick {
            // A tap before the first full-size frame has loaded does nothing.
            if (!::currentBitmap.isInitialized) {
                return@onDebouncedClick
            }
            // The saved file path goes back under the same "coverpath" key as a gallery pick, so
            // the caller handles both alike.
            var path = AppUtils.saveBitmap(this, currentBitmap)
            var intent = Intent()
            intent.putExtra("coverpath", path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        adapter = getAdapter(R.layout.item_thumb_item, { holder, item ->
            val pos = datas.indexOf(item)
            holder.getView<RelativeLayout>(R.id.layout).background = if (currentClickPos == pos) {
                drawableOf(R.drawable.bg_corner_orange_w3)
            } else null
            holder.setImageBitmap(R.id.img, item)
        }, datas)

        // Thumbnails are appended in second order, so the tapped position is also the second whose
        // full frame gets loaded.
        adapter.setOnItemClickListener { _, _, position ->
            selectBitmap(position)
        }
        binding.rcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rcv.adapter = adapter
        getDatas()
    }

    fun selectImage() {
        goSelectPics(REQUEST_IMG)
    }

    private fun getDatas() {
        getThumbThread = Thread {
            metadataRetriever.setDataSource(localVideoPath)
            // The duration arrives in milliseconds and is cut to whole seconds: 5400 ms gives 5,
            // so frames are taken for seconds 0 to 4.
            val totalDuration =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    .toInt() / 1000
            for (i in 0 until totalDuration) {
                if (isDestroyed) {
                    return@Thread
                }
                // getFrameAtTime takes microseconds. Second 2 asks for 2,000,001 µs, which is the
                // closest frame to just past that second.
                val bitmap: Bitmap = metadataRetriever.getFrameAtTime(i * 1000L * 1000L + 1, MediaMetadataRetriever.OPTION_CLOSEST)!!;
                // Each side is scaled to a quarter, and the full-size frame is then recycled
                // because only the small copy is kept.
                val newBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 4, bitmap.height / 4, false)
                bitmap.recycle()
                // The adapter's list is changed only on the main thread.
                runOnUiThread {
                    adapter.addData(newBitmap)
                }
            }
        }
        getThumbThread.start()
        // Loads second 0 as the first preview and cover while the thumbnails are still being made.
        selectBitmap(0)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The frame threads use the retriever, so they are waited for before it is released; the
        // thumbnail loop stops at its next isDestroyed check, and each frame thread waits for the
        // one before it.
        if (::getThumbThread.isInitialized) getThumbThread.join()
        if (::getOriginThread.isInitialized) getOriginThread.join()
        // No frame is there to recycle when the screen closes before one loaded.
        if (::currentBitmap.isInitialized) currentBitmap.recycle()
        metadataRetriever.release()
    }

    private fun selectBitmap(pos: Int) {
        val previousThread = if (::getOriginThread.isInitialized) getOriginThread else null
        getOriginThread = Thread {
            // Joining the previous frame thread makes loads run one at a time in call order, so
            // the last requested frame is the one left in currentBitmap.
            previousThread?.join()
            metadataRetriever.setDataSource(localVideoPath)
            val bitmap: Bitmap = metadataRetriever.getFrameAtTime(pos * 1000 * 1000L + 1, MediaMetadataRetriever.OPTION_CLOSEST)!!;
            currentBitmap = bitmap
            runOnUiThread {
                var oldPos = currentClickPos
                binding.img.setImageBitmap(currentBitmap)
                currentClickPos = pos
                // Both the old and the new rows are redrawn so the orange border moves. Tapping
                // the same thumbnail again needs only one redraw.
                adapter.notifyItemChanged(oldPos)
                if (oldPos != pos) {
                    adapter.notifyItemChanged(pos)
                }
            }
        }
        getOriginThread.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMG) {
                // Only the first picked image's path is returned.
                var mSelected = PictureSelector.obtainMultipleResult(data)

                var paths = getStringPaths(mSelected)
                var intent = Intent()
                intent.putExtra("coverpath", paths[0])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

}
