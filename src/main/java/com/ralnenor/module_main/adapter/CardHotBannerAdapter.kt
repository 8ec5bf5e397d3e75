/*
 * Shows hot news as banner pages, each holding a vertical inner list of four rows. Every bind
 * gives the page's RecyclerView a new LinearLayoutManager and an anonymous adapter that closes
 * over that page's data and its banner position. A tap on a row builds an OnMultiItemClick of type
 * CLICK_TYPE_MANU_DETAIL from that news bean and passes it to onClickListener.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.provider.CLICK_TYPE_MANU_DETAIL
import com.ralnenor.module_main.databinding.BannerItemCardHotBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.youth.banner.adapter.BannerAdapter
import me.drarebex.utils.ktx.onDebouncedClick

class CardHotBannerAdapter(private val list: List<List<HomeNewsBean>>, private val onClickListener: (OnMultiItemClick) -> Unit) :
    BannerAdapter<List<HomeNewsBean>, CardHotBannerAdapter.CardHotBannerHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CardHotBannerHolder {
        return CardHotBannerHolder(LayoutInflater.from(parent.context).inflate(R.layout.banner_layout_card_hot, parent, false))
    }

    override fun onBindView(holder: CardHotBannerHolder?, data: List<HomeNewsBean>, position: Int, size: Int) {
        if (holder != null) {
            holder.recyclerView?.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = object : RecyclerView.Adapter<CommonVH<BannerItemCardHotBinding>>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<BannerItemCardHotBinding> {
                        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.banner_item_card_hot, parent, false))
                    }

                    override fun onBindViewHolder(holder: CommonVH<BannerItemCardHotBinding>, index: Int) {
                        val binding = holder.binding ?: return
                        // The inner list always has four rows; when the page has fewer beans, rows
                        // past the data get an empty index and return early.
                        if (index >= data.size) {
                            binding.tvIndex.text = ""
                            return
                        }
                        binding.tvTitle.text = data[index].n_title
                        // The first page ranks its rows 1 to 4 and gives the top three ranks their
                        // own colors, while the fourth uses common_95A2BC like later pages.
                        if (position == 0) {
                            binding.tvIndex.text = (index + 1).toString()
                            binding.tvIndex.setTextColor(
                                binding.tvIndex.resources.getColor(
                                    when (index) {
                                        0 -> R.color.common_ED2700
                                        1 -> R.color.common_FF6D00
                                        2 -> R.color.common_FF9600
                                        else -> R.color.common_95A2BC
                                    }
                                )
                            )
                        } else {
                            binding.tvIndex.setTextColor(binding.tvIndex.resources.getColor(R.color.common_95A2BC))
                            // Later pages continue the numbering at four per page: position 1 with
                            // index 0 gives 1*4+1 = 5, and position 2 with index 3 gives 2*4+4 =
                            // 12.
                            binding.tvIndex.text = ((position) * 4 + (index + 1)).toString()
                        }
                        binding.root.onDebouncedClick {
                            onClickListener(
                                OnMultiItemClick(
                                    type = CLICK_TYPE_MANU_DETAIL,
                                    id = data[index].n_id,
                                    n_type = data[index].n_type,
                                    channel = data[index].n_first_channel,
                                    title = data[index].n_title ?: "",
                                    refreSourceId = data[index].n_refer_source_id,
                                    u_id = data[index].u_id,
                                    optionType = data[index].option_type
                                )
                            )
                        }

                    }

                    // Fixed at four whatever data.size is, which is why onBindViewHolder checks
                    // the index.
                    override fun getItemCount(): Int = 4
                }
            }
        }
    }

    /**
     * Holds the page's inner RecyclerView, looked up once by id when the page view is created.
     */
    class CardHotBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }
}
