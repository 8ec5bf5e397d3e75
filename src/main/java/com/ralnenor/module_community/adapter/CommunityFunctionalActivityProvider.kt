/*
 * Renders the functional-activity row of the multi-type community list as a horizontal list of
 * activity cards. `convert` wires the "more" title to the shared callback with type 0 and no
 * models, then configures the nested RecyclerView. It hands the same callback and the row's
 * `functionList` to `CommunityFunctionalActivityAdapter`, which also receives a card width
 * computed from the screen width.
 */
package com.ralnenor.module_community.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_community.model.CommunityFunctionalActivityModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_main.R
import com.ralnenor.module_main.widget.DividerItem

/**
 * `functionalCallBack` is nullable, so every invocation goes through `?.` and a null callback
 * silently ignores taps.
 */
class CommunityFunctionalActivityProvider(
    private val functionalCallBack: ((
        type: Int,
        banner: CommunityBaseBannerModel?,
        hotTopicModel: CommunityBaseBannerModel?
    ) -> Unit)?
) : BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.FUNCTIONAL_ACTIVITY.value

    override val layoutId: Int
        get() = R.layout.item_community_activity_functional

    /**
     * The nested adapter is rebuilt on every bind, so a recycled row never shows a previous row's
     * list. For example, if `getDp(10)` returns 30 and `getDp(16)` returns 48 on a 1080-pixel-wide
     * screen, each card is (1080 - 30 - 96) / 2 = 477 pixels. Integer division drops any odd
     * remainder. A null `functionList` throws at the `!!`.
     */
    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        item as CommunityFunctionalActivityModel
        val tvTitleHotActivityMore = helper.getView<TextView>(R.id.tv_title_hot_activity_more)
        tvTitleHotActivityMore.setOnClickListener {
            functionalCallBack?.invoke(
                0,
                null, null
            )
        }
        val rlv = helper.getView<RecyclerView>(R.id.rlv_hot_activity)
        rlv.layoutManager = LinearLayoutManager(rlv.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // Holders are reused, so without this count check every rebind would stack another divider
        // and widen the gaps.
        if (rlv.itemDecorationCount == 0) {
            rlv.addItemDecoration(
                DividerItem(
                    helper.itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    R.drawable.divider_trans_wh10
                )
            )
        }



        // two items per screen width, minus the gap and both side margins
        rlv.adapter =
            CommunityFunctionalActivityAdapter(
                functionalCallBack,
                item.functionList!!,
                (ScreenUtils.getScreenWidth() - getDp(10) - getDp(16) * 2) / 2
            )

    }
}
