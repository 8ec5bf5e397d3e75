/*
 * Holds a topic row's view and looks up its title TextView once, at creation.
 */
package com.ralnenor.module_community.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class CommunityFunctionalTopicHolder (itemView: View) : RecyclerView.ViewHolder(itemView){

    var titleText: TextView = itemView.findViewById(R.id.tv_title)
}
