/*
 * Shows one tab of community posts as a vertical list, with data loaded through
 * CommunityViewModel2 and the list plumbing inherited from BaseCommunityListFragment2. initView
 * hands the refresh layout and RecyclerView to the base class, then sends each post's child-view
 * clicks either to view-model calls (like, follow) or to other screens. Refresh and load-more
 * requests always carry the fragment's tab. onResume reloads only when the logged-in user id
 * differs from the one last loaded, and topToRefreshData lets a caller jump to the top and reload.
 */
package com.ralnenor.module_community.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.vm.CommunityViewModel2
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentCommunity2Binding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName

/**
 * The tab value is passed unchanged to every onRefresh and onLoadMore call, so each instance pages
 * through its own list.
 */
class CommunityFragment2(private val tab: Int = 0) :
    BaseCommunityListFragment2<CommunityViewModel2, FragmentCommunity2Binding>() {
    // Id of the user the list was last loaded for; a change triggers a refresh
    private var uid: String? = "-1"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community2)
    }

    override fun initView(view: View) {
        // The base views are set ahead of super.initView, so anything it does with viewRefresh or
        // viewRv acts on this layout's views.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rlvCommunity
        super.initView(view)
        // Pull-to-refresh is turned off after the base setup; reloads come only from onResume and
        // topToRefreshData.
        viewRefresh.setEnableRefresh(false)

        mBinding.rlvCommunity.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.addChildClickViewIds(R.id.cl_circle,R.id.iv_comment, R.id.tv_comment, R.id.iv_like, R.id.tv_like, R.id.tv_Attention, R.id.iv_author, R.id.iv_share, R.id.tv_share)
        mAdapter.setOnItemChildClickListener { adapter, itmView, position ->
            if (!clickCheck()) return@setOnItemChildClickListener
            val any = adapter.data[position]
            // Items that are not CommunityPostModel ignore child clicks.
            if (any is CommunityPostModel) {
                when (itmView.id) {
                    R.id.iv_like, R.id.tv_like -> {
                        // An isLike of 0 means not yet liked and sends a like; any other value
                        // sends a cancel.
                        if (any.isLike == 0) {
                            mViewModel.likePost(any.postId, position)
                        } else {
                            mViewModel.cancelLikePost(any.postId, position)
                        }
                    }
                    R.id.tv_Attention -> {
                        activity?.let {
                            // Following or unfollowing goes ahead only when checkLogin returns
                            // true; otherwise the tap does nothing here.
                            if (it.checkLogin()) {
                                if (any.author!!.attention) {
                                    mViewModel.cancelFollowUser(any.author!!.userId, position) {
                                        // One author can own several rows, so the callback updates
                                        // every post by that author. For example, if posts at
                                        // positions 2 and 7 share the author's userId, both get
                                        // attention set to false and both rows redraw.
                                        adapter.data.forEachIndexed { index, it ->
                                            if (it is CommunityPostModel) {
                                                if (any.author!!.userId == it.author?.userId) {
                                                    it.author?.attention = false
                                                    adapter.notifyItemChanged(index)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    mViewModel.followUser(any.author!!.userId, position) {
                                        adapter.data.forEachIndexed { index, it ->
                                            if (it is CommunityPostModel) {
                                                if (any.author!!.userId == it.author?.userId) {
                                                    it.author?.attention = true
                                                    adapter.notifyItemChanged(index)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    R.id.iv_author -> {
                        requireActivity().startPersonalPageActivity(any.author!!.userId)
                    }
                    R.id.cl_circle->{
                        requireActivity().startCommunityDetailActivity(any.circle!!.uuid)
                    }
                    R.id.iv_share, R.id.tv_share -> {
                        shareCommunity(requireActivity(), mBinding.rlvCommunity, any)
                    }
                    R.id.iv_comment, R.id.tv_comment->{
                        // Opens the post detail with the row position, this fragment's id and the
                        // POST_REQ request code.
                        requireActivity().startPostDetailActivity(any.postId, true, null, position, id, CommunityPostDetailActivity.POST_REQ)
                    }
                }
            }

        }

        mBinding.rlvCommunity.adapter = mAdapter
    }


    override fun tryToRefresh() {
        mViewModel.onRefresh(tab)
    }

    override fun tryToLoadMore() {
        mViewModel.onLoadMore(tab)
    }

    override fun onResume() {
        super.onResume()
        setCurrentSortId("-600")
        setCurrentSortName("社区")
        // uid starts at "-1", so the first resume reloads unless u_id is also "-1". Later resumes
        // reload only after the user id changes, such as after switching accounts.
        if (getUserInfo().u_id != uid){
            tryToRefresh()
            uid = getUserInfo().u_id
        }
    }

    /**
     * Left empty because the first load is triggered from onResume instead.
     */
    override fun lazyLoadData() {
    }

    fun topToRefreshData(){
        // Nothing happens while the list is already loading, which avoids starting a second
        // refresh on top of the running one.
        if (mViewModel.listViewStatus.value != ViewStatus.LOADING) {
            mBinding.rlvCommunity.scrollToPosition(0)
            tryToRefresh()
        }
    }
}
