/*
 * Hosts the community home screen, a five-page ViewPager tied to a TabLayout whose tabs each carry
 * a custom view with a selected and an unselected label that a tab listener switches between. The
 * open page is mirrored in currentSelectItem, which starts at index 2 and whose setter also moves
 * the pager. The publish button first runs a login check and hands it the launcher registered in
 * initView, whose result goes to parseLoginResult with a callback that opens the publish dialog.
 * After state restore, fragments is re-pointed at the child fragments the FragmentManager
 * recreated, found by the adapter's tags.
 */
package com.ralnenor.module_community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunitySearchActivity
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.vm.CommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentHomeCommunityBinding
import com.ralnenor.module_main.little_report.LittleReporterHomeFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.widget.PublishDialogHelper
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick

/**
 *
 *    desc   :社区主页
 */


class CommunityHomeFragment : BaseFragment<CommunityViewModel, FragmentHomeCommunityBinding>() {

    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    /**
     * Lazy, so requireActivity is only called on first use rather than while the fragment is being
     * constructed.
     */
    internal val publishDialogHelper by lazy { PublishDialogHelper(requireActivity() as AppCompatActivity) }

    /**
     * Indexes match fragments one to one; tab labels are read as titles[index], so both lists must
     * keep the same length and order.
     */
    private val titles = listOf("活动", "话题", "推荐", "圈子", "小记者")

    /**
     * Entries may be swapped for restored instances in restoreFragment, so the list is mutable.
     */
    val fragments = arrayListOf<Fragment>(
        HotTopicListFragment(),
        HotTopicListFragment(),
        CommunityFragment(),
        CommunityCircleFragment(),
        LittleReporterHomeFragment()
    )
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home_community)
    }

    override fun initView(view: View) {

        // If the result carries no data intent, the callback returns without calling
        // parseLoginResult.
        loginActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            parseLoginResult(result.data ?: return@registerForActivityResult, result.resultCode) {
                publishDialogHelper.showAddNewsDialog()
            }
        }

        super.initView(view)
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mBinding.viewStatus).init()
        mBinding.ivSearch.setOnClickListener {
            // These values hold only until this fragment resumes again, when onResume sets "-600"
            // and "社区".
            setCurrentSortId("-102")
            setCurrentSortName("社区搜索")
            startActivity(Intent(activity, CommunitySearchActivity::class.java))
        }
        initTab()

        mBinding.ivPublish.onDebouncedClick {
            // When checkLogin returns false the click stops here; any later login result arrives
            // through loginActivityResult.
            if (!requireContext().checkLogin(false, null, loginActivityResult)) {
                return@onDebouncedClick
            }
            publishDialogHelper.showAddNewsDialog()
        }
    }

    private fun initTab() {
        // INVISIBLE rather than GONE keeps the hidden label's space, so swapping labels does not
        // change the tab's size.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tvSelect)?.visibility = View.VISIBLE
                tab?.customView?.findViewById<View>(R.id.tvUnselect)?.visibility =
                    View.INVISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<View>(R.id.tvSelect)?.visibility = View.INVISIBLE
                tab?.customView?.findViewById<View>(R.id.tvUnselect)?.visibility =
                    View.VISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragments, titles)
        // Tabs are created from the adapter's pages; the loop below then replaces each tab's
        // content with a custom view.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        (0 until mBinding.tabLayout.tabCount).forEach {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.tablayout_community_custom_text, mBinding.tabLayout, false)
            // Both labels show the same title; only their visibility differs.
            view.findViewById<TextView>(R.id.tvSelect).text = titles[it]
            view.findViewById<TextView>(R.id.tvUnselect).text = titles[it]
            mBinding.tabLayout.getTabAt(it)?.customView = view
        }
        // With five pages, a limit of 4 keeps every page alive while any one is shown.
        mBinding.viewPager.offscreenPageLimit = 4
        // Uses the value of currentSelectItem, 2 on first display, which selects the third title.
        mBinding.viewPager.setCurrentItem(currentSelectItem)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Also reassigns viewPager.currentItem through the setter, here to the page
                // already selected.
                currentSelectItem = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    private fun showBtmDialog() {
        activity?.let {
            // The window is shown only if createPostCheckIDIdentify returns true.
            if (it.createPostCheckIDIdentify()) ShowWindowUtil.show(
                Constant.ShowWindow.PUBLIC_POST_ATY
            )
        }
    }

    /**
     * The initializer does not run the setter; later assignments touch mBinding, so they need the
     * view binding to exist.
     */
    var currentSelectItem = 2
        set(value) {
            field = value
            mBinding.viewPager.currentItem = value
        }

    override fun lazyLoadData() {
        // Loads hot searches through the view model.
        mViewModel.getHotSearch()
    }

    override fun onResume() {
        super.onResume()
        setCurrentSortId("-600")
        setCurrentSortName("社区")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only after a restore, when the FragmentManager has recreated the child pages, so
        // fragments refers to those same instances.
        if (savedInstanceState != null) {
            val adapter = mBinding.viewPager.adapter as NormalFragmentAdapter
            for (i in fragments.indices) {
                restoreFragment(i, adapter)
            }
        }
    }

    private fun restoreFragment(position: Int, adapter: NormalFragmentAdapter) {
        // The tag is built from the pager id and position; when no fragment has that tag, the
        // existing list entry is kept.
        val fragmentName = adapter.makeFragmentName(mBinding.viewPager.id, position)
        val foundFragment = childFragmentManager.findFragmentByTag(fragmentName)
        if (foundFragment != null) {
            fragments[position] = foundFragment
        }
    }
}
