/*
 * Opens a tabbed page of the user's liked or collected items, choosing the set from the "title"
 * extra that goLikedPage and goCollectionPage put in the intent. initView builds a list of tab
 * titles and a matching list of fragments in the same order. It then gives both lists to
 * NormalFragmentAdapter and links the tab layout to the view pager. BuildConfig.SHOW_COMMUNITY
 * decides whether a third tab backed by ProduceFragment is added. The same title is also used as
 * the page title.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.ProduceFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMineArticalBinding
import com.ralnenor.module_main.fragment.MineAtMessageFragment
import com.ralnenor.module_main.fragment.MineLikeFeedFragment
import com.ralnenor.module_main.fragment.TAB_LIKES
import com.ralnenor.module_main.fragment.TAB_STARS
import com.ralnenor.module_main.utils.ChannelUtils
import com.ralnenor.module_main.vm.CreativeCenterViewModel

class MineArticalActivity : BaseActivity<CreativeCenterViewModel, ActivityMineArticalBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_mine_artical)
    }

    override fun pageTitle(): String {
        return intent.getStringExtra("title") ?: ""
    }

    override fun initView() {
        val title = intent.getStringExtra("title") ?: ""
        // This is the only branch choice: a title containing 收藏 selects the collected set, and any
        // other title, including a missing one, selects the liked set.
        val isCollect = title.contains("收藏")
        val atSeriesTitle = ChannelUtils.getAtSeriesTitle(this)
        // Both branches yield the same titles; only the fragments below differ. The titles must
        // stay in step with fragmentList position by position: two tabs, or three when
        // SHOW_COMMUNITY is on.
        val stringList = if (isCollect) {
            if (BuildConfig.SHOW_COMMUNITY){
                listOf("资讯", atSeriesTitle, "帖子")
            }else{
                listOf("资讯", atSeriesTitle)
            }
        } else {
            if (BuildConfig.SHOW_COMMUNITY) {
                listOf("资讯", atSeriesTitle, "帖子")
            }else{
                listOf("资讯", atSeriesTitle)
            }

        }
        // Each branch passes its own constants to the fragments; e.g. a collect title with
        // SHOW_COMMUNITY on yields TAB_STARS, 16388 and COLLECTED, and a like title yields
        // TAB_LIKES, 2 and LIKED.
        val fragmentList = if (isCollect) {
            if (BuildConfig.SHOW_COMMUNITY){
                listOf(
                    MineLikeFeedFragment(TAB_STARS),
                    MineAtMessageFragment(16388),
                    ProduceFragment(Constant.ProduceType.COLLECTED),
                )
            }else{
                listOf(
                    MineLikeFeedFragment(TAB_STARS),
                    MineAtMessageFragment(16388)
                )
            }
        } else {
            if (BuildConfig.SHOW_COMMUNITY){
                listOf(
                    MineLikeFeedFragment(TAB_LIKES),
                    MineAtMessageFragment(2),
                    ProduceFragment(Constant.ProduceType.LIKED),
                )
            }else{
                listOf(
                    MineLikeFeedFragment(TAB_LIKES),
                    MineAtMessageFragment(2)
                )
            }
        }
        stringList.forEach { ss->
            val tab = mBinding.tabLayout.newTab().setText(ss)
            mBinding.tabLayout.addTab(tab)
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager,fragmentList,stringList)
        // Keeps every tab's page alive, e.g. all 3 when SHOW_COMMUNITY is on, so switching tabs
        // does not recreate the fragments.
        mBinding.viewPager.offscreenPageLimit = stringList.size
        // With false, the tabs are not rebuilt when the adapter's data set changes later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager,false)
    }
}

/**
 * The fixed title drives both the page title and initView's choice; this title has no 收藏, so the
 * liked fragments are shown.
 */
fun Activity.goLikedPage(){
    startActivity(Intent(this, MineArticalActivity::class.java).apply {
        putExtras(arrayOf("title" to "我的点赞").toBundle()!!)
    })
}

/**
 * This title contains 收藏, so initView picks the collected fragments.
 */
fun Activity.goCollectionPage(){
    startActivity(Intent(this, MineArticalActivity::class.java).apply {
        putExtras(arrayOf("title" to "我的收藏").toBundle()!!)
    })
}

/**
 * An extension on Activity compiles to a static method taking the Activity, which clashes with
 * this plain overload, so JvmName gives each overload its own JVM name for Java callers.
 */
@JvmName("goLikedPageOf")
fun goLikedPage(activity: Activity): Unit = activity.goLikedPage()

@JvmName("goCollectionPageOf")
fun goCollectionPage(activity: Activity): Unit = activity.goCollectionPage()
