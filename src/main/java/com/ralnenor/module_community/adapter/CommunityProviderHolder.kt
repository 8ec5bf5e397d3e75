/*
 * Caches the title text, image and root layout views of one item_nav row, so binding does not
 * search the view tree again.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class CommunityProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleText: TextView = itemView.findViewById(R.id.tv_nav_name)
    var image: ImageView = itemView.findViewById(R.id.iv_nav)
    var layout: ConstraintLayout = itemView.findViewById(R.id.layout)
}
