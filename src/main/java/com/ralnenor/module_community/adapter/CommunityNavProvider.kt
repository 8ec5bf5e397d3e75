/*
 * Renders the circle-navigation row of the community list, titled "joined circles" or "hot
 * circles" by `isJoinCircle`. It holds a horizontal list of circle icons. Both the "more" link and
 * each icon report a `NavModel` through `navCallBack`, so the host handles navigation in one
 * place.
 */
package com.ralnenor.module_community.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityNavModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.model.NavModel
import com.ralnenor.module_community.model.NavType
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.onDebouncedClick

class CommunityNavProvider(
    val navCallBack: ((
            navModel: NavModel
    ) -> Unit)?
) : BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.NAV.value

    override val layoutId: Int
        get() = R.layout.item_community_nav

    /**
     * The nested adapter is recreated on every bind, so the row always reflects the current
     * model's list.
     */
    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        val navModel = item as CommunityNavModel

        val tvMore = helper.getView<TextView>(R.id.tvMore)
        tvMore.onDebouncedClick {
            // The "more" link gets a fresh `NavModel` of type MORE that carries the row's
            // `isJoinCircle`. The receiver can then tell which list's "more" page to open.
            val navModel = NavModel(NavType.MORE)
            navModel.isJoinCircle = item.isJoinCircle
            navCallBack?.invoke(navModel)
        }

        if(navModel.isJoinCircle){
            helper.setText(R.id.tvNavTitle, "我加入的圈子")
        }else{
            helper.setText(R.id.tvNavTitle, "热门圈子")
        }


        val navList = navModel.navList
        // When `navList` is null, the nested RecyclerView keeps whatever layout manager and
        // adapter a previous bind gave this recycled holder.
        if (navList != null) {
            val rlv = helper.getView<RecyclerView>(R.id.rlv)
            rlv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            // Each icon falls back to `svg_nav_more` when its `imgUrl` cannot be shown.
            rlv.adapter =
                com.ralnenor.lib_base.ext.getAdapter<NavModel>(
                    R.layout.item_nav,
                    convert = { holder, data ->
                        holder.setText(R.id.tv_nav_name, data.name)
                        val findViewById = holder.getView<ImageView>(R.id.iv_nav)
                        showCircleHead(
                            findViewById,
                            data.imgUrl,
                            R.drawable.svg_nav_more
                        )
                    },
                    data = navList
                ).apply {
                    // `position` indexes the same `navList` that was passed as the adapter's data,
                    // so the callback receives the tapped row's model.
                    setOnItemClickListener { _, _, position ->
                         navCallBack?.invoke(item.navList!![position])
                    }
                }
        }
    }
}
