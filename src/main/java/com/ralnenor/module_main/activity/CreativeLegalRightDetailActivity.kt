/*
 * Hosts the three creative-rights tabs in a ViewPager and supplies the Activity extension that
 * launches it. The launcher stores the tab index under the "position" extra, and initParams reads
 * it back with a default of 0. initView builds the tabs right away, then builds them again after
 * LegalRightVM.getRewardAuth delivers a CreationRightModel. Titles, fragments and the incoming
 * index share one order, and a selection listener puts a custom title view on whichever tab is
 * selected.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityCreativeLegalRightDetailBinding
import com.ralnenor.module_main.fragment.ArticleAppreciationFragment
import com.ralnenor.module_main.fragment.OriginalWorksFragment
import com.ralnenor.module_main.fragment.VideoAppreciationFragment
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.vm.LegalRightVM
import com.google.android.material.tabs.TabLayout

class CreativeLegalRightDetailActivity : BaseActivity<LegalRightVM, ActivityCreativeLegalRightDetailBinding>() {
    /**
     * Starting page index, read from the intent before initView uses it.
     */
    private var position: Int = 0
    private val titles = listOf("作品原创", "图文赞赏", "视频赞赏")
    var legalModel: CreationRightModel? = null
    var fragments: List<Fragment> = listOf(
        OriginalWorksFragment(),
        ArticleAppreciationFragment(),
        VideoAppreciationFragment()
    )

    override fun pageTitle(): String {
        return "创作权益"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_creative_legal_right_detail)
    }

    override fun initParams() {
        position = intent.getIntExtra("position", 0)
    }

    override fun initView() {
        initTabData()
        // The callback replaces the fragment list with fresh instances before rebuilding, so the
        // new adapter gets its own fragments.
        mViewModel.getRewardAuth {
            legalModel = it
            fragments = listOf(
                OriginalWorksFragment(),
                ArticleAppreciationFragment(),
                VideoAppreciationFragment()
            )
            initTabData()
        }
    }

    private fun initTabData() {
        for (i in titles.indices) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titles[i]))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // With autoRefresh false, the tabs are not re-read when the adapter's data changes; the
        // currentItem set afterwards selects the starting tab.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
        mBinding.viewPager.currentItem = position
    }

    private val onTabSelect = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val textView = (LayoutInflater.from(this@CreativeLegalRightDetailActivity)
                .inflate(R.layout.item_tab_legal_right_title, mBinding.tabLayout, false) as TextView)
            // The text is looked up by the selected position, so titles must stay in the same
            // order as the tabs.
            textView.text = titles[mBinding.tabLayout.selectedTabPosition]
            tab?.customView = textView
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Clearing the custom view leaves the inflated layout on the selected tab only.
            tab?.customView = null
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}

fun Activity.openLegalDetail(position: Int? = 0) {
    val intent = Intent(this, CreativeLegalRightDetailActivity::class.java)
    intent.putExtra("position", position)
    startActivity(intent)
}
