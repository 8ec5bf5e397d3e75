/*
 * Draws the activity-history row of the community feed as a two-column grid of activities, each
 * with its title and a background image with 4dp corners. The grid is rebuilt on every bind from
 * the item's actList. Tapping a cell passes that activity to the callback. Tapping the "more" text
 * passes null, so the callback can tell the two taps apart only by null.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityHistoryActivityModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.R

/**
 * callBack may be null, and then both grid taps and the "more" tap do nothing.
 */
class CommunityActHistoryProvider(private val callBack: ((CommunityActivityModel?) -> Unit)?) :
    BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.ACT_HISTORY.value

    override val layoutId: Int
        get() = R.layout.item_community_history_act

    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        // The adapter routes only ACT_HISTORY items here, so the cast expects a
        // CommunityHistoryActivityModel; any other model type would throw ClassCastException.
        item as CommunityHistoryActivityModel
        val view = helper.getView<RecyclerView>(R.id.rlv_history)
        // A fresh layout manager and adapter are attached on each bind, replacing whatever a
        // recycled view held before.
        view.layoutManager = GridLayoutManager(context, 2)
        // actList!! throws if the model has no list, so a history item must always carry one, even
        // an empty one.
        val adapter = getAdapter(
            R.layout.item_act_history, { baseViewHolder, communityActivityModel ->
                baseViewHolder.setText(R.id.tv_act_title, communityActivityModel.title)
                GlideUtils.setDefaultImages(
                    context,
                    baseViewHolder.getView<ImageView>(R.id.iv_act),
                    communityActivityModel.bgImg,
                    radius = 4.getDp()
                )
            }, item.actList!!
        )
        view.adapter = adapter
        // The position indexes the same actList handed to the inner adapter, so clicks map to the
        // right activity as long as that list is not changed after binding.
        adapter.setOnItemClickListener { adapter, view, position ->
            callBack?.invoke(item.actList!![position])
        }
        helper.getView<TextView>(R.id.tv_act_history_more).setOnClickListener {
            callBack?.invoke(null)
        }
    }
}
