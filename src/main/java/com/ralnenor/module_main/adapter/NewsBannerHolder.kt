/*
 * Holds a banner page's views, each looked up once by id when the holder is built, so binding sets
 * them directly.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.R

class NewsBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The fields are non-null, so the inflated layout must contain every id.
     */
    var imageView: ImageView = itemView.findViewById(R.id.img_banner)
    var titleText: TextView = itemView.findViewById(R.id.tv_title)
    var topicImage: ImageView = itemView.findViewById(R.id.img_topic)
    var liveStatus: TextView = itemView.findViewById(R.id.tvLiveStatus)
}
