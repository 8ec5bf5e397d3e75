/*
 * Lays out hot-topic rows of item_community_hot_topic in a RecyclerView, and each row is created
 * at a quarter of the given list height. The item count follows mList, and the constructor also
 * takes a callback for a topic and its HotTopicModel.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotTopicModel

class CommunityTopicAdapter(private val functionalCallBack: ((type: Int, topic: CommunityBaseBannerModel, model: HotTopicModel) -> Unit)?, val mList: List<HotTopicModel>, val recyclerViewHeight: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<CommunityTopicHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityTopicHolder {
        return CommunityTopicHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_community_hot_topic,
                parent,
                false
            ).apply {
                // four rows fill the list height
                layoutParams.height = recyclerViewHeight / 4
            }
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CommunityTopicHolder, position: Int) {
    }
}
