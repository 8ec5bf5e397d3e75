/*
 * Holds the title, image and root layout views of a function or activity card, found once so that
 * each bind can reuse them.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class CommunityFunctionalActivityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var titleText: TextView
    var image: ImageView
    var layout: ConstraintLayout

    /**
     * The ids must exist in the inflated layout, which is item_community_hot_activity_function.
     */
    init {
        titleText = itemView.findViewById(R.id.tv_title)
        image = itemView.findViewById(R.id.image)
        layout = itemView.findViewById(R.id.layout)
    }
}
