/*
 * Shows a list of media entries as a RecyclerView, with one extra footer row after them that shows
 * the classify name and complaint address from the detail model. Image rows measure the remote
 * image on an IO coroutine in the host activity's lifecycleScope, then load it with a height
 * scaled to the screen width. Video rows show a cover with a play icon. Tapping a row opens either
 * the video preview or an image preview that lists only the image entries.
 */
package com.ralnenor.module_main.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.azhon.appupdate.utils.ScreenUtil
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.screenWidth
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.databinding.ItemLeaderDetailBottomBinding
import com.ralnenor.module_main.databinding.ItemLeaderDetailImagBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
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

class ConsumerDetailMediaAdapter(private val context: Context, hostActivity: AppCompatActivity, private val list: List<LeaderMediaModel>, private val atMessageDetailModel:AtMessageDetailModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held weakly; once the activity is gone, getPicSize gets a null scope, launches nothing, and
     * the image row is left unloaded.
     */
    private val activity: WeakReference<AppCompatActivity> = WeakReference(hostActivity)

    override fun getItemViewType(position: Int): Int {
        // The footer sits one past the last entry. With 3 entries, position 3 is type 1 and
        // positions 0 to 2 are type 0.
        return if (position == list.size) 1 else 0
    }


    /**
     * Both layouts go through CommonVH, typed by the binding that the matching branch of
     * onBindViewHolder casts back to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       if (viewType == 1) {
           return CommonVH<ItemLeaderDetailBottomBinding>(LayoutInflater.from(context).inflate(R.layout.item_leader_detail_bottom, parent, false))
       } else {
           return CommonVH<ItemLeaderDetailImagBinding>(LayoutInflater.from(context).inflate(R.layout.item_leader_detail_imag, parent, false))
       }
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == 1) {
            // If the holder has no binding, the row is left unbound.
            val holder = (holder1 as CommonVH<ItemLeaderDetailBottomBinding>).binding?: return
            // Each footer field is hidden when its model value is null or empty, so no blank line
            // remains.
            if (atMessageDetailModel.classifyName.isNullOrEmpty()) {
                holder.tvType.gone()
            } else {
                holder.tvType.visible()
                holder.tvType.text = atMessageDetailModel.classifyName.toString()
            }
            if (atMessageDetailModel.complaintObjectAddress.isNullOrEmpty()) {
                holder.tvLocation.gone()
            } else {
                holder.tvLocation.visible()
                holder.tvLocation.text = atMessageDetailModel.complaintObjectAddress
            }
        } else {
            val holder = (holder1 as CommonVH<ItemLeaderDetailImagBinding>).binding?: return
            // An entry with an empty imgUrl is treated as a video, shown by its coverUrl with the
            // play icon.
            if (TextUtils.isEmpty(list[position].imgUrl)) {
                holder.ivPlay.visibility = View.VISIBLE
                holder.ivItem.visibility = View.GONE
                holder.ivVideo.visible()
                holder.ivVideo.loadDefault(list[position].coverUrl)
            } else {
                holder.ivPlay.visibility = View.GONE
                holder.ivVideo.visibility = View.GONE
                holder.ivItem.visible()
                // The size arrives later on the main thread. The callback returns without loading
                // if the holder has since been rebound to another position.
                getPicSize(activity.get()?.lifecycleScope, list[position].imgUrl) { width, height ->
                    if (holder1.adapterPosition != position) return@getPicSize
                    // Scale the image height to the available width, or use a fixed height if the size is unknown
                    val itemHeight = if (width == 0) {
                        // Width 0 means the size fetch failed or there was no stream, so a fixed
                        // 193dp height is used.
                        193.dp
                    } else {
                        ((ScreenUtil.getWith(context) - 32.dp) * 1f / width * height).toInt()
                    }
                    // The height keeps the aspect ratio over the screen width minus 32dp. For
                    // example, at density 3 on a 1080px screen, 984px of width and an 800x600
                    // image give 984/800*600 = 738px.
                    holder.ivItem.load(list[position].imgUrl, width = screenWidth(), height = itemHeight)
                }
            }
            // The listener is set again on every bind, so it always uses the position of the
            // latest bind.
            holder1.itemView.onDebouncedClick {
                goPreview(position, list)
            }
        }
    }



    /**
     * The clicked entry decides the path. Video entries open previewMediaActivity with their own
     * URLs, and image entries open PicPreviewActivity with every image entry.
     */
    private fun goPreview(position: Int, imageUrlList: List<LeaderMediaModel>) {
        if (imageUrlList.isEmpty())
            return
        if (TextUtils.isEmpty(list[position].imgUrl)) {
            previewMediaActivity(context, imageUrlList[position].videoUrl, imageUrlList[position].coverUrl)
        } else {
            // Video entries are skipped, so indexes in this list differ from adapter positions.
            val localMediaList: ArrayList<LocalMedia> = arrayListOf()
            for (item in imageUrlList) {
                if (TextUtils.isEmpty(item.imgUrl))
                    continue
                val localMedia = LocalMedia()
                localMedia.path = item.imgUrl
                // Any URL containing ".gif" is marked as GIF; other entries keep LocalMedia's
                // default mime type.
                if (item.imgUrl?.contains(".gif") == true) {
                    //gif格式
                    localMedia.mimeType = PictureMimeType.ofGIF()
                }
                localMediaList.add(localMedia)
            }
            // The cast requires context to be an Activity.
            val picSelector = PictureSelector.create(context as Activity?).themeStyle(R.style.picture_preview_style)
            picSelector.isNotPreviewDownload(true)

            picSelector.imageEngine(GlideSelectorEngine.createGlideEngine())
            val intent = Intent(context, PicPreviewActivity::class.java)
            intent.putParcelableArrayListExtra("previewSelectList", localMediaList)
            // This is the index into localMediaList, counting only image entries before position.
            intent.putExtra("position", imageUrlList.take(position).count { !TextUtils.isEmpty(it.imgUrl) })

            context?.startActivity(intent)
        }
    }

    /**
     * The +1 is the footer row.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }


    /**
     * Reads only the image header over HTTP on Dispatchers.IO and reports width and height on
     * Dispatchers.Main. The listener is called once per launch, and never when the scope is null.
     */
    fun getPicSize(lifecycleScope: LifecycleCoroutineScope?, url: String?, listener: ((width: Int, height: Int) -> Unit)) {
        lifecycleScope?.launch(Dispatchers.IO) {
            var inputStream:InputStream? = null
            try {
                val connection: HttpURLConnection? =  URL(url).openConnection() as HttpURLConnection?
                inputStream = connection?.inputStream
                val size:IntArray = getImageSize(inputStream)
                withContext(Dispatchers.Main) {listener(size[0], size[1])}
                inputStream?.close()
            } catch (e: IOException) {
                // On IOException the listener gets (0, 0), which the binder turns into the fixed
                // fallback height.
                withContext(Dispatchers.Main) {listener(0, 0)}
                inputStream?.close()
                e.printStackTrace()
            }
        }
    }

    /**
     * inJustDecodeBounds fills outWidth and outHeight without allocating pixels. A null stream
     * gives (0, 0).
     */
    private fun getImageSize(inputStream: InputStream?): IntArray {
        if (inputStream == null) {
            return intArrayOf(0,0)
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // In bounds-only mode the returned bitmap is not kept; the size is read from options.
        BitmapFactory.decodeStream(inputStream, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }
}
