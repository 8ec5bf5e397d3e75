/*
 * Holds the rank image, title text and status text views of one hot-topic row, looked up once when
 * the holder is created.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.module_main.R

class CommunityTopicHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    var numberView: ImageView = itemView.findViewById(R.id.iv_sort)
    var titleText: TextView = itemView.findViewById(R.id.tv_title)
    var statusText: TextView = itemView.findViewById(R.id.tv_status)
}
