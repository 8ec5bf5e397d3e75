/*
 * Lists appreciation or transaction records page by page. The pull-to-refresh layout asks the view
 * model to refresh or fetch the next page for the current orderType. Each page that comes back
 * arrives in onListItemInserted, which copies it into the local data list the adapter draws from.
 * The "title" extra chooses the page title, the row binding and orderType, and tapping a row opens
 * the detail screen for that record.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMyAppreciativeListBinding
import com.ralnenor.module_main.model.MyAppreciativeModel
import com.ralnenor.module_main.vm.MyAppreciativeVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.widget.ImageView

class MyAppreciativeListActivity : BaseListActivity<MyAppreciativeVM, ActivityMyAppreciativeListBinding, MyAppreciativeModel>() {
    /**
     * A null or empty "title" extra falls back to the default title.
     */
    override fun pageTitle() = intent.getStringExtra("title")?.run {
        if (length > 0) return@run this
        return@run "我的赞赏"
    } ?: "我的赞赏"

    /**
     * Backing list shared by the adapter and the click handler; only onListItemInserted changes
     * it.
     */
    private val data = mutableListOf<MyAppreciativeModel>()
    /**
     * Sent with every refresh and next-page request; it stays 1 unless initView switches it to 0
     * for the "交易记录" title.
     */
    private var orderType = 1
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_appreciative_list)
    }

    override fun initView() {
        setLoadSir(mBinding.smartRefreshLayout)
        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.tryToRefresh(orderType)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage(orderType)
            }
        })
        // Transaction mode hides the avatar and shows the order name. Otherwise each row loads the
        // avatar with a default image and shows the nickname or the placeholder.
        val adapter = if(intent.getStringExtra("title") == "交易记录") {
            orderType = 0
            getAdapter<MyAppreciativeModel>(R.layout.item_my_appreciative_list, { baseViewHolder, item ->
                baseViewHolder.setGone(R.id.ivAvatar, true)
                baseViewHolder.setText(R.id.tvName, item.o_order_name)
                baseViewHolder.setText(R.id.tvTime, item.o_create_time)
                baseViewHolder.setText(R.id.tvMoney, "${item.o_money}")
            }, data)
        } else {
            getAdapter<MyAppreciativeModel>(R.layout.item_my_appreciative_list, { baseViewHolder, item ->
                baseViewHolder.getView<ImageView>(R.id.ivAvatar).load(item.u_avatar, R.drawable.default_avatar)
                baseViewHolder.setText(R.id.tvName, if (item.u_nickname.isNullOrEmpty()) "佚名" else item.u_nickname)
                baseViewHolder.setText(R.id.tvTime, item.o_create_time)
                baseViewHolder.setText(R.id.tvMoney, "${item.o_money}")
            }, data)
        }
        mBinding.recyclerView.adapter = adapter
        // The position indexes data directly, which matches the rows because the adapter was built
        // over this same list.
        adapter.setOnItemClickListener { adapter, view, position -> openMyAppreciationDetailActivity(data[position]) }
    }

    override fun initData() {
        mViewModel.tryToRefresh(orderType)
    }

    override fun onListItemInserted(totalData: ObservableList<MyAppreciativeModel>, nowData: ArrayList<MyAppreciativeModel>, isRefresh: Boolean) {
        // A refresh replaces the whole list and redraws it. Load-more appends and notifies only
        // the new range, so 20 rows plus a page of 10 gives notifyItemRangeInserted(20, 10).
        if(isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            // Taken before addAll so it is the index of the first new row.
            val childCount = data.size
            data.addAll(nowData)
            mBinding.recyclerView.adapter?.notifyItemRangeInserted(childCount, nowData.size)
        }
    }
}

/**
 * The extra is only added when the title is non-null; with null the list uses the default title
 * and orderType 1.
 */
fun Activity.openListWithTitle(title: String?) {
    Intent(this, MyAppreciativeListActivity::class.java).apply {
        title?.run {
            putExtra("title", title)
        }
    }.apply { startActivity(this) }
}
