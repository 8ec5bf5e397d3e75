/*
 * Shows one subject's manuscript items as a paged, pull-to-refresh list and handles each row's
 * actions: opening detail pages, liking, following the author, sharing and commenting. Pages come
 * from the view model through onListItemInserted into the adapter. Refresh and load-more both pass
 * the same isPost and subjectId pair. A like changes the item model in place, then either patches
 * the row's views or rebinds the row. Commenting opens a bottom dialog kept in
 * commentBottomDialog, and the input screen it launches returns through onActivityResult, which
 * inserts the new comment into that same dialog.
 */
package com.ralnenor.module_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableList

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_community.activity.startCircleDetail
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.REQUEST_CODE_COMMENT_INPUT
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.activity.startAtComment
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.TopicHotAdapter
import com.ralnenor.module_main.databinding.FragmentConversationItemBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.returnLikeText
import com.ralnenor.module_main.utils.transformNumForW
import com.ralnenor.module_main.vm.TopicConversationListViewModel
import com.lxj.androidktx.core.divider

import java.util.ArrayList
import java.util.HashMap

import me.drarebex.utils.ktx.toast

/**
 * 话题页面 - 子项 - 热门讨论
 */
class ConversationItemFragment : BaseListFragment<TopicConversationListViewModel, FragmentConversationItemBinding, ManuscriptModel> {

    /**
     * Every view-model load call receives isPost and subjectId. They keep these defaults when the
     * no-argument constructor is used, and onCreate can overwrite them from a saved bundle.
     */
    private var isPost: Boolean = false
    private var subjectId: String = "-1"

    /**
     * Lets the fragment be created without arguments. Its settings then come only from saved state
     * or the defaults above.
     */
    constructor() : super()

    constructor(isPost: Boolean, subjectId: String = "-1") : super() {
        this.isPost = isPost
        this.subjectId = subjectId
    }

    /**
     * Holds the most recently opened comment dialog so a returned comment can be handed to it.
     * Each showCommentListDialog call replaces it.
     */
    private var commentBottomDialog: CommentBottomDialog? = null

