/*
 * Shows the hot lists as a vertical RecyclerView, with a TabLayout holding one tab per list, and
 * keeps tab selection and scroll position in step both ways. loadData fetches through HotListVM,
 * refills list, rebuilds the tabs and refreshes the adapter. Item clicks are routed by location
 * type to topic, live or detail screens. lastSelectTitlePos records the last synced position, so
 * the scroll listener and the tab listener do not keep triggering each other. A failed load shows
 * a toast, and retry runs the load again.
 */
package com.ralnenor.module_main.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.HotListAdapter
import com.ralnenor.module_main.databinding.ActivityHotListBinding
import com.ralnenor.module_main.model.HotListModel
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.vm.HotListVM
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class HotListActivity : BaseActivity<HotListVM, ActivityHotListBinding>() {

    /**
     * This is the same instance handed to HotListAdapter. It is cleared and refilled in place,
     * then followed by notifyDataSetChanged, and index i matches tab i.
     */
    private val list = arrayListOf<HotListModel>()
    /**
     * -1 means nothing has been synced yet. The first scroll report, with first visible position
     * 0, therefore differs from it and selects tab 0.
     */
    private var lastSelectTitlePos = -1

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(
            R.layout.activity_hot_list
        )

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .init()
        setLoadSir(mBinding.rvList)
        mBinding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvList.divider(Color.parseColor("#F5F5F5"), 6.getDp())
        // The click callback routes by location type: 50 opens a topic by topicId, 4 opens a topic
        // by channelId, 5 opens live detail by channelId, and every other type goes to
        // startDetailActivity with the type, topicId and group position.
        mBinding.rvList.adapter =
            HotListAdapter(
                list
            ) { topicId, hotListLocationType, groupPosition, channelId ->
                when (hotListLocationType) {
                    //话题
                    50 -> {
                        startTopicActivity(
                            topicId
                        )
                    }
                    4 -> {
                        startTopicActivity(
                            channelId
                        )
                    }
                    //直播
                    5 -> {
                        startLiveVideoDetail(
                            channelId
                        )
                    }
                    else -> {
                        startDetailActivity(
                            hotListLocationType,
                            topicId,
                            groupPosition
                        )
                    }
                }
            }
    }

    override fun initViewObservable() {
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        // Keep the selected tab in sync with the first visible list item
        mBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = mBinding.rvList.layoutManager as LinearLayoutManager?
                val indexPositionStart = layoutManager?.findFirstVisibleItemPosition()
                // This skips work while the first visible item is unchanged. The range check below
                // also rejects RecyclerView's NO_POSITION (-1) and any index without a tab; with 3
                // items, only 0 to 2 pass.
                if (indexPositionStart != lastSelectTitlePos && indexPositionStart != null) {
                    val indexList = 0 until list.size
                    if (indexList.contains(indexPositionStart)) {
                        // Recording the position before tab.select() means onTabSelected sees pos
                        // equal to lastSelectTitlePos and does not scroll the list back.
                        lastSelectTitlePos = indexPositionStart
                        val tab = mBinding.tabLayout.getTabAt(indexPositionStart)
                        tab?.select()
                    }
                }
            }
        })
    }

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    private fun loadData() {
        mViewModel.load({
            list.clear()
            list.addAll(it)
            // Old tabs are cleared first so the tab count equals list.size. Both listeners rely on
            // tab index and list position matching.
            mBinding.tabLayout.removeAllTabs()
            list.forEach { item ->
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(item.name))
            }
            mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tapping tab 2 scrolls item 2 to the top with offset 0. The guard ignores
                    // selections that the scroll listener itself triggered.
                    val pos = mBinding.tabLayout.selectedTabPosition
                    if (lastSelectTitlePos != pos) {
                        val layoutManager = mBinding.rvList.layoutManager as LinearLayoutManager?
                        layoutManager?.scrollToPositionWithOffset(pos, 0)
                        lastSelectTitlePos = pos
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            mBinding.rvList.adapter?.notifyDataSetChanged()
        }, { error ->
            toast(error)
        })
    }

}
