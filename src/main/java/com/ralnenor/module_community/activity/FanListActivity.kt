/*
 * Shows a paged list of users for a target user: the fans list when the type extra is 0, and the
 * follow list for any other value. initParams reads the extras, and initView sets up the adapter,
 * the title and the view model fields. initData then loads the first page. Row clicks either
 * toggle following or open the user's personal page, and each follow event reloads the list.
 * startFanListActivity builds the intent that this screen reads.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_community.adapter.FanListAdapter
import com.ralnenor.module_community.model.FanEntity
import com.ralnenor.module_community.vm.FanListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.ActivityFanListBinding

class FanListActivity : BaseListActivity<FanListViewModel, ActivityFanListBinding, FanEntity>() {
    /**
     * Stays empty when the extra is missing.
     */
    private var targetId: String = ""

    /**
     * Sets the title and is also passed to both the adapter and the view model.
     */
    private var type: Int = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_fan_list)
    }

    override fun initParams() {
        targetId = intent.getStringExtra(TARGET_ID) ?: ""
        type = intent.getIntExtra(TYPE, 0)
    }

    override fun initView() {
        setLoadSir(mBinding.rvFollowList)
        mAdapter = FanListAdapter(type)
        mBinding.rvFollowList.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
        if (type == 0) {
            setTitleText("粉丝列表")
        } else {
            setTitleText("关注列表")
        }
        // These must be set before initData calls tryToRefresh, so the first load uses them.
        mViewModel.uId = targetId
        mViewModel.type = type
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        // A follow event reloads the list so each row shows the current follow state.
        mViewModel.followEvent.observe(this) {
            mViewModel.tryToRefresh()
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.data[position]
            when {
                view.id == R.id.cb_follow -> {
                    // The choice between following and unfollowing uses the row's current
                    // userIsFollowed. The row itself is not changed here; it updates when
                    // followEvent triggers a refresh.
                    if (entity.userIsFollowed) {
                        mViewModel.cancelFollowUser(entity.userId)
                    } else {
                        mViewModel.followUser(entity.userId)
                    }
                }
                view.id == R.id.main -> {
                    startPersonalPageActivity(this, entity.userId)
                }
            }

        }
    }

    override fun initData() {
        mViewModel.tryToRefresh()
    }

    /**
     * Both refreshes and later pages use totalData, whatever isRefresh is.
     */
    override fun onListItemInserted(
        totalData: ObservableList<FanEntity>,
        nowData: ArrayList<FanEntity>,
        isRefresh: Boolean
    ) {
        // The adapter is given a copy of the whole list, so a later page adds to the rows shown
        // instead of replacing them.
        mAdapter.setNewInstance(totalData)
    }

    /**
     * Assigned in initView, which must run before initViewObservable attaches the click listener.
     */
    lateinit var mAdapter: FanListAdapter

    companion object {
        val TARGET_ID = "target_id"
        val TYPE = "type"
    }
}

/**
 * Pass type 0 to open the fans list and any other value to open the follow list.
 */
fun Activity.startFanListActivity(type: Int, target_id: String) {
    val intent = Intent(this, FanListActivity::class.java)
    intent.putExtra(FanListActivity.TARGET_ID, target_id)
    intent.putExtra(FanListActivity.TYPE, type)
    startActivity(intent)
}
