/*
 * Shows a paged, refreshable list of message items for one series, optionally narrowed to one
 * classify id, and lets the user share it. The launch extras seriesId, classifyIds and title are
 * read in initParams and kept in fields that every later request and the share action reuse.
 * Pull-to-refresh and load-more call loadData, which asks AtMessageListVM for a page, and the base
 * class then calls onListItemInserted, which copies the page into the adapter's list and stops the
 * refresh indicators. Share info arrives separately through loadShareData and can be used only
 * after that callback has stored it.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtMessageListAdapter
import com.ralnenor.module_main.databinding.ActivityAtMessageGroupListBinding
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.AtMessageListVM
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ui.BarUtils

/**
 * Starts the group list screen. classifyIds travels as a string extra, so 12 becomes "12" and null
 * stays null, which initParams then reads back as no classify filter.
 */
fun Activity?.startMessageGroupActivity(
    seriesId: String = "",
    classifyIds: Int? = null,
    title: String? = null
) {
    this?.startActivity<AtMessageGroupListActivity>(
        "seriesId" to seriesId,
        "classifyIds" to classifyIds?.toString(), "title" to title
    )
}

class AtMessageGroupListActivity :
    BaseListActivity<AtMessageListVM, ActivityAtMessageGroupListBinding, AtMessageDetailModel>() {
    private val data = arrayListOf<AtMessageDetailModel>()
    private val adapter = AtMessageListAdapter(data)

    private var classifyIds: String? = null
    private var seriesId: String = ""
    private var shareModel: AllSeriesShareModel? = null

    override fun initParams() {
        super.initParams()
        // A missing seriesId becomes an empty string rather than null, so it can be passed
        // straight to the view model calls.
        seriesId = intent.getStringExtra("seriesId") ?: ""
        classifyIds = intent.getStringExtra("classifyIds")
    }

    override fun pageTitle() = intent.getStringExtra("title") ?: ""

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        BarUtils.setNavBarVisibility(this, false)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.divider(0, 6.getDp())
        toolbar?.inflateMenu(R.menu.menu_more_black)
        toolbar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_more) {
                // Sharing needs both a share URL, which exists only after loadShareData has
                // answered, and a classify id. Without both, only a toast is shown.
                if (shareModel?.shareInfo?.url.isNullOrEmpty() || classifyIds.isNullOrEmpty()) {
                    toast("无法分享")
                } else {
                    // The classify id is appended to a copy, so shareModel keeps its base URL.
                    val shareUrl = shareModel?.shareInfo?.url + "&classifyIds=" + classifyIds
                    val shareParams = Platform.ShareParams().apply {
                        title = shareModel?.shareInfo?.title
                        text = shareModel?.shareInfo?.des
                        imageUrl = shareModel?.shareInfo?.icon
                        url = shareUrl
                    }
                    basicShare(this, shareParams)
                }
            }
            // Returning true marks every menu click as handled, including items other than
            // action_more.
            true
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            loadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            loadData(false)
        }
        adapter.setOnItemClick {
            startAtDetail(
                data[it].id,
                data[it].classifyName
            )
        }
        mBinding.tvSearch.onDebouncedClick {
            startAtSearchActivity(
                TYPE_AT_SEARCH_MESSAGE,
                seriesId,
                classifyIds
            )
        }
    }

    override fun initData() {
        super.initData()
        loadData()
        mViewModel.loadShareData(seriesId) {
            shareModel = it
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // A refresh replaces the whole list, while load more appends and notifies only the new
        // range. For example, 20 shown plus 10 fetched gives notifyItemRangeInserted(20, 10).
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            val start = data.size
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyItemRangeInserted(start, nowData.size)
        }
    }

    /**
     * 加载数据
     * @param isRefresh
     */
    private fun loadData(isRefresh: Boolean = true) {
        val list = arrayListOf<String>()
        // A null classifyIds sends an empty list, so the request covers the whole series.
        // Otherwise the list holds exactly that one id.
        if (classifyIds != null) {
            list.add(classifyIds!!)
        }
        // A refresh calls requestData before tryToRefresh, while load more only asks for the next
        // page with the same series and ids.
        if (isRefresh) {
            mViewModel.requestData()
            mViewModel.tryToRefresh(seriesId, list)
        } else {
            mViewModel.tryToNextPage(seriesId, list)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_message_group_list)
    }
}
