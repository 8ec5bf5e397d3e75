/*
 * Shows one cover image per row for a list of news items that carry video resources. Each row's
 * image comes from the first resource URL. When that URL is an Aliyun path, an OSS processing
 * query is added so the server returns a still frame from the video. Otherwise the item's first
 * cover URL is loaded. Binding only happens while the constructor's context is an Activity that is
 * neither finishing nor destroyed. The same context inflates every row.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.upload.isAliyunPath

class AliyunRecyclerViewAdapter(context: Context, private val mVideoListBeanItems: List<HomeNewsBean>) : RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder>() {
    private val mScreenPoint: Point = Point()
    private val mContext: Context

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: ViewGroup
        val coverView: ImageView

        init {
            containerView = itemView.findViewById(R.id.root_view)
            coverView = itemView.findViewById(R.id.img_thumb)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_player_recyclerview_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemData = mVideoListBeanItems[position]
        // Only the first resource URL is looked at. The same index is used for the cover fallback
        // below.
        val url: String? = itemData.n_resource_url.tryGet(0)
        val coverView = holder.coverView
        // If the context is not an Activity, or the Activity is finishing or destroyed, the method
        // returns before any image load starts. A reused holder then keeps whatever image it
        // showed last.
        if (mContext is Activity) {
            if ((mContext as Activity).isFinishing || (mContext as Activity).isDestroyed) {
                return
            }
        } else {
            return
        }
        if (url.isAliyunPath()) {
            // The query asks OSS for a snapshot at t_1000 (1000 ms into the video), in fast mode,
            // with automatic orientation, instead of fetching the video itself.
            coverView.loadDefault("$url?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto")
        } else {
            coverView.loadDefault(itemData.n_cover_url.tryGet(0))
        }
    }

    private fun loadPicture(holder: MyViewHolder, coverPath: String?, iv: ImageView) {
        iv.loadDefault(coverPath)
    }

    override fun getItemCount(): Int {
        return mVideoListBeanItems.size
    }

    /**
     * This block runs after the property initialisers above. It stores the context and records the
     * screen size in pixels.
     */
    init {
        mContext = context
        val dm = context.resources.displayMetrics
        mScreenPoint.x = dm.widthPixels
        mScreenPoint.y = dm.heightPixels
    }
}
