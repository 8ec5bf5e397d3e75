/*
 * Shows one tab of community search results (posts, topics, circles, authors, activities or hot
 * lists) and handles taps inside each row. The constructor gives the list type and keyword, and
 * both are saved and restored across recreation. initView hands the refresh layout and list to the
 * base class, styles the list by type, and routes row-child clicks to follow, like, share, profile
 * or post-detail actions. Every network action goes through the view model, passing the adapter
 * position so the view model can update that row. Loading the first page and the next page is done
 * by calling searchRefresh and onLoadMore with the current keyword and list type.
 */
package com.ralnenor.module_community.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentCommunitySearchCommonBinding
import com.ralnenor.module_main.manager.checkLogin
import com.lxj.androidktx.core.dividerInset

/**
 * 社区搜索结果列表
 */
class CommunitySearchCommonFragment(
    private var listType: Int = Constant.ListType.POST,
    private var mKeyword: String = "",
    isFromHomeSearch: Boolean = false,
) : BaseCommunityListFragment2<
        CommunitySearchViewModel,
        FragmentCommunitySearchCommonBinding>(isFromHomeSearch, mKeyword) {

    /**
     * Replaces the keyword, then reloads at once through tryToRefresh, which reads mKeyword, so
     * the new text is what gets searched.
     */
    fun setKeyword(text: String) {
        mKeyword = text
        tryToRefresh()
    }

    /**
     * A recreated fragment is built with the default arguments (POST and an empty keyword), so
     * both values are written here to survive that.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("listType", listType)
        outState.putString("mKeyword", mKeyword)
    }

    /**
     * The saved values are put back before super.onCreate, so the base class sees the restored
     * type and keyword. On a first start the bundle is null and the constructor values stay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            listType = getInt("listType", listType)
            mKeyword = getString("mKeyword", mKeyword)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_search_common)
    }

    override fun initView(view: View) {

        // These are set before super.initView, so they are in place when the base setup runs.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rlvCommunity

        super.initView(view)

        // Replaces the empty-state text and image with a "no search results" message for this
        // screen.
        mLoadService?.setCallBack(EmptyCallback::class.java) { context, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        // The network-error layout is given the same text and image as the empty state.
        mLoadService?.setCallBack(NetWorkErrorCallback::class.java) { context, view ->
            view?.findViewById<TextView>(R.id.tvError)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.ivError)
                ?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }

        mBinding.rlvCommunity.run {
            layoutManager = LinearLayoutManager(this@CommunitySearchCommonFragment.context, RecyclerView.VERTICAL, false)
            // Hot circle and hot post lists turn off both pull-to-refresh and load-more. Topic and
            // activity lists get an 18dp divider inset, posts get the default divider, and other
            // types get none.
            when (listType) {
                Constant.ListType.HOT_CIRCLE,
                Constant.ListType.HOT_POST -> {
                    mBinding.refresh.setEnableRefresh(false)
                    mBinding.refresh.setEnableLoadMore(false)
                }
                Constant.ListType.TOPIC -> {
                    dividerInset(0, 0, false, 18.getDp())
                }
                Constant.ListType.POST -> {
                    dividerInset()
                }
                Constant.ListType.ACTIVITY -> {
                    dividerInset(0, 0, false, 18.getDp())
                }
                else -> {
                }
            }
        }

        // 设置适配器
        mBinding.rlvCommunity.adapter = mAdapter
        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.run {
            addChildClickViewIds(R.id.tv_Attention, R.id.tv_Attention_circle, R.id.tv_Attention_user)
            addChildClickViewIds(R.id.iv_author)
            addChildClickViewIds(R.id.iv_like, R.id.tv_like)
            addChildClickViewIds(R.id.iv_share, R.id.tv_share)
            addChildClickViewIds(R.id.iv_comment, R.id.tv_comment)
            // Each registered child view id gets one branch below. Clicks are dropped when
            // clickCheck() returns false.
            setOnItemChildClickListener { adapter, view, position ->

                if (!clickCheck()) {
                    return@setOnItemChildClickListener
                }

                // Three local overloads share the name attentionOrNot, and the compiler picks one
                // by the smart-cast type of bean. Each one follows when the current flag is false
                // and unfollows when it is true; a null receiver does nothing.
                fun CommunityPostModel?.attentionOrNot() {
                    if (this == null) {
                        return
                    }
                    if (author.attention) {
                        mViewModel.cancelFollowUser(
                            this.author.userId,
                            position
                        )
                    } else {
                        mViewModel.followUser(
                            this.author.userId,
                            position
                        )
                    }
                }

                // Circles are followed by uuid, using the circle's own isAttention flag.
                fun CommunityCircleModel?.attentionOrNot() {

                    if (this == null) {
                        return
                    }
                    if (this.isAttention) {
                        mViewModel.cancelFollowCircle(this.uuid, position)
                    } else {
                        mViewModel.followCircle(this.uuid, position)
                    }
                }

                // Authors are followed by authorId, not the userId that the post version uses.
                fun CommunityAuthorModel?.attentionOrNot() {

                    if (this == null) {
                        return
                    }
                    if (this.isAttention) {
                        mViewModel.cancelFollowUser(
                            this.authorId,
                            position
                        )
                    } else {
                        mViewModel.followUser(
                            this.authorId,
                            position
                        )
                    }
                }
                // Every row is treated as a BaseCommunityModel, and each branch narrows it to the
                // model it needs.
                val bean = adapter.data[position] as BaseCommunityModel
                when (view.id) {
                    //关注
                    R.id.tv_Attention -> {
                        // A follow needs a login first. If the row is not a post, the tap is
                        // ignored.
                        if (activity?.checkLogin()!!) {
                            if (bean !is CommunityPostModel) {
                                return@setOnItemChildClickListener
                            }
                            bean.attentionOrNot()
                        }
                    }
                    R.id.tv_Attention_circle -> {
                        if (activity?.checkLogin()!!) {
                            if (bean !is CommunityCircleModel) {
                                return@setOnItemChildClickListener
                            }
                            bean.attentionOrNot()
                        }
                    }
                    R.id.tv_Attention_user -> {
                        if (activity?.checkLogin()!!) {
                            if (bean !is CommunityAuthorModel) {
                                return@setOnItemChildClickListener
                            }
                            bean.attentionOrNot()
                        }
                    }
                    //头像
                    R.id.iv_author -> {
                        // Only post rows open the author's personal page, keyed by the post
                        // author's userId.
                        if (bean !is CommunityPostModel) {
                            return@setOnItemChildClickListener
                        }
                        requireActivity().startPersonalPageActivity(bean.author.userId)
                    }
                    //点赞
                    R.id.iv_like, R.id.tv_like -> {
                        val item = adapter.data[position] as CommunityPostModel
                        // An isLike of 0 means not yet liked, so the tap likes the post; any other
                        // value, for example 1, cancels the like.
                        if (item.isLike == 0) {
                            mViewModel.likePost(item.postId, position)
                        } else {
                            mViewModel.cancelLikePost(item.postId, position)
                        }
                    }
                    // 分享
                    R.id.iv_share, R.id.tv_share -> {
                        requireActivity().shareCommunity(
                            mBinding.rlvCommunity,
                            adapter.data[position] as CommunityPostModel
                        )
                    }
                    // Opens the post detail already scrolled to comments. The row position, this
                    // fragment's id and POST_REQ are passed along so the returning result can be
                    // linked to this row.
                    R.id.iv_comment, R.id.tv_comment -> {
                        requireActivity().startPostDetailActivity(
                            (adapter.data[position] as CommunityPostModel).postId,
                            scrolled = true,
                            position = position,
                            fragmentId = id,
                            requestCode = CommunityPostDetailActivity.POST_REQ
                        )
                    }

                }
            }
        }
    }

    /**
     * Both loaders send the current keyword and list type, so a keyword set through setKeyword
     * also applies to later pages.
     */
    override fun tryToRefresh() = mViewModel.searchRefresh(mKeyword, listType)
    override fun tryToLoadMore() = mViewModel.onLoadMore(mKeyword, listType)

}
