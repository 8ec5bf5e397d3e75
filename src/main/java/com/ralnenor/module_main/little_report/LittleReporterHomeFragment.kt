/*
 * Fragment for a home screen that shows a banner, nested lists of grouped news, a paged tag grid,
 * and the logged-in user's header. `loadAllData` fires three independent view-model requests. Each
 * callback only shows or hides its own section. `ReporterHomeVM.observableResult` is a map of
 * flags keyed by integers, and the map callback watches it to end the shimmer and choose between
 * the content and the empty view. The first load runs in `lazyLoadData`. Later reloads go through
 * pull-to-refresh, or through `reloadData` once the view has been destroyed and rebuilt.
 */
package com.ralnenor.module_main.little_report

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.adapter.HomeKingKongAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.openBlockNewsList
import com.ralnenor.module_main.adapter.HomeNewsAdapter
import com.ralnenor.module_main.adapter.NewsBannerAdapter
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.databinding.FragmentLittleReporterHomeBinding
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.little_report.vm.ReporterHomeVM
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.utils.kingKongJump
import com.ralnenor.module_main.utils.startDetail
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.androidktx.core.divider
import com.youth.banner.indicator.RectangleIndicator
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start

class LittleReporterHomeFragment :
    BaseFragment<ReporterHomeVM, FragmentLittleReporterHomeBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_little_reporter_home)
    }

    private var loginActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * The header is rebuilt on every resume, so logging in or out elsewhere shows up when the user
     * returns here.
     */
    override fun onResume() {
        super.onResume()
        //用户个人信息展示或隐藏
        if (isLogin()) {
            mBinding.userInfo.visible()
            mBinding.ivAvatar.load(getUserInfo().avatar, R.drawable.default_avatar)
            mBinding.tvName.text = getUserInfo().nickName

            // The status text, the description and the header click handler are only set once
            // `loadUserData` calls back. Until then, tapping the header does nothing.
            mViewModel.loadUserData {
                //是否已认证
                val certified = it.authStatus == 2

                // `authStatus` equal to exactly 2 picks the first label and shows `tvDes`. Any
                // other value picks the second label and hides `tvDes`.
                mBinding.tvStatus.text = if (certified) "\u5df2\u8ba4\u8bc1" else "\u5c0f\u8bb0\u8005\u8ba4\u8bc1"
                if (certified) {
                    mBinding.tvDes.visible()
                } else {
                    mBinding.tvDes.gone()
                }

                mBinding.userInfo.onDebouncedClick {
                    requireActivity().start(ReporterPeopleDetailActivity::class.java)
                }
            }

        } else {
            mBinding.userInfo.gone()
        }
    }

    /**
     * This flag stays false through the first view lifecycle. As a result, `reloadData` does
     * nothing until the view has been destroyed once, because the first load comes from
     * `lazyLoadData`.
     */
    private var tryLoadData = false

    override fun initViewObservable() {
        // The refresh spinner is closed after a fixed 500 ms, whether or not the requests have
        // finished.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            loadAllData()
            mBinding.smartRefreshLayout.postDelayed({
                mBinding.smartRefreshLayout.finishRefresh()
            }, 500)
        }

        // The shimmer stops when any of keys 1, 3 or 7 is true. The empty view is shown only when
        // keys 4, 6 and 8 are all exactly false. For example, with {1: true, 4: false, 6: false,
        // 8: false} the empty view appears. If key 8 is missing, its lookup gives null, so the
        // content is shown instead.
        mViewModel.observableResult.addOnMapChangedCallback(object :
            ObservableMap.OnMapChangedCallback<ObservableArrayMap<Int, Boolean>, Int, Boolean>() {
            override fun onMapChanged(sender: ObservableArrayMap<Int, Boolean>?, key: Int?) {

                if (sender == null) return
                // 任一请求结果返回后停止加载动画，并根据结果切换内容或空页面
                if (sender[1] == true ||
                    sender[3] == true ||
                    sender[7] == true
                ) {

                    mBinding.shimmerLeaderBoard.stopAnim()
                    mBinding.shimmerLeaderBoard.gone()
                    val showEmpty = sender[4] == false &&
                            sender[6] == false &&
                            sender[8] == false
                    if (showEmpty) {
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

    override fun initView(view: View) {
    }

    override fun lazyLoadData() {
        // The shimmer started here is stopped only by the map callback in `initViewObservable`.
        mBinding.shimmerLeaderBoard.startAnim()
        loadAllData()
    }

    override fun reloadData() {
        super.reloadData()
        if (tryLoadData) {
            loadAllData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tryLoadData = true
    }

    private fun loadAllData() {
        loadBanner()

        //留言榜相关新闻
        mViewModel.getLeaderBoardHomeNewsData {
            // A null or empty result hides the whole hot-reports list and skips building the
            // adapter.
            if (it.isNullOrEmpty()) {
                mBinding.rvHotReports.gone()
                return@getLeaderBoardHomeNewsData
            }
            mBinding.rvHotReports.visible()

            mBinding.rvHotReports.divider()
            //recyclerview嵌套recyclerview
            mBinding.rvHotReports.adapter = getAdapter<ReportNewsModel>(R.layout.item_little_reporter_news, { helper, item ->
                helper.setText(R.id.tvHotReports,item.name)

                // Each bound row gets its own new `HomeNewsAdapter` for the inner list. Clicks
                // cast the item to `HomeNewsBean` before opening the detail screen.
                val rv = helper.getView<RecyclerView>(R.id.rvHotReports)
                val mAdapter = HomeNewsAdapter()
                rv.adapter = mAdapter
                mAdapter.setOnItemClickListener { _, _, position ->
                    val news = mAdapter.data[position] as HomeNewsBean
                    requireActivity().startDetail(news)
                }
                mAdapter.setNewInstance(item.newsList?.toMutableList())

                // The "more" button opens the block news list using this group's `id` and `name`.
                helper.getView<View>(R.id.tvHotReportsMore).onDebouncedClick {
                    requireActivity().openBlockNewsList(item.id, item.name)
                }
            }, it)
        }

        //留言榜推荐tag
        mViewModel.getMessageBoardRecommendTag {
            if(it.isNullOrEmpty()){
                mBinding.llTag.gone()
                return@getMessageBoardRecommendTag
            }
            mBinding.llTag.visible()
            // The tag pager is split into pages of five. `cv` is shown only when a second page
            // exists. The tabs attached below get no text, so they act only as page markers.
            if (it.size > 5) {
                mBinding.cv.visible()
            } else {
                mBinding.cv.gone()
            }
            // Five or fewer tags make one page. Six to ten tags make pages 0–4 and 5–end. With
            // eleven or more, only the first ten are kept, so twelve tags give pages 0–4 and 5–9
            // and drop tags 10 and 11.
            val listGroup  =
                if (it.size <= 5) arrayListOf(it.subList(0, it.size))
                else
                if (5<=it.size && it.size<11) arrayListOf(
                    it.subList(0, 5),
                    it.subList(5, it.size)
                )
                else
                    arrayListOf(it.subList(0, 5), it.subList(5, 10))

            // 动态定制布局
            mBinding.viewPager.adapter = HomeKingKongAdapter(requireContext(), { menuItem: OnMultiItemClick ->
                val kingkongModel = menuItem.kingkongModel
                // A menu item without a `kingkongModel` is ignored on click.
                if (kingkongModel != null) {
                    requireActivity().kingKongJump(kingkongModel)
                }
            },listGroup, 5)

            // 关联tablayout
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, true,
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> }).attach()

        }

    }

    private  fun loadBanner(){
        mViewModel.loadBannerData {
            // An empty or null banner list hides the banner, leaving the rest of the page
            // unaffected.
            if (it.isNullOrEmpty()) {
                mBinding.banner.visibility = View.GONE
                return@loadBannerData
            }
            mBinding.banner.visible()

            // A new adapter is created on every load, using the 21:9 loading drawable as the
            // placeholder image.
            val mAdapter = NewsBannerAdapter(it, R.drawable.ic_loading_21_9)
            mBinding.banner.setIndicator(RectangleIndicator(context))
            mBinding.banner.setAdapter(mAdapter)
            // Banner clicks assume every data item is a `BannerOne`.
            mBinding.banner.setOnBannerListener { data, _ ->
                val bannerOne = data as BannerOne
                requireActivity().handleBannerClick(bannerOne)
            }
            // Auto-scrolling starts only after the indicator, adapter and listener are in place.
            mBinding.banner.start()

        }
    }

}
