/*
 * Shows a vertical list of HomeNewsBean items loaded through VideoHotListVM, and opens
 * intentToVideoHot with a row's n_id and n_first_channel when that row is tapped. The first lazy
 * load asks the view model for data, and the pull-to-refresh and load-more listeners ask it for
 * the first or the next page. Results come back through onListItemInserted, which copies them into
 * the local list that the adapter reads.
 */
package com.ralnenor.module_main.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.intentToVideoHot
import com.ralnenor.module_main.adapter.VideoHotAdapter
import com.ralnenor.module_main.databinding.FragmentVideoHotBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.vm.VideoHotListVM
import com.lxj.androidktx.core.divider
import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

class VideoHotFragment: BaseListFragment<VideoHotListVM, FragmentVideoHotBinding, HomeNewsBean>() {

    private val data = ArrayList<HomeNewsBean>()

    /**
     * The click handler looks up the row in the same `data` instance the adapter was built over,
     * so `data` must stay in step with adapter positions.
     */
    private val adapter = VideoHotAdapter(data) { position ->
        val bean = data[position]
        activity?.intentToVideoHot(bean.n_id, bean.n_first_channel.toString())
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_video_hot)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.requestData()
        mViewModel.tryToRefresh()
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)

        mBinding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rv.adapter = adapter
        mBinding.rv.divider()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }

        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list with totalData. A later page appends only nowData and
        // notifies the range that starts at the old size. For example, 20 rows plus 10 new gives
        // notifyItemRangeInserted(20, 10).
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val size = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(size, nowData.size)
        }
    }
}
