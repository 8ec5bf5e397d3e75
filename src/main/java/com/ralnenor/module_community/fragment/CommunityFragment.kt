/*
 * Builds a community screen with a header and a tab strip over a two-page pager of
 * CommunityFragment2 instances. The header shows up to six recommended topics in a two-column grid
 * and an optional banner carousel. initView sets up the tabs and pager, wires the header through
 * initHeaderView, then asks the view model for top data. The livedataHomeEntityFirst observer
 * fills the header and ends pull-to-refresh. Pull-to-refresh reloads the header and asks the
 * visible page to refresh. onResume records a sort id and name through shared utilities.
 */
package com.ralnenor.module_community.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableRight
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_community.adapter.BannerEntityAdapter
import com.ralnenor.module_community.net.entiy.BannerEntity
import com.ralnenor.module_community.net.entiy.SubjectEntity
import com.ralnenor.module_community.vm.CommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AddHotTopicActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentCommunityBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.google.android.material.tabs.TabLayout
import com.youth.banner.indicator.RectangleIndicator
import me.drarebex.utils.ktx.onDebouncedClick

class CommunityFragment : BaseFragment<CommunityViewModel, FragmentCommunityBinding>() {

    /**
     * Starts at "-1" and is overwritten in onResume with the current user's u_id whenever the two
     * differ.
     */
    private var uid = "-1"

    /**
     * Index i labels page i of fragments, so the order of these two lists must match.
     */
    private val titles = listOf("最新发布", "精选热帖")

    /**
     * topToRefreshData casts the current page to CommunityFragment2, so every entry here must be
     * of that type.
     */
    val fragments: ArrayList<Fragment> =
        arrayListOf(CommunityFragment2(), CommunityFragment2(1))

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community)
    }

    override fun initView(view: View) {

        repeat(titles.size) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titles[it]))
        }

        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragments, titles)

        // Passing false means the tabs are not rebuilt automatically when the adapter's data set
        // changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)

        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Replaces the selected tab's label with a bold TextView from item_tab_16_bold. The
            // text comes from selectedTabPosition rather than from the tab argument.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = null
                val inflate: TextView =
                    LayoutInflater.from(requireActivity()).inflate(
                        R.layout.item_tab_16_bold,
                        mBinding.tabLayout,
                        false
                    ) as TextView
                inflate.text = titles[mBinding.tabLayout.selectedTabPosition]
                tab?.setText(titles[mBinding.tabLayout.selectedTabPosition])?.customView = inflate
            }

            // Dropping the custom view returns the tab to its default, non-bold text.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // With only two pages, a limit of 2 keeps both pages alive when the user switches tabs.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.currentItem = 0

        for (i in titles.indices) {
            // Each tab is at least 16dp wide per character, so a four-character title gets a
            // minimum of 64dp.
            mBinding.tabLayout.getTabAt(i)?.view?.minimumWidth = 16.dp * titles[i].length
        }

        // The header observer is registered here, before the first getTopData request.
        initHeaderView()

        mViewModel.getTopData()
    }

    private fun initHeaderView() {

        mBinding.tvMoreTopic?.onDebouncedClick {
            activity?.run {
                startActivity(
                    Intent(
                        this, AddHotTopicActivity::class.java
                    ).putExtras(
                        arrayOf("isFormPublish" to true).toBundle()!!
                    )
                )
            }
        }

        val rvHotTopic = mBinding.rvHotTopic
        rvHotTopic.layoutManager = GridLayoutManager(context, 2)
        // The adapter starts with an empty list. The observer later replaces its data through
        // setNewInstance.
        val adapter =
            getAdapter(R.layout.item_community_recommend_hot_topic,
                { helper: BaseViewHolder, item: SubjectEntity ->
                    helper.getView<TextView>(R.id.tvContent).run {
                        text = item.displayName
                        // Mark 1 shows the new icon and mark 2 the hot icon. Any other value
                        // clears the drawable, so a recycled view does not keep an icon from an
                        // earlier item.
                        if (item.mark == 1) {
                            setDrawableRight(R.drawable.dd_hot_new_icon)
                        } else if (item.mark == 2) {
                            setDrawableRight(R.drawable.dd_hot_hot_icon)
                        } else {
                            setDrawableRight(null)
                        }
                    }
                    helper.getView<ImageView>(R.id.tvMask).run {
                        // Right-hand column gets a start margin
                        val ll = layoutParams as LinearLayout.LayoutParams
                        // In the two-span grid, odd positions are the right column. For example,
                        // position 3 gets 12dp and position 2 gets 0; the reset to 0 matters for
                        // recycled views.
                        ll.marginStart = if (helper.layoutPosition % 2 == 1) 12.dp else 0
                        layoutParams = ll
                        load(item.coverUrl, R.drawable.loading)
                    }
                }, arrayListOf<SubjectEntity>())

        // Looks up the clicked item in adapter.data and opens its conversation detail by uuid.
        adapter.setOnItemClickListener { _, _, position ->
            activity?.run {
                startTopicConversationDetailActivity(
                    this, (adapter.data[position] as SubjectEntity).uuid,
                )
            }
        }
        rvHotTopic.adapter = adapter

        val clHotTopic = mBinding.clHotTopic
        val recommendBanner = mBinding.recommendBanner
        mViewModel.livedataHomeEntityFirst.observe(this)
        {
            // finishRefresh runs before the null check, so the refresh indicator stops even when
            // no data arrives.
            mBinding.smartRefreshLayout.finishRefresh()
            if (it == null) {
                return@observe
            }

            if (it.recommendSubjects.isEmpty()) {
                clHotTopic.visibility = View.GONE
            } else {
                clHotTopic.visibility = View.VISIBLE
                val list = arrayListOf<SubjectEntity>()
                // Caps the grid at six topics: nine subjects yield the first six. The items are
                // copied into a fresh list.
                if (it.recommendSubjects.size > 6) {
                    list.addAll(it.recommendSubjects.subList(0, 6))
                } else {
                    list.addAll(it.recommendSubjects)
                }
                adapter.setNewInstance(list)
            }

            // A null or empty banner list hides the carousel. Otherwise each emission builds a new
            // adapter, and a banner click passes this fragment's id to jumpItem.
            if (it.banners.isNullOrEmpty()) {
                recommendBanner.visibility = View.GONE
            } else {
                recommendBanner.visibility = View.VISIBLE
                val bannerAdapter = BannerEntityAdapter(it.banners, true)
                recommendBanner.adapter = bannerAdapter
                recommendBanner.indicator = RectangleIndicator(context)
                recommendBanner.setOnBannerListener { data, _ ->
                    bannerAdapter.jumpItem(requireActivity(), data as BannerEntity, id)
                }
            }
        }
    }

    /**
     * Reloads only the header data. The pages are refreshed through topToRefreshData.
     */
    override fun lazyLoadData() {
        mViewModel.getTopData()
    }

    override fun initViewObservable() {

        // Reloads the header, then refreshes the visible page through topToRefreshData.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            lazyLoadData()
            topToRefreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        // These values are written again on every resume.
        setCurrentSortId("-600")
        setCurrentSortName("社区")
        if (getUserInfo().u_id != uid) {
            uid = getUserInfo().u_id
        }
    }

    fun topToRefreshData() {
        // Does nothing while listViewStatus is LOADING. Otherwise it reloads the header and
        // refreshes only the page currently shown in the pager.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            lazyLoadData()
            (fragments[mBinding.viewPager.currentItem] as CommunityFragment2)
                .topToRefreshData()
        }
    }

}
