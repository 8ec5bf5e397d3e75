/*
 * Shows one block's news as a paged, refreshable list. Another activity opens it through
 * openBlockNewsList, whose blockId and blockName extras become the id passed to every view-model
 * request and the page title. Pages come back through onListItemInserted, which either replaces
 * the list on refresh or appends to it, and tapping an item opens its news detail.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.HomeNewsAdapter
import com.ralnenor.module_main.databinding.FragmentReportBlickNewsListBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.ReportBlockNewsVM
import com.lxj.androidktx.core.dividerInset

class ReportBlockNewsListActivity : BaseListActivity<ReportBlockNewsVM, FragmentReportBlickNewsListBinding, HomeNewsBean>() {

    private var jumpType = 0

    var fatherId:String = ""

    override fun pageTitle(): String {
        return intent.getStringExtra("blockName") ?: ""
    }

    private var data: MutableList<HomeNewsBean> = mutableListOf() //总数据
    private val mAdapter = HomeNewsAdapter()

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: java.util.ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        if (isRefresh){
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        }else{
            // The old size is read before addAll so the notified range starts at the first new
            // item: with 20 items and a page of 10, positions 20 to 29 are reported as inserted.
            val end = data.size
            data.addAll(nowData)
            mAdapter.notifyItemRangeInserted(end, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_report_blick_news_list)
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rv)
        setShimmerRecyclerView(mBinding.rv)
        mAdapter.setNewInstance(data)
        mBinding.rv.dividerInset(inset = 16.dp)
        mBinding.rv.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(fatherId)
        }

        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(fatherId)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            startDetail(mAdapter.data[position])
        }
    }

    override fun initData() {
        super.initData()
        // fatherId is set here before the first request, and the refresh and load-more listeners
        // read it later; a missing extra gives an empty id.
        fatherId = intent.getStringExtra("blockId") ?: ""
        mViewModel.tryToRefresh(fatherId)
    }

}

/**
 * These extra keys must match the ones read in pageTitle and initData.
 */
fun Activity.openBlockNewsList(blockId: String, blockName: String){
    val intent = Intent(this, ReportBlockNewsListActivity::class.java)
    intent.putExtra("blockId", blockId)
    intent.putExtra("blockName", blockName)
    startActivity(intent)
}
