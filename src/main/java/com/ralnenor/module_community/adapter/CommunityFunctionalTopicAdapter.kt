/*
 * Supplies `HotTopicModel` rows to a RecyclerView. It creates a `CommunityFunctionalTopicHolder`
 * from the hot-topic layout for each row and sizes the list from `mList`.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HotTopicModel

class CommunityFunctionalTopicAdapter(
        private val functionalCallBack: ((
        type: Int,
        banner: CommunityBaseBannerModel?,
        hotTopicModel: HotTopicModel?) -> Unit
)?,val mList: List<HotTopicModel>
): RecyclerView.Adapter<CommunityFunctionalTopicHolder>()  {
    /**
     * The layout is inflated against `parent` with attachToRoot false, so the parent's layout
     * params apply while RecyclerView itself attaches the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityFunctionalTopicHolder {
        return CommunityFunctionalTopicHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_community_hot_topic_function, parent,false))
    }

    /**
     * An empty `mList` yields zero rows.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CommunityFunctionalTopicHolder, position: Int) {

    }



}
