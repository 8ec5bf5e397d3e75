/*
 * Shows horizontal function or activity cards, each with a cover image and a title, taken from a
 * fixed list. A tap on a card goes to the optional callback.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_main.R

/**
 * The callback always gets 0, the tapped model and null, so the first and third arguments carry
 * nothing here. A null width keeps the card width from the layout.
 */
class CommunityFunctionalActivityAdapter(
    private val functionalCallBack: ((Int, CommunityBaseBannerModel?, CommunityBaseBannerModel?) -> Unit)?,
    val mList: List<CommunityBaseBannerModel>,
    var width: Int? = null
) :
    RecyclerView.Adapter<CommunityFunctionalActivityHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityFunctionalActivityHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_community_hot_activity_function, parent, false)
        return CommunityFunctionalActivityHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CommunityFunctionalActivityHolder, position: Int) {
        // Changes the width on the existing layout params object without calling setLayoutParams.
        width?.let {
            holder.layout.layoutParams.width = it
        }
        holder.layout.setOnClickListener {
            functionalCallBack?.invoke(0, mList[position], null)
        }
        // A missing cover URL loads an empty string, so the placeholder is shown instead.
        Glide.with(holder.image).load(mList[position]?.covImg ?: "")
            .placeholder(R.drawable.base_image_default).into(holder.image)
        holder.titleText.text = mList[position]?.title
    }
}
