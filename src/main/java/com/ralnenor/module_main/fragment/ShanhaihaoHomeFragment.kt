/*
 * Builds a home screen with header actions, a banner carousel, a horizontal account strip and two
 * tabbed list fragments in a view pager. The view model's loadShanhaihaoHome callback hands its
 * result to initBanner and initRecyclerView, which rebuild those two sections on every call.
 * Pull-to-refresh repeats that load and also asks the visible tab's child fragment to reload. The
 * isChannel argument, set through getInstance, switches to a transparent style: the header is
 * hidden and a background image moves with the collapsing app bar.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.FansFollowListActivity
import com.ralnenor.module_main.activity.SearchActivity
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentHomeShanhaihaoBinding
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.CommonBanner
import com.ralnenor.module_main.model.ShanhaihaoAccount
import com.ralnenor.module_main.vm.ShanhaihaoHomeVM
import com.ralnenor.module_main.widget.showAddNewsDialog
import com.google.android.material.appbar.AppBarLayout
import com.lxj.androidktx.core.divider
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.onDebouncedClick

class ShanhaihaoHomeFragment : BaseFragment<ShanhaihaoHomeVM, FragmentHomeShanhaihaoBinding>() {
    /**
     * Read once on first use; false when arguments are missing or lack the key, for example when
     * the fragment is built without getInstance.
     */
    private val isChannel by lazy {
        arguments?.getBoolean("isChannel", false) ?: false
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_home_shanhaihao)

    override fun initView(view: View) {
        // Top padding equals the status bar height, so the header sits below the status bar; the
        // sides and bottom get 12dp.
        mBinding.clHeadTitle.setPadding(12.dp, BarUtils.getStatusBarHeight(), 12.dp, 12.dp)

        mBinding.ivAccountSearch.onDebouncedClick {
            startActivity(
                Intent(activity, SearchActivity::class.java)
                    .putExtras(arrayOf<Pair<String, Any?>>("defaultTab" to "default_tab_user").toBundle()!!)
            )
        }

        // The checks run in order: login first, then loadUserCert fetches certification data.
        // checkIDIdentify runs only inside that callback, so it sees the fetched data. The dialog
        // needs an AppCompatActivity host.
        mBinding.ivAccountAdd.onDebouncedClick {
            if (context?.checkLogin() == true) {
                mViewModel.loadUserCert {
                    if (activity?.checkIDIdentify() == true) {
                        (activity as? AppCompatActivity)?.let { showAddNewsDialog(it, false) }
                    }
                }
            }
        }

        mBinding.llAccountMore.onDebouncedClick {
            startActivity(
                Intent(activity, FansFollowListActivity::class.java)
                    .putExtras(arrayOf<Pair<String, Any?>>(FansFollowListActivity.TYPE to 3).toBundle()!!)
            )
        }

        // First load; the result carries both bannerList and accountList, and either may be null
        // or empty.
        mViewModel.loadShanhaihaoHome {
            initBanner(it.bannerList)
            initRecyclerView(it.accountList)
        }
        mBinding.refresh.setOnRefreshListener {
            mViewModel.loadShanhaihaoHome {
                initBanner(it.bannerList)
                initRecyclerView(it.accountList)
                // The refresh indicator is stopped inside the callback, after both sections are
                // rebuilt.
                mBinding.refresh.finishRefresh()
            }
            // Also reload the list of the currently shown tab
            (mBinding.viewPager.adapter as? NormalFragmentAdapter)?.let {
                // The child is found by the tag makeFragmentName builds from the pager id and
                // current index. If no ShanhaihaoListFragment carries that tag, only the header
                // sections reload.
                val pos = mBinding.viewPager.currentItem
                (childFragmentManager.findFragmentByTag(it.makeFragmentName(mBinding.viewPager.id, pos)) as? ShanhaihaoListFragment)?.lazyLoadData()
            }
        }
        initTabLayout()
        mBinding.apply {
            if (isChannel) {
                refreshHead.setAccentColor(Color.WHITE)
                refreshHead.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.refresh_gif_icon_white)
                refreshHead.findViewById<TextView>(R.id.srl_classics_title)?.setTextColor(Color.WHITE)
                clHeadTitle.visibility = View.GONE
                ivBg.visibility = View.VISIBLE
                // Zero is fully transparent, so ivBg shows through the coordinator and app bar.
                coordinator.setBackgroundColor(0)
                appBar.setBackgroundColor(0)
                // Move the background together with the collapsing app bar
                appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    ivBg.translationY = verticalOffset.toFloat()
                })
            }
        }
    }

    private fun initTabLayout() {
        val mFragmentList: List<Fragment> = listOf(
            ShanhaihaoListFragment.getInstance("essence"),
            ShanhaihaoListFragment.getInstance("last")
        )
        // The titles pair with the fragments by index: 0 is "essence" and 1 is "last".
        val mTitleList: List<String> = listOf("精选", "最新")

        mBinding.viewPager.adapter =
            NormalFragmentAdapter(childFragmentManager, mFragmentList, mTitleList)
        // A limit of 2 with two pages keeps both tab fragments alive, so the tag lookup on refresh
        // can find the current one.
        mBinding.viewPager.offscreenPageLimit = mTitleList.size
        // Passing false means the tabs are not rebuilt automatically when the adapter's data
        // changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }

    fun initRecyclerView(accountList: List<ShanhaihaoAccount>?) {
        // A null or empty list hides the whole account section and leaves the old adapter in
        // place.
        if (accountList.isNullOrEmpty()) {
            mBinding.clAccount.visibility = View.GONE
            return
        } else {
            mBinding.clAccount.visibility = View.VISIBLE
        }

        mBinding.rvAccount.layoutManager =
            LinearLayoutManager(mBinding.rvAccount.context, LinearLayoutManager.HORIZONTAL, false)

        // This method runs on every refresh, so the spacing decoration is added only once; without
        // the check, the gaps would grow with each reload.
        if (mBinding.rvAccount.itemDecorationCount == 0) {
            mBinding.rvAccount.divider(0, 6.dp, false, 12.dp, 12.dp)
        }

        // A new adapter is built on each call. toMutableList copies the list but shares the item
        // objects, so the click handlers below index the original accountList by the same
        // positions.
        mBinding.rvAccount.adapter = getAdapter(
            R.layout.item_home_shanhaihao,
            { helper: BaseViewHolder, item: ShanhaihaoAccount ->
                helper.getView<ImageView>(R.id.ivAvatar).load(
                    item.avatar,
                    R.drawable.default_avatar,
                    R.drawable.default_avatar,
                    isCircleCrop = true
                )
                helper.setText(R.id.tvName, item.nickName)
                helper.setText(R.id.tvCertInfo, item.authStr)
                helper.getView<TextView>(R.id.tvAttention).apply {
                    // Unfollowed rows show "关注" in dark text; followed rows show "已关注" in light
                    // grey.
                    if (!item.attention) {
                        text = "关注"
                        setTextColor(ResUtils.getColor(R.color.common_333))
                    } else {
                        text = "已关注"
                        setTextColor(ResUtils.getColor(R.color.common_ccc))
                    }
                    // The follow button is hidden on the current user's own card. INVISIBLE keeps
                    // its space, so the card layouts stay aligned.
                    if (item.userId == userInfo.u_id) {
                        visibility = View.INVISIBLE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            },
            accountList.toMutableList()
        ).apply {
            // Registering tvAttention sends taps on it to the child-click listener instead of the
            // item-click listener.
            addChildClickViewIds(R.id.tvAttention)
            setOnItemClickListener { _, view, position ->
                startPersonalPageActivity(view.context, accountList.tryGet(position)?.userId)
            }
            // postFollow sends the opposite of the current flag. The flag is flipped only in the
            // callback, and because the adapter shares the item object, notifyItemChanged rebinds
            // the row with the new label.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tvAttention) {
                    accountList.tryGet(position)?.let { item ->
                        mViewModel.postFollow(item.userId, !item.attention) {
                            item.attention = !item.attention
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    fun initBanner(bannerList: List<CommonBanner>?) {
        // Same empty handling as the account list: the banner is hidden and left unchanged.
        if (bannerList.isNullOrEmpty()) {
            mBinding.bannerAccount.visibility = View.GONE
            return
        } else {
            mBinding.bannerAccount.visibility = View.VISIBLE
        }

        mBinding.bannerAccount.adapter = ShanhaihaoHomeAdapter(bannerList).apply {
            // Navigation is left to CommonBanner.jumpTo, using the banner view's context.
            setOnBannerListener { data, position ->
                data.jumpTo(mBinding.bannerAccount.context)
            }
        }
        mBinding.bannerAccount.setIndicator(RectangleIndicator(context))
        // A radius of 0 gives the rectangle indicator square corners.
        mBinding.bannerAccount.setIndicatorRadius(0)
    }


    /**
     * Creates one BaseViewHolder per page from item_home_common_banner.
     */
    private class ShanhaihaoHomeAdapter(dataList: List<CommonBanner>) :
        BannerAdapter<CommonBanner, BaseViewHolder>(dataList) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_common_banner, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindView(
            holder: BaseViewHolder,
            data: CommonBanner,
            position: Int,
            size: Int
        ) {
            holder.getView<ImageView>(R.id.ivBanner).load(data.bannerCoverUrl)
            holder.setText(R.id.tvBanner, data.bannerTitle)
            // The topic flag shows only when bannerType is 4 and is gone for every other type.
            holder.setGone(R.id.ivTopicFlag, data.bannerType != 4)
        }
    }

    companion object {
        /**
         * Stores the flag under "isChannel", the key that the lazy isChannel property reads back.
         */
        fun getInstance(isTopChannel: Boolean = false): ShanhaihaoHomeFragment {
            val shanhaihaoHomeFragment = ShanhaihaoHomeFragment()
            shanhaihaoHomeFragment.arguments =
                Bundle().apply { putBoolean("isChannel", isTopChannel) }
            return shanhaihaoHomeFragment
        }
    }
}
