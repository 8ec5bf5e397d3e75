/*
 * Shows the user's activities in three tabs, one ActivityListFragment per list type (FOLLOW,
 * START, JOIN), paged by a ViewPager that is linked to a TabLayout. A tab listener makes the
 * selected tab's text bold and the others normal. The first tab is bolded by hand when the view is
 * set up. The toolbar back arrow finishes the host activity.
 */
package com.ralnenor.module_community.fragment

import android.graphics.Typeface
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentSquareActivityBinding
import com.google.android.material.tabs.TabLayout

class SquareActivityListFragment : BaseFragment<EmptyViewModel, FragmentSquareActivityBinding>() {


    /**
     * Titles and fragments must stay index-aligned. Only the first title is added here, and the
     * fragments initializer appends the other two. This works only because titles is declared, and
     * so initialized, first.
     */
    private val titles = ArrayList<String>().apply {
        add("收藏活动")
    }

    private val fragments = ArrayList<Fragment>().apply {

        add(ActivityListFragment(Constant.ActivityListType.FOLLOW))
        titles.add("发起活动")
        add(ActivityListFragment(Constant.ActivityListType.START))
        titles.add("参与活动")
        add(ActivityListFragment(Constant.ActivityListType.JOIN))
    }

    override fun initView(view: View) {
        super.initView(view)
        setTitle("我的活动", displayBack = true)
        setHasOptionsMenu(true)
        mBinding.viewPager.adapter = SearchFragmentAdapter(
            childFragmentManager,
            fragments, titles
        )
        // A limit of 3 keeps every page alive, so switching tabs does not recreate the lists.
        mBinding.viewPager.offscreenPageLimit = 3
        // Passing false for autoRefresh means tabs are not rebuilt when the adapter's data
        // changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.let { tabView ->
                    tabTypeface((0 until tabView.childCount).map { tabView.getChildAt(it) }, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.let { tabView ->
                    tabTypeface((0 until tabView.childCount).map { tabView.getChildAt(it) }, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The listener is registered after setupWithViewPager, so the initial selection of tab 0
        // never reaches it and must be styled here.
        mBinding.tabLayout.getTabAt(0)?.view?.let { tabView ->
            tabTypeface((0 until tabView.childCount).map { tabView.getChildAt(it) }, true)
        }
    }

    /**
     * Only the TextView children of a tab view change typeface; icons and other views are left as
     * they are.
     */
    private fun tabTypeface(list: List<View>, isBold: Boolean) {
        list.forEach {
            if (it is TextView) {
                if (isBold) {
                    it.typeface = Typeface.DEFAULT_BOLD
                } else {
                    it.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_square_activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Casts the host to AppCompatActivity. Unlike the ServiceFragment version, this one does not
     * enable the options menu itself; initView does that separately.
     */
    fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        val toolbar = mBinding.toolbar
        activity?.title = ""
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        if (resIcon != 0)
            (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(resIcon)
        toolbar.visibility = View.VISIBLE
        val titleView =
            toolbar.getChildAt(0)  //获得toolbar中控件，如果你只放了一个title在中间，那么获得的就是titleView
        if (titleView is TextView) {
            titleView.text = titleStr
        }
    }
}
