/*
 * Binds media entries into a RecyclerView, showing each row either as a video cover with a play
 * icon (when imgUrl is empty) or as an image sized to its real aspect ratio. For images,
 * getPicSize reads only the image header over HTTP on the IO dispatcher within the activity's
 * lifecycle scope. It then passes width and height back on the main thread, where the row height
 * is computed and the image is loaded. Tapping a row opens a video player for videos, or an
 * image-only preview screen whose start index skips video entries.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.azhon.appupdate.utils.ScreenUtil
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.databinding.ItemLeaderDetailImagBinding
import com.ralnenor.module_main.model.LeaderMediaModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.onDebouncedClick

class LeaderDetailMediaAdapter(
    private val context: Context,
    private val activity: AppCompatActivity,
    private val list: List<LeaderMediaModel>
) : RecyclerView.Adapter<CommonVH<ItemLeaderDetailImagBinding>>() {


    /**
     * If the activity has been collected, the lifecycle scope passed to getPicSize is null, no
     * size request runs, and the image is never loaded.
     */
    private val activityRef: WeakReference<AppCompatActivity> = WeakReference(activity)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemLeaderDetailImagBinding> {
        return CommonVH(
            LayoutInflater.from(context)
                .inflate(R.layout.item_leader_detail_imag, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemLeaderDetailImagBinding>,
        position: Int
    ) {
        val mBinding = holder.binding
        mBinding ?: return
        // An empty imgUrl marks the entry as a video; goPreview uses the same test, so the two
        // must stay in sync.
        if (TextUtils.isEmpty(list[position].imgUrl)) {
            //　显示为视频
            mBinding.ivPlay.visibility = View.VISIBLE
            mBinding.ivItem.visibility = View.GONE
            mBinding.ivVideo.visible()
            mBinding.ivVideo.loadDefault(list[position].coverUrl)
        } else {
            mBinding.ivPlay.visibility = View.GONE
            mBinding.ivVideo.visibility = View.GONE
            mBinding.ivItem.visible()
            getPicSize(activityRef.get()?.lifecycleScope, list[position].imgUrl) { w, h ->
                if (holder.adapterPosition != position) return@getPicSize
                // A width of 0 means the size request failed, so a fixed 193dp height is used;
                // otherwise the height scales to the screen width minus 32dp, e.g. 984px available
                // for an 800x600 image gives 984 / 800 * 600 = 738px.
                val mHeight = if (w == 0) {
                    193.getDp()
                } else {
                    (ScreenUtil.getWith(context) - 32.getDp()) * 1f / w * h
                }.toInt()
                mBinding.ivItem.load(list[position].imgUrl, imgWidth = screenWidth(),imgHeight = mHeight)
            }
        }
        // The click uses the position captured at bind time, not the holder's current position.
        holder.itemView.onDebouncedClick {
            goPreview(position, list)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun goPreview(
        position: Int,
        imageUrlList: List<LeaderMediaModel>?
    ) {
        if (imageUrlList.isNullOrEmpty()) {
            return
        }

        // A video opens the media player with its video and cover URLs; images open the shared
        // preview list.
        if (TextUtils.isEmpty(list[position].imgUrl)) {
            previewMediaActivity(context, imageUrlList[position].videoUrl,imageUrlList[position].coverUrl)
        } else {
            // Only image entries go into the preview list, and any URL containing ".gif" is tagged
            // with the GIF mime type.
            val selectList = ArrayList<LocalMedia>()
            imageUrlList.forEach {
                if (TextUtils.isEmpty(it.imgUrl)) {
                    return@forEach
                }
                val media = LocalMedia()
                media.path = it.imgUrl
                if (it.imgUrl.contains(".gif")) {
                    media.mimeType = PictureMimeType.ofGIF()
                }
                selectList.add(media)
            }
            // This cast requires the adapter's context to be an Activity; the configured selector
            // is not used to open the preview, which the intent below does.
            PictureSelector.create((context as Activity)).themeStyle(R.style.picture_preview_style)
                .isNotPreviewDownload(true).imageEngine(GlideSelectorEngine.createGlideEngine())
            // For entries [video, image A, image B], tapping B at position 2 sends index 1, which
            // is B's place in selectList.
            val intent = Intent()
            intent.setClass(context, PicPreviewActivity::class.java)
            intent.putParcelableArrayListExtra(
                "previewSelectList",
                selectList as ArrayList<out Parcelable?>?
            )
            // This index refers to the image-only preview list, so video entries are not counted.
            intent.putExtra("position", imageUrlList.take(position).count { !TextUtils.isEmpty(it.imgUrl) })
            context.startActivity(intent)
        }
    }

    /**
     * 获取网络图片的宽和高
     */
    fun getPicSize(
        lifecycleScope: LifecycleCoroutineScope?,
        url: String?,
        listener: ((w: Int, h: Int) -> Unit)
    ) {
        // Work is bound to the lifecycle scope, so it is cancelled with the activity; with a null
        // scope the listener never fires.
        lifecycleScope?.launch(Dispatchers.IO) {
            var bufferinputstream: InputStream? = null
            try {
                val connection = URL(url).openConnection() as HttpURLConnection?
                bufferinputstream = connection?.inputStream
                // Only the header is decoded, so the full bitmap is never held in memory.
                val size = getImageSize(bufferinputstream)
                withContext(Dispatchers.Main) {
                    listener.invoke(size[0], size[1])
                }
                bufferinputstream?.close()
            } catch (exception: IOException) {
                // Any IO failure, including a malformed URL, still reports (0, 0) so the row falls
                // back to the default height.
                withContext(Dispatchers.Main) {
                    listener.invoke(0, 0)
                }
                bufferinputstream?.close()
                exception.printStackTrace()
            }
        }
    }


    /**
     * 获取图片的宽和高
     *
     * @param is 输入流
     * @return 存放宽高的数组，下标0存储width，下标1存储height
     */
    private fun getImageSize(`is`: InputStream?): IntArray {
        // A missing stream yields [0, 0], which the caller treats as a failed lookup.
        if (`is` == null) return IntArray(2)
        val options =
            BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.decodeStream(`is`, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

}
