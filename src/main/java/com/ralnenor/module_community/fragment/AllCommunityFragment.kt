/*
 * Shows a two-pane circle browser: parent circles on the left and a paged list of child circles
 * for the selected parent on the right, with a follow toggle on each child. The view model sends
 * parent circles, child pages, follow states and loading flags through observed LiveData, and the
 * fragment updates both adapters in response. refreshStatus is set before each search and can be
 * overwritten by allCViewStatus; it decides whether an arriving child page replaces the list, is
 * appended, or ends paging. Parents must load first, because refresh and load-more fall back to
 * lazyLoadData while the parent list is empty. Detail screens report follow changes back through
 * onActivityResult.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.Constant.RefreshStatus.ERROR
import com.ralnenor.module_community.Constant.RefreshStatus.LOADMORE
import com.ralnenor.module_community.Constant.RefreshStatus.NO_MORE_DATA
import com.ralnenor.module_community.Constant.RefreshStatus.REFRESH
import com.ralnenor.module_community.activity.CommunityDetailActivity
import com.ralnenor.module_community.adapter.CommunityChildListAdapter
import com.ralnenor.module_community.adapter.CommunityChildListAdapter.TYPE.TYPE_ALL_COMMUNITY
import com.ralnenor.module_community.adapter.CommunityParentListAdapter
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.vm.AllCommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentAllCommunityBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.lxj.androidktx.core.vertical

/**
 * 全部社区
 */
class AllCommunityFragment : BaseFragment<AllCommunityViewModel, FragmentAllCommunityBinding>() {

    private val mChildListAdapter by lazy { CommunityChildListAdapter(TYPE_ALL_COMMUNITY) }

    private val mParentListAdapter by lazy { CommunityParentListAdapter() }

    /**
     * Read once from the fragment arguments, with false when the bundle or key is missing, and
     * passed to the view model in initView.
     */
    private val isCity: Boolean by lazy {
        arguments?.getBoolean("isCity") ?: false
    }

    /**
     * Starts at 1 and goes back to 1 on each refresh, while load-more increments it before
     * requesting, so the second request asks for page 2 with pageSize 20.
     */
    private var pageNumber = 1
    private val pageSize = 20
    /**
     * Every child search uses this parent UUID; it is set to the first parent when parents arrive
     * and changed by taps on the parent list.
     */
    private var currentParentUUID = ""
    /**
     * Records whether the pending child request is a refresh or a load-more, and observers use it
     * to choose between replacing and appending rows.
     */
    private var refreshStatus = REFRESH


