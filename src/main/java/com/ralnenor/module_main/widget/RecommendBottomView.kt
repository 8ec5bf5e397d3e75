/*
 * Lists related news. The view hides itself for a null or empty list. Otherwise it gives each item
 * a layout type based on its cover type, then sets up the RecyclerView and adapter. A tap on an
 * item opens its detail screen through the hosting Activity.
 */
package com.ralnenor.module_main.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.RelationRecommendAdapter
import com.ralnenor.module_main.databinding.ViewRecommendBottomBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.startDetail
import com.lxj.androidktx.core.dividerInset

/**
 * @description: 推荐阅读
 */
class RecommendBottomView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    private val binding = DataBindingUtil.inflate<ViewRecommendBottomBinding>(
        LayoutInflater.from(context),
        R.layout.view_recommend_bottom,
        this,
        true
    )
    private val adapter = RelationRecommendAdapter()

    fun showData(relationNews: List<HomeNewsBean>?) {
        if (relationNews.isNullOrEmpty()) {
            gone()
            return
        } else {
            visible()
        }
        relationNews.forEach {
            // Changes the passed beans in place. Cover show types 3 and 5 become NoImage, and
            // every other value becomes OneImage.
            it.app_news_type = when (it.n_cover_show_type) {
                3, 5 -> HomeNewsType.NoImage
                else -> HomeNewsType.OneImage
            }
        }
        // The layout manager, the divider and the click listener are set again on every showData
        // call.
        binding.rvData.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvData.dividerInset(bottomSideMargin = 16.dp)
        adapter.setNewInstance(relationNews.toMutableList())
        // The listener uses the list from this call and indexes it by position. It starts the
        // detail screen only when the view's context is an Activity.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (context is Activity) {
                (context as Activity).startDetail(relationNews[position])
            }
        }
        binding.rvData.adapter = adapter
    }
}
