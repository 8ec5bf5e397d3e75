/*
 * Renders each outer row as its own vertical nested list of FamousPeopleModel entries, one inner
 * group per position. Each bind builds a fresh FamousListAdapter for that group and relays its
 * item and write clicks through this adapter's two callback properties, so a caller only sets them
 * here.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.HomeKingkongTagBinding
import com.ralnenor.module_main.model.FamousPeopleModel
import com.lxj.androidktx.core.dividerInset

class HomeViewPageFamousListAdapter(
    private var context: Context,
    private val data: List<List<FamousPeopleModel>>
) : RecyclerView.Adapter<CommonVH<HomeKingkongTagBinding>>() {

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns it; the integer is whatever
     * the inner adapter reports.
     */
    var onItemClick: (Int) -> Unit = {}
    var onWriteClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<HomeKingkongTagBinding> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_kingkong_tag, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<HomeKingkongTagBinding>, position: Int) {
        // Returns without binding anything when the holder's binding is null.
        val binding = holder.binding ?: return
        val itemData = data[position]
        val layoutManager = LinearLayoutManager(context)
        binding.rv.layoutManager = layoutManager
        binding.rv.dividerInset(inset = 12.dp)
        binding.rv.adapter = FamousListAdapter(itemData, true).apply {
            // The relay reads this adapter's property when the click happens, so assigning
            // onItemClick after the list is shown still takes effect.
            onItemClick = {
                this@HomeViewPageFamousListAdapter.onItemClick(it)
            }
            onWriteClick = {
                this@HomeViewPageFamousListAdapter.onWriteClick(it)
            }
        }
    }

    override fun getItemCount() = data.size
}