    //用户id
    private var uid = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_all_community)
    }

    override fun initView(view: View) {
        setLoadSir(mBinding.rvChildList)
        mViewModel.setCity(isCity)

        //初始化右侧 -1级的对应的所有子圈
        mBinding.refresh.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener {
                refreshChildData()
            }
            setOnLoadMoreListener {
                loadMoreData()
            }
        }
        // -1级圈子 list 点击监听事件
        mParentListAdapter.setOnItemClickListener { _, _, position ->
            val data = mParentListAdapter.data
            // Tapping the parent that is already selected does nothing, so no repeated search is
            // sent.
            if (data[position].selected) return@setOnItemClickListener
            // Clears the old selection and redraws only the rows whose flag changed, then marks
            // the tapped row, so a single parent stays highlighted.
            data.forEachIndexed { index, communityListParantModel ->
                if (communityListParantModel.selected) {
                    communityListParantModel.selected = false
                    mParentListAdapter.notifyItemChanged(index)
                }
            }
            data[position].selected = true
            mParentListAdapter.notifyItemChanged(position)
            // Stored before refreshChildData because the search reads currentParentUUID.
            currentParentUUID = data[position].uuid
            //指定的圈子选中下刷新
            refreshChildData()
        }


        mBinding.rvParentList.vertical()
        mBinding.rvParentList.adapter = mParentListAdapter


        // -2级圈子 list 点击监听事件
        mChildListAdapter.setOnItemChildClickListener { _, clickView, position ->
            val entity = mChildListAdapter.data[position]
            when (clickView.id) {
                R.id.cl_type_hor -> {
                    // Passes the row position along with CIRCLE_REQ, and onActivityResult later
                    // uses that position to update the same row.
                    activity?.let { startCommunityDetailActivity(it, entity.uuid, id, position, CommunityDetailActivity.CIRCLE_REQ) }
                }
                R.id.follow_status -> {
                    activity?.let {
                        // Without a login the toggle stops here. The request chosen follows the
                        // row's current followed flag, and the row itself changes only when
                        // followResult reports back.
                        if (!checkLogin(it)) return@setOnItemChildClickListener
                        if (entity.followed)
                            mViewModel.delCircleFollow(entity.uuid)
                        else
                            mViewModel.postCircleFollow(entity.uuid)
                    }
                }
            }
        }
        mBinding.rvChildList.vertical()
        mBinding.rvChildList.adapter = mChildListAdapter

    }

    override fun lazyLoadData() {
        uid = getUserInfo().u_id
        //初始化左侧 -1级的所有圈子
        mViewModel.getParentCircleListData()
    }

    /**
     * 重新加载时刷新子项
     */
    override fun reloadData() {
        refreshChildData()
    }

    override fun initViewObservable() {
        // When loading stops, the pull-to-refresh header always finishes, and refreshStatus
        // decides how the load-more footer ends.
        mViewModel.showListViewLoading.observe(this) {
            if (!it) {
                mBinding.refresh.finishRefresh()
                // The state set by allCViewStatus decides how load-more ends when loading stops.
                // NO_MORE_DATA disables further paging, and ERROR hides the empty view and ends
                // load-more.
                if (refreshStatus == NO_MORE_DATA) {
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                } else if (refreshStatus == ERROR) {
                    mBinding.nodata.visibility = View.GONE
                    mBinding.refresh.finishLoadMore()
                } else {
                    mBinding.refresh.finishLoadMore()
                }
            }
        }

        // Only records the status; it takes effect the next time showListViewLoading emits false.
        mViewModel.allCViewStatus.observe(this) {
            refreshStatus = it
        }

        mViewModel.allCircleListLD.observe(this) {
            // A null or empty parent list shows the no-data view and starts no child search.
            if (it.isNullOrEmpty()) {
                mBinding.nodata.visibility = View.VISIBLE
                mBinding.rvChildList.visibility = View.GONE
                return@observe
            }
            // After this loop only the first parent is selected, which makes it the default
            // selection.
            it.forEach { parentModel ->
                parentModel.selected = false
                it.first().selected = true
            }
            mParentListAdapter.setNewInstance(it.toMutableList())
            //右侧 -2级刷新
            currentParentUUID = it[0].uuid
            // The parent adapter is no longer empty at this point, so refreshChildData searches
            // children instead of reloading parents.
            refreshChildData()
        }

        //右侧查找的圈子列表
        mViewModel.communityChildListLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // An empty page during a refresh means the parent has no children. During
                // load-more it means the pages are used up, so further loading is disabled.
                if (refreshStatus == REFRESH) {
                    mBinding.nodata.visibility = View.VISIBLE
                    mBinding.rvChildList.visibility = View.GONE
                } else {
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                }
                return@observe
            }
            mBinding.nodata.visibility = View.GONE
            mBinding.rvChildList.visibility = View.VISIBLE
            if (refreshStatus == REFRESH) {
                // Removing all old rows and inserting the new ones with range notifications
                // replaces the whole list on a refresh.
                mChildListAdapter.data.run {
                    val size = mChildListAdapter.data.size
                    mChildListAdapter.data.clear()
                    mChildListAdapter.notifyItemRangeRemoved(0, size)
                    mChildListAdapter.data.addAll(list)
                    mChildListAdapter.notifyItemRangeInserted(0, list.size)
                }

                mBinding.refresh.finishRefresh()
                mBinding.refresh.finishLoadMore()
                // Joins the page's UUIDs with commas, so three rows with UUIDs u1, u2 and u3 give
                // "u1,u2,u3". This fetches follow states for the whole first page in one request.
                var circleUUIDS = ""
                list.forEach {
                    if (circleUUIDS.isNotEmpty()) circleUUIDS += ","
                    circleUUIDS += it.uuid
                }
                mViewModel.getCircleFollows(circleUUIDS)
            } else {
                // Load-more pages are appended, and no follow-state request is made for them here.
                mChildListAdapter.addData(list)
                mBinding.refresh.finishRefresh()
                mBinding.refresh.finishLoadMore()
            }
        }

        mViewModel.followResult.observe(this) { followStatus ->
            followStatus?.let {
                // Updates every row whose UUID matches the follow result.
                mChildListAdapter.data.forEachIndexed { index, childEntity ->
                    if (childEntity.uuid == followStatus.uuid) {
                        childEntity.followed = followStatus.followed
                        mChildListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        mViewModel.followError.observe(this) {
            ToastUtils.showShort(it)
        }

        mViewModel.circleFollowStatus.observe(this) {
            it?.let { followList ->
                mChildListAdapter.data.forEachIndexed { index, model ->
                    for (circleFollowEntity in followList) {
                        if (model.uuid == circleFollowEntity.uuid) {
                            model.followed = circleFollowEntity.followed
                            mChildListAdapter.notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
        }
    }

    private fun refreshChildData() {
        // With no parents there is no UUID to search by, so the parent list is requested again
        // instead.
        if (mParentListAdapter.data.size == 0) {
            lazyLoadData()
        } else {
            refreshStatus = REFRESH
            pageNumber = 1
            // Turns load-more back on after an earlier no-more-data ending.
            mBinding.refresh.resetNoMoreData()
            mViewModel.searchCircle(
                    currentParentUUID,
                    "",
                    pageNumber,
                    pageSize
            )
        }
    }

    private fun loadMoreData() {
        if (mParentListAdapter.data.size == 0) {
            lazyLoadData()
        } else {
            // Set before the request so the child-list observer appends the page instead of
            // replacing the list.
            refreshStatus = LOADMORE
            ++pageNumber
            mViewModel.searchCircle(
                    currentParentUUID,
                    "",
                    pageNumber,
                    pageSize
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CommunityDetailActivity.CIRCLE_REQ && resultCode == Activity.RESULT_OK && data != null) {
            // Defaults to -1 when the extra is missing. An index outside the list then throws, the
            // exception is caught, and the list stays unchanged.
            val position = data.getIntExtra("position", -1)

            try {
                val entity = mChildListAdapter.data[position]
                // The UUID check confirms the row at that position is still the same circle before
                // the followed flag and follower count are copied back.
                if (entity.uuid == data.getStringExtra("uuid")) {
                    entity.followed = data.getBooleanExtra("followed", false)
                    entity.followerCount = data.getIntExtra("followedCnt", 0)
                    mChildListAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
            }
        }
    }

}
