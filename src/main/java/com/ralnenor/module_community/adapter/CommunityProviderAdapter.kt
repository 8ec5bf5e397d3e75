/*
 * Shows a list of navigation entries, each with an image and a name, in a RecyclerView using
 * CommunityProviderHolder. A tap on a row passes the constant type 0 and that row's NavModel to
 * the optional callback. An optional width gives every row the same fixed width.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ralnenor.module_community.model.NavModel
import com.ralnenor.module_main.R
import androidx.recyclerview.widget.RecyclerView

class CommunityProviderAdapter(private val functionalCallBack: ((type: Int, model: NavModel) -> Unit)?, val mList: List<NavModel>,var width: Int? = null) : RecyclerView.Adapter<CommunityProviderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityProviderHolder {
        return CommunityProviderHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_nav,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CommunityProviderHolder, position: Int) {
        // When width is null the row keeps the width from the inflated layout; otherwise this
        // value overwrites it on each bind.
        width?.let {
            holder.layout.layoutParams.width = it
        }
        holder.layout.setOnClickListener {
            functionalCallBack?.invoke(0,mList[position])
        }
        val iconUrl = mList[position].imgUrl ?: ""
        Glide.with(holder.image)
            .load(iconUrl)
            .placeholder(R.drawable.base_image_default)
            .into(holder.image)
        holder.titleText.text = mList[position].name

    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
