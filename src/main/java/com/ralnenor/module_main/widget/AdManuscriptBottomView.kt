/*
 * Loads the advertisements for the bottom of a manuscript detail page, lists them vertically and
 * opens one through handleAdJump when it is tapped. The view starts hidden and becomes visible
 * only after a successful request returns at least one item. The fetch runs on the IO dispatcher
 * in the activity's lifecycleScope, while the shared list and the adapter are updated on the main
 * thread.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AdListAdapter
import com.ralnenor.module_main.databinding.ViewAdManuscriptBottomBinding
import com.ralnenor.module_main.manager.handleAdJump
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.net.adService
import com.lxj.androidktx.core.divider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 稿件详情页底部广告
 * */
class AdManuscriptBottomView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    /**
     * Backing list shared with the adapter; the click listener indexes into it, so it must only
     * change on the main thread.
     */
    private val data = arrayListOf<AdModelInfo>()
    private val adapter: AdListAdapter
    private var detailId: String? = null

    init {
        val binding = DataBindingUtil.inflate<ViewAdManuscriptBottomBinding>(
            LayoutInflater.from(context), R.layout.view_ad_manuscript_bottom, this, true
        )
        binding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rv.divider(resources.getColor(R.color.color_f5f5f5), 6.dp)
        adapter = AdListAdapter()
        adapter.setNewInstance(data)
        adapter.setOnItemClickListener { _, _, position ->
            val item = data[position]
            if (context is AppCompatActivity) (context as AppCompatActivity).handleAdJump(item)
        }
        binding.rv.adapter = adapter
        gone()
    }

    fun loadAd(detailId: String) {
        this.detailId = detailId
        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val result = adService().getAdvertisement("MANUSCRIPT_DETAIL_BOTTOM")
                // On a failed or empty result, or on an exception, the existing items and
                // visibility are left unchanged.
                if (result.isResultSuccess() && result.data.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        data.clear()
                        result.data.forEach {
                            data.add(it)
                        }
                        if (data.isNotEmpty()) {
                            visible()
                            // Hands the refilled list back to the adapter so the RecyclerView
                            // redraws with the new items.
                            adapter.setNewInstance(data)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
