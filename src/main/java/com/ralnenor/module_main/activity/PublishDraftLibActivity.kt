/*
 * Shows a single-tab publish library: one PublishDraftLibFragment in a view pager, with the tab
 * strip hidden, plus back and search actions. initView sets up the bars and the pager and hides
 * the write button, and initViewObservable sets the title and the clicks. Search opens
 * ThreeCheckSearchActivity with type "publish". Two top-level helpers start the screen from a
 * nullable Activity.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityDraftLibBinding
import com.ralnenor.module_main.fragment.PublishDraftLibFragment
import com.ralnenor.module_main.vm.AtMessageListVM
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.BarUtils

class PublishDraftLibActivity : BaseActivity<AtMessageListVM, ActivityDraftLibBinding>() {

    override fun initView() {
        super.initView()
        // The view with id viewStatus is used to make room for the status bar.
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        BarUtils.setNavBarVisibility(this,false)
        setTabView()

        mBinding.ivWriteArticle.gone()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.tvTitle.text = "发布库"
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        mBinding.ivSearch.onDebouncedClick {
            val intent = Intent(this, ThreeCheckSearchActivity::class.java)
            intent.putExtras(arrayOf("type" to "publish").toBundle()!!)
            startActivity(intent)
        }
    }


    private fun setTabView(){
        val listTitle = mutableListOf("已发布")
        // The argument 5 is passed to the fragment as it stands.
        val fragments = mutableListOf<Fragment>(PublishDraftLibFragment(5))
        (mBinding.viewPager.adapter as NormalFragmentAdapter?)?.clear(mBinding.viewPager)
        mBinding.tabLayout.visibility = View.GONE
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments, listTitle)
        // The tabs stay linked to the pager while hidden, so they follow the pager's titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_draft_lib)
    }
}

/**
 * A null receiver does nothing.
 */
fun Activity?.startPublishDraftLibActivity(){
    if (this == null) return
    this.startActivity(Intent(this,PublishDraftLibActivity::class.java))
}

/**
 * The extension function and this one would both compile to a static method taking an Activity, so
 * the JvmName keeps their JVM signatures apart.
 */
@JvmName("startPublishDraftLibActivityOf")
fun startPublishDraftLibActivity(activity: Activity?): Unit = activity.startPublishDraftLibActivity()
