/*
 * Shows hot topics in a vertical list that opens a topic's conversation detail when tapped. The
 * fragment owns the backing list that the adapter's click handler indexes into. Loading runs
 * through the view model's getHotTopic with a success callback and an error callback.
 * Pull-to-refresh and the retry button both rerun lazyLoadData, and every path ends the refresh
 * indicator.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.vm.HotTopicListVM
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.adapter.HotTopicAdapter
import com.ralnenor.module_main.databinding.FragmentHotTopicListBinding
import com.ralnenor.module_main.model.HotTopicModel
import com.lxj.androidktx.core.divider
import com.ralnenor.module_main.R

/**
 * 热门话题列表
 */
class HotTopicListFragment: BaseFragment<HotTopicListVM, FragmentHotTopicListBinding>() {

    /**
     * The click handler reads this list by adapter position, so it must hold the same items in the
     * same order as the rows shown.
     */
    val hotTopicList = ArrayList<HotTopicModel>()

    private val hotTopicAdapter: HotTopicAdapter by lazy {
        HotTopicAdapter(false,hotTopicList) { position ->
            hotTopicList[position].id?.let { it1 ->
                startTopicConversationDetailActivity(
                    requireActivity(), it1)
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_topic_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvHotTopic)
        mBinding.rvHotTopic.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rvHotTopic.adapter = hotTopicAdapter
        // Adds an 8dp gap with an 8dp margin and color 0 between rows.
        mBinding.rvHotTopic.divider(color = 0, size = 8.dp, margin = 8.dp)
        mBinding.refresh.setOnRefreshListener {
            lazyLoadData()
        }
    }

    override fun onRetryBtnClick() {
        lazyLoadData()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getHotTopic({
            // The refresh indicator is finished on every result. A failed or null load is marked
            // as unsuccessful and leaves the list as it was.
            if(it != null){
                mBinding.refresh.finishRefresh()
                hotTopicList.clear()
                hotTopicList.addAll(it)
                hotTopicAdapter.notifyDataSetChanged()
            } else {
                mBinding.refresh.finishRefresh(false)
            }

        }, { _, _ -> mBinding.refresh.finishRefresh(false) })
    }


}
