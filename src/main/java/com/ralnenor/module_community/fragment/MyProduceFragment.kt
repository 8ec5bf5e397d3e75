/*
 * Shows a refreshable, pageable list of community posts filtered by a status string, and handles
 * the buttons inside each row. The list type and status filter live in the fragment arguments.
 * refreshTopicStatus changes the filter, and the refresh and load-more overrides pass it to
 * ProduceCenterViewModel. Row clicks for follow, like and delete go to the view model with the row
 * position. Clicks for comment, author, share and edit open other screens.
 */
package com.ralnenor.module_community.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.vm.ProduceCenterViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentMyProduceBinding
import com.ralnenor.module_main.utils.showConfirmDialog
import com.lxj.androidktx.core.dividerInset

class MyProduceFragment(
    listType: Int = Constant.ProduceType.POST,
    auditState: String = "undefined"
) : BaseCommunityListFragment2<ProduceCenterViewModel, FragmentMyProduceBinding>() {
    /**
     * Because every constructor parameter has a default, a no-argument constructor exists. On
     * restore, the saved bundle is set after construction and replaces these defaults.
     */
    init {
        arguments = Bundle().apply {
            putInt("listType", listType)
            putString("topicStatus", auditState)
        }
    }

    /**
     * Both are kept in the arguments, which the system keeps when it recreates the fragment (with
     * no constructor arguments).
     */
    private val listType by lazy { requireArguments().getInt("listType") }
    /**
     * The setter writes straight into the arguments bundle, so a later tab choice is kept along
     * with the constructor value. Before any write, "undefined" is read.
     */
    private var topicStatus: String
        get() = requireArguments().getString("topicStatus", "undefined")
        set(value) = requireArguments().putString("topicStatus", value)
    val radioPost: List<String> = listOf("已发布", "审核中", "未通过")

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_my_produce)

    override fun initView(view: View) {
        // The refresh layout and the list must be handed over before super.initView(view) runs, so
        // the base class has them when it initializes.
        setViewRefresh(mBinding.refresh)
        setViewRv(mBinding.rlv)
        super.initView(view)
        // While hidden, the group takes no taps, so the filter stays whatever the arguments hold
        // unless refreshTopicStatus is called directly.
        mBinding.rgProduce.visibility = View.GONE
        mBinding.rlv.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBinding.rlv.dividerInset(inset = 16.getDp())
        mBinding.rlv.adapter = mAdapter
        (mBinding.rlv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Only views registered here reach the child-click listener below. A new button id must be
        // added here as well as handled in the when.
        mAdapter.addChildClickViewIds(
            R.id.tv_Attention,
            R.id.iv_author,
            R.id.iv_like,
            R.id.tv_like,
            R.id.iv_del,
            R.id.iv_modify,
            R.id.iv_share,
            R.id.tv_share,
            R.id.iv_comment,
            R.id.tv_comment
        )

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (!clickCheck()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_author -> {
                    (mAdapter.data[position] as CommunityPostModel).author.let {
                        requireActivity().startPersonalPageActivity(it.userId)
                    }
                }
                R.id.tv_Attention -> {
                    (mAdapter.data[position] as CommunityPostModel).apply {
                        // posts still under review ("2") can't be interacted with
                        if ("2" == this.publishStatus) return@setOnItemChildClickListener
                        // The follow state toggles on author.attention. The row position goes
                        // along with the user id.
                        if (this.author.attention)
                            mViewModel.cancelFollowUser(this.author.userId, position)
                         else
                            mViewModel.followUser(this.author.userId, position)

                    }

                }
                R.id.iv_like, R.id.tv_like -> {
                    (mAdapter.data[position] as CommunityPostModel).apply {
                        if ("2" == this.publishStatus)
                            return@setOnItemChildClickListener

                        // Only isLike == 0 counts as not liked. For example, 0 sends likePost,
                        // while 1 or any other value sends cancelLikePost.
                        if (this.isLike == 0)
                            mViewModel.likePost(this.postId, position)
                        else
                            mViewModel.cancelLikePost(this.postId, position)

                    }
                }
                R.id.iv_comment, R.id.tv_comment -> {
                    (mAdapter.data[position] as CommunityPostModel).apply {
                        if ("2" == this.publishStatus)
                            return@setOnItemChildClickListener
                        // The row position is passed along so a returning result can be matched
                        // back to this row.
                        requireActivity().startPostDetailActivity(
                            this.postId,
                            scrolled = true,
                            position = position,
                            fragmentId = this@MyProduceFragment.id,
                            requestCode = CommunityPostDetailActivity.POST_REQ
                        )
                    }
                }
                // Sharing gets the list view along with the post. Unlike like, comment and follow,
                // it has no publishStatus check.
                R.id.iv_share, R.id.tv_share -> {
                    requireActivity().shareCommunity(
                        mBinding.rlv,
                        mAdapter.data[position] as CommunityPostModel
                    )
                }

                //删除按钮
                R.id.iv_del -> {
                    // The post is read from the adapter only when the dialog is confirmed. The
                    // failure callback shows a toast only when it gets a non-null errorMsg.
                    requireContext().showConfirmDialog("确定删除该帖子吗", {
                        (mAdapter.data[position] as CommunityPostModel).apply {
                            // The circle uuid and the postId are both sent, along with a success
                            // callback and a failure callback.
                            mViewModel.deleteTopic(this.circle.uuid,
                                this.postId,
                                {
                                    // remove() finds the post's current row and notifies the
                                    // removal itself.
                                    mAdapter.remove(this)
                                },
                                { it -> it?.errorMsg?.toastShort() })

                        }


                    })
                }

                //编辑按钮
                R.id.iv_modify -> {

                    view.context?.let {
                        // The editor opens with the post's id only when createPostCheckIDIdentify
                        // passes for this view's context.
                        if (createPostCheckIDIdentify(it)) {
                            (mAdapter.data[position] as CommunityPostModel).apply {
                                ShowWindowUtil.show(
                                    Constant.ShowWindow.PUBLIC_POST_ATY,
                                    postId = this.postId
                                )
                            }
                        }
                    }

                }
            }
        }
        // Rows come from data before the first refresh.
        mAdapter.setNewInstance(data)

        // The index counts every child of the group, not only the RadioButtons. Reordering or
        // inserting views in the layout therefore changes which status each button selects.
        mBinding.rgProduce.setOnCheckedChangeListener { group, _ ->
            group?.children?.forEachIndexed { index, v ->
                (v)?.apply {
                    if (this is RadioButton)
                        if (this.isChecked) {
                            // The filter must be stored before tryToRefresh, which reads
                            // topicStatus.
                            refreshTopicStatus(index)
                            tryToRefresh()
                        }
                }
            }

        }
    }

    /** Maps the checked tab index to the status filter used when loading the list. */
    fun refreshTopicStatus(index: Int) {
        when (index) {
            // Tab indices map to status strings. For example, index 1 stores "0", and index 5
            // falls to "undefined".
            0 -> topicStatus = "1"
            1 -> topicStatus = "0"
            2 -> topicStatus = "2"
            else -> topicStatus = "undefined"
        }
    }


    override fun tryToRefresh() {
        // Only the POST_CENTER list asks for a page size of 10. Other list types use the view
        // model's default.
        if (this.listType == Constant.ProduceType.POST_CENTER)
            mViewModel.onRefresh(topicStatus, size = 10)
        else
            mViewModel.onRefresh(topicStatus)
    }

    override fun tryToLoadMore() {
        // Load-more sends the current topicStatus and no size, so later pages keep the filter of
        // the last refresh.
        mViewModel.onLoadMore(topicStatus)
    }

}
