/*
 * Shows a paged list of activity cards loaded by FragmentActivitySquareVM. The first lazy load,
 * reloadData and the retry button all call tryToRefresh, and onLoadMore calls tryToNextPage. Each
 * page the view model delivers arrives in onListItemInserted, which empties the adapter first when
 * the page is a refresh and then appends the new items. Tapping a card calls initShare and opens
 * its activityLink in a web page, unless its status is "20".
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.appendLogUrl
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.databinding.FragmentActivitySquareBinding
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.model.initShare
import com.ralnenor.module_main.vm.FragmentActivitySquareVM
import com.lxj.androidktx.core.divider

class ActivitySquareFragment: BaseListFragment<FragmentActivitySquareVM, FragmentActivitySquareBinding, ActivitySquareModel>() {

    private var needRefresh = false

    /**
     * Each card is bound from its status string. Status "12" makes the button read 立即参加, status
     * "20" hides the button, and any other status shows 查看详情.
     */
    private val mAdapter = getAdapter<ActivitySquareModel>(R.layout.item_activity_sub, { helper, item ->
        val isLine = item.status == "20"
        val isJoin = item.status == "12"
        val isEnd = item.status == "13"
        helper.getView<ImageView>(R.id.ivItem)
            .load(item.coverImage, R.drawable.ic_loading_big_3_1, R.drawable.ic_loading_big_3_1)
        helper.setText(R.id.tvTitleItem, item.name)
        helper.setText(R.id.tvButton, if (isJoin) "立即参加" else "查看详情")
        helper.setGone(R.id.tvButton, isLine)
        // The branches are checked in order, so "11", "13" and "20" each get a fixed label. Any
        // other status shows the characters at index 5 through 9 of formatTime(endTime), which
        // needs that string to be at least 10 characters long.
        helper.setText(R.id.tvSub1, when {
            item.status == "11" -> "未开始"
            isEnd -> "已结束"
            isLine -> "已下线"
            else -> "${formatTime(item.endTime).substring(5, 10)} 结束"
        })
        helper.getView<TextView>(R.id.tvSub2).run {
            // Visibility is set on every bind, so the participant count shows whatever state the
            // row's view was in before.
            visibility = View.VISIBLE
            text = "${item.participationUserNum.getTransformText()}人参与"
        }
        helper.setText(R.id.tvTag, item.tags.tryGet(0))
    }, arrayListOf())

    override fun lazyLoadData() {
        mViewModel.tryToRefresh()
    }

    override fun reloadData() {
        mViewModel.tryToRefresh()
    }

    override fun onLoadMore() {
        mViewModel.tryToNextPage()
    }

    /**
     * The size is saved before clear() because notifyItemRangeRemoved must report the positions
     * that existed. For example, a refresh over 20 shown items removes range 0 to 19, and addData
     * then appends the new page.
     */
    override fun onListItemInserted(totalData: ObservableList<ActivitySquareModel>, nowData: ArrayList<ActivitySquareModel>, isRefresh: Boolean) {
        if (isRefresh) {
            mAdapter.data.run {
                val size = size
                if (size > 0) {
                    clear()
                    mAdapter.notifyItemRangeRemoved(0, size)
                }
            }
        }
        mAdapter.addData(nowData)
    }

    override fun onRetryBtnClick() {
        lazyLoadData()
    }

    override fun initView(view: View) {
        super.initView(view)
        mBinding.rv.adapter = mAdapter
        mBinding.rv.divider(0, 15.dp)
        setRefreshLayout(mBinding.refresh)
        bindLoadSirWithRv(mBinding.rv, mAdapter)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // 已下线的活动不可打开
            if (item.status == "20") return@setOnItemClickListener
            item.initShare()
            requireActivity().startWebActivity(item.name, item.activityLink.appendLogUrl(item.channelId))
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_activity_square)
    }
}
