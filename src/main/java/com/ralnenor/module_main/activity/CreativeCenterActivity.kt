/*
 * Builds a creator dashboard screen: a collapsing header with the user's avatar, name, income,
 * read count and fan total, an optional image banner, and a five-tab pager of content lists.
 * initView sizes the toolbar around the status bar height and builds the tabs. initData then
 * requests user info, center statistics and banners through CreativeCenterViewModel, whose
 * callbacks and LiveData write into the binding. The userInfo field is filled from getUserInfo()
 * and later replaced by observed user data, and the avatar click reads it. Scrolling the
 * AppBarLayout fades the toolbar background in as the header collapses.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.ArticleFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NewsOnlyImgBannerAdapter
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityCreativeCenterBinding
import com.ralnenor.module_main.fragment.VideoCollectionFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.handleBannerClick
import com.ralnenor.module_main.vm.CreativeCenterViewModel
import com.ralnenor.module_main.widget.PublishDialogHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.indicator.DrawableIndicator
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.onDebouncedClick
import java.math.BigDecimal

//创作中心
class CreativeCenterActivity :
    BaseActivity<CreativeCenterViewModel, ActivityCreativeCenterBinding>() {

    /**
     * Tab labels. The order must match fragments, because SearchFragmentAdapter receives both
     * lists and label i names page i.
     */
    val titles: List<String> = listOf("全部", "帖子", "合集", "赞过", "收藏")

    /**
     * The five pages are created once with the activity. The ArticleFragment pages differ only by
     * the ProduceType passed in, and the third page is VideoCollectionFragment.
     */
    val fragments: List<Fragment> = listOf(
        ArticleFragment(Constant.ProduceType.ARTICLE),
        ArticleFragment(Constant.ProduceType.POST),
        VideoCollectionFragment(),
        ArticleFragment(Constant.ProduceType.LIKED),
        ArticleFragment(Constant.ProduceType.COLLECTED)
    )

    /**
     * Set to true once the header has scrolled up 100dp or more, and back to false when it returns
     * below that.
     */
    private var toolbarInTop = false
    /**
     * Last known user. The avatar click reads it to find the image to preview, so it stays null
     * until initData runs.
     */
    private var userInfo: UserInfoModel? = null
    /**
     * Built on the first publish tap and reused after that.
     */
    private val publishDialogHelper by lazy { PublishDialogHelper(this) }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_creative_center)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        // The status bar height is added both as top padding and to the height, so the 50dp bar
        // content sits below the status bar. For example, a 24dp status bar gives a 74dp bar.
        mBinding.viewBgToolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.viewBgToolbar.height(statusHeight + 50.getDp())
        mBinding.toolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.toolbar.height(statusHeight + 50.getDp())
        // The top margin is the status bar height plus 66dp, which places the avatar 16dp below
        // the 50dp toolbar.
        mBinding.ivAvatar.margin(16.getDp(), statusHeight + 66.getDp(), 0, 0)
        initTabData()
        showUserInfo(getUserInfo())
    }

    private fun showUserInfo(user: UserInfoModel) {
        mBinding.tvNameTop.text = user.nickName
        mBinding.tvNameTop.text = user.nickName
        // Falls back to default_avatar when the user has no avatar.
        mBinding.ivAvatar.load(user.avatar, R.drawable.default_avatar)

    }

    private fun initTabData() {
        for (item in titles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(item))
        }
        mBinding.viewPager.adapter =
            SearchFragmentAdapter(supportFragmentManager, fragments, titles)
        // With five pages this keeps four off-screen, so each fragment stays alive once created
        // and switching tabs does not recreate it.
        mBinding.viewPager.offscreenPageLimit = fragments.size - 1
        // Passing false means the tabs are not refreshed if the adapter's data changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                tab.text ?: return
                // The trimmed label is wrapped in a new SpannableString covering its full length,
                // so the new style replaces any earlier span. A null tab or null text returns
                // early.
                val text = tab.text.toString().trim()
                val span = SpannableString(text)
                //加粗
                val styleSpan = StyleSpan(Typeface.BOLD)
                span.setSpan(styleSpan, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = span
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                tab.text ?: return
                val text = tab.text.toString().trim()
                val span = SpannableString(text)
                //取消加粗
                val styleSpan = StyleSpan(Typeface.NORMAL)
                span.setSpan(styleSpan, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = span
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The selection listener only fires on changes, so the first tab, which starts selected,
        // has to be bolded directly.
        modifyTabWidth()
    }

    /**
     * 第一个标签加粗
     */
    private fun modifyTabWidth() {
        for (item in titles.indices) {
            val tabAt = mBinding.tabLayout.getTabAt(item)
            // Only index 0 is styled here; the other tabs keep their plain text until they are
            // selected.
            if (item == 0) {
                val text = tabAt?.text.toString().trim()
                val span = SpannableString(text)
                //加粗
                val styleSpan = StyleSpan(Typeface.BOLD)
                span.setSpan(styleSpan, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tabAt?.text = span
            }
        }
    }

    override fun initData() {
        // The cached user is read first so the avatar click works before the network result
        // arrives.
        userInfo = getUserInfo()
        mViewModel.loadUserInfo()
        mViewModel.getCreativeCenterData {
            // Income arrives as a string parsed into BigDecimal; a null income shows as 0. The
            // read and fan counts also default to 0.
            mBinding.tvTotalIncome.text =
                BigDecimal(it?.income_amount ?: "0").getTransformText().toString()
            mBinding.tvReadNum.text = (it?.user_watch_num ?: 0).getTransformText().toString()
            mBinding.tvTotalFans.text = (it?.total_fans ?: 0).getTransformText().toString()
        }
        mViewModel.userLiveData.observe(this) { it ->
            userInfo = it.userInfo
            it.userInfo?.let { showUserInfo(it) }
            // This also writes tvTotalFans, so whichever of this observer and the center-data
            // callback runs last decides the shown fan count.
            mBinding.tvTotalFans.text = it.fansNum.toString()
        }
        loadBanner()
    }

    override fun initViewObservable() {
        mBinding.ivAvatar.onDebouncedClick {
            // The preview opens only for a logged-in user with a non-empty avatar URL, which is
            // passed under the "path" extra.
            if (checkLogin(this)) {
                val imageUrl = userInfo?.avatar
                if (!imageUrl.isNullOrEmpty()) {
                    val intent = Intent(this, MediaPreviewActivity::class.java)
                    intent.putExtra("path", imageUrl)
                    startActivity(intent)
                }
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.llWithdrawalOfIncome.onDebouncedClick {
            start(WithdrawalOfIncomeActivity::class.java)
        }
        mBinding.llCreativeEquity.onDebouncedClick {
            start(CreativeLegalRightActivity::class.java)
        }
        mBinding.tvPublish.onDebouncedClick {
            publishDialogHelper.showAddNewsDialog()
        }
        mBinding.switcherSearch.setOnItemClickListener { }
        mBinding.llFans.onDebouncedClick {
            val intent = Intent(this, FansFollowListActivity::class.java)
            // The list screen is opened with TYPE set to 1.
            intent.putExtra(FansFollowListActivity.TYPE, 1)
            startActivity(intent)
        }
        // Opens the same withdrawal screen as llWithdrawalOfIncome.
        mBinding.llTotalIncome.onDebouncedClick {
            start(WithdrawalOfIncomeActivity::class.java)
        }
        //监听滑动
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= (-130).getDp()) {
                //完全显示
                mBinding.tvNameTop.alpha = 1f
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                // verticalOffset is 0 when the header is expanded and negative as it collapses, so
                // alpha is |offset| / 130dp. For example, an offset of -65dp gives 0.5.
                mBinding.viewBgToolbar.alpha = Math.abs(verticalOffset * 1.0f / 130.getDp())
            }
            // toolbarInTop uses a separate 100dp threshold, reached before the 130dp full fade.
            if (verticalOffset <= (-100).getDp()) {
                if (!toolbarInTop) {
                    toolbarInTop = true
                }
            } else {//显示最初的效果
                if (toolbarInTop) {
                    toolbarInTop = false
                }
            }
        })
    }

    /**
     * 加载banner
     */
    private fun loadBanner() {
        mViewModel.loadBanner { bannerList ->
            if (bannerList.isEmpty()) {
                // An empty list hides the banner entirely, freeing its space.
                mBinding.creativeBanner.visibility = View.GONE
            } else {
                mBinding.creativeBanner.visible()
                // ic_loading_21_5 is passed to the adapter together with the banner list.
                val bannerAdapter = NewsOnlyImgBannerAdapter(
                    bannerList,
                    R.drawable.ic_loading_21_5
                )
                mBinding.creativeBanner.setAdapter(bannerAdapter)
                mBinding.creativeBanner.setIndicator(
                    DrawableIndicator(
                        this,
                        R.drawable.banner_unselect_indicator_icon,
                        R.drawable.banner_select_indicator_icon
                    )
                )
                mBinding.creativeBanner.setOnBannerListener { data, position ->
                    val bannerData = data as BannerOne
                    // Each clicked item is cast to BannerOne, so the list given to the adapter
                    // must hold BannerOne items.
                    handleBannerClick(this, bannerData)
                }
                // Playback starts only after the adapter, indicator and click listener are set.
                mBinding.creativeBanner.start()
            }
        }
    }

    /**
     * Intentionally empty override; nothing runs when the activity goes idle.
     */
    override fun onIdleHandle() {

    }
}
