/*
 * Builds the leader board home screen: a banner, hot message boards, a message count overview, hot
 * reports and paged recommended tags. Every section is filled from its own LeaderBoardVM callback
 * started by loadAllData, so each section shows or hides on its own. A loading placeholder runs
 * until the view model's result map reports the first finished request. Share data is cached in
 * shareModel, and the home payload is kept in leaderData so later clicks can read them. The login
 * launcher is registered in initView, and it must exist before any click that starts the
 * message-writing flow.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.HotReportActivity
import com.ralnenor.module_main.activity.LeaderBoardSearchActivity
import com.ralnenor.module_main.activity.LeaderMessageListActivity
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startLeaderDataActivity
import com.ralnenor.module_main.activity.startLeaderMessageDetail
import com.ralnenor.module_main.activity.writeLeaderMessage
import com.ralnenor.module_main.adapter.HotMessageBoardAdapter
import com.ralnenor.module_main.adapter.MessageReportNewsAdapter
import com.ralnenor.module_main.adapter.NewsBannerAdapter
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentLeaderBoardHomeBinding
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HotMessageBoardModel
import com.ralnenor.module_main.model.LeaderMessageModel
import com.ralnenor.module_main.model.LeaderShareModel
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.handleHotReportClick
import com.ralnenor.module_main.utils.share.leaderMessageShare
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_BANNER
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_BANNER_SUCCESS
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_HOME
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_HOME_SUCCESS
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_RECOMMEND
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_RECOMMEND_SUCCESS
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_REPORT
import com.ralnenor.module_main.vm.LEADER_BOARD_RESULT_REPORT_SUCCESS
import com.ralnenor.module_main.vm.LeaderBoardVM
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.dividerInset
import com.youth.banner.indicator.DrawableIndicator
import me.drarebex.utils.ktx.onDebouncedClick

class LeaderBoardHomeFragment :
    BaseFragment<LeaderBoardVM, FragmentLeaderBoardHomeBinding>() {

    // 是否尝试过加载过数据
    private var tryLoadData = false
    /**
     * Filled by loadAllData or by the first share tap. While it is null, shareData sends empty
     * fields.
     */
    var shareModel: LeaderShareModel? = null
    /**
     * Handed to writeLeaderMessage so its result comes back here. It is assigned in initView, and
     * a click that reads it earlier would throw.
     */
    lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_leader_board_home)
    }

    override fun initView(view: View) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.viewStatus)
            .init()

        // The callback passes the result code and a retry lambda to parseLoginResult. When the
        // lambda runs, the message-writing flow starts again with this same launcher. A result
        // with no Intent is ignored.
        loginActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
                val data = it.data ?: return@registerForActivityResult

                data.parseLoginResult(it.resultCode) {
                    requireContext().writeLeaderMessage(activityResult = loginActivityResult)
                }
            }
    }

    override fun initViewObservable() {
        // The spinner stops after a fixed 500 ms, whether or not the requests started by
        // loadAllData have finished.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            loadAllData()
            mBinding.smartRefreshLayout.postDelayed({
                mBinding.smartRefreshLayout.finishRefresh()
            }, 500)
        }

        mBinding.ivSearch.onDebouncedClick {
            startActivity(Intent(activity, LeaderBoardSearchActivity::class.java))
        }

        mBinding.ivMore.onDebouncedClick {
            // The first tap fetches the share data, then shares it. Later taps reuse the cached
            // model without another request.
            if (shareModel == null) {
                mViewModel.loadShareData(1) {
                    shareModel = it
                    shareData()
                }
            } else {
                shareData()
            }
        }

        mBinding.tvMessage.onDebouncedClick {
            requireContext().writeLeaderMessage(activityResult = loginActivityResult)

        }

        mBinding.tvHotMessageMore.onDebouncedClick {
            startActivity(Intent(activity, LeaderMessageListActivity::class.java))
        }

        mBinding.tvMoreMessage.onDebouncedClick {
            startActivity(Intent(activity, LeaderMessageListActivity::class.java))
        }

        // 留言数据
        mBinding.tvMessageOverviewMore.onDebouncedClick {
            // Reads the last home payload. If that load has not finished or returned null, both
            // counts are passed as empty strings.
            startLeaderDataActivity(
                requireActivity(),
                leaderData?.addNum ?: "",
                leaderData?.replyNum ?: ""
            )
        }

        // 热点追踪更多点击
        mBinding.tvHotReportsMore.onDebouncedClick {
            startActivity(Intent(activity, HotReportActivity::class.java))
        }

        // Fires on every key change in the view model's result map, so this block runs again as
        // each request reports.
        mViewModel.observableResult.addOnMapChangedCallback(object : ObservableMap.OnMapChangedCallback<ObservableArrayMap<Int, Boolean>, Int, Boolean>() {
            override fun onMapChanged(sender: ObservableArrayMap<Int, Boolean>?, key: Int?) {
                sender ?: return
                // 任一主要数据返回后结束骨架屏, 全部无数据时显示空页面
                if (sender[LEADER_BOARD_RESULT_BANNER] == true || sender[LEADER_BOARD_RESULT_HOME] == true || sender[LEADER_BOARD_RESULT_REPORT] == true || sender[LEADER_BOARD_RESULT_RECOMMEND] == true) {
                    mBinding.shimmerLeaderBoard.stopAnim()
                    mBinding.shimmerLeaderBoard.gone()

                    // A missing key reads as null, not false. So the empty view appears only once
                    // all four success flags are explicitly false. Example: if the banner reports
                    // done and failed while the others are still pending, the content stays
                    // visible.
                    if (sender[LEADER_BOARD_RESULT_BANNER_SUCCESS] == false && sender[LEADER_BOARD_RESULT_HOME_SUCCESS] == false && sender[LEADER_BOARD_RESULT_REPORT_SUCCESS] == false && sender[LEADER_BOARD_RESULT_RECOMMEND_SUCCESS] == false) {
                        mBinding.svContent.gone()
                        mBinding.emptyView.visible()
                    } else {
                        mBinding.svContent.visible()
                        mBinding.emptyView.gone()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the user info load until the current main-thread work, including the rest
        // of resume, has finished.
        Handler().post {
            mViewModel.loadUserInfo()
        }
    }

    /** 分享数据 */
    fun shareData() {
        // Builds the share parameters from whatever shareModel holds at call time. A null model
        // gives null title, text, image and link.
        Platform.ShareParams().apply {
            title = shareModel?.title
            text = shareModel?.describe
            imageUrl = shareModel?.icon
            url = shareModel?.h5_url
        }.let {
            requireActivity().leaderMessageShare(it, true, mbi_id = "230")
        }
    }

    /**
     * Starts the placeholder animation before the first load. The observer in initViewObservable
     * stops it.
     */
    override fun lazyLoadData() {
        mBinding.shimmerLeaderBoard.startAnim()
        loadAllData()
    }

    override fun reloadData() {
        super.reloadData()
        // Before the view has been destroyed once, reloadData skips reloading, because
        // lazyLoadData already ran the first load.
        if (tryLoadData) {
            loadAllData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tryLoadData = true
    }

    /** 加载整个页面的数据 */
    private fun loadAllData() {
        // Each request below runs independently and updates only its own views, so a slow or
        // failed call leaves the other sections unaffected.
        loadBanner()
        mViewModel.loadShareData(1) {
            shareModel = it
        }

        mViewModel.getLeaderBoardHomeData {
            // Stored even when null, which makes the overview link fall back to empty counts.
            leaderData = it

            if (it == null) {
                return@getLeaderBoardHomeData
            }

            // 留言板内容
            val leaderMessageAdapter = HotMessageBoardAdapter()
            leaderMessageAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as LeaderMessageModel
                requireActivity().startLeaderMessageDetail(item.id.toString())
            }
            mBinding.rvMessage.adapter = leaderMessageAdapter
            // A null or empty hot list hides the whole hot message block, including its header,
            // its more links and its divider.
            if (it.hotList.isNullOrEmpty()) {
                mBinding.tvHotMessage.gone()
                mBinding.tvHotMessageMore.gone()
                mBinding.rvMessage.gone()
                mBinding.tvMoreMessage.gone()
                mBinding.line2.gone()
            } else {
                mBinding.tvHotMessage.visible()
                mBinding.tvHotMessageMore.visible()
                mBinding.rvMessage.visible()
                mBinding.tvMoreMessage.visible()
                mBinding.line2.visible()
            }

            leaderMessageAdapter.setNewInstance(it.hotList?.toMutableList())

            // The count overview appears only when open equals 1. Any other value hides it.
            if (it.open == 1) {
                mBinding.messageOverviewGroup.visible()
                mBinding.tvMessageNum.text = it.addNum
                mBinding.tvReplyNum.text = it.replyNum
            } else {
                mBinding.messageOverviewGroup.gone()
            }
        }

        mViewModel.getLeaderBoardHomeNewsData {
            // A null or empty news list hides the hot report section and skips building the
            // adapter.
            if (it.isNullOrEmpty()) {
                mBinding.tvHotReports.gone()
                mBinding.tvHotReportsMore.gone()
                mBinding.rvHotReports.gone()
                mBinding.line3.gone()
                return@getLeaderBoardHomeNewsData
            }

            mBinding.tvHotReports.visible()
            mBinding.tvHotReportsMore.visible()
            mBinding.rvHotReports.visible()
            // This runs on every successful load, so the inset decoration is applied again on each
            // refresh.
            mBinding.rvHotReports.dividerInset(
                bottomSideInset = 16.getDp()
            )
            mBinding.line3.visible()

            // 热点追踪
            val adapter = MessageReportNewsAdapter()
            mBinding.rvHotReports.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                requireActivity().handleHotReportClick(adapter.data[position])
            }
            adapter.setNewInstance(it)
        }

        mViewModel.getMessageBoardRecommendTag {
            // Pages from an earlier load are cleared from the pager before the new pages are
            // built.
            val oldFragments = mBinding.viewPager.adapter as? NormalFragmentAdapter
            if (oldFragments != null) {
                oldFragments.clear(mBinding.viewPager)
            }

            if (it.size == 0) {
                mBinding.viewPager.gone()
            } else {
                mBinding.viewPager.visible()
            }

            // The extra view appears only when a second tag page exists, which means more than
            // five tags.
            if (it.size > 5) {
                mBinding.cv.visible()
            } else {
                mBinding.cv.gone()
            }

            // Tags are split into pages of at most five, and anything beyond ten is dropped.
            // Examples: 3 tags make one page of 3, 8 tags make pages of 5 and 3, and 12 tags make
            // pages of 5 and 5. An empty list still makes one empty page, but the pager is hidden.
            val fragments = when {
                it.size <= 5 -> {
                    arrayListOf(LeaderTagFragment(it.subList(0, it.size)))
                }
                5 <= it.size && it.size < 11 -> {
                    arrayListOf(
                        LeaderTagFragment(it.subList(0, 5)),
                        LeaderTagFragment(it.subList(5, it.size))
                    )
                }
                else -> {
                    arrayListOf(
                        LeaderTagFragment(it.subList(0, 5)),
                        LeaderTagFragment(it.subList(5, 10))
                    )
                }
            }

            // One blank tab is added per page before the tab layout is linked to the pager.
            for (index in fragments.indices) {
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab())
            }

            mBinding.viewPager.adapter = NormalFragmentAdapter(
                childFragmentManager,
                fragments
            )
            mBinding.tabLayout.setupWithViewPager(
                mBinding.viewPager,
                true
            )
        }
    }

    private fun loadBanner() {
        // An empty or null banner list hides the banner. Otherwise the banner gets a new adapter,
        // an indicator and a click handler, and it starts.
        mViewModel.loadBannerData("2") {
            if (it.isNullOrEmpty()) {
                mBinding.banner.visibility = View.GONE
            } else {
                mBinding.banner.visible()

                val adapter = NewsBannerAdapter(it, R.drawable.ic_loading_21_9)
                mBinding.banner.setAdapter(adapter)
                mBinding.banner.indicator = DrawableIndicator(
                    context,
                    R.drawable.banner_unselect_indicator_icon,
                    R.drawable.banner_select_indicator_icon
                )
                // The click cast assumes every banner item is a BannerOne, which is the type the
                // adapter was built with.
                mBinding.banner.setOnBannerListener { data, _ ->
                    requireActivity().handleBannerClick(data as BannerOne)
                }

                mBinding.banner.start()
            }
        }
    }

    /**
     * Holds the latest home payload for the overview-more click. It stays null until the first
     * home load finishes.
     */
    private var leaderData: HotMessageBoardModel? = null

}
