/*
 * Shows a paged list of topic search results for the query wd, with search type 4 by default.
 * Pull-to-refresh and load-more both send the same type and query to SearchFeedVM, and the first
 * load runs from lazyLoadData. Each result arrives in onListItemInserted as the full accumulated
 * list, which replaces the adapter data. The query is restored from saved state before
 * super.onCreate, so it is in place when initView builds the adapter.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startTopicActivity
import com.ralnenor.module_main.adapter.ResultTopicAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.vm.SearchFeedVM
import com.lxj.androidktx.core.divider

class ResultTopicFragment(private var type: Int = 4, private var wd: String = "") :
    BaseListFragment<SearchFeedVM, FragmentResultListBinding, HomeNewsBean>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("wd", wd)
    }

    /**
     * Only wd is restored here; type keeps the value the constructor gave this instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            wd = savedInstanceState.getString("wd", wd)
        }
        super.onCreate(savedInstanceState)
    }

    lateinit var mAdapter: ResultTopicAdapter

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Replaces the text and image of the empty-state view shown when the search returns
        // nothing.
        mLoadService?.setCallBack(EmptyCallback::class.java) {
                _, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        // The adapter receives wd once, at construction, so the restored query must already be
        // set.
        mAdapter = ResultTopicAdapter(wd)
        // Opens the topic using the n_id of the tapped row, read from the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position ->
            requireActivity().startTopicActivity(mAdapter.data[position].n_id)
        }
        mBinding.rvList.divider(0, 6.getDp())
        mBinding.rvList.adapter = mAdapter
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(type, wd)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(type, wd)
        }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(type, wd)
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // totalData is the whole list, so the adapter is reset with it after both refresh and next
        // page; nowData and isRefresh are ignored.
        mAdapter.setNewInstance(totalData)
    }
}
