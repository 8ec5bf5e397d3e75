/*
 * Shows a two-page screen, a curated page and a live page, in a ViewPager tied to a TabLayout.
 * Each page change restyles the top bar, the status bar and the host MainActivity's tab
 * background. initView registers a login-result launcher, wires the tab listener, the adapter and
 * the page listener. initViewObservable hooks up the search and add buttons. The add button hands
 * the launcher to checkLogin, so the launcher stays null until initView has run.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.setTopBarDark
import com.ralnenor.lib_base.ext.setTopBarWhite
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.SearchActivity
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentTabVideoBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.vm.TabVideoVM
import com.ralnenor.module_main.widget.PublishDialogHelper
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.app.ResUtils
import me.drarebex.utils.ktx.onDebouncedClick

class TabVideoFragment : BaseFragment<TabVideoVM, FragmentTabVideoBinding>() {

    /**
     * Set in initView. It is handed to checkLogin so that a login screen's result returns here,
     * and a parsed result then opens the publish dialog.
     */
    private var loginActivityResult: ActivityResultLauncher<Intent>? = null


    /**
     * Order must match the fragment list built in initView: index 0 is VideoTabSelectFragment and
     * index 1 is LiveVideoFragment. onTabSelect and onPageSelected both look up these same
     * positions.
     */
    private val titles: List<String> = listOf("精选", "直播")

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_tab_video)
    }


    override fun initView(view: View) {
        super.initView(view)
        mBinding.viewStatus.setBackgroundColor(resources.getColor(R.color.black))
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(mBinding.viewStatus).init()

        // AndroidX requires result registration before the fragment reaches STARTED, so this
        // belongs in setup rather than in the click handler. Results that carry no data Intent are
        // dropped without calling parseLoginResult.
        loginActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val data = it.data
                if (data != null) {
                    parseLoginResult(data, it.resultCode) {
                        publishDialogHelper.showAddNewsDialog()
                    }
                }
            }

        // Clears tabs left over from an earlier view of this fragment, so the titles are not added
        // twice when initView runs again.
        mBinding.tabLayout.removeAllTabs()
        // remove before adding so the listener is registered only once
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
        // With autoRefresh set to true, the TabLayout watches the pager's adapter, so assigning
        // the adapter below makes it re-read the tabs from NormalFragmentAdapter.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
        val list = ArrayList<Fragment>()
        list.add(VideoTabSelectFragment())
        list.add(LiveVideoFragment())

        for (s in titles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(s))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, list, titles)
        // With only two pages, a limit of 1 keeps both child fragments alive while switching
        // between them.
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            // Chooses between two themes. Position 0 gets a dark look: white icons, inactive tab
            // text at #bf alpha (about 75%), a black status-bar view with light status icons, and
            // setTabBackground(false). For example, selecting position 1 shows the line, hides
            // topBg, paints llTab and the status view color_f5f5f5, switches to dark status icons
            // and calls setTabBackground(true).
            override fun onPageSelected(position: Int) {
                currentSelectItem = position
                val activity = requireActivity()

                if (position == 0) {
                    mBinding.line.gone()
                    mBinding.topBg.visible()
                    mBinding.llTab.setBackgroundColor(resources.getColor(R.color.transparent))
                    mBinding.ivSearch.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white))
                    mBinding.ivAdd.setImageResource(R.drawable.icon_home_white_publish)
                    mBinding.tabLayout.setTabTextColors(
                        Color.parseColor("#bfffffff"),
                        resources.getColor(R.color.white)
                    )

                    activity.window.setTopBarWhite()

                    mBinding.viewStatus.setBackgroundColor(resources.getColor(R.color.black))
                    // ImmersionBar is re-initialised after the status view's color changes so that
                    // the status-icon tint matches the new background.
                    ImmersionBar.with(this@TabVideoFragment).statusBarDarkFont(false)
                        .statusBarView(mBinding.viewStatus).init()

                    //切换回默认模式
                    mBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

                   if (activity is MainActivity){
                       activity.setTabBackground(false)
                   }
                } else {

                    mBinding.line.visible()
                    mBinding.topBg.gone()
                    mBinding.llTab.setBackgroundColor(resources.getColor(R.color.color_f5f5f5))
                    mBinding.ivSearch.imageTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.common_333))
                    mBinding.ivAdd.setImageResource(R.drawable.icon_home_black_public)
                    mBinding.tabLayout.setTabTextColors(
                        Color.parseColor("#bf333333"),
                        ResUtils.getColor(R.color.common_333)
                    )
                    //切换回默认模式
                    mBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

                       activity.window.setTopBarDark()

                    mBinding.viewStatus.setBackgroundColor(resources.getColor(R.color.color_f5f5f5))
                    ImmersionBar.with(this@TabVideoFragment).statusBarDarkFont(true)
                        .statusBarView(mBinding.viewStatus).init()

                    if (activity is MainActivity){
                        activity.setTabBackground(true)
                    }

                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Written only by onPageSelected. It starts at 0, which matches the pager's first page before
     * any swipe.
     */
    var currentSelectItem = 0

    /**
     * Gives the selected tab a custom TextView: white text on tab 0 and common_333 on the others.
     * Unselecting clears the custom view so the tab falls back to its plain text. The title comes
     * from selectedTabPosition rather than from the tab argument.
     */
    private val onTabSelect: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = null
                val textView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_tab_home_title, mBinding.tabLayout, false) as TextView
                textView.text = titles[mBinding.tabLayout.selectedTabPosition]
                if (mBinding.tabLayout.selectedTabPosition == 0) {
                    textView.setTextColor(resources.getColor(R.color.white))
                } else {
                    textView.setTextColor(resources.getColor(R.color.common_333))
                }
                tab?.text = titles[mBinding.tabLayout.selectedTabPosition]
                tab?.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }


    /**
     * Built on first use, either by the add button or by the login callback. The cast requires the
     * host activity to be an AppCompatActivity.
     */
    internal val publishDialogHelper: PublishDialogHelper by lazy {
        PublishDialogHelper(requireActivity() as AppCompatActivity)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivSearch.onDebouncedClick {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        mBinding.ivAdd.onDebouncedClick {
            // When checkLogin returns false the dialog is not shown here. It opens later, from the
            // launcher callback, once a login result parses.
            if (requireContext().checkLogin(activityResult = loginActivityResult)) {
                publishDialogHelper.showAddNewsDialog()
            }
        }
    }

    override fun lazyLoadData() {}
    /**
     * The binding check lets the host call this before the view exists. In that case the index is
     * dropped rather than stored for later.
     */
    fun setCurrentTabIndex(index: Int) {
        if (mBindingIsInitialized()){
            mBinding.viewPager.currentItem = index
        }
    }


    /**
     * Runs on every resume, so the shared current sort id and name point at this tab again
     * whenever the user returns to it.
     */
    override fun onResume() {
        super.onResume()

        setCurrentSortId("-200")
        setCurrentSortName("视频")

    }
}
