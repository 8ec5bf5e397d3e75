/*
 * Shows a review screen with two tabs, each a DraftLibFragment created with its own mode key,
 * paged by a ViewPager that is linked to a TabLayout. initView sets up the bars and builds the
 * tabs. initViewObservable sets the title and wires back and search, and search opens
 * ThreeCheckSearchActivity with type "audit". Two top-level functions start the screen from a
 * nullable Activity and do nothing when it is null.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.startActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityDraftLibBinding
import com.ralnenor.module_main.fragment.DraftLibFragment
import com.ralnenor.module_main.vm.AtMessageListVM
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.BarUtils

class ReviewDraftLibActivity : BaseActivity<AtMessageListVM, ActivityDraftLibBinding>() {

    override fun initView() {
        super.initView()

        // Ties ImmersionBar's status bar handling to the viewStatus view in this layout.
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .init()
        BarUtils.setNavBarVisibility(this, false)

        setTabView()
        mBinding.ivWriteArticle.gone()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.tvTitle.text = "审稿"

        mBinding.ivBack.onDebouncedClick { finish() }
        mBinding.ivSearch.onDebouncedClick {
            startActivity<ThreeCheckSearchActivity>("type" to "audit")
        }

    }

    private fun setTabView() {
        (mBinding.viewPager.adapter as? NormalFragmentAdapter)?.clear(mBinding.viewPager)

        // Titles and fragments are paired by index: "待审核" goes with waitAudit and "已审核" goes with
        // myAudit. Both lists must keep the same length and order.
        val arr = arrayListOf("待审核","已审核")
        val fragmentList = ArrayList<DraftLibFragment>()
        fragmentList.add(DraftLibFragment("waitAudit"))
        fragmentList.add(DraftLibFragment("myAudit"))
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragmentList, arr)

        // Passing true as autoRefresh lets the tabs repopulate when the pager's adapter changes,
        // as it does whenever setTabView runs again.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_draft_lib)
    }

}

fun Activity?.startReviewDraftLibActivity() {
    if (this == null) return

    startActivity(Intent(this, ReviewDraftLibActivity::class.java))
}

/**
 * The extension and this function both compile to a static method taking an Activity, so the
 * JvmName keeps their JVM signatures apart.
 */
@JvmName("startReviewDraftLibActivityOf")
fun startReviewDraftLibActivity(activity: Activity?): Unit = activity.startReviewDraftLibActivity()
