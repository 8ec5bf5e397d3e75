/*
 * Shows the signed-in user's own community list, filtered by three audit tabs, with
 * pull-to-refresh and load-more paging. A tab click, a pull, a follow result or the login check
 * calls refreshData. refreshData resets paging, turns auditStatus into the status and
 * displayStatus request strings, and asks the view model for page 1. The view model's
 * allCViewStatus stream writes refreshStatus, and the list and loading observers read it to decide
 * whether to replace or append items and how to end the refresh gestures. Signed-out users see
 * only the login layout, and onResume checks again.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.Constant.RefreshStatus
import com.ralnenor.module_community.adapter.CommunityChildListAdapter
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.vm.MyCommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentMyCommunityBinding
import com.ralnenor.module_main.manager.forceToStartLoginActivity
import com.ralnenor.module_main.manager.isLogin
import com.lxj.androidktx.core.vertical

/**
 * auditStatus chooses the starting tab through initStatus and is overwritten by each tab click.
 */
class MyCommunityFragment(var auditStatus: AuditStatus = AuditStatus.STATUS_NORMAL) : BaseFragment<MyCommunityViewModel, FragmentMyCommunityBinding>() {

    private lateinit var communityListAdapter: CommunityChildListAdapter

    /**
     * Set here to REFRESH or LOADMORE, then replaced by whatever allCViewStatus emits; the list
     * observer uses it to choose between replacing and appending items.
     */
    private var refreshStatus: RefreshStatus = RefreshStatus.REFRESH
    /**
     * Page numbers start at 1; load-more increments this and an ERROR result rolls it back.
     */
    private var page = 1
    private var size = 20
    /**
     * These request strings come from auditStatus in setRequestParam; the defaults match
     * STATUS_NORMAL.
     */
    private var displayStatus = "1"
    private var status = "1"


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_my_community)
    }


    override fun initView(view: View) {
        setLoadSir(mBinding.rvMainList)
        communityListAdapter = CommunityChildListAdapter(CommunityChildListAdapter.TYPE.TYPE_MY_COMMUNITY)
        mBinding.auditing.setOnClickListener {
            auditStatus = AuditStatus.STATUS_AUDITING
            refreshData()
        }
        mBinding.unpass.setOnClickListener {
            auditStatus = AuditStatus.STATUS_UNPASS
            refreshData()
        }
        mBinding.normal.setOnClickListener {
            auditStatus = AuditStatus.STATUS_NORMAL
            refreshData()
        }
        //刷新状态
        mBinding.refresh.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener {
                refreshData()
            }
            // Load-more reuses the current status strings, so page 1 becomes page 2 with 20 items
            // per page.
            setOnLoadMoreListener {
                refreshStatus = RefreshStatus.LOADMORE
                page += 1
                mViewModel.requestMyCommunityData(status, displayStatus, page, size)
            }
        }
        mBinding.rvMainList.apply {
            vertical()
            adapter = communityListAdapter
            communityListAdapter.notifyDataSetChanged()
            // Item clicks only do something on the approved tab; on the pending and rejected tabs
            // they are ignored.
            communityListAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (auditStatus == AuditStatus.STATUS_NORMAL) {
                    val childEntity = adapter.data[position] as CommunityListChildEntity
                    when (view.id) {
                        R.id.cl_type_hor -> {
                            val uuid = childEntity.uuid
                            if (!uuid.isNullOrEmpty()) {
                                activity?.startCommunityDetailActivity(uuid)
                            }
                        }
                        // Following or unfollowing depends on the item's current followed flag;
                        // the followResult observer then reloads from page 1 to show the change.
                        R.id.follow_status -> {
                            if (childEntity.followed) {
                                mViewModel.delCircleFollow(childEntity.uuid)
                            } else {
                                mViewModel.postCircleFollow(childEntity.uuid)
                            }
                        }
                    }
                }
            }
        }
        initStatus()

        mBinding.login.setOnClickListener {
            activity?.forceToStartLoginActivity()
        }
        // This must run after the adapter is assigned, because refreshData calls the lateinit
        // communityListAdapter.
        showWin()
    }

    /**
     * 判断页面显示未登录还是已登录界面
     */
    private fun showWin() {
        if (isLogin()) {
            mBinding.layoutNoLogin.gone()
            mBinding.layoutMain.visible()
            refreshData()
        } else {
            mBinding.layoutNoLogin.visible()
            mBinding.layoutMain.gone()
        }
    }

    /**
     * Every full reload starts again at page 1 in REFRESH mode and gives the adapter the current
     * tab so it can render for it.
     */
    private fun refreshData() {
        page = 1;
        refreshStatus = RefreshStatus.REFRESH
        communityListAdapter.setStatus(auditStatus)
        setRequestParam()
        // This clears a no-more-data state left by an earlier load, so load-more works again for
        // the new query.
        mBinding.refresh.resetNoMoreData()
        mViewModel.requestMyCommunityData(status, displayStatus, page, size)
    }

    //初始化导航
    private fun initStatus() {
        // This only checks the matching tab button; it sends no request.
        when (auditStatus) {
            AuditStatus.STATUS_AUDITING -> {
                mBinding.auditing.isChecked = true
            }
            AuditStatus.STATUS_NORMAL -> {
                mBinding.normal.isChecked = true
            }
            AuditStatus.STATUS_UNPASS -> {
                mBinding.unpass.isChecked = true
            }
        }
    }

    /**
     * Pending maps to status "0" and display "0", rejected to "2" and "0", and approved to "1" and
     * "1".
     */
    private fun setRequestParam() {
        when (auditStatus) {
            AuditStatus.STATUS_AUDITING -> {
                displayStatus = "0"
                status = "0"
            }
            AuditStatus.STATUS_UNPASS -> {
                displayStatus = "0"
                status = "2"
            }
            AuditStatus.STATUS_NORMAL -> {
                displayStatus = "1"
                status = "1"
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // When loading ends (false), the refresh spinner stops and load-more is finished according
        // to the last refreshStatus.
        mViewModel.showListViewLoading.observe(this, Observer {
            if (!it) {
                mBinding.refresh.finishRefresh()
                if (refreshStatus == RefreshStatus.NO_MORE_DATA) {
                    //没有更多数据啦
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                } else if (refreshStatus == RefreshStatus.ERROR) {
                    mBinding.nodata.visibility = View.GONE
                    // A failed load-more rolls the page back, so page 3 failing leaves page 2 and
                    // the next attempt asks for page 3 again.
                    if (page > 1) {
                        page -= 1
                    }
                    mBinding.refresh.finishLoadMore(false)
                } else {
                    mBinding.refresh.finishLoadMore()
                }
            }
        })
        mViewModel.allCViewStatus.observe(this) {
            refreshStatus = it
        }
        mViewModel.communityListDataLD.observe(this) { list ->
            if (list == null || list.isEmpty()) {
                if (refreshStatus == RefreshStatus.REFRESH) {
                    mBinding.nodata.visibility = View.VISIBLE
                    mBinding.rvMainList.visibility = View.GONE
                } else {
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                mBinding.nodata.visibility = View.GONE
                mBinding.rvMainList.visibility = View.VISIBLE
                if (refreshStatus == RefreshStatus.REFRESH) {
                    // setNewInstance replaces the whole list on refresh; addData appends a
                    // load-more page.
                    communityListAdapter.setNewInstance(list.toMutableList())
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore();
                } else {
                    communityListAdapter.addData(list)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore();
                }
            }
        }
        mViewModel.followResult.observe(this){
            refreshData()
        }
        mViewModel.followError.observe(this){
            ToastUtils.showShort(it)
        }
    }

    override fun onResume() {
        super.onResume()
        //回到页面，若未登录
        if (mBinding.layoutNoLogin.visibility == View.VISIBLE) {
            showWin()
        }
    }

    /**
     * Each value maps to a pair of request strings in setRequestParam.
     */
    enum class AuditStatus {
        //待审核
        STATUS_AUDITING,

        //未通过
        STATUS_UNPASS,

        //已通过
        STATUS_NORMAL
    }
}
