/*
 * Shows a refreshable, pageable list of community posts whose kind, circle, search key and user
 * come from the fragment arguments. The constructor values are saved into the arguments bundle,
 * and lazy properties read them back on first use. initView hands the refresh layout and list to
 * the base class, then sets up the empty state, dividers and child clicks. Child clicks on post
 * rows either call the view model with the row position (like, follow) or open other screens.
 * tryToRefresh and tryToLoadMore pass the stored values to the view model, unless isJacket is set,
 * in which case they show the empty state.
 */
package com.ralnenor.module_community.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType.LASTEST
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType.TOPIC
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.vm.CommunityDetailListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentCommunityDetailListBinding
import com.ralnenor.module_main.manager.checkLogin
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.app.ResUtils

/**
 * isShowCircle is passed to the base constructor and also saved into the arguments, where the
 * overriding property below reads it.
 */
class CommunityDetailListFragment(listType: CommunityDetailListType = LASTEST, circleId: String = "", key: String = "", userId: String = "",isJacket:Boolean = false,isShowCircle:Boolean = true) : BaseCommunityListFragment2<CommunityDetailListViewModel, FragmentCommunityDetailListBinding>(
    isShowCircle=isShowCircle
) {
    init {
        arguments = Bundle().apply {
            putSerializable("listType", listType)
            putString("circleId", circleId)
            putString("key", key)
            putString("userId", userId)
            putBoolean("isJacket", isJacket)
            putBoolean("isShowCircle", isShowCircle)
        }
    }
    /**
     * All are kept in the arguments, which the system keeps when it recreates the fragment (with
     * no constructor arguments).
     */
    val listType by lazy { requireArguments().getSerializable("listType") as CommunityDetailListType }
    /**
     * Falls back to an empty string when the key is absent, so circleId, key and userId are never
     * null.
     */
    val circleId by lazy { requireArguments().getString("circleId", "") }
    val key by lazy { requireArguments().getString("key", "") }
    val userId by lazy { requireArguments().getString("userId", "") }
    /**
     * getBoolean returns false when the key is missing.
     */
    val isJacket by lazy { requireArguments().getBoolean("isJacket") }
    /**
     * Overrides the base property so that it reads the value stored in the arguments instead of
     * keeping the one given to the super constructor.
     */
    override val isShowCircle by lazy { requireArguments().getBoolean("isShowCircle") }

    /**
     * The chosen value is passed on every refresh and load-more call, so the view model can pick
     * which data to fetch.
     */
    enum class CommunityDetailListType {
        LASTEST, HOTEST, SELECTED, ACTIVITY, TOPIC, SEARCH_POSTS,SEARCH_ACTIVITY,SEARCH_TOPIC,GET_POST_BY_ME
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_detail_list)
    }

    override fun initView(view: View) {
        // Both are assigned before super.initView(view) runs, so the base class already has the
        // refresh layout and list when it sets them up.
        super.viewRefresh = mBinding.refresh
        super.viewRv = mBinding.rlvCommunity
        super.initView(view)
        // Customizes the empty view by setting its message and giving the image a top margin of
        // -500 raw pixels, not dp, which pulls it upward.
        mLoadService?.setCallBack(EmptyCallback::class.java) { context, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.run {
                text = "暂无数据"
            }
            val imageView = view?.findViewById<ImageView>(R.id.img_empty)
            val layoutParams = imageView?.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = -500
            imageView.layoutParams = layoutParams
        }
        mBinding.rlvCommunity.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        mBinding.refresh.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
        mBinding.rlvCommunity.adapter = mAdapter
        // With the circle hidden, the divider has size 0 but keeps the 16dp inset, so no line is
        // drawn between rows.
        val dp = if (isShowCircle){
            1.getDp()
        }else{
            0
        }
        mBinding.rlvCommunity.dividerInset(size = dp, inset = 16.getDp())
        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Only these view ids report child clicks to the listener below.
        mAdapter.addChildClickViewIds(
            R.id.cl_circle,
            R.id.iv_comment,
            R.id.tv_comment,
            R.id.iv_like,
            R.id.tv_like,
            R.id.tv_Attention,
            R.id.iv_author,
            R.id.iv_share,
            R.id.tv_share
        )
        // position indexes mAdapter.data directly, and rows that are not CommunityPostModel ignore
        // every click.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            val communityModel = mAdapter.data[position] as BaseCommunityModel
            if (communityModel is CommunityPostModel ) {
                when (view.id) {
                    R.id.tv_like,R.id.iv_like -> {
                        // An isLike of 0 triggers a like and any other value cancels it; the
                        // position lets the view model update that row.
                        if (communityModel.isLike == 0)
                            mViewModel.likePost(communityModel.postId , position = position)
                        else mViewModel.cancelLikePost(communityModel.postId , position = position)
                    }
                    R.id.tv_Attention -> {
                        // Follow and unfollow run only when checkLogin returns true; a null
                        // activity also skips them.
                        if (activity?.checkLogin() == true) {
                            if (communityModel.author.attention)
                                mViewModel.cancelFollowUser(communityModel.author.userId , position = position)
                            else mViewModel.followUser(communityModel.author.userId , position = position)
                        }
                    }
                    R.id.iv_author -> {
                        requireActivity().startPersonalPageActivity(communityModel.author.userId)
                    }
                    R.id.cl_circle -> {
                        requireActivity().startCommunityDetailActivity(communityModel.circle.uuid)
                    }
                    R.id.iv_share,R.id.tv_share -> {
                        requireActivity().shareCommunity(mBinding.rlvCommunity , communityModel)
                    }
                    // Opens the post detail with the flag true, the row position, this fragment's
                    // id and the request code POST_REQ.
                    R.id.iv_comment,R.id.tv_comment -> {
                        requireActivity().startPostDetailActivity(
                            communityModel.postId,
                            true,
                            position = position,
                            fragmentId = id,
                            requestCode = CommunityPostDetailActivity.POST_REQ
                        )
                    }
                }
            }
        }
        // Topic lists get 8dp side margins, a white background and a 1dp divider in color_f5f5f5
        // with a 16dp inset.
        if (listType == TOPIC){
            mBinding.rlvCommunity.also {
                val margin = 8.getDp()
                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = margin
                    marginEnd = margin
                }
                it.setBackgroundColor(Color.WHITE)
                it.dividerInset(ResUtils.getColor(R.color.color_f5f5f5),1.getDp() , inset = 16.getDp())
            }
        }
    }

    /**
     * When isJacket is set, nothing is requested and the empty state is shown in its place.
     */
    override fun tryToRefresh() {
        if (isJacket){
            mLoadService?.showCallback(EmptyCallback::class.java)
            return
        }
        // Forwards the four stored argument values to the view model.
        mViewModel.onRefresh(listType, circleId, key, userId)
    }

    /**
     * Applies the same isJacket guard to paging as to refresh.
     */
    override fun tryToLoadMore() {
        if (isJacket){
            mLoadService?.showCallback(EmptyCallback::class.java)
            return
        }
        mViewModel.onLoadMore(listType, circleId, key, userId)
    }
}
