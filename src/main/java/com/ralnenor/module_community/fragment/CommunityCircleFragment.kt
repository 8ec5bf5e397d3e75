/*
 * Builds the circle home screen from three parts: a header button, a horizontal strip of recently
 * viewed circles, and a three-tab pager of circle lists. Every onResume runs refreshData. For a
 * logged-in user it loads the recent circles and asks whether the user has created a circle; for a
 * logged-out user it clears the strip and marks "not created". liveDataCreatedCircle is the shared
 * state here: the observer uses it to set the header's icon and text, and onHeadClick reads the
 * same value to pick between opening the user's created circles and starting circle creation.
 */
package com.ralnenor.module_community.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.MyCreateCircleActivity
import com.ralnenor.module_community.manager.createCircleCheckIDIdentify
import com.ralnenor.module_community.model.LastestViewCircleEntity
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.vm.CommunityCircleViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentCommunityCircleBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.isLogin

/**
 * 圈子界面
 */
class CommunityCircleFragment : BaseFragment<CommunityCircleViewModel, FragmentCommunityCircleBinding>() {

    /**
     * Created on first use, which happens in initRecentView. Each row shows the circle name and
     * loads the avatar URL, passing svg_nav_more as the drawable argument to load.
     */
    private val mRecentAdapter: Adapter<LastestViewCircleEntity> by lazy {
        getAdapter(
                R.layout.item_community_recent
                , { holder: BaseViewHolder, item: LastestViewCircleEntity ->
            holder.setText(R.id.tvRecent, item.circleName)
            holder.getView<ImageView>(R.id.ivRecent).load(item.circleAvatarUrl, R.drawable.svg_nav_more)
        }, arrayListOf()
        )
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_circle)
    }

    override fun initView(view: View) {
        super.initView(view)
        initRecentView()
        initViewPager()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // true switches the header to the "my created" entry and false switches it to the "create
        // circle" entry; onHeadClick routes by the same value.
        mViewModel.liveDataCreatedCircle.observe(this) {
            if (it) {
                mBinding.ivHeadMine.setImageResource(R.drawable.ic_community_my_create)
                mBinding.tvHeadMine.text = "我的创建"
            } else {
                mBinding.ivHeadMine.setImageResource(R.drawable.ic_community_create_circle)
                mBinding.tvHeadMine.text = "创建圈子"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means that coming back from login or from circle creation
        // updates both the header and the recent list.
        refreshData()
    }

    private fun refreshData(){
        super.lazyLoadData()
        if (isLogin()) {
            //加载最近浏览
            mViewModel.loadRecent {
                // The results are copied into a new ArrayList that becomes the adapter's data
                // through setNewInstance.
                val datas = arrayListOf<LastestViewCircleEntity>().apply {
                    addAll(it)
                }
                mRecentAdapter.setNewInstance(datas)
            }

            //能不能创建
            mViewModel.requestHasCreateCircle()
        } else {
            // When logged out, the strip is emptied and the flag is set to false, so the header
            // shows the create entry.
            mRecentAdapter.setNewInstance(arrayListOf())
            mViewModel.liveDataCreatedCircle.value = false
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun initRecentView() {
        mBinding.ivHeadMine.setOnClickListener { onHeadClick() }
        mBinding.tvHeadMine.setOnClickListener { onHeadClick() }

        mBinding.rvRecent.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        mBinding.rvRecent.adapter = mRecentAdapter
        // position indexes mRecentAdapter.data, and the detail screen is opened with that entry's
        // itemId.
        mRecentAdapter.setOnItemClickListener { _, _, position ->
            val item = mRecentAdapter.data[position]
            startCommunityDetailActivity(requireActivity(), item.itemId)
        }
    }

    private fun onHeadClick() {
        // A null value, before the first request answers, falls to the else branch and behaves
        // like false, so the create flow is used.
        when (mViewModel.liveDataCreatedCircle.value) {
            true -> {
                //跳转我的创建
                activity?.let {
                    if (checkLogin(it)) {
                        startActivity(Intent(it, MyCreateCircleActivity::class.java))
                    }
                }
            }

            else -> {
                //跳转创建界面
                activity?.let {
                    // Creation only goes ahead when both the login check and
                    // createCircleCheckIDIdentify pass; only then is the public-circle window
                    // shown.
                    if (checkLogin(it)) {
                        if (it.createCircleCheckIDIdentify()) {
                            ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_CIRCLE_ATY)
                        }
                    }
                }
            }
        }
    }

    private fun initViewPager() {
        val allFragment = AllCommunityFragment()
        // The second tab reuses AllCommunityFragment, and isCity=true is the only difference from
        // the first tab.
        val localFragment = AllCommunityFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isCity", true)
            }
        }
        val mineFragment = MyFollowCommunityFragment()
        val fragments = listOf(allFragment, localFragment, mineFragment)
        // Titles are matched to fragments by position, so both lists must stay in the same order.
        val titles = listOf("所有圈子", "本地同城", "我加入的")

        mBinding.viewPager.adapter = NormalFragmentAdapter(childFragmentManager, fragments, titles)
        // With three pages, a limit of 2 keeps all tabs alive while the user swipes between them.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
    }
}
