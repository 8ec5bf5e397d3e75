/*
 * Shows a filterable message list with a banner, a three-tab reply-status filter, and three
 * dropdown filters: leader tree, field linkage and category. lazyLoadData and reloadData both call
 * loadData, which asks the view model for the leader tree, fields, categories and banner, and
 * caches the lists in fragment fields that showPopup reads later. showPopup builds a content view
 * for the tapped anchor. Its callbacks store the chosen id, relabel the anchor through onSelect,
 * and pass the id to the base list's setters. lastSelectView and leaderPopupWindow together track
 * which popup is open; onSelect, the dismiss listener and onPause clear that state.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startMyMessageActivity
import com.ralnenor.module_main.adapter.NewsBannerAdapter
import com.ralnenor.module_main.databinding.FragmentLeaderMessageBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.vm.LeaderMessageVM
import com.ralnenor.module_main.widget.LeaderBoardPopupWindow
import com.ralnenor.module_main.widget.LeaderBreadSelectView
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.LinkageListView
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceListView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.indicator.DrawableIndicator
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * 领导留言页面
 *
 * @param contentType 内容类型 1：走进厅局 2:走进市县 默认1
 */
internal class LeaderMessageFragment(private val contentType: Int = TYPE_HALL) :
    BaseMessageListFragment<LeaderMessageVM, FragmentLeaderMessageBinding>(true) {
    /**
     * Anchor whose popup is currently open; null when no popup is showing.
     */
    private var lastSelectView: View? = null
    private var leaderPopupWindow: LeaderBoardPopupWindow? = null

    /**
     * These three lists are refilled by the loadData callbacks and read when a popup opens, so a
     * popup opened before loading finishes shows whatever the list holds then.
     */
    private val fieldList = mutableListOf<LinkageEntity>()
    private val categoryList = mutableListOf<SingleChoiceEntity>()
    private val leaderLevelList = arrayListOf<LeaderLevelModel>()

    //分类选择
    private var selectCategoryId: Int? = null

    //领域选择
    var selectFieldId: Int? = null

    //领导阶层选择id
    var selectLeaderId: Int? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_leader_message)
    }

    override fun initView(view: View) {
        super.initView(view)

        setLoadSir(mBinding.recyclerView)
        // Tab order matters: positions 0, 1 and 2 map to "all", "over" and "nothing" in
        // onTabSelected.
        val arr = arrayListOf("全部", "已办理", "未办理")

        arr.indices.forEach {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(arr[it]))
        }

        // requestType takes contentType here, and loadData later reads requestType to choose the
        // leader tree.
        mBinding.tvLeaderSelect.text = if (contentType == TYPE_HALL) "厅局" else "市县"
        requestType = contentType
    }

    override fun onPause() {
        // Clearing the anchor along with dismissing means the next tap opens a popup instead of
        // falling into showPopup's toggle branches.
        lastSelectView = null
        leaderPopupWindow?.dismiss()
        super.onPause()
    }

    override fun reloadData() {
        super.reloadData()
        loadData()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        loadData()
    }

    private fun loadData() {
        mViewModel.apply {
            // TYPE_HALL maps to tree 0; any other value, such as TYPE_CITY = 2, maps to 1.
            loadLeaderTree(if (requestType == TYPE_HALL) 0 else 1) {
                // Clearing before adding makes a reload replace the cached entries rather than
                // append to them.
                leaderLevelList.clear()
                leaderLevelList.addAll(it)
            }
            loadFieldInfo { list ->
                fieldList.clear()
                fieldList.addAll(list)
            }
            loadCategoryData {
                categoryList.clear()
                // Prepends a "不限" entry carrying SELECT_ALL_ID; picking it clears the category
                // filter in showPopup.
                categoryList.add(SingleChoiceEntity(SELECT_ALL_ID, "不限", false, -1))
                categoryList.addAll(it)
            }
            loadBanner()
        }
    }

    private fun loadBanner() {
        mViewModel.loadBannerData {
            // A null or empty banner list hides the banner and skips the adapter setup.
            if (it.isNullOrEmpty()) {
                mBinding.banner.visibility = View.GONE
                return@loadBannerData
            }
            mBinding.banner.visible()
            val adapter = NewsBannerAdapter(it, R.drawable.ic_loading_21_9)

            mBinding.banner.setAdapter(adapter)
            mBinding.banner.setIndicator(
                DrawableIndicator(
                    context,
                    R.drawable.banner_unselect_indicator_icon,
                    R.drawable.banner_select_indicator_icon
                )
            )

            mBinding.banner.setOnBannerListener { data, _ ->
                val model = data as BannerOne
                // Each banner click is handed to handleBannerClick together with the hosting
                // activity.
                handleBannerClick(requireActivity(), model)
            }.start()

        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.tvProgressSearch.onDebouncedClick {
            val activity = requireActivity()
            // The progress screen opens only when checkLogin returns true.
            if (activity.checkLogin()) {
                activity.startMyMessageActivity()
            }
        }

        mBinding.tvLeaderSelect.onDebouncedClick {
            // Only the leader popup has this guard; the field and category popups open even with
            // empty lists.
            if (leaderLevelList.isEmpty()) {
                toast("领域获取失败")
                return@onDebouncedClick
            }
            showPopup(mBinding.tvLeaderSelect)
        }

        mBinding.tvFieldSelect.onDebouncedClick {
            showPopup(mBinding.tvFieldSelect)
        }

        mBinding.tvCategorySelect.onDebouncedClick {
            showPopup(mBinding.tvCategorySelect)
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setReplyStatus(
                    when {
                        // Reads selectedTabPosition rather than the tab argument to choose the
                        // status string.
                        mBinding.tabLayout.selectedTabPosition == 0 -> "all"
                        mBinding.tabLayout.selectedTabPosition == 1 -> "over"
                        else -> "nothing"
                    }
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        mBinding.refresh.setOnRefreshListener {
            // Pull-to-refresh reloads the banner but not the leader, field or category lists.
            loadBanner()
            refresh()
        }

        mBinding.refresh.setOnLoadMoreListener {
            loadMore()
        }

    }

    private fun showPopup(anchor: TextView) {


        // If another anchor's popup is open, this tap only closes it. For example, with the leader
        // popup open, tapping the field label closes it and opens nothing; a second tap is needed
        // to open the field popup.
        if (lastSelectView != null && lastSelectView != anchor) {
            leaderPopupWindow?.dismiss()
            lastSelectView = null
            return
        } else if (lastSelectView == anchor && leaderPopupWindow?.isShowing == true) {
            leaderPopupWindow?.dismiss()
            lastSelectView = null
            return
        }

        // Any other anchor returns without building a popup.
        val view = when (anchor) {
            mBinding.tvLeaderSelect ->
                LeaderBreadSelectView(requireActivity()).apply {
                    setList(if (requestType == TYPE_HALL) "厅局" else "市县", leaderLevelList)
                }
            mBinding.tvFieldSelect ->
                LinkageListView(requireContext()).apply {
                    setData(fieldList)
                }
            mBinding.tvCategorySelect ->
                SingleChoiceListView(requireContext()).apply {
                    setData(categoryList)
                    setOnItemClick {
                        // The sentinel clears the filter id, restores the default label and passes
                        // isAll = true, so the anchor is drawn unselected.
                        if (it.id == SELECT_ALL_ID) {
                            selectCategoryId = null
                            onSelect(anchor, "留言分类", true)
                        } else {
                            selectCategoryId = it.id
                            onSelect(anchor, it.classify_name, false)
                        }
                        setClassifyId(selectCategoryId)
                    }
                }

            else -> return
        }


        // One popup class carries both the leader and linkage callbacks; the confirm handlers
        // check the view's type before reading a selection.
        LeaderBoardPopupWindow(view)
            .setOnLeaderReset {
                selectLeaderId = null
                // Reset restores the default label for the current requestType and calls
                // resetLeaderParams instead of a single setter.
                onSelect(anchor, if (requestType == TYPE_HALL) "厅局" else "市县", true)
                resetLeaderParams()
            }
            .setOnLinkageReset {
                selectFieldId = null
                onSelect(anchor, "留言领域", true)
                setFieldId(selectFieldId)
            }.setOnLeaderConfirm {
                if (view is LeaderBreadSelectView) {
                    view.selectModel?.let {

                        selectLeaderId = it.id

                        // The label joins position, shown only when type is "leader", and name,
                        // shown only when is_show is 0. For example, type "region" with is_show 1
                        // produces an empty label.
                        onSelect(
                            anchor,
                            "${
                                if (it.type == "leader") it.position else ""
                            }${
                                if (it.is_show == 0) it.name else ""
                            }",
                            false
                        )

                        // The same id goes to one of three setters by type; for any other type,
                        // the label and selectLeaderId still change but no setter runs.
                        when (it.type) {
                            "leader" -> setLeaderId(selectLeaderId)
                            "region" -> setRegionId(selectLeaderId)
                            "department" -> setDepartmentId(selectLeaderId)
                        }

                    }
                }
            }
            .setOnLinkageConfirm {
                if (view is LinkageListView) {
                    // A second-level choice wins; the first level is the fallback, and when both
                    // are null nothing changes.
                    val model = view.getSelectTwoData() ?: view.getSelectOneData()
                    if (model != null) {
                        selectFieldId = model.id
                        onSelect(anchor, model.field_name, false)
                        setFieldId(selectFieldId)
                    }
                }
            }
            .apply {
                leaderPopupWindow = this
                showAsDropDown(anchor)
                // The anchor is recorded after showing, so the toggle checks in showPopup see this
                // popup as open.
                lastSelectView = anchor

                // Any dismissal, including a tap outside the popup, clears the open-anchor state.
                leaderPopupWindow?.setOnDismissListener {
                    lastSelectView = null
                }
            }
    }

    private fun onSelect(anchor: TextView, name: String?, isAll: Boolean) {
        // A non-"all" choice marks the anchor selected; a null name leaves its current text
        // unchanged.
        anchor.isSelected = !isAll
        leaderPopupWindow?.dismiss()
        lastSelectView = null
        name?.let { anchor.text = it }
    }

    override fun onListItemInserted(
        totalData: ObservableList<LeaderMessageModel>,
        nowData: ArrayList<LeaderMessageModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // On a refresh, the scroll container jumps back to the top before the base class
            // inserts the new items.
            mBinding.layoutContent.scrollTo(0, 0)
        }
        super.onListItemInserted(totalData, nowData, isRefresh)
    }

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refresh

    override fun getRecyclerView(): RecyclerView = mBinding.recyclerView

    /**
     * Returns false for this list.
     */
    override fun isFromSearch(): Boolean = false

}

/**
 * contentType values; the leader tree and the default label compare against TYPE_HALL only.
 */
const val TYPE_HALL = 1
const val TYPE_CITY = 2

/**
 * Id of the "不限" category entry, checked in showPopup; it must differ from every real category id.
 */
const val SELECT_ALL_ID = -1000
