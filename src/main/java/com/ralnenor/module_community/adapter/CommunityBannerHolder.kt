/*
 * Holds the image, title and topic-icon views of one banner page, looked up once from
 * item_news_banner when the holder is created.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class CommunityBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView = view.findViewById(R.id.img_banner)
    var titleText: TextView = view.findViewById(R.id.tv_title)
    var topicImage: ImageView = view.findViewById(R.id.img_topic)
}