    /**
     * Created on first access, which is in initView. Both listeners read the clicked item straight
     * from the adapter's data at the given position.
     */
    private val mAdapter: TopicHotAdapter by lazy {
        TopicHotAdapter().apply {
            // Only child views with these IDs reach the child-click listener below. A tap anywhere
            // else on the row goes to the item-click listener.
            addChildClickViewIds(R.id.ll_share, R.id.ll_comment, R.id.ll_like, R.id.cl_circle, R.id.tv_Attention, R.id.iv_author, R.id.ivAvatar)
            setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position] as ManuscriptModel
                // Post-type items open the post detail screen with request code 8888, passing
                // subjectId as the source id. Other items are routed by nmType through
                // startDetailActivity.
                if (data.isPostType()) {
                    activity?.let {
                        it.startPostDetailActivity(data.uuid, false, subjectId, position, -1, 8888, "话题主页", subjectId)
                    }
                } else {
                    activity?.let {
                        it.startDetailActivity(type = data.nmType,
                            detailId = data.nmId.toString(),
                            encodeId = data.encode_id,
                            p_type = "话题主页",
                            p_type_id = subjectId)
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val data = adapter.data[position] as ManuscriptModel
                when (view.id) {
                    R.id.ll_like -> {
                        postLikeStatus(position, data, view)
                    }
                    R.id.ll_comment -> {
                        // For posts, the comment button opens post detail with scrolled = true
                        // instead of a dialog. For other items, nmAllowCmt decides between the
                        // comment dialog and a toast.
                        if (data.isPostType()) {
                            activity?.let {
                                it.startPostDetailActivity(postId = data.uuid,
                                    scrolled = true,
                                    position = position,
                                    requestCode = 8888)
                            }
                        } else {
                            if (data.nmAllowCmt) {
                                showCommentListDialog(position, data)
                            } else {
                                toast("禁止评论")
                            }
                        }
                    }
                    R.id.ll_share -> {
                        (adapter.data[position] as ManuscriptModel).let {
                            // Share results are not acted on in this path. The dialog's
                            // onClickShare, by contrast, records a point when sharing completes.
                            activity?.let { activity ->
                                activity.basicShare(
                                    model = it,
                                    onShareFinishCallback = object : PlatformActionListener {
                                        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String?, Any?>?) {

                                        }

                                        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {

                                        }

                                        override fun onCancel(platform: Platform?, i: Int) {

                                        }
                                    }
                                )
                            }
                        }
                    }
                    R.id.cl_circle -> {
                        activity?.startCircleDetail(data.circle?.uuid)
                    }
                    R.id.tv_Attention -> {
                        activity?.let { activity ->
                            if (activity.checkLogin()) {
                                mViewModel.followUser(data.authorId, !data.authorFollowed) {
                                    data.authorFollowed = !data.authorFollowed
                                    this@apply.setData(position, data)
                                }
                            }
                        }
                    }

                    R.id.iv_author, R.id.ivAvatar -> {
                        // Both author image views open the personal page for data.optAuthorId().
                        activity?.let { it.startPersonalPageActivity(data.optAuthorId()) }
                    }
                }
            }
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_conversation_item)
    }

    /**
     * The lazy first load, the retry button and reload all restart from this one call with the
     * current isPost and subjectId.
     */
    private fun loadData() {
        mViewModel.tryToRefresh(isPost, subjectId)
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        loadData()
    }

    override fun lazyLoadData() {
        loadData()
    }

    override fun reloadData() {
        super.reloadData()
        loadData()
    }

    /**
     * The adapter receives the fragment's own data list before it is attached to the RecyclerView.
     * Later pages are appended to it through onListItemInserted.
     */
    override fun initView(view: View) {
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.rv.divider(0, 0, marginStart = 8.getDp(), marginEnd = 8.getDp())
        mAdapter.setNewInstance(data)
        mBinding.rv.adapter = mAdapter
    }

    override fun initViewObservable() {
        // Pull-to-refresh restarts paging and load-more requests the next page. Both results come
        // back through onListItemInserted.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.tryToRefresh(isPost, subjectId)
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            mViewModel.tryToNextPage(isPost, subjectId)
        }
    }

    private var data: MutableList<ManuscriptModel> = mutableListOf()

    /**
     * Only nowData, the page just loaded, is added; totalData is not read. On refresh the old rows
     * are cleared and reported removed first. Example: 20 rows are shown and the refresh returns
     * 10, so rows 0 to 19 are removed and then 10 are added. On load-more, nowData is appended
     * after the existing rows.
     */
    override fun onListItemInserted(totalData: ObservableList<ManuscriptModel>, nowData: ArrayList<ManuscriptModel>, isRefresh: Boolean) {
        if (isRefresh) {
            val size = mAdapter.data.size
            if (size > 0) {
                mAdapter.data.clear()
            }
            mAdapter.notifyItemRangeRemoved(0, size)
        }
        mAdapter.addData(nowData)
    }

    /**
     * 点赞数改变
     */
    private fun postLikeStatus(position: Int, data: ManuscriptModel, view: View) {
        // There are two like models. Post-type items use liked and likeCount through likePost and
        // cancelLikePost, while other items use like and likeNum through postLike.
        if (data.isPostType()) {
            if (!data.liked) {
                // The model changes only inside the success callback. A point is recorded only
                // when a post is liked, not when a like is cancelled.
                mViewModel.likePost(data.uuid) {
                    data.liked = true
                    data.likeCount++
                    if (!updateLikeView(true, view, data)) {
                        mAdapter.setData(position, data)
                    }
                    collectionPoint(CollectPointPostModel("EB1006", "UE0007", data.uuid.toString()))
                }
            } else {
                mViewModel.cancelLikePost(data.uuid) {
                    data.liked = false
                    // The count never goes below zero, so a likeCount of 0 stays 0 when a like is
                    // cancelled.
                    if (data.likeCount > 0) {
                        data.likeCount--
                    }
                    if (!updateLikeView(true, view, data)) {
                        mAdapter.setData(position, data)
                    }
                }
            }
        } else {
            // The current like state is sent as 1 or 0. In the callback, isLike is treated as the
            // state before the toggle, so like becomes its negation. Example: like true and
            // likeNum 1 become like false and likeNum 0, and the count is clamped at 0.
            mViewModel.postLike(1, data.nmId ?: "", data.nmType, data.nmTitle
                ?: "", data.nmCoverUrls, if (data.like) 1 else 0, data.userId) { isSuccess: Boolean, isLike: Boolean, message: String? ->
                if (isSuccess) {
                    data.like = !isLike
                    if (isLike) {
                        data.likeNum--
                        if (data.likeNum < 0) {
                            data.likeNum = 0
                        }
                    } else {
                        data.likeNum += 1
                        // A collection point is recorded only when a like is added.
                        collectionPoint(CollectPointPostModel(getNewsPointCode(data.nmType).toString(),
                            "UE0007", data.nmId.toString()))
                    }
                    if (!updateLikeView(false, view, data)) {
                        mAdapter.setData(position, data)
                    }
                } else {
                    toast(message!!)
                }
            }
        }
    }

    /**
     * Updates iv_like and tv_like found under the clicked view, without rebinding the row. It
     * returns false if either view is missing, and the callers then fall back to setData. isPost
     * picks which field pair to read. A count of 0 or less shows returnLikeText() instead of a
     * number.
     */
    private fun updateLikeView(isPost: Boolean, view: View, data: ManuscriptModel): Boolean {
        val ivLike = view.findViewById<ImageView>(R.id.iv_like)
        val tvLike = view.findViewById<TextView>(R.id.tv_like)
        if (ivLike != null && tvLike != null) {
            ivLike.isSelected = if (isPost) data.liked else data.like
            val likeCount = if (isPost) data.likeCount else data.likeNum
            if (likeCount > 0) {
                tvLike.text = likeCount.transformNumForW().toString()
            } else {
                tvLike.text = returnLikeText()
            }
            return true
        }
        return false
    }

    /**
     * 用于显示评论列表的弹框
     * @param position Int 位置
     * @param data ManuscriptModel 数据
     */
    private fun showCommentListDialog(position: Int, data: ManuscriptModel) {
        // requireContext() throws when the fragment is detached, so the method returns before
        // building the dialog.
        if (context == null) {
            return;
        }
        commentBottomDialog =
            CommonDialogUtils.initCommentBottomDialog(requireContext(),
                object : CommentBottomDialog.CommentBottomDialogInterface {
                    override fun showLoading() {
                        this@ConversationItemFragment.showLoading()
                    }

                    override fun hiddenLoading() {
                        this@ConversationItemFragment.hideLoading()
                    }

                    // Tapping the comment text opens input with no reply target. commentReply
                    // passes the reply target fields through instead.
                    override fun onClickCommentText() {
                        showCommentInputDialog(data)
                    }

                    override fun commentReply(
                        type: Int,
                        parentCId: String?,
                        cId: String,
                        toUId: String,
                        nikeName: String,
                    ) {
                        showCommentInputDialog(data, type, parentCId, cId, toUId, nikeName)
                    }

                    override fun onClickImageHeader(uId: String) { //评论人头像
                        activity?.let {
                            it.startPersonalPageActivity(uId)
                        }
                    }

                    // Action 1 is handled as removing a like: the count is decremented and like is
                    // cleared. Any other value adds a like and records a point. Both cases then
                    // rebind the item's row.
                    override fun likeSuccess(action: Int, nId: String) {
                        if (action == 1) {
                            data.likeNum -= 1
                            data.like = false
                        } else {
                            data.likeNum += 1
                            data.like = true
                            collectionPoint(CollectPointPostModel(getNewsPointCode(data.nmType).toString(),
                                "UE0007", data.nmId.toString()))
                        }
                        mAdapter.notifyItemChanged(position)
                    }

                    override fun onClickShare() {
                        activity?.let {
                            it.basicShare(
                                model = data,
                                onShareFinishCallback = object : PlatformActionListener {
                                    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String?, Any?>?) {
                                        collectionPoint(CollectPointPostModel(getNewsPointCode(data.nmType),
                                            "UE0008", data.nmId.toString()))
                                    }

                                    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {

                                    }

                                    override fun onCancel(platform: Platform?, i: Int) {

                                    }
                                }
                            )
                        }
                    }

                    override fun onNumChanged(changed: Int) {
                        // Adds changed to the commentNum of the item at position.
                        val manuscriptModel = mAdapter.data[position]
                        manuscriptModel.commentNum += changed
                        mAdapter.notifyItemChanged(position + 1) //刷新的是下一项而非当前项
                    }
                }
            )
        // The dialog is shown first and then receives the item's id, type, title, cover, author,
        // current like state and comment count.
        commentBottomDialog?.show()
        commentBottomDialog?.setParams(1,
            n_id = data.nmId.toString(),
            n_type = data.nmType,
            n_title = data.nmTitle,
            n_cover_url = data.nmCoverUrls,
            to_u_id = data.userId,
            action = data.like,
            commentNum = data.commentNum)
    }

    /**
     * 评论回复框
     * @param data ManuscriptModel
     */
    private fun showCommentInputDialog(
        data: ManuscriptModel,
        type: Int = 1,
        parentCId: String? = null,
        cId: String = "",
        toUId: String = "",
        nikeName: String? = null,
    ) {
        // Input opens only after checkLogin passes. The cover URLs are serialised to a JSON string
        // for startAtComment.
        activity?.let { activity ->
            if (activity.checkLogin()) {
                this.activity?.let {
                    it.startAtComment(type = type,
                        n_id = data.nmId.toString(),
                        to_u_id = toUId,
                        commentId = cId,
                        parentCId = parentCId,
                        hintStr = nikeName,
                        title = data.nmTitle,
                        n_type = data.nmType,
                        n_cover_url = data.nmCoverUrls?.toJsonStr())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK and null intents are ignored. Only
        // REQUEST_CODE_COMMENT_INPUT is handled, and the parsed comment goes to the current
        // dialog, if one has been opened.
        if (resultCode != Activity.RESULT_OK) return
        data ?: return
        when (requestCode) {
            REQUEST_CODE_COMMENT_INPUT -> {
                data.parseAtCommentResult(resultCode, {
                    commentBottomDialog?.insetComment(it)
                })
            }
        }
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("subjectId", subjectId)
        outState.putBoolean("isPost", isPost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Values are restored before super.onCreate runs. A missing subjectId keeps the current
        // value, while a missing isPost reads as false.
        if (savedInstanceState != null) {
            subjectId = savedInstanceState.getString("subjectId") ?: subjectId
            isPost = savedInstanceState.getBoolean("isPost")
        }
        super.onCreate(savedInstanceState)
    }
}
