/*
 * Shows a paged list of community posts for one subject, in either latest or hottest order, on top
 * of BaseCommunityListFragment2. getInstance packs the order and a subject uuid into the
 * arguments. onCreate reads them back into topicListType, subjectId and parentId before initView
 * runs, and refresh and load-more send both values to TopicListViewModel. initView connects the
 * adapter's child clicks to liking, following, opening a profile or circle, sharing and
 * commenting. A scroll listener stops all videos once a playing one is no longer fully on screen.
 */
package com.ralnenor.module_community.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_community.vm.TopicListViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentTopicListBinding
import com.ralnenor.module_main.manager.checkLogin
import com.lxj.androidktx.core.dividerInset
import com.shuyu.gsyvideoplayer.GSYVideoManager

class TopicListFragment :
    BaseCommunityListFragment2<TopicListViewModel, FragmentTopicListBinding>() {

    enum class TopicListType {
        /**
         * 最新
         */
        LASTEST,

        /**
         * 最热
         */
        HOTEST
    }

    /**
     * Argument keys shared by getInstance and onCreate, so both must use the same strings.
     */
    private val LIST_TYPE = "list_type"
    private val UUID = "uuid"

    /**
     * Stays LASTEST when the fragment has no arguments.
     */
    private var topicListType: TopicListType = TopicListType.LASTEST

    /**
     * Subject uuid sent with every refresh and load-more request; it is empty when the argument is
     * missing or null.
     */
    var subjectId = "";
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(com.ralnenor.module_main.R.layout.fragment_topic_list)
    }

    /**
     * Builds and returns a separate, configured fragment and leaves the receiver unchanged, so the
     * caller must use the returned instance.
     */
    fun getInstance(type: TopicListType, uuid: String): TopicListFragment {
        val fragment = TopicListFragment()

        val bundle = Bundle().apply {
            putSerializable(LIST_TYPE, type)
            putString(UUID, uuid)
        }
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The cast expects LIST_TYPE to be present whenever arguments are set, which
            // getInstance guarantees.
            topicListType = bundle.getSerializable(LIST_TYPE) as TopicListType
            val uuid = bundle.getString(UUID)
            subjectId = uuid?:""
            parentId = subjectId
        }
    }

    override fun initView(view: View) {
        // The refresh layout and list are handed to the base class before super.initView runs.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rlvCommunity
        super.initView(view)
        // Whenever the empty state is shown, its text is replaced on the EmptyCallback view.
        mLoadService?.setCallBack(
            EmptyCallback::class.java
        ) { context: Context?, onView: View? ->
            val tvEmpty = onView?.findViewById<TextView>(R.id.text_empty)
            tvEmpty?.setText("暂无数据")
        }
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rlvCommunity.layoutManager = manager
        mBinding.refresh.setEnableRefresh(true)
        mBinding.refresh.setEnableLoadMore(true)
        mBinding.rlvCommunity.adapter = mAdapter
        mBinding.rlvCommunity.dividerInset(inset = 16.dp)

        // Only views registered here reach the child-click listener below, and each id is handled
        // by a branch of the when.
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

        mAdapter.setOnItemChildClickListener listener@{ adapter, view, position ->
            val model = mAdapter.data[position]
            // The list can hold other item types; clicks on rows that are not posts are ignored.
            if(model !is CommunityPostModel) {
                return@listener
            }
            when (view.id) {
                R.id.iv_like,
                R.id.tv_like -> {
                    // isLike 0 means not yet liked, so a tap likes; any other value cancels the
                    // like. The row position is passed along with the post id.
                    if(model.isLike==0){
                        mViewModel.likePost(model.postId,position)
                    }else{
                        mViewModel.cancelLikePost(model.postId,position)
                    }
                }
                R.id.tv_Attention -> {
                    activity?.let {
                        // Following needs a logged-in user; when checkLogin returns false, no
                        // request is made.
                        if (!it.checkLogin()){
                            return@listener
                        }
                        if ((model as CommunityPostModel).author.attention) {
                            mViewModel.cancelFollowUser(model.author.userId,position)
                        }else{
                            mViewModel.followUser(model.author.userId,position)
                        }
                    }
                }
                R.id.iv_author -> {
                    requireActivity().startPersonalPageActivity((model as CommunityPostModel).author.userId)
                }
                R.id.cl_circle -> {
                    requireActivity().startCommunityDetailActivity((model as CommunityPostModel).circle.uuid)
                }
                R.id.iv_share,
                R.id.tv_share -> {
                    shareCommunity(requireActivity(), mBinding.rlvCommunity, model as CommunityPostModel);
                }
                R.id.iv_comment,
                R.id.tv_comment -> {
                    // Opens the post detail with true, the row position, this fragment's id and
                    // the POST_REQ request code.
                    requireActivity().startPostDetailActivity((model as CommunityPostModel).postId, true, null, position, id, CommunityPostDetailActivity.POST_REQ);
                }
            }
        }

        mBinding.rlvCommunity.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The loop covers indices 0 to itemCount-2, so the last item is never checked.
                // With 5 items, it visits 0 to 3.
                val visibleItemCount = mAdapter.itemCount - 1
                for (i in 0 until visibleItemCount) {
                    if (mAdapter.getItem(i) == null) {
                        continue
                    }
                    if (CommunityType.POST == mAdapter.getItem(i).itemType) {
                        val layoutManager =
                            mBinding.rlvCommunity.layoutManager as LinearLayoutManager?
                        val view = layoutManager!!.findViewByPosition(i)
                        val gsyVideoPlayer =
                            view?.findViewById<SampleCoverFullVideo?>(R.id.cl_video);
                        if (gsyVideoPlayer != null) {
                            if (gsyVideoPlayer.isInPlayingState) {
                                // Any playing player that is not fully visible stops every video
                                // through releaseAllVideos, not just its own.
                                if (!isShowAll(gsyVideoPlayer)) {
                                    GSYVideoManager.releaseAllVideos()
                                }
                            }
                        }
                    }
                }
            }

            /**
             * 判断当前状态是否完全充满
             */
            private fun isShowAll(view: View): Boolean {
                val visibleRect = Rect()
                if (view.getGlobalVisibleRect(visibleRect)) {
                    // For a 600px player whose visible rect spans top 100 to bottom 400, 300 < 600
                    // gives false. A view with no visible area makes getGlobalVisibleRect return
                    // false.
                    return visibleRect.bottom - visibleRect.top >= view.height
                }
                return false
            }
        })
        mAdapter.setNewInstance(data)
        val animator: SimpleItemAnimator =
            mBinding.rlvCommunity.getItemAnimator() as SimpleItemAnimator
        // Turning off change animations makes per-row updates redraw in place instead of
        // cross-fading.
        animator.supportsChangeAnimations = false
    }


    /**
     * Refresh and load-more both reuse the type and subject read in onCreate.
     */
    override fun tryToRefresh() {
        mViewModel.onRefresh(topicListType,subjectId)
    }

    override fun tryToLoadMore() {
        mViewModel.onLoadMore(topicListType,subjectId)
    }
}
