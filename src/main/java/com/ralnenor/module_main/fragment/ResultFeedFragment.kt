/*
 * Shows a paged, vertical list of news results for one search keyword `wd` and one `tab`, and
 * opens a detail screen when a row is tapped. The first lazy load, pull-to-refresh and load-more
 * all go through getData, which asks the view model for either the first page or the next one. The
 * base list class then delivers each page to onListItemInserted. On a refresh the fragment hands
 * the adapter a new list `data`; later pages are appended to that same list object, and only the
 * inserted range is notified.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ResultNewsAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.SearchFeedVM
import com.lxj.androidktx.core.divider

/**
 * The default arguments give a no-argument constructor, so the system can recreate this fragment;
 * tab and wd then come back from the saved state in onCreate.
 */
class ResultFeedFragment(
    private var tab: Int = 0,
    private var wd: String = ""
) : BaseListFragment<SearchFeedVM, FragmentResultListBinding, HomeNewsBean>() {
    private var data = mutableListOf<HomeNewsBean>()
     lateinit var mAdapter: ResultNewsAdapter
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        // Sets the text and image of the empty view that is shown when a search returns nothing.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, v: View? ->
            v?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            v?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(this@ResultFeedFragment.requireActivity().getDrawable(R.drawable.base_empty))
        }
        mBinding.rvList.run {
            layoutManager = LinearLayoutManager(
                this@ResultFeedFragment.requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            // Spaces rows by 6.getDp(), given as the second argument.
            divider(0, 6.getDp())

        }
        mAdapter = ResultNewsAdapter(wd)
        // The position i indexes mAdapter.data directly, and the tapped model is passed to
        // startDetail.
        mAdapter.setOnItemClickListener { _, _, i ->
            val model = mAdapter.data[i]
            activity?.startDetail(model)
        }
        mBinding.rvList.adapter = mAdapter
        mBinding.refresh.setOnRefreshListener {
            getData(true)
        }
        mBinding.refresh.setOnLoadMoreListener {
            getData(false)
        }
    }




    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab", tab)
        outState.putString("wd", wd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Values saved by onSaveInstanceState override the constructor defaults, which would
        // otherwise be lost when the fragment is recreated.
        savedInstanceState?.let {
            tab = it.getInt("tab", tab)
            wd = it.getString("wd", wd)
        }
        super.onCreate(savedInstanceState)
    }

    override fun lazyLoadData() {
        getData(true)
    }

    private fun getData(refresh: Boolean) {
        if (refresh) {
            mViewModel.tryToRefresh(tab, wd)
        } else mViewModel.tryToNextPage(tab, wd)
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // Copies the page, so that appending later pages to data leaves nowData unchanged.
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            // Takes the old size before addAll, so that it marks where the new rows start.
            val size = data.size
            data.addAll(nowData)
            // Adapter positions count header rows, so the insert start is shifted by them: with 20
            // items, 1 header and 10 new items, rows 21 to 30 are notified.
            if (mAdapter.hasHeaderLayout()) {
                mAdapter.notifyItemRangeInserted(
                    size + mAdapter.headerLayoutCount,
                    nowData.size
                )
            } else {
                mAdapter.notifyItemRangeInserted(size, nowData.size)
            }
        }
    }
}
