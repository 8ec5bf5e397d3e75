/*
 * Shows a paged, two-level comment thread for one content item and lets the user like, reply to,
 * copy, pin, report and delete entries. Root comments live in mList with their loaded replies
 * nested in children, and handleData flattens that tree into mShowList, the list the adapter was
 * built with. Any change to mList therefore reaches the screen only after handleData runs. Each
 * network call builds a parameter map and runs on a fresh Main-dispatcher scope stored in
 * commentJob and commentScope. Callers set mInterface, call initParamsAndRequest to load the first
 * page, and call clear() to cancel the latest job.
 */
package com.ralnenor.module_main.view.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.lib_common.dialog.bottomlist.DefaultBottomListDialog
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_main.R
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.DeleteCommentModel
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.utils.showConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import me.drarebex.utils.ktx.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Built by layout inflation with attributes; init inflates the comment layout and binds the views
 * and adapter, so the lateinit fields are ready once construction finishes.
 */
open class AtCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Callbacks to the host: a loading indicator for pin requests, reply requests carrying the
     * root comment id and target author, count updates after a delete, and avatar taps.
     */
    interface AtCommentListViewInterface {
        fun showCommentLoading()
        fun hiddenCommentLoading()
        fun onClickCommentReply(type: Int, parentCId: String, c_id: String, to_u_id: String, nike_name: String)
        fun onNumChanged(changed: Int)
        fun onClickImageHeader(u_id: String)
    }

    /**
     * Flattened rows, each root followed by its loaded replies; the adapter holds this same
     * instance, so it is cleared and refilled in place, and indexes into it are adapter positions.
     */
    var mShowList: MutableList<AtCommentModel> = mutableListOf()
    /**
     * Root comments only, in display order; indexes into it are section positions and differ from
     * adapter positions once any replies are shown.
     */
    var mList: MutableList<AtCommentModel> = mutableListOf()

    // 评论列表
    lateinit var mCommentRecycle: RecyclerView

    // 暂无内容
    lateinit var noCommentRl: RelativeLayout

    // 列表刷新加载控件
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var mAdapter: AtCommentListAdapter

    /**
     * Every request replaces both fields with a new Job, so only the most recent job stays
     * reachable here.
     */
    var commentJob: Job? = null
    var commentScope: CoroutineScope? = null

    val apiService: CommentApiService = NewRetrofitHelper.getService(CommentApiService::class.java)

    /**
     * While this stays empty, requestCommentList returns without sending anything.
     */
    var n_id: String = ""
    private var u_id: String? = null
    /**
     * Turned into a string by requestCommentList: 1 NEWS, 2 MSGBOARD, 3 POST_BAR, 4 LIVE, anything
     * else NEWS.
     */
    var bizType = 1

    // 评论标识
    var comment_type = 1

    /**
     * The property setter is renamed for the JVM because its default name would clash with the
     * explicit setMInterface function below.
     */
    @set:JvmName("assignMInterface")
    var mInterface: AtCommentListViewInterface? = null
        set(value) {
            field = value
            // Passes the same listener to the adapter, so item-level callbacks reach the host;
            // mAdapter is already set because init runs before any outside assignment.
            mAdapter.setMInterface(value)
        }

    fun setMInterface(listener: AtCommentListViewInterface?) {
        mInterface = listener
    }

    // 类型
    var n_type: Int = 0
    // 标题
    var n_title : String = ""
    // 列表封面链接
    var n_cover_url: ArrayList<String> = arrayListOf()

    // 当前得页号
    var currentPage = 1

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.common_view_comment_list, this, true)
        mCommentRecycle = findViewById(R.id.rv_comment_list)
        noCommentRl = findViewById(R.id.rl_no_comment)
        refreshLayout = findViewById(R.id.refresh)
        // The adapter reports a position and an Int level; the model's current like flag picks
        // between add and remove in requestCommentLike.
        mAdapter = AtCommentListAdapter(mShowList) { position, action ->
            val commentModel = mAdapter.data[position]
            requestCommentLike(commentModel.id, position, action, commentModel.like)
        }
        (mCommentRecycle.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mCommentRecycle.adapter = mAdapter

        // Child-view clicks are dispatched by view id; the model is read at the clicked adapter
        // position.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val commentModel = mAdapter.data[position]
            when (view.id) {
                R.id.tv_show_more -> {
                    // 查看更多回复 当前根评论位置
                    val currentPage = findSectionPositionById(commentModel.commentId.orEmpty())
                    // The local currentPage is the root's index in mList, found by the row's root
                    // id, not the page field; a reply page of 0 is treated as 1 so the first
                    // expand asks for page 1.
                    if (mList[currentPage].currentReplyPage == 0) {
                        mList[currentPage].currentReplyPage = 1
                    }

                    // 处理子类中已删除评论
                    mList[currentPage].children?.let { comments ->
                        val iterator = comments.iterator()
                        // Replies flagged isDeleteReply by handleDelete are pruned here, each
                        // lowering replyNum, so the count matches before more are fetched; e.g.
                        // replyNum 5 with one flagged child leaves replyNum 4.
                        while (iterator.hasNext()) {
                            if (iterator.next().isDeleteReply) {
                                mList[currentPage].replyNum--
                                iterator.remove()
                            }
                        }
                    }

                    // Asks for a reply page (type 2) under the root id; c_id is the clicked row,
                    // which loadData uses to toggle its loading and show-more flags.
                    requestCommentList(isFirst = false, isReply = true, n_id = n_id, type = 2, currentReplyPage = mList[currentPage].currentReplyPage, c_id = commentModel.id, commentRootId = commentModel.commentId)
                }
                R.id.tv_item_reply, R.id.tv_section_reply -> {
                    // parentCId names the root thread and to_u_id the author of the tapped row.
                    mInterface?.onClickCommentReply(type = 2, parentCId = commentModel.commentId.orEmpty(), c_id = commentModel.id.orEmpty(), to_u_id = commentModel.userId.orEmpty(), nike_name = commentModel.nickname.orEmpty())
                }
                // Type 1 marks a root comment here, matching deleteComment's type parameter.
                R.id.tvSectionDelete -> {
                    // 删除评论
                    showDeleteDialog(c_id = commentModel.id, type = 1)
                }
                // Type 2 marks a reply here.
                R.id.tvItemDelete -> {
                    // 删除评论
                    showDeleteDialog(c_id = commentModel.id, type = 2)
                }
                R.id.img_header -> {
                    mInterface?.onClickImageHeader(commentModel.userId.orEmpty())
                }
            }
        }

        // Each load-more asks for the root page held in currentPage.
        refreshLayout.setOnLoadMoreListener {
            requestCommentList(isFirst = false, isReply = false, n_id = n_id, type = 1)
        }

        // 长按
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val current = adapter.data[position] as AtCommentModel
            // A row with no commentId is a root (type 1); a row that has one is a reply (type 2).
            val type = if (current.commentId.isNullOrEmpty()) 1 else 2
            // 显示底部dialog 操作弹框
            showCommentLongClickDialog(type, current)
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * 显示评论操作Dialog
     *
     */
    private fun showCommentLongClickDialog(type: Int, model: AtCommentModel) {
        // The menu entries are plain strings matched again in onClick, so each label must be
        // identical in both places. Copy is always listed. Reply needs display. Pin or unpin needs
        // display, a header row and the view's u_id equal to the signed-in user's id. Delete needs
        // login and the signed-in user as author. Example: an author with display set, viewing a
        // root on content whose u_id matches theirs, gets 回复, 复制, 置顶, 删除.
        val userId = model.userId
        val display = model.display
        val dataList = mutableListOf<String>()
        if (display) dataList.add("回复")
        dataList.add("复制")
        // 置顶操作
        if (display && u_id == getUserInfo().u_id && model.isHeader) {
            if (model.top) {
                dataList.add("取消置顶")
            } else {
                dataList.add("置顶")
            }
        }

        if (isLogin()) {
            // 是否删除
            if (userId == getUserInfo().u_id) {
                dataList.add("删除")
            }
        }

        val bldi = object : BottomListDialog.BottomListDialogInterface {
            override fun onClick(text: String) {
                when (text) {
                    "回复" -> {
                        mInterface?.onClickCommentReply(type = type, parentCId = model.commentId.orEmpty(), c_id = model.id.orEmpty(), to_u_id = model.userId.orEmpty(), nike_name = model.nickname.orEmpty())
                    }
                    "举报" -> {
                        if (!context.checkLogin()) return
                        showReportDialog(c_id = model.id)
                    }
                    "删除" -> {
                        // 删除操作
                        showDeleteDialog(c_id = model.id, type = type)
                    }
                    "置顶" -> onOperateTop(type = type, model = model, isTopAction = "add")
                    "取消置顶" -> onOperateTop(type = type, model = model, isTopAction = "remove")
                    "复制" -> {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, model.content.orEmpty()))
                        toastShort("复制成功")
                    }
                }
            }
        }
        // The dialog receives the nickname and content joined by a colon as sub_content.
        CommonDialogUtils.showCommentBottomListDialog(context, dataList, bldi, sub_content = "${model.nickname.orEmpty()}:${model.content.orEmpty()}")
    }

    /**
     * 操作置顶
     * @param type Int 评论类型 1主评论 2子评论
     * @param model AtCommentModel
     */
    private fun onOperateTop(type: Int, model: AtCommentModel, isTopAction: String) {
        // Returns quietly if the comment has no id or is not in the flattened list.
        val c_id = model.id ?: return
        val position = findItemPositionById(c_id)

        if (position == -1) return

        // This replaces the job reference, so clear() can no longer reach earlier requests.
        this.commentJob = Job()
        this.commentScope = CoroutineScope(this.commentJob!! + Dispatchers.Main)
        commentScope?.simpleRequestData<Any?>({ api { requestTopAtComment(c_id, type, isTopAction) } }) {
            when (it.requestStatus) {
                // START and COMPLETE only drive the host's loading indicator.
                RequestStatus.START -> mInterface?.showCommentLoading()
                RequestStatus.COMPLETE -> mInterface?.hiddenCommentLoading()
                // On success the comment is taken out of mList without a count callback, its top
                // flag is flipped, and insetComment re-adds it; a root (commentReplyUserId 0)
                // lands at index 0.
                RequestStatus.SUCCESS -> {
                    handleDelete(c_id, false)
                    model.top = !model.top
                    insetComment(model)
                }
                RequestStatus.ERROR -> toastShort(it.error?.errorMsg)
            }
        }
    }

    /**
     * 显示删除评论确认Dialog 确认删除
     * @param c_id 被删除评论ID
     */
    private fun showDeleteDialog(c_id: String?, type: Int) {
        // deleteComment runs only when the user confirms.
        showConfirmDialog(context, "确定删除此评论", {
            deleteComment(c_id, type)
        })
    }

    /**
     * 显示举报弹框
     */
    private fun showReportDialog(c_id: String?) {
        c_id ?: return
        // The reason sent is the list position plus one, so this order must match the 1 to 7 codes
        // documented on reportComment.
        CommonDialogUtils.showCommentDefaultBottomListDialog(context, mutableListOf("广告内容", "色情低俗", "反动", "谣言", "欺诈或恶意营销", "谩骂", "其他"), "举报评论", object : DefaultBottomListDialog.DefaultBottomListDialogInterface {
            override fun onClick(text: String, position: Int) {
                reportComment(c_id, position + 1)
            }
        })
    }

    fun scrollToTop() {
        (mCommentRecycle.layoutManager as LinearLayoutManager?)?.scrollToPosition(0)
    }

    /**
     * @param comment_type 标记列表评论 资讯等
     */
    fun initParamsAndRequest(n_id: String, u_id: String?, comment_type: Int = 1, isShowAuthor: Boolean = true, bizType: Int = 1) {
        // Saves the new target item before any request so that later paging and delete calls use
        // it.
        this.n_id = n_id
        this.u_id = u_id
        this.comment_type = comment_type
        this.bizType = bizType
        // Clearing and flattening the empty list empties the adapter at once, so the previous
        // item's comments don't linger while the first page loads.
        if (mList.size > 0) {
            mList.clear()
            handleData(mList)
        }
        // When isShowAuthor is false, the adapter's u_id is left as it was.
        if (isShowAuthor) mAdapter.u_id = u_id
        // Re-arms load-more in case an earlier item had reached its end.
        refreshLayout.resetNoMoreData()
        requestCommentList(isFirst = true, isReply = false, n_id = n_id, type = 1)
    }

    /**
     * 初始化点赞参数
     */
    fun initLikeParams(n_type: Int?, title: String?, n_cover_url: List<String>?) {
        // Null inputs become 0, an empty title or no covers; the cover list is cleared first so it
        // never mixes items. In this class only reportComment reads these fields.
        this.n_type = n_type ?: 0
        this.n_title = title ?: ""
        this.n_cover_url.also { it.clear() }
        n_cover_url?.let {
            this.n_cover_url.addAll(it)
        }
    }

    /**
     * 举报评论
     * @param reportIndex 举报原因，1：广告内容，2：色情低俗，3：反动，4：谣言，5：欺诈或恶意营销，6：谩骂，7：其他
     */
    fun reportComment(c_id: String?, reportIndex: Int) {
        // The comment must be present in mShowList, because its content and author id are read
        // from that row.
        c_id ?: return
        val position = findItemPositionById(c_id)
        if (position == -1) return
        val map = mutableMapOf<String, Any>()
        map["type"] = 2
        map["n_id"] = this.n_id
        map["n_type"] = this.n_type
        map["n_title"] = this.n_title
        // The cover list is sent as a JSON string, not as a list.
        map["n_cover_url"] = toJsonStr(this.n_cover_url)
        map["c_id"] = c_id
        map["c_content"] = mShowList[position].content.orEmpty()
        map["to_u_id"] = mShowList[position].userId
        map["r_reason"] = reportIndex

        this.commentJob = Job()
        this.commentScope = CoroutineScope(this.commentJob!! + Dispatchers.Main)
        val action = RequestAction<Any?>()
        action.api { apiService.postReport(map) }
        commentScope?.launch {
            // The response is handled by reportCommentRequestData, which gets this view as an
            // argument.
            action.reportCommentRequestData(this@AtCommentListView)
        }
    }

    /**
     * 删除评论
     * @param c_id String?
     * @param type: 删除评论类型 1主评论 2二级评论
     */
    open fun deleteComment(c_id: String?, type: Int) {
        // Open so that subclasses can change deletion; a null id sends nothing.
        c_id ?: return
        this.commentJob = Job()
        this.commentScope = CoroutineScope(this.commentJob!! + Dispatchers.Main)
        val action = RequestAction<DeleteCommentModel>()
        action.api { DeleteAtCommentCall(c_id, type)() }
        commentScope?.launch {
            // The result goes to deleteCommentRequestData together with the deleted id.
            action.deleteCommentRequestData(this@AtCommentListView, c_id)
        }
    }

    /**
     * Removes a comment by id and stops at the first match. A matching root is removed with all of
     * its replies. A matching reply that carries the show-more row, under a root with more than
     * one reply, is only flagged isDeleteReply, and the next expand prunes it. Any other reply is
     * removed at once, which lowers replyNum and sets the root's display to false. onNumChanged
     * gets totalNum's replyNum, or 0 when totalNum is null.
     */
    fun handleDelete(c_id: String, numChanged: Boolean = true, totalNum: DeleteCommentModel? = null) {
        run {
            mList.forEachIndexed { index, commentModel ->
                // 主评论删除
                if (commentModel.id == c_id) {
                    mList.remove(commentModel)
                    return@run
                } else {
                    commentModel.children?.let { comments ->
                        comments.forEachIndexed { index2, it ->
                            if (it.id == c_id) {
                                // 处理评论已经下拉过的情况
                                if (it.isShowMore && commentModel.replyNum > 1) {
                                    mList[index].children?.get(index2)?.isDeleteReply = true
                                } else {
                                    // 移除已显示的评论
                                    comments.remove(it)
                                    commentModel.replyNum--
                                    commentModel.display = false
                                }
                                return@run
                            }
                        }
                    }
                }
            }
        }
        // Rebuilding is required so the adapter sees the removal or the flag.
        handleData(mList)
        if (numChanged) {
            mInterface?.onNumChanged(totalNum?.replyNum ?: 0)
        }
    }

    /**
     * Sends bizId, the bizType string, type (1 roots, 2 replies), page and size 20. Reply requests
     * use the given reply page and the root id as commentId, and root requests use currentPage. An
     * empty n_id sends nothing.
     */
    fun requestCommentList(isFirst: Boolean, isReply: Boolean, n_id: String, type: Int, currentReplyPage: Int = 1, c_id: String? = null, commentRootId: String? = null) {
        if (TextUtils.isEmpty(n_id)) return
        if (isFirst) {
            currentPage = 1
        }
        val map = mutableMapOf<String, Any>()
        map["bizId"] = n_id
        map["bizType"] = when (bizType) {
            1 -> "NEWS"
            2 -> "MSGBOARD"
            3 -> "POST_BAR"
            4 -> "LIVE"
            else -> "NEWS"
        }
        map["type"] = type
        if (isReply) {
            map["page"] = currentReplyPage
            commentRootId?.let { map["commentId"] = it }
        } else {
            map["page"] = currentPage
        }
        map["size"] = 20
        this.commentJob = Job()
        this.commentScope = CoroutineScope(this.commentJob!! + Dispatchers.Main)
        // The request runs on a fresh scope, and loadData receives the flags it needs to route the
        // result.
        this.commentScope?.simpleRequestData<AppListResult<AtCommentModel>>({ api { CommentListFetch(map).fetch() } }) {
            // Every stage reaches the view; stages without data pass a null list.
            loadData(it.data?.returnData, it.requestStatus, isReply, c_id, isFirst, commentRootId, it.error?.errorMsg)
        }
    }

    /**
     * For reply requests, START and COMPLETE toggle isMoreLoading on the clicked row and refresh
     * only that row. Root requests ignore those two stages. SUCCESS merges replies into their
     * root, or appends a root page. ERROR shows a toast for replies, or restores the list and
     * empty-state views for roots.
     */
    fun loadData(list: ArrayList<AtCommentModel>?, requestStatus: RequestStatus, isReply: Boolean, c_id: String?, isFirst: Boolean, commentRootId: String?, errorMsg: String?) {
        when (requestStatus) {
            RequestStatus.START -> {
                if (isReply) {
                    c_id ?: return
                    if (findItemPositionById(c_id) != -1) {
                        mShowList[findItemPositionById(c_id)].isMoreLoading = true
                        mAdapter.notifyItemChanged(findItemPositionById(c_id))
                    }
                }
            }
            RequestStatus.COMPLETE -> {
                if (isReply) {
                    c_id ?: return
                    if (findItemPositionById(c_id) != -1) {
                        mShowList[findItemPositionById(c_id)].isMoreLoading = false
                        mAdapter.notifyItemChanged(findItemPositionById(c_id))
                    }
                }
            }
            RequestStatus.SUCCESS -> {
                // Clearing happens only on success, so a failed first load keeps whatever was in
                // mList.
                if (isFirst) mList.clear()
                if (isReply) {
                    if (isReply) {
                        if (c_id != null && findItemPositionById(c_id) != -1) {
                            mShowList[findItemPositionById(c_id)].isShowMore = false
                        }
                    }
                    // The root is looked up in mList, not mShowList, because insetComments indexes
                    // sections.
                    val rootPosition = findSectionPositionById(commentRootId ?: "")
                    if (rootPosition != -1) insetComments(list, rootPosition)
                } else {
                    refreshLayout.finishLoadMore()
                    // An empty page neither adds rows nor moves currentPage, so the same page
                    // would be asked for again.
                    if ((list?.size ?: 0) > 0) {
                        mList.addAll(list ?: arrayListOf())
                        currentPage++
                    }

                    if (mList.size > 0) {
                        mCommentRecycle.visible()
                        noCommentRl.gone()
                    } else {
                        mCommentRecycle.gone()
                        noCommentRl.visible()
                    }

                    handleData(mList)

                    // 加载更多完成
                    if ((list?.size ?: 0) < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        // Turns off the refresh layout and overscroll once the end is reached.
                        refreshLayout.isEnabled = false
                        mCommentRecycle.overScrollMode = View.OVER_SCROLL_NEVER
                    }
                }
            }
            // For root requests the list or empty view is chosen by what is already loaded.
            RequestStatus.ERROR -> {
                if (isReply) {
                    toastShort(errorMsg ?: "请求失败")
                } else {
                    refreshLayout.finishLoadMore()
                    if (mList.size > 0) {
                        mCommentRecycle.visible()
                        noCommentRl.gone()
                    } else {
                        mCommentRecycle.gone()
                        noCommentRl.visible()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * 评论点赞
     * @param action Boolean false 点赞 true 取消点赞
     */
    private fun requestCommentLike(commentId: String?, position: Int, type: Int, action: Boolean) {
        // A true action, meaning already liked, sends remove; false sends add. type is the comment
        // level from the adapter.
        commentId ?: return
        val map = mutableMapOf<String, Any>()
        // 评论层级类型
        map["type"] = type
        map["id"] = commentId
        map["action"] = if (action) "remove" else "add"
        this.commentJob = Job()
        this.commentScope = CoroutineScope(this.commentJob!! + Dispatchers.Main)
        val requestAction = RequestAction<Any?>()
        requestAction.api { likeAtCommentRequest(map) }
        this.commentScope?.launch {
            // The result handling receives the position, the previous like state and the id, so it
            // can update that row.
            requestAction.requestCommentLikeRequestData(this@AtCommentListView, position, action, commentId)
        }
    }

    /**
     * Scans mList for the first root whose id equals s and returns -1 when there is none; this is
     * a section index, not an adapter position.
     */
    private fun findSectionPositionById(s: String?): Int {
        // Both finders lock the same monitor, this view.
        synchronized(this) {
            val count = mList.size
            var index = -1
            for (i in 0 until count) {
                if (mList[i].id == s) {
                    index = i
                    break
                }
            }
            return index
        }
    }

    /**
     * Same scan over mShowList, so the result is an adapter position usable with
     * notifyItemChanged.
     */
    private fun findItemPositionById(s: String?): Int {
        synchronized(this) {
            val count = mShowList.size
            var index = -1
            for (i in 0 until count) {
                if (mShowList[i].id == s) {
                    index = i
                    break
                }
            }
            return index
        }
    }

    /**
     * Merges one fetched reply page into the root at position, and does nothing for a null or
     * empty page.
     */
    private fun insetComments(list: ArrayList<AtCommentModel>?, position: Int) {
        if (list.isNullOrEmpty()) return
        mList[position].let { commentModel ->
            if (commentModel.children != null) {
                // When children already exist, page 1 replaces them and later pages append, then
                // the reply page advances by one. When children is null, the page is copied into a
                // new list and the page counter is left unchanged.
                if (commentModel.currentReplyPage == 1) {
                    commentModel.children = list
                } else {
                    commentModel.children?.addAll(list)
                }
                // 回复页码加1
                mList[position].currentReplyPage += 1
            } else {
                val newList = arrayListOf<AtCommentModel>()
                newList.addAll(list)
                commentModel.children = newList
            }

            // The last fetched reply shows the remainder; e.g. replyNum 12 with 10 loaded gives
            // moreNumber 2, and replyNum 10 gives no show-more.
            list.last().let { lastComment ->
                if (commentModel.replyNum <= (commentModel.children?.size ?: 0)) {
                    lastComment.isShowMore = false
                } else {
                    lastComment.isShowMore = true
                    lastComment.moreNumber = commentModel.replyNum - (commentModel.children?.size ?: 0)
                }
            }
        }

        handleData(mList)
    }

    /**
     * 插入单条评论
     */
    fun insetComment(model: AtCommentModel) {
        // 插入第一条评论
        if (!mCommentRecycle.isVisible) {
            mCommentRecycle.visible()
            noCommentRl.gone()

            refreshLayout.isEnabled = false
            mCommentRecycle.overScrollMode = View.OVER_SCROLL_NEVER
        }
        if (model.commentReplyUserId == 0) {
            mList.add(0, model)
        } else {
            // 评论不在当前页中 => 暂无
            mList.forEachIndexed { index, commentModel ->
                if (commentModel.id == model.commentId) {
                    commentModel.replyNum += 1
                    if (commentModel.children == null) {
                        val arrayList = arrayListOf<AtCommentModel>()
                        arrayList.add(model)
                        commentModel.children = arrayList
                    } else {
                        commentModel.children?.add(0, model)
                    }
                    // This label only leaves the current iteration, so the remaining roots are
                    // still compared.
                    return@forEachIndexed
                }
            }
        }
        handleData(mList)
    }

    /**
     * Rebuilds mShowList from list: each root is marked isHeader and followed by its children, and
     * each child gets its root's index as sectionIndex. Only the last child gets isShowMore when
     * replyNum exceeds the loaded count; e.g. replyNum 8 with 3 children sets moreNumber 5 on the
     * third. Flags already set are not cleared here.
     */
    fun handleData(list: List<AtCommentModel>) {
        mShowList.clear()
        list.forEachIndexed { index, baseSectionEntity ->
            baseSectionEntity.let { commentModel ->
                commentModel.isHeader = true
                mShowList.add(commentModel)
                commentModel.children?.let { comments ->
                    comments.forEachIndexed { index2, it ->
                        it.sectionIndex = index
                        if (commentModel.replyNum > comments.size && index2 == comments.size - 1) {
                            it.isShowMore = true
                            it.moreNumber = commentModel.replyNum - comments.size
                        }
                        mShowList.add(it)
                    }
                }
            }
        }
        // The whole adapter is refreshed because row positions can shift anywhere.
        mAdapter.notifyDataSetChanged()
    }

    fun clear() {
        // Only the job stored by the latest request is cancelled.
        this.commentJob?.cancel()
    }
}
