/*
 * Shows a paged, searchable list of one circle's members. From this list the viewer can make a
 * member an admin or remove that role, or open a member's personal page. Each refresh or next-page
 * call picks its view-model query from the circle id in the intent and the committed keyword, and
 * a blank keyword falls back to the unfiltered query. Typing only toggles the clear icon; the
 * search button or the Enter key commits the keyword. Pages arrive in onListItemInserted, which
 * replaces the list on refresh and appends only unseen members on load-more, and any admin change
 * triggers a full refresh.
 */
package com.ralnenor.module_community.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.databinding.ObservableList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.adapter.CommunityMemberAdapter
import com.ralnenor.module_community.model.CircleMemberEntity
import com.ralnenor.module_community.vm.CommunityMemberViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.ActivityCommunityMemberBinding
import com.lxj.androidktx.core.vertical
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.ToastUtils

class CommunityMemberActivity :
    BaseListActivity<CommunityMemberViewModel, ActivityCommunityMemberBinding, CircleMemberEntity>() {

    /**
     * Backing list given to the adapter on refresh. Load-more appends into it and then notifies
     * the adapter of the inserted range, so it must stay the list the adapter was given.
     */
    private var data = mutableListOf<CircleMemberEntity>()
    private val memberAdapter: CommunityMemberAdapter = CommunityMemberAdapter()

    /**
     * Stays empty when the intent has no circle id, and is passed unchanged to every view-model
     * query.
     */
    private var circleId: String = ""

    companion object {
        const val CIRCLE_ID = "circle_id"
    }

    /**
     * Committed search term. It is set only by search and cleared by emptying the field or tapping
     * the clear icon, not on each keystroke.
     */
    private var keyword: String = ""
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_member)
    }

    override fun initParams() {
        circleId = intent.getStringExtra(CIRCLE_ID).orEmpty()
    }

    override fun initView() {
        setLoadSir(mBinding.rvMainList)
        mBinding.rvMainList.adapter = memberAdapter
        mBinding.rvMainList.vertical()
        setRefreshLayout(mBinding.refresh)
        mBinding.tvTitle.text = "成员列表"
        mBinding.imgBack.setOnClickListener {
            finish()
        }
        // The bounds check drops a click whose position is at or beyond the current adapter list
        // size.
        memberAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position < (adapter.data?.size ?: -1)) {
                val entity = adapter.data[position] as CircleMemberEntity
                when (view.id) {
                    R.id.follow_status -> {
                        //点击 添加管理/取消管理
                        if (entity.circleAdminType == 1) {
                            mViewModel.deleteSetManager(entity.circleId, entity.userId)
                        } else {
                            mViewModel.postSetManager(entity.circleId, "1", entity.userId)
                        }
                    }
                    R.id.cl_type_hor -> {//点击头像条目 跳转 用户个人界面
                        startPersonalPageActivity(this, entity.userId)
                    }
                }
            }
        }
    }

    private fun refresh() {
        // A keyword of only spaces counts as none, so the unfiltered query runs.
        if (keyword.trim().isNotEmpty()) {
            mViewModel.tryToRefresh(circleId, keyword)
        } else {
            mViewModel.tryToRefresh(circleId)
        }
    }

    override fun initData() {
        refresh()
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            refresh()
        }
        mBinding.refresh.setOnLoadMoreListener {
            // Mirrors refresh, so later pages use the same filter as the first page.
            if (keyword.trim().isNotEmpty()) {
                mViewModel.tryToNextPage(circleId, keyword)
            } else {
                mViewModel.tryToNextPage(circleId)
            }
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field resets the search and reloads the full list. Non-empty text
                // does not search until it is committed.
                if (s == null || s.isEmpty()) {
                    mBinding.ivClear.gone()
                    keyword = ""
                    refresh()
                } else {
                    mBinding.ivClear.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        mBinding.tvSearch.setOnClickListener {
            // Empty text is rejected here, but "  " passes and refresh then runs the unfiltered
            // query.
            if (mBinding.etSearch.text.toString().isNotEmpty()) {
                search(mBinding.etSearch.text.toString())
            } else {
                ToastUtils.showShort("请输入搜索内容")
            }
        }
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && mBinding.etSearch.text.toString()
                    .isNotEmpty() && event.action == KeyEvent.ACTION_UP
            ) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            false
        }
        mBinding.ivClear.onDebouncedClick {
            // setText("") also fires onTextChanged with empty text, which resets the keyword and
            // refreshes as well.
            mBinding.etSearch.setText("")
            keyword = ""
            refresh()
        }
        // The emitted value is ignored. Any set-or-remove result reloads the list with the current
        // keyword.
        mViewModel.setManager.observe(this) {
            //设置或者取消管理员
            refresh()
        }
    }

    /**
     * 搜索成员
     */
    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {
        // Hides the keyboard before storing the term and reloading.
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        keyword = content
        refresh()
    }

    /**
     * 加载数据
     */
    override fun onListItemInserted(
        totalData: ObservableList<CircleMemberEntity>,
        nowData: ArrayList<CircleMemberEntity>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // A refresh replaces the list with a copy of the page.
            data = nowData.toMutableList()
            memberAdapter.setNewInstance(data)
        } else {
            // Uses equals on CircleMemberEntity. For example, if data holds A,B and the page
            // brings B,C, then B is dropped from nowData, data becomes A,B,C and the adapter is
            // told of 1 item inserted at 2.
            val toRemove = arrayListOf<CircleMemberEntity>()
            nowData.forEach {
                if (data.contains(it)) {
                    toRemove.add(it)
                }
            }
            if (toRemove.size > 0) {
                nowData.removeAll(toRemove.toSet())
            }
            // Captured before addAll so that the insert range starts at the old end.
            val length = data.size
            data.addAll(nowData)
            memberAdapter.notifyItemRangeInserted(length, nowData.size)
        }
    }

    /**
     * 再試一次
     */
    override fun onRetryBtnClick() {
        // Retry always reloads without the keyword, even while a search is active.
        mViewModel.tryToRefresh(circleId)
    }

    override fun loadMoreNoData() {
        super.loadMoreNoData()
        // Marks the footer as having no more pages, so load-more stops firing.
        mBinding.refresh.finishLoadMoreWithNoMoreData()
    }

}
