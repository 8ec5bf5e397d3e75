/*
 * Holds the three views of a banner item, found by id once when the holder is created so that
 * binding needs no further lookups.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class NewsOnlyImgBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var imageView: ImageView = itemView.findViewById(R.id.img_banner)
    var titleBg: ImageView = itemView.findViewById(R.id.img_title_bg)
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title)

}
