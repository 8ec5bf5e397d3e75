/*
 * Shows a paged list of community comments, or of the replies under one comment, inside a
 * LinearLayout that holds a recycler, an empty-state layout and a SmartRefreshLayout.
 * initParamsAndRequest must run before anything touches mAdapter: it resets paging and data,
 * builds the adapter over dataList and fetches page 1, and each load-more then fetches the next
 * page of the same kind. Taps and long presses on rows either start like, unlike or delete
 * requests or are passed to the host through CommentListViewInterface. Each request stores a new
 * Job and main-thread scope in commentJob and commentScope, and clear() cancels only the job held
 * there at that moment.
 */
package com.ralnenor.module_community.view.comment

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_community.activity.CommunityCommentActivity
import com.ralnenor.module_community.net.entiy.CommunityCommentEntity
import com.ralnenor.module_community.net.entiy.UpBodyEntity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.net.communityApiService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.drarebex.utils.ktx.gone

/**
 * @Description    整个评论列表
 */
class CommunityCommentListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Set by initView during construction, so it is ready as soon as the view exists.
     */
    lateinit var mCommentRecycle: RecyclerView
    lateinit var noCommentRl: RelativeLayout
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Assigned only in initAdapter, so insetComment or insetCommentReply called before
     * initParamsAndRequest throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CommunityCommentAdapter
    /**
     * Handed to the adapter with setNewInstance. Every handler reads dataList[position] using the
     * adapter position, so the adapter rows and this list must stay in the same order.
     * initParamsAndRequest clears it in place.
     */
    var dataList: MutableList<CommunityCommentModel> = mutableListOf()
    var mInterface: CommentListViewInterface? = null
        @JvmName("assignMInterface") set

    /** The same as assigning mInterface (the screens call it in this form). */
    fun setMInterface(mInterface: CommentListViewInterface?) {
        this.mInterface = mInterface
    }

    /**
     * Post id used for list requests and sent as "postId" to the detail screen. Only
     * initParamsAndRequest sets it.
     */
    var topicId: String = ""

    /**
     * When empty, the top-level comment list is loaded; otherwise the replies of this comment are
     * loaded. The same choice is made on the first load and on every load-more.
     */
    var commentId: String = ""

    var address: String = ""
        /**
         * Renamed for the same JVM signature clash as mInterface. The value is only forwarded to
         * CommunityCommentActivity.
         */
        @JvmName("assignAddress") set

    /** The same as assigning address (the screens call it in this form). */
    fun setAddress(address: String) {
        this.address = address
    }

    init {
        // Only the views are created here; the adapter waits for initParamsAndRequest.
        initView()
    }

    /**
     * Page numbers start at 1 and go up on load-more; size is how many rows each request asks for.
     */
    var page = 1
    var size = 10

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.common_view_comment_list, this, true)
        mCommentRecycle = findViewById(R.id.rv_comment_list)
        (mCommentRecycle.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        noCommentRl = findViewById(R.id.rl_no_comment)
        refreshLayout = findViewById(R.id.refresh)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter(isShowLike: Boolean = true) {
        // The first callback gets a type and a position. Type 0 toggles the like on the row's own
        // comment; any other type toggles the like on its first reply, sent as reply type 1. The
        // second callback toggles the like on the row itself as a type-1 reply. In both, the row's
        // current liked flag decides whether like or unlike is sent.
        mAdapter = CommunityCommentAdapter(
            { type, position ->
                if (type == 0) {
                    if (dataList[position].liked) {
                        unlikeComment(dataList[position].uuid, position)
                    } else {
                        likeComment(dataList[position].uuid, position)
                    }
                } else {
                    if (dataList[position].replies?.tryGet(0)?.liked == true) {
                        unlikeReply(1, dataList[position].replies!![0].uuid, position)
                    } else {
                        likeReply(1, dataList[position].replies!![0].uuid, position)
                    }
                }
            },
            { position ->
                if (dataList[position].liked) {
                    unlikeReply(1, dataList[position].uuid, position)
                } else {
                    likeReply(1, dataList[position].uuid, position)
                }
            },
            isShowLike
        )
        mCommentRecycle.adapter = mAdapter
        // The adapter is given this view's own dataList, which is what lets the handlers below
        // index dataList by adapter position.
        mAdapter.setNewInstance(dataList)

        refreshLayout.setOnLoadMoreListener {
            // page is raised before the request, so the first load-more asks for page 2 and later
            // ones for 3, 4 and so on.
            page++
            if (commentId.isEmpty()) {
                requestCommentList(topicId)
            } else {
                requestReplyList(topicId, commentId)
            }
        }

        // Only views registered here report taps to the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.tv_reply,
            R.id.tv_show_more,
            R.id.tvDelete,
            R.id.child_tvDelete,
            R.id.child_tv_item_child,
            R.id.reply_tv_item_reply,
            R.id.reply_tvDelete,
            R.id.img_header,
            R.id.child_img_header,
            R.id.reply_img_header
        )
        // Handlers are chosen by the view that was tapped. reply_ ids act on the row as a reply,
        // child_ ids act on the row's first nested reply, and the plain ids act on the row as a
        // top-level comment.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reply_tvDelete -> {
                    // The row's rootId goes in as the comment id and its own uuid as the reply id.
                    mInterface?.deleteReply(position, dataList[position].rootId, dataList[position].uuid)
                }
                R.id.child_tvDelete -> {
                    mInterface?.deleteChildReply(position, dataList[position].uuid, dataList[position].replies!![0].uuid)
                }
                R.id.tvDelete -> {
                    mInterface?.delete(position, dataList[position].uuid)
                }
                R.id.cb_like -> {
                    if (dataList[position].liked) {
                        unlikeComment(dataList[position].uuid, position)
                    } else {
                        likeComment(dataList[position].uuid, position)
                    }
                }
                R.id.reply_cb_like -> {
                    if (dataList[position].liked) {
                        unlikeReply(1, dataList[position].uuid, position)
                    } else {
                        likeReply(1, dataList[position].uuid, position)
                    }
                }
                R.id.child_cb_like -> {
                    if (dataList[position].replies!![0].liked) {
                        // Likes on the nested first reply are sent with type 0, while row-level
                        // reply likes send type 1.
                        unlikeReply(0, dataList[position].replies!![0].uuid, position)
                    } else {
                        likeReply(0, dataList[position].replies!![0].uuid, position)
                    }
                }
                R.id.reply_tv_item_reply -> {//回复二级评论
                    // Passes the reply's rootId as the comment and its uuid as the reply.
                    mInterface?.onClickCommentReply(1, dataList[position].rootId, dataList[position].uuid, dataList[position].nickName)
                }
                R.id.child_tv_item_child -> {//评论2级评论
                    mInterface?.onClickCommentReply(1, dataList[position].uuid, dataList[position].replies!![0].uuid, dataList[position].replies!![0].nickName)
                }
                R.id.tv_reply -> {//评论1级评论
                    // An empty replyId is passed when answering the top-level comment itself.
                    mInterface?.onClickCommentReply(1, dataList[position].uuid, "", dataList[position].nickName)
                }
                R.id.tv_show_more -> {//查看更多
                    val intent = Intent(context, CommunityCommentActivity::class.java)
                    // The whole row model is put into the intent, so CommunityCommentModel must be
                    // Parcelable or Serializable for this putExtra overload.
                    intent.putExtra("model", dataList[position])
                    intent.putExtra("postId", topicId)
                    intent.putExtra("address", address)
                    context.startActivity(intent)
                }
                //点击用户头像
                R.id.img_header -> {
                    mInterface?.onClickImageHeader(dataList[position].isVirtualUser, dataList[position].userId)
                }
                R.id.child_img_header -> {
                    mInterface?.onClickImageHeader(dataList[position].replies!![0].isVirtualUser, dataList[position].replies!![0].userId)
                }
                R.id.reply_img_header -> {
                    mInterface?.onClickImageHeader(dataList[position].isVirtualUser, dataList[position].userId)
                }
            }
        }

        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            when (dataList[position].type) {
                0 -> {
                    //一级评论
                    dataList[position].apply {
                        fake
                        mInterface?.onClickLongComment(type, uuid, "", nickName, content, userId, position, published)
                    }
                    true
                }
                1 -> {
                    //二级评论
                    dataList[position].apply {
                        mInterface?.onClickLongComment(type, rootId, uuid, nickName, content, userId, position, published)
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
        // A long press on reply_item reports type 2 with the row's uuid as the comment id and the
        // first nested reply's id, name, content, user and published flag.
        mAdapter.addChildLongClickViewIds(R.id.reply_item)
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reply_item -> {
                    dataList[position].apply {
                        mInterface?.onClickLongComment(2, uuid, replies!![0].uuid, replies!![0].nickName, replies!![0].content, replies!![0].userId, position, replies!![0].published)
                    }
                    true
                }
                else -> {
                    false
                }
            }

        }

    }

    //初始化参数请求接口
    fun initParamsAndRequest(topicId: String, commentId: String, isShowLike: Boolean = true) {
        this.topicId = topicId
        // The new list is requested from its first page, also when the old list was left empty
        // after load-more or deletes had raised the page.
        page = 1
        if (dataList.size > 0) {
            // The list is cleared in place, not replaced, because the adapter built next is given
            // this same list object.
            dataList.clear()
        }
        // Lets load-more fire again after an earlier list reported that it had no more data.
        refreshLayout.resetNoMoreData()
        this.commentId = commentId
        // The adapter and its listeners are built again on every call, using the given isShowLike.
        initAdapter(isShowLike)
        if (commentId.isEmpty()) {
            requestCommentList(topicId)
        } else {
            requestReplyList(topicId, commentId)
        }
    }

    //一级评论列表请求
    fun requestCommentList(topicId: String) {
        // Every request below overwrites commentJob and commentScope. An earlier job that is still
        // running is no longer referenced, so clear() cannot cancel it.
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        // page and size are read when the api block runs, not when it is registered.
        action.api { communityApiService().commentList(page, size, topicId) }
        commentScope?.launch {
            simpleRequestCommentList(action)
        }
    }

    //二级评论列表请求
    fun requestReplyList(topicId: String, commentId: String) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        // Only commentId is sent; topicId does not reach this request.
        action.api { communityApiService().replyList(page, size, commentId) }
        commentScope?.launch {
            requestReplyList(action, commentId)
        }
    }

    //删除评论请求
    fun delComment(commentId: String, position: Int) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().delComment(commentId) }
        commentScope?.launch {
            // The view itself is passed so that the result handler can act on it for the given
            // position.
            delCommentRequest(action, this@CommunityCommentListView, position)
        }
    }

    //删除回复
    fun delReply(type: Int, commentId: String, replyId: String, position: Int) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        // Only replyId is sent; type and position are used only by the result handler.
        action.api { communityApiService().delReply(replyId) }
        commentScope?.launch {
            delReplyRequest(action, type, position)
        }
    }

    //获取二级评论列表
    fun getChildCommentList(topicId: String, commentId: String) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().childCommentList(topicId, commentId) }
        commentScope?.launch {
            getChildCommentListRequest(action, this@CommunityCommentListView, commentId)
        }
    }

    //点赞评论
    fun likeComment(commentId: String, position: Int) {
        val body = UpBodyEntity()
        // Comment likes always send type 0, while likeReply sends whatever type its caller gives.
        body.type = 0
        body.itemId = commentId
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().likeComment(body) }
        commentScope?.launch {
            requestLikeComment(action, position, commentId)
        }
    }

    fun unlikeComment(commentId: String, position: Int) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().unlikeComment(commentId) }
        commentScope?.launch {
            unlikeCommentRequest(action, position)
        }
    }

    //点赞回复
    fun likeReply(type: Int, replyId: String, position: Int) {
        val body = UpBodyEntity()
        body.itemId = replyId
        body.type = type
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().likeReply(body) }
        commentScope?.launch {
            likeReplyRequestData(action, type, this@CommunityCommentListView, position)
        }
    }

    fun unlikeReply(type: Int, replyId: String, position: Int) {
        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        val action = RequestAction<Any?>()
        action.api { communityApiService().unlikeReply(replyId) }
        commentScope?.launch {
            // This is the only request here whose result handler is an extension called on the
            // action.
            action.simpleUnlikeReplyRequest(type, this@CommunityCommentListView, position)
        }
    }

    //插入一级评论
    fun insetComment(model: CommunityCommentModel) {
        // When the first comment goes into an empty list, the recycler is shown, the empty-state
        // layout is hidden and load-more is re-enabled.
        if (dataList.isEmpty()) {
            mCommentRecycle.visible()
            noCommentRl.gone()
            refreshLayout.resetNoMoreData()
        }
        // The new comment goes in at index 0 and the list scrolls to the top so that it is
        // visible.
        mAdapter.addData(0, model)
        mCommentRecycle.scrollToPosition(0)
    }

    /**
     * 插入二级评论
     * @param commentId 评论一级id
     * @param model 评论实体
     */
    fun insetCommentReply(commentId: String, model: CommunityCommentModel) {
        // position counts along dataList in step with the scan. For example, a match on the third
        // item gives position 2, which is then notified and scrolled to.
        var position = 0
        dataList.forEach {
            if (it.uuid == commentId) {
                //更新回复列表
                if (it.replies == null) it.replies = mutableListOf()
                // The newest reply is put first, so it becomes replies[0], the entry that the
                // child_ handlers act on.
                it.replies!!.add(0, model)
                it.replyCount++
                if (it.replyCount > 1) {
                    it.showMore = true
                }
                mAdapter.notifyItemChanged(position)
                mCommentRecycle.scrollToPosition(position)
                // This return leaves insetCommentReply itself, because forEach is inline. If no
                // uuid matches, nothing changes and no row is notified.
                return
            }
            position++
        }
    }

    /**
     * Replaced by every request, so it always holds the most recently started job.
     */
    var commentJob: Job? = null

    var commentScope: CoroutineScope? = null

    fun clear() {
        // Only the latest request's job is cancelled. Later calls can still start new requests,
        // because every request creates a new Job.
        commentJob?.cancel()
    }

    /**
     * Implemented by the host screen; every call to it goes through the nullable mInterface, so
     * nothing is reported while it is unset.
     */
    interface CommentListViewInterface {
        fun delete(position: Int, commentId: String) //删除评论

        fun deleteReply(position: Int, commentId: String, replyId: String) //删除一级评论的二级评论

        fun deleteChildReply(position: Int, commentId: String, replyId: String) //删除一级评论的二级评论

        fun onClickCommentReply(type: Int, commentId: String, replyId: String, nike_name: String) //回复

        fun onClickLongComment(
            type: Int,
            commentId: String,
            replyId: String,
            name: String,
            title: String,
            userId: String,
            position: Int,
            published: Int
        ) //长按复制

        fun showCommentLoading() //显示评论加载中状态

        fun hiddenCommentLoading() //隐藏评论加载中状态

        fun onClickImageHeader(isVirtualUser: Int, u_id: String) //点击评论用户头像

        fun likeComment(like: Boolean) //点赞评论

        fun onNumChanged(changed: Int)
    }
}
