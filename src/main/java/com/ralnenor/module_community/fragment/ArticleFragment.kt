/*
 * Builds a tabbed pager screen whose tabs and child pages depend on one type code passed at
 * construction. The type is stored in the fragment arguments and read back lazily as tabType. Each
 * supported type has a list of tab labels matched by index to a list of child fragments. initView
 * picks one such pair, adds a tab for each label, hands both lists to a NormalFragmentAdapter on
 * the child fragment manager, and then links the tab layout to the pager. Every child fragment is
 * created when this fragment is constructed, whichever branch is later used.
 */
package com.ralnenor.module_community.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.module_community.Constant
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentMineArticleBinding
import com.ralnenor.module_main.fragment.MineAtMessageFragment
import com.ralnenor.module_main.fragment.MineLikeFeedFragment
import com.ralnenor.module_main.fragment.MinePublishFeedFragment
import com.ralnenor.module_main.fragment.TAB_LIKES
import com.ralnenor.module_main.fragment.TAB_STARS
import com.ralnenor.module_main.fragment.TYPE_OFFLINE
import com.ralnenor.module_main.fragment.TYPE_PRIVATE
import com.ralnenor.module_main.fragment.TYPE_PUBLISHED
import com.ralnenor.module_main.fragment.TYPE_SCHEDULE_TIME
import com.ralnenor.module_main.fragment.TYPE_VERIFYING
import com.ralnenor.module_main.fragment.TYPE_VERIFY_FAILED
import java.io.Serializable

class ArticleFragment(type: Int = Constant.ProduceType.ARTICLE):BaseFragment<EmptyViewModel, FragmentMineArticleBinding>(){
    init {
        // Stored under "tabType", the same key that tabType reads back, so the two must stay in
        // step.
        arguments = Bundle().apply { putInt("tabType", type) }
    }
    /**
     * Read from the arguments, which the system keeps when it recreates the fragment (with no
     * constructor argument).
     */
    val tabType by lazy { requireArguments().getInt("tabType") }
    /**
     * These labels match radioArticleFragment by index, and both lists go to the adapter together,
     * so adding or reordering an entry in one means doing the same in the other.
     */
    val radioArticle = listOf("已发布", "审核中", "未通过", "仅我可见", "定时发布", "已下线")
    val radioArticleFragment = listOf(
        MinePublishFeedFragment(TYPE_PUBLISHED),
        MinePublishFeedFragment(TYPE_VERIFYING),
        MinePublishFeedFragment(TYPE_VERIFY_FAILED),
        MinePublishFeedFragment(TYPE_PRIVATE),
        MinePublishFeedFragment(TYPE_SCHEDULE_TIME),
        MinePublishFeedFragment(TYPE_OFFLINE)
    )

    val radioPost = listOf("已发布", "审核中", "未通过")
    /**
     * Matched by index to radioPost: the first label goes with auditState "1", the second with "0"
     * and the third with "2".
     */
    val radioPostFragment = listOf(MyProduceFragment(auditState = "1"), MyProduceFragment(auditState = "0"), MyProduceFragment(auditState = "2"))

    /**
     * With SHOW_COMMUNITY off, the labels and the fragments both drop their third entry, which
     * keeps the two lists the same length.
     */
    val radioCollect = if (BuildConfig.SHOW_COMMUNITY) listOf("资讯", "@系列", "帖子") else listOf("资讯", "@系列")
    val radioCollectFragment : List<Fragment> = if (BuildConfig.SHOW_COMMUNITY) listOf(MineLikeFeedFragment(TAB_STARS),MineAtMessageFragment(16388), ProduceFragment(Constant.ProduceType.COLLECTED)) else listOf(MineLikeFeedFragment(TAB_STARS),MineAtMessageFragment(16388))

    val likeCollect = if (BuildConfig.SHOW_COMMUNITY) listOf("资讯", "@系列", "帖子") else listOf("资讯", "@系列")
    /**
     * Matches likeCollect by index. TAB_LIKES here, against TAB_STARS in radioCollectFragment, is
     * what separates the liked view from the collected one.
     */
    var likeCollectFragment : List<Fragment> = if (BuildConfig.SHOW_COMMUNITY) listOf(MineLikeFeedFragment(TAB_LIKES),MineAtMessageFragment(2), ProduceFragment(Constant.ProduceType.LIKED)) else listOf(MineLikeFeedFragment(TAB_LIKES),MineAtMessageFragment(2))


    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_mine_article)

    override fun initView(view: View) {
        super.initView(view)
        // A tabType that matches none of the four branches leaves both the tab layout and the
        // pager without content.
        when(tabType){
            Constant.ProduceType.ARTICLE -> {
                for (i in  radioArticle.indices){
                    mBinding!!.tabLayout.addTab(mBinding!!.tabLayout.newTab().setText(radioArticle[i]))
                }
                mBinding!!.viewPager.adapter =
                    NormalFragmentAdapter(
                        this.childFragmentManager,
                        radioArticleFragment,
                        radioArticle
                )
                // Setting the limit to the page count keeps every page alive once it is created,
                // so switching tabs does not rebuild them.
                mBinding!!.viewPager.offscreenPageLimit = radioArticle.size
                // Passing false turns autoRefresh off, so the tab layout is not set to repopulate
                // if the adapter or its contents change later.
                mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager,false)
            }
            Constant.ProduceType.POST -> {
                for (i in  radioPost.indices){
                    mBinding!!.tabLayout.addTab(mBinding!!.tabLayout.newTab().setText(radioPost[i]))
                }
                mBinding!!.viewPager.adapter =
                    NormalFragmentAdapter(
                        this.childFragmentManager,
                        radioPostFragment,
                        radioPost
                    )
                mBinding!!.viewPager.offscreenPageLimit = radioPost.size
                mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager,false)
            }
            // LIKED uses likeCollect, while COLLECTED below uses radioCollect. Their labels are
            // built the same way, and only the fragments differ.
            Constant.ProduceType.LIKED -> {
                for (i in  likeCollect.indices){
                    mBinding!!.tabLayout.addTab(mBinding!!.tabLayout.newTab().setText(likeCollect[i]))
                }
                mBinding!!.viewPager.adapter =    NormalFragmentAdapter(
                    this.childFragmentManager,
                    likeCollectFragment,
                    likeCollect
                )
                mBinding!!.viewPager.offscreenPageLimit = likeCollect.size
                mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager,false)
            }
            Constant.ProduceType.COLLECTED -> {
                for (i in  radioCollect.indices){
                    mBinding!!.tabLayout.addTab(mBinding!!.tabLayout.newTab().setText(radioCollect[i]))
                }
                mBinding!!.viewPager.adapter =    NormalFragmentAdapter(
                    this.childFragmentManager,
                    radioCollectFragment,
                    radioCollect
                )
                mBinding!!.viewPager.offscreenPageLimit = radioCollect.size
                mBinding!!.tabLayout.setupWithViewPager(mBinding!!.viewPager,false)
            }
        }

    }
}
