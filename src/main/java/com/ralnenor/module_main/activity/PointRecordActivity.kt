/*
 * Lists points records page by page. initData asks PointRecordVM for the first page, and pulling
 * down or up on the refresh layout calls tryToRefresh or tryToNextPage. The base class passes the
 * results to onListItemInserted, which copies them into the list the adapter shows. Tapping a row
 * opens PointDetailActivity for that record, and the balance shown on top comes from the "score"
 * intent extra.
 */
package com.ralnenor.module_main.activity

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.PointRecordAdapter
import com.ralnenor.module_main.databinding.ActivityPointRecordBinding
import com.ralnenor.module_main.model.PointRecordModel
import com.ralnenor.module_main.vm.PointRecordVM

class PointRecordActivity : BaseListActivity<PointRecordVM, ActivityPointRecordBinding, PointRecordModel>() {

    private val data = mutableListOf<PointRecordModel>()
    /**
     * The adapter shares this exact list, so rows change only through changes to data; the
     * callback receives the tapped position.
     */
    private val adapter = PointRecordAdapter(data) {
        startPointDetail(data[it])
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_point_record)
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.recyclerView)
        setRefreshLayout(mBinding.refresh)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter
        // When there is no "score" extra, the string template renders "null".
        mBinding.tvMyPointNum.text = "${intent.getStringExtra("score")}"
    }

    override fun initData() {
        super.initData()

        // 初始化请求
        mViewModel.tryToRefresh()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // 上拉加载
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }

        // 下拉刷新
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<PointRecordModel>,
        nowData: ArrayList<PointRecordModel>,
        isRefresh: Boolean
    ) {
        // Both calls are made so that whichever indicator is running stops.
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()

        // A refresh replaces the whole list with totalData. A load-more appends only nowData, so
        // with 20 rows and a 10-item page, rows 20 to 29 are inserted.
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val startPosition = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(startPosition, nowData.size)
        }
    }

    override fun pageTitle(): String = "收支记录"
}
