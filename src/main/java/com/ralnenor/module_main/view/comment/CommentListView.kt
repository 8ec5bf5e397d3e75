/*
 * Shows a two-level comment thread in a refreshable RecyclerView and keeps it in step with the
 * comment API. mList holds top-level comments with their loaded children, and handleData flattens
 * it into mShowList, which the adapter shows, so every change to mList must be followed by
 * handleData before the screen updates. Item clicks, long-press menus and load-more start list,
 * like, pin, report and delete calls. Like, pin, report and delete each run in a fresh main-thread
 * scope stored in commentJob/commentScope and are passed on through the simpleRequestData
 * overloads at the end. Callers set mInterface, call initParamsAndRequest (plus initLikeParams
 * when likes or reports need item info) and call clear to cancel the stored job.
 */
package com.ralnenor.module_main.view.comment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.lib_common.dialog.bottomlist.DefaultBottomListDialog
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.CommentModel
import com.ralnenor.module_main.net.CommentApiService
import com.ralnenor.module_main.utils.showConfirmDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.drarebex.utils.ktx.gone

/**
 * Open so that subclasses can override deleteComment.
 */
open class CommentListView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    lateinit var mAdapter: CommentListAdapter

    /**
     * Flat rows for the adapter, with headers followed by their replies. The adapter is built from
     * this list object, and handleData only refills it in place.
     */
    var mShowList = mutableListOf<CommentModel>()
    /**
     * Top-level comments, each with its loaded replies in children; this is the model every edit
     * works on.
     */
    var mList = mutableListOf<CommentModel>()

    val apiService: CommentApiService = NewRetrofitHelper.getService(CommentApiService::class.java)

    lateinit var mCommentRecycle: RecyclerView

    lateinit var noCommentRl: RelativeLayout

    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Sent with every list, like and report request; set by initParamsAndRequest.
     */
    var n_id = ""
    /**
     * n_type, n_title and n_cover_url come from initLikeParams and go only into like and report
     * bodies; the cover list is sent as a JSON string.
     */
    var n_type = 0
    var comment_type = 1
    var n_title = ""
    var n_cover_url = arrayListOf<String>()

    /**
     * Overwritten by each like, pin, report or delete call, so it only ever refers to the latest
     * one.
     */
    var commentJob: Job? = null
    var commentScope: CoroutineScope? = null

    /**
     * Top-level page number, reset to 1 when isFirst is true; reply pages are kept per comment in
     * CommentModel.currentReplyPage.
     */
    var currentPage = 1
    var currentReplyPage = 1

    /**
     * Compared with the logged-in user's u_id to decide whether pin and unpin appear in the
     * long-press menu.
     */
    private var u_id: String? = null

    init {
        // Runs during construction, so the lateinit views and mAdapter exist before any public
        // method is called.
        initView()
    }

    fun initView() {
        inflate(context, R.layout.common_view_comment_list, this)
        mCommentRecycle = findViewById(R.id.rv_comment_list)
        noCommentRl = findViewById(R.id.rl_no_comment)
        refreshLayout = findViewById(R.id.refresh)

        // The like callback reads the row from the adapter's data and passes its is_like as the
        // action; a null c_id, u_id or is_like sends nothing.
        mAdapter = CommentListAdapter(mShowList) { position ->
            mAdapter.data[position].run {
                requestCommentLike(position, c_id, c_content, u_id, is_like)
            }
        }
        mCommentRecycle.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.data[position]
            when (view.id) {
                R.id.tvItemDelete -> {
                    // Reply rows delete with type 2 and section headers with type 1.
                    showDeleteDialog(item.c_id, 2)
                }
                R.id.tvSectionDelete -> {
                    showDeleteDialog(item.c_id, 1)
                }
                R.id.tv_item_reply, R.id.tv_section_reply -> {
                    // 回复评论
                    if (item.c_del == 1) return@setOnItemChildClickListener
                    this.mInterface?.onClickCommentReply(2, item.c_id ?: "", item.u_id, item.u_nickname ?: "")
                }
                R.id.tv_show_more -> {
                    //查看更多回复
                    val index = findSectionPositionById(item.c_root_id ?: "")
                    // A reply page of 0 is treated as the first page.
                    if (mList[index].currentReplyPage == 0) {
                        mList[index].currentReplyPage = 1
                    }
                    ///show更多时先移除被标记为删除的子回复
                    val subList = mList[index].children
                    // Replies that handleDelete only flagged are removed now, and each one lowers
                    // comment_num. For example, comment_num 5 with two flagged replies becomes 3,
                    // so the next "more" count matches the server.
                    subList?.removeAll {
                        if (it.isDeleteReply) {
                            mList[index].comment_num = mList[index].comment_num - 1
                        }
                        it.isDeleteReply
                    }

                    // A reply request (type 2) that is not a first load sends c_root_id as c_p_id
                    // and the root comment's own reply page.
                    requestCommentList(
                        false,
                        true,
                        n_id,
                        2,
                        item.c_root_id,
                        item.c_id,
                        mList[index].currentReplyPage
                    )
                }
                R.id.img_header -> {
                    this.mInterface?.onClickImageHeader(item.u_id)
                }
            }
        }


        // isFirst is false, so currentPage is kept as it is and sent as the page.
        refreshLayout.setOnLoadMoreListener {
            // Paging passes the c_id of the last top-level comment as the cursor, or an empty
            // cursor if the list is empty when load-more fires.
            requestCommentList(false, false, n_id, 1, null, mList.lastOrNull()?.c_id ?: "", 1)
        }

        // Only rows that are not deleted (c_del == 0) open the menu and consume the long press.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            if (item.c_del == 0) {
                // The long-press menu always passes type 2, so deletes and replies from it use
                // type 2 even on header rows.
                showCommentLongClickDialog(2, item)
                true
            } else {
                false
            }
        }
    }

    private fun showCommentLongClickDialog(type: Int, model: CommentModel) {
        val context = this.context
        val item_u_id = model.u_id
        // auth_show_type == 1 controls both the reply entry and the pin entries.
        val isLock = model.auth_show_type == 1
        val dataList = mutableListOf<String>()
        if (isLock) {
            dataList.add("回复")
        }
        dataList.add("复制")
        if (isLock) {
            // Pin or unpin is offered only to the matching user and only on header rows. The label
            // depends on model.top.
            if (u_id == getUserInfo().u_id) {
                //是作者
                if (model.isHeader) {
                    if (model.top) {
                        dataList.add("取消置顶")
                    } else {
                        dataList.add("置顶")
                    }
                }

            }
        }
        // Only the logged-in user's own comment can be deleted. Any other user's comment can be
        // reported, and login is checked only once report is tapped.
        if (isLogin()) {
            if (item_u_id == getUserInfo().u_id) {
                dataList.add("删除")
            }
        }
        if (item_u_id != getUserInfo().u_id) {
            dataList.add("举报")
        }
        CommonDialogUtils.showCommentBottomListDialog(context, dataList, object : BottomListDialog.BottomListDialogInterface {
            override fun onClick(text: String) {
                // Dispatch is by label text, so these strings must match the ones added to
                // dataList above.
                when (text) {
                    "置顶" -> {
                        onOperateTop(model, 1)
                    }
                    "取消置顶" -> {
                        onOperateTop(model, 2)
                    }
                    "删除" -> {
                        showDeleteDialog(model.c_id, type)
                    }
                    "回复" -> {
                        this@CommentListView.mInterface?.onClickCommentReply(type, model.c_id ?: "", model.u_id, model.u_nickname ?: "")
                    }
                    "复制" -> {
                        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val mClipData = ClipData.newPlainText(null, model.c_content ?: "")
                        cm.setPrimaryClip(mClipData)
                        toastShort("复制成功")
                    }
                    "举报" -> {
                        // Leaves the click handler without reporting when the login check fails.
                        if (!context.checkLogin()) {
                            return
                        }
                        showReportDialog(model.c_id)
                    }
                }
            }

        }, null, "${model.u_nickname ?: ""}:${model.c_content ?: ""}")
    }

    /**
     * isTop is 1 to pin and 2 to unpin. The comment must still be in mShowList, or no request is
     * sent.
     */
    private fun onOperateTop(model: CommentModel, isTop: Int) {
        val c_id = model.c_id ?: return
        val index = findItemPositionById(c_id)
        if (index == -1) return

        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        commentScope?.launch {
            val action = RequestAction<Any?>()
            action.api {
                apiService.operateTop(c_id, isTop)
            }
            action.simpleRequestData(this@CommentListView, c_id, model, isTop)
        }
    }

    private fun showDeleteDialog(cId: String?, type: Int) {
        // The delete request goes out only after the user confirms.
        showConfirmDialog(this.context, "确定删除此评论", { deleteComment(cId, type) })
    }

    private fun showReportDialog(c_id: String?) {
        c_id ?: return
        val reportList = mutableListOf("广告内容", "色情低俗", "反动", "谣言", "欺诈或恶意营销", "谩骂", "其他")
        CommonDialogUtils.showCommentDefaultBottomListDialog(this.context, reportList, "举报评论",
            object : DefaultBottomListDialog.DefaultBottomListDialogInterface {
                override fun onClick(text: String, position: Int) {
                    // The list position is made 1-based to give the reason code listed beside
                    // r_reason. For example, the sixth entry (position 5) sends 6.
                    reportComment(c_id, position + 1)
                }
            })
    }

    fun scrollToTop() {
        (mCommentRecycle.layoutManager as LinearLayoutManager?)?.scrollToPosition(0)
    }

    /**
     * Switching to another item first empties mList and redraws, so old comments never mix with
     * the new ones. It also clears the refresh layout's no-more state. With isShowAuthor false,
     * the adapter keeps its previous u_id.
     */
    fun initParamsAndRequest(n_id: String, u_id: String?, comment_type: Int = 1, isShowAuthor: Boolean = true) {
        this.n_id = n_id
        this.u_id = u_id
        this.comment_type = comment_type
        if (mList.size > 0) {
            mList.clear()
            handleData(mList)
        }
        refreshLayout.resetNoMoreData()
        if (isShowAuthor) {
            mAdapter.u_id = u_id
        }
        // First top-level page with no parent and no cursor.
        requestCommentList(true, false, n_id, 1, null, null, 1)
    }

    fun initLikeParams(n_type: Int?, n_title: String?, n_cover_url: List<String>?) {
        // Null arguments become 0, an empty string and an empty list.
        this.n_type = n_type ?: 0
        this.n_title = n_title ?: ""
        this.n_cover_url.clear()
        n_cover_url?.let { this.n_cover_url.addAll(n_cover_url) }
    }

    fun reportComment(c_id: String?, reportIndex: Int) {
        c_id ?: return
        // The comment must be visible in mShowList, because its content and author u_id are read
        // from that row.
        val index = findItemPositionById(c_id)
        if (index == -1) return

        val reportMap = mutableMapOf<String, Any?>(
            "type" to 2, "n_id" to n_id, "n_type" to n_type, "n_title" to n_title, "n_cover_url" to n_cover_url.toJsonStr(), "c_id" to c_id,
            "c_content" to (mShowList[index].c_content ?: ""),
            "to_u_id" to mShowList[index].u_id, "r_reason" to reportIndex //1广告内容，2色情低俗，3反动，4谣言，5欺诈或恶意营销，6谩骂，7其他
        )

        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        commentScope?.launch {
            val action = RequestAction<Any?>()
            action.api {
                // The map allows null values, such as a null to_u_id, while the API takes
                // Map<String, Any>, so the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                apiService.postReport(reportMap as Map<String, Any>)
            }
            action.simpleRequestData(this@CommentListView)
        }
    }

    /**
     * type is 1 for a top-level comment and 2 for a reply; c_id goes on with the result so the row
     * can be found afterwards.
     */
    open fun deleteComment(c_id: String?, type: Int) {
        c_id ?: return

        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        commentScope?.launch {
            val action = RequestAction<Any?>()
            action.api {
                val params = mutableMapOf("c_id" to c_id, "type" to type)
                apiService.postDeleteComment(params)
            }
            action.simpleRequestData(this@CommentListView, c_id)
        }
    }

    /**
     * Removes the comment with this c_id from mList and reports a negative count. A top-level
     * comment counts 1 when auth_show_type != 0, plus all its loaded children. A reply counts 1
     * when its parent's auth_show_type != 0. For example, a top-level comment with auth_show_type
     * 1 and 3 loaded replies gives onNumChanged(-4).
     */
    fun handleDelete(c_id: String, numChanged: Boolean = true) {
        var isAuthor = 0
        run breaking@{
            mList.forEachIndexed { index, commentModel ->
                if (commentModel.c_id.equals(c_id)) {
                    // Removing while iterating is followed at once by return@breaking, so the loop
                    // never continues over the changed list.
                    mList.remove(commentModel)
                    if (commentModel.auth_show_type != 0) {
                        isAuthor++
                    }
                    if(commentModel.children != null){
                        isAuthor += commentModel.children?.size ?: 0
                    }
                    return@breaking
                }

                run subBreaking@{
                    commentModel.children?.forEachIndexed { i, subModel ->
                        if (subModel.c_id.equals(c_id)) {
                            if (commentModel.auth_show_type != 0) {
                                isAuthor++
                            }
                            // A reply that carries the "show more" row, under a parent with more
                            // than one reply, is only flagged so the more link stays. The
                            // show-more click removes it later. Any other reply is removed now and
                            // comment_num drops by one.
                            if (subModel.isShowMore && commentModel.comment_num > 1) {
                                val deleteSubModel = mList[index].children?.get(i)
                                deleteSubModel ?: return@subBreaking
                                deleteSubModel.isDeleteReply = true
                                return@subBreaking
                            } else {
                                commentModel.children?.remove(subModel)
                                commentModel.comment_num = commentModel.comment_num - 1
                                return@subBreaking
                            }
                        }
                    }
                }
            }
        }
        // Redraws even when no c_id matched.
        handleData(mList)
        if(numChanged){
            mInterface?.onNumChanged(-isAuthor)
        }
    }

    fun requestCommentList(
        isFirst: Boolean,
        isReply: Boolean,
        n_id: String,
        type: Int,
        c_p_id: String? = null,
        c_id: String? = null,
        currentReplyPage: Int = 1
    ) {
        // Nothing is built for an empty n_id.
        if (TextUtils.isEmpty(n_id)) return
        if (isFirst) {
            currentPage = 1
        }
        val map = mutableMapOf<String, Any>(
            "n_id" to n_id,
            "type" to type,
            "comment_type" to comment_type
        )
        // c_p_id is added only for later reply pages, and a null parent becomes an empty string.
        if (!isFirst && isReply) {
            map["c_p_id"] = c_p_id ?: ""
        }
        // Reply requests use the given reply page, while top-level requests use currentPage.
        if (isReply) {
            map["page"] = currentReplyPage
        } else {
            map["page"] = currentPage
        }
    }

    fun requestCommentLike(position: Int, c_id: String?, c_content: String?, to_u_id: String?, action: Int?) {
        c_id ?: return
        to_u_id ?: return
        // A like needs c_id, the target user and the action, or nothing is sent.
        action ?: return

        val reportMap = mutableMapOf<String, Any>(
            "type" to "2",
            "n_id" to n_id,
            "n_type" to n_type,
            "n_title" to n_title,
            "n_cover_url" to n_cover_url.toJsonStr(),
            "action" to action,
            "c_id" to c_id,
            "c_content" to (c_content ?: ""),
            "to_u_id" to to_u_id
        )

        commentJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + commentJob!!)
        commentScope?.launch {
            val requestAction = RequestAction<Any?>()
            requestAction.api {
                apiService.postLike(reportMap)
            }
            // Position, action and c_id go on with the result so the liked row can be updated.
            requestAction.simpleRequestData(this@CommentListView, position, action, c_id)
        }
    }

    /**
     * Searches only top-level comments and returns -1 when none matches.
     */
    fun findSectionPositionById(s: String): Int {
        synchronized(this) {
            for (i in 0 until mList.size) {
                if (mList[i].c_id == s) {
                    return i
                }
            }
            return -1
        }
    }

    /**
     * Searches the flat list, replies included, so the index points at an adapter row.
     */
    fun findItemPositionById(s: String): Int {
        synchronized(this) {
            for (i in 0 until mShowList.size) {
                if (mShowList[i].c_id == s) {
                    return i
                }
            }
            return -1
        }
    }

    private fun insetComments(list: MutableList<CommentModel>?, position: Int) {
        // A null or empty page changes nothing.
        if (list == null || list.isEmpty()) return
        val oldItem = mList[position]
        if (oldItem.children != null) {
            //当前的页数等于一
            if (oldItem.currentReplyPage == 1) {
                // The cast requires the incoming list to be an ArrayList.
                oldItem.children = list as ArrayList<CommentModel>
            } else {
                oldItem.children?.addAll(list)
            }
            // 当前的页数 +1
            mList[position].currentReplyPage++
        } else {
            oldItem.children = ArrayList(list)
        }

        //计算子回复更多的数量
        val lastSubCommentModel = list.last()
        if (oldItem.comment_num <= (oldItem.children?.size ?: 0)) {
            lastSubCommentModel.isShowMore = false
        } else {
            lastSubCommentModel.isShowMore = true
            lastSubCommentModel.moreNumber = oldItem.comment_num - oldItem.children!!.size
        }
        // 刷新回复的list
        handleData(mList)
    }

    fun insetComment(model: CommentModel) {
        // The first inserted comment swaps the empty view for the list and turns off
        // pull-to-refresh.
        if (!mCommentRecycle.isVisible()) {
            mCommentRecycle.visible()
            noCommentRl.gone()
            refreshLayout.isEnabled = false
            mCommentRecycle.overScrollMode = View.OVER_SCROLL_NEVER //关闭滑到底部的阴影
        }
        //不是顶级评论
        if (!TextUtils.isEmpty(model.c_p_id) && model.c_p_id?.toInt() != 0) {
            val size = mList.size
            // The loop does not stop at the first match, so every top-level entry with that c_id
            // is updated.
            for (i in 0 until size) {
                val commentModel = mList[i]
                // 评论的ID等于回复的ID
                if (commentModel.c_id == model.c_root_id) {
                    // 计数加1
                    commentModel.comment_num++
                    // 如果子评论为空
                    if (commentModel.children == null) {
                        //父评论下创建一个数组，并将结果添加进该数组
                        commentModel.children = arrayListOf(model)
                    } else {
                        commentModel.children?.add(0, model)
                    }
                }
            }
        } else {
            mList.add(0, model)
        }
        handleData(mList)
    }

    /**
     * Rebuilds the flat list. Each top-level comment is marked isHeader, each reply gets
     * sectionIndex set to its parent's index, and only the last loaded reply gets isShowMore. For
     * example, comment_num 5 with 2 loaded replies gives the second reply moreNumber 3. The whole
     * adapter is then refreshed.
     */
    fun handleData(list: MutableList<CommentModel>) {
        mShowList.clear()
        for (i in list.indices) {
            val firstLevelComment = list[i]
            firstLevelComment.isHeader = true
            mShowList.add(firstLevelComment)
            val subCommentList = firstLevelComment.children
            if (subCommentList != null) {
                for (j in subCommentList.indices) {
                    val secondLevelComment = subCommentList[j]
                    secondLevelComment.sectionIndex = i
                    //判断是否需要展示更多回复
                    if (firstLevelComment.comment_num > subCommentList.size && j == subCommentList.size - 1) {
                        secondLevelComment.isShowMore = true
                        secondLevelComment.moreNumber = firstLevelComment.comment_num - subCommentList.size
                    } else {
                        secondLevelComment.isShowMore = false
                    }
                    mShowList.add(secondLevelComment)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun clear() {
        // Cancels only the most recently stored job, since each request replaces commentJob.
        commentJob?.cancel()
    }

    /**
     * Callbacks to the host. Reply clicks pass type 2 from row buttons and the menu's type from
     * long presses.
     */
    interface CommentListViewInterface {
        fun onClickCommentReply(type: Int, c_id: String, to_u_id: String, nike_name: String)

        fun showCommentLoading()

        fun hiddenCommentLoading()

        fun onNumChanged(changed: Int)

        fun onClickImageHeader(u_id : String)
    }

    /**
     * Renaming the generated setter stops it clashing on the JVM with setMInterface, which has the
     * same signature.
     */
    @set:JvmName("assignMInterface")
    var mInterface: CommentListViewInterface? = null
        set(value) {
            field = value
            // The adapter gets the same listener, so rows can report events directly.
            mAdapter.mInterface = value
        }

    fun setMInterface(listener: CommentListViewInterface?) {
        mInterface = listener
    }
}

// The comment requests of this view, run through the request pipeline by the helpers beside it.
private suspend fun RequestAction<Any?>.simpleRequestData(view: CommentListView, cId: String, model: CommentModel, isTop: Int) =
    view.onOperateTopRequest(this, cId, model, isTop)

/**
 * The report overload, chosen because only the view is passed.
 */
private suspend fun RequestAction<Any?>.simpleRequestData(view: CommentListView) = view.reportCommentRequest(this)

/**
 * The delete overload forwards to a top-level deleteCommentRequest, with the view as an argument.
 */
private suspend fun RequestAction<Any?>.simpleRequestData(view: CommentListView, cId: String) = deleteCommentRequest(this, view, cId)

/**
 * The like overload, carrying the adapter position, like action and c_id.
 */
private suspend fun RequestAction<Any?>.simpleRequestData(view: CommentListView, position: Int, isLike: Int?, cId: String?) =
    view.requestCommentLikeData(this, position, isLike, cId)
