/*
 * Shows each topic as a numbered title above its own vertical list of news rows. On each bind, the
 * topic's news is copied into a fresh list. The view model's handleData receives that list, and a
 * new HomeNewsAdapter is then built over the same list. Tapping a row opens its detail page,
 * tagged with the topic's t_pid.
 */
package com.ralnenor.module_main.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.HomeNewsAdapter
import com.ralnenor.module_main.databinding.ItemTopicBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.SecondTopicModel
import com.ralnenor.module_main.utils.startDetail
import com.lxj.androidktx.core.dividerInset

class TopicAdapter(private val activity: TopicActivity, private val dataList: List<SecondTopicModel>) :
    RecyclerView.Adapter<TopicAdapter.VH>() {
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * When binding is null, onBindViewHolder leaves the row untouched.
         */
        val binding: ItemTopicBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding?.run {
            val topic = dataList[position]
            // The index is 1-based and zero-padded to two digits: position 0 with title "A" gives
            // "01、A", and position 99 gives "100、A".
            tvTitle.text = "${String.format("%02d", position + 1)}、${topic.t_title}"
            rvContent.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // A fresh mutable list means a null news_list shows an empty inner list. This same
            // instance is shown by the adapter and indexed by the click listener.
            val list = mutableListOf<HomeNewsBean>()
            topic.news_list?.also(list::addAll)
            // Runs before setNewInstance, so any change handleData makes to the list is what the
            // inner adapter displays.
            activity.mViewModel.handleData(list)
            rvContent.run {
                // Added only once per holder, so a recycled holder keeps its single decoration
                // when it is rebound.
                if (itemDecorationCount == 0) dividerInset(inset = 16.getDp())
                // Nested scrolling is off, so scrolling is left to the outer list.
                isNestedScrollingEnabled = false
                val adapter = HomeNewsAdapter { }
                adapter.setNewInstance(list)
                // This position is the inner row index and shadows the outer topic position, so it
                // indexes into list.
                adapter.setOnItemClickListener { _, _, position ->
                    activity.startDetail(
                        list[position],
                        p_type = "专题主页",
                        p_type_id = topic.t_pid.toString()
                    )
                }
                this@run.adapter = adapter
            }
        }
    }

    override fun getItemCount(): Int = dataList.size
}
