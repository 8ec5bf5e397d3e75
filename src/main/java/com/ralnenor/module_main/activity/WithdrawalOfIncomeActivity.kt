/*
 * Shows an income screen whose tabs depend on a server answer. After the status bar is styled, the
 * view model is asked for subsidy income, and its reply picks a three-tab or a two-tab set of
 * titles and fragments. Both sets go through one builder. It resets the TabLayout, attaches a
 * fragment adapter to the ViewPager and selects the starting tab taken from the "position" extra.
 * A shared listener puts a custom title view on whichever tab is selected and removes it when the
 * tab is unselected.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityWithdrawalOfIncomBinding
import com.ralnenor.module_main.fragment.AppreciativeIncomeFragment
import com.ralnenor.module_main.fragment.SubsidizedProceedsFragment
import com.ralnenor.module_main.fragment.TotalIncomeFragment
import com.ralnenor.module_main.vm.IncomeVM
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick

class WithdrawalOfIncomeActivity :
    BaseActivity<IncomeVM, ActivityWithdrawalOfIncomBinding>() {

    /**
     * Index of the starting tab, read from the launching intent. It defaults to 0, the first tab.
     */
    private var position: Int = 0

    override fun initParams() {
        super.initParams()
        position = intent.getIntExtra("position", 0)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_withdrawal_of_incom)
    }

    /**
     * These are initial values only. intiThreeTab or intiTwoTab replaces both lists before any tab
     * is built, so titles and fragments always have matching lengths.
     */
    private var titles = listOf("整体收益", "赞赏收益", "补贴收益")
    private var fragments = listOf(
        TotalIncomeFragment(),
        AppreciativeIncomeFragment(),
        SubsidizedProceedsFragment()
    )


    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mBinding.viewStatus).init()
        // Tabs are built only inside the request callbacks, so the pager stays empty until the
        // request returns.
        getSubsidized()
    }

    private fun getSubsidized() {
        mViewModel.getSubsidizesIncome(
            onSuccess = {
                if (it != null && it.have_subsidy == 1) {
                    intiThreeTab()
                } else {
                    intiTwoTab()
                }
            },
            onError = {
          intiTwoTab()
            }
        )
    }

    private fun intiThreeTab() {
        titles = listOf("整体收益", "赞赏收益", "补贴收益")
        // New fragment instances are created on each call rather than reusing the ones from the
        // field initializer.
        fragments = listOf(
            TotalIncomeFragment(),
            AppreciativeIncomeFragment(),
            SubsidizedProceedsFragment()
        )
        initTabData()
    }

    private fun intiTwoTab() {
        titles = listOf("整体收益", "赞赏收益")
        fragments = listOf(
            TotalIncomeFragment(),
            AppreciativeIncomeFragment()
        )
        initTabData()
    }


    override fun initViewObservable() {
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
    }

    private fun initTabData() {
        // The listener is removed first so that rebuilding the tabs never attaches it twice.
        mBinding.tabLayout.removeAllTabs()
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        for (title in titles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
        }
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // This binds the tabs to the adapter's titles. The listener is added after it, and the
        // explicit selection below then fires onTabSelected to give the starting tab its custom
        // view.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(position))
        mBinding.viewPager.currentItem = position
    }

    /**
     * 选中的tab替换为自定义标题视图
     */
    private val onTabSelect = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val view = LayoutInflater.from(this@WithdrawalOfIncomeActivity)
                .inflate(R.layout.item_tab_create_title, mBinding.tabLayout, false) as TextView
            // The text is read by selectedTabPosition from the same titles list that initTabData
            // used, not from the tab object itself.
            view.text = titles[mBinding.tabLayout.selectedTabPosition]
            tab?.customView = view
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Clearing the custom view restores the plain tab text, so only the selected tab shows
            // the inflated view.
            tab?.customView = null
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }
}

/**
 * Opens the income screen. The position argument sets the index of the initially selected tab.
 */
fun Activity.openCashOutActivity(position: Int = 0) {
    val intent = Intent(this, WithdrawalOfIncomeActivity::class.java)
    intent.putExtra("position", position)
    startActivity(intent)
}
