/*
 * Lists service categories, each with a title over its own 4-column grid of service items. Every
 * bind of a category sets up a fresh grid layout manager and inner adapter for that category's
 * links. A grid item with a link opens a web page, carrying a share payload built from the item.
 * An item without a link only shows a toast. The constructor's context is cast to Activity when an
 * item is clicked, so it must be an Activity.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.databinding.ItemZhengServiceBinding
import com.ralnenor.module_main.model.LiveModel
import com.ralnenor.module_main.model.ShareModel
import com.ralnenor.module_main.model.ZhengServiceItemModel
import com.ralnenor.module_main.model.ZhengServiceModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * data is read by position only; the adapter never changes it or sends change notifications.
 */
class ZhengServiceAdapter(private val context: Context, private val data: List<ZhengServiceModel>) :
    RecyclerView.Adapter<ZhengServiceAdapter.VH>() {

    var onItemClick: (data: LiveModel) -> Unit = {}

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * When this is null, onBindViewHolder leaves the row untouched.
         */
        val binding: ItemZhengServiceBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_zheng_service, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding?.let { b ->
            val item = data[position]
            b.sortTitle.text = item.zat_name

            // A new manager and adapter are set on every bind, so a recycled holder always shows
            // the current category's items.
            val layoutManager = GridLayoutManager(context, 4)
            b.rvItem.layoutManager = layoutManager
            // Recycled holders already carry the spacing decoration
            if (b.rvItem.itemDecorationCount == 0) {
                // The spacing uses 4 columns, matching the span count of the layout manager above,
                // and a 10 dp gap.
                b.rvItem.addItemDecoration(
                    GridSpacingItemDecoration(
                        4,
                        10.getDp(),
                        false
                    )
                )
            }
            // A missing link list becomes an empty list, so the category shows its title with an
            // empty grid.
            b.rvItem.adapter =
                getAdapter(R.layout.item_zheng_service_item, { adapterH: BaseViewHolder, data: ZhengServiceItemModel ->
                    adapterH.setText(R.id.itemName, data.zal_name)

                    val imageView = adapterH.getView<ImageView>(R.id.itemIcon)
                    // A null or empty icon falls back to the loading drawable instead of loading
                    // nothing.
                    imageView.loadDefault(
                        if (data.zal_icon.isNullOrEmpty()) R.drawable.loading else data.zal_icon
                    )

                    // Clicks are debounced. The cast of context to Activity inside fails with
                    // ClassCastException if the adapter was built from a non-Activity context.
                    adapterH.itemView.onDebouncedClick {
                        // An empty or null link shows a toast and opens nothing.
                        if (data.zal_link.isNullOrEmpty()) {
                            toast("此服务暂时不接受办理，请稍后再试。")
                        } else {
                            // The share payload reuses the service link as the share URL and the
                            // service id as zServiceId, with an empty cover.
                            data.zal_link?.let { url ->
                                val shareModel = ShareModel(
                                    title = data.share_title,
                                    des = data.zal_description,
                                    icon = "",
                                    url = data.zal_link,
                                    zServiceId = data.zal_id
                                )
                                (context as Activity).startWebActivity(
                                    title = data.zal_name ?: "",
                                    url = url,
                                    shareParam = shareModel
                                )
                            }
                        }
                    }

                }, item.link ?: arrayListOf())
        }
    }

    /**
     * This counts categories; each category's item count is handled by its inner grid adapter.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
