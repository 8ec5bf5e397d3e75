/*
 * Shows one tab of search results for the keyword `wd` as a vertical list, with pull-to-refresh,
 * load-more and an empty state. Refresh and load-more both call `getData`, which asks
 * `SearchFeedVM` for the first or the next page of `tab` and `wd`. The base class hands each
 * loaded page back through `onListItemInserted`. That method updates `list`, which the adapter
 * shares by reference, and then notifies the adapter. Tapping a row opens the detail screen for
 * that row's bean.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ResultVideoAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.SearchFeedVM
import com.lxj.androidktx.core.divider

class ResultVideoFragment(private val tab: Int = 1, private val wd: String = "") :
    BaseListFragment<SearchFeedVM, FragmentResultListBinding, HomeNewsBean>() {

    lateinit var adapter: ResultVideoAdapter
    /**
     * The adapter holds this same instance, so it must only be changed in place (clear/addAll);
     * assigning a new list would leave the adapter showing stale rows.
     */
    private val list = arrayListOf<HomeNewsBean>()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_result_list)

    override fun initView(view: View) {
        setLoadSir(mBinding.rvList)
        setShimmerRecyclerView(mBinding.rvList)
        // Replaces the default empty view's text and image with ones specific to search results.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.divider(0, 6.dp)
        adapter = ResultVideoAdapter(list, wd)
        mBinding.rvList.adapter = adapter.apply {
            onItemClick = {
                val bean = list[it]
                requireActivity().startDetail(bean)
            }
        }
        setRefreshLayout(mBinding.refresh)
        mBinding.refresh.setOnRefreshListener {
            getData(true)
        }
        mBinding.refresh.setOnLoadMoreListener {
            getData(false)
        }
    }

    override fun lazyLoadData() {
        getData(true)
    }

    fun getData(refresh: Boolean) {
        // Refresh restarts paging for this tab and keyword, while the other branch asks for the
        // page after the last one loaded.
        if (refresh) mViewModel.tryToRefresh(tab, wd) else mViewModel.tryToNextPage(tab, wd)
    }


    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh replaces all rows, so the whole adapter is redrawn; load-more only announces
        // the appended range.
        if (isRefresh) {
            list.clear()
            list.addAll(nowData)
            adapter.notifyDataSetChanged()
        } else {
            // Size is read before addAll so it is the first new position: with 20 rows and a page
            // of 10, rows 20 to 29 are reported as inserted.
            val len = list.size
            list.addAll(nowData)
            adapter.notifyItemRangeInserted(len, nowData.size)
        }
    }
}
