/*
 * Shows the detail page of one message whose id comes from the launching intent, with its text,
 * tags, media, a reply record list and a comment section. The base class calls initParams to read
 * the extras, then initView to set up the toolbar, reply adapter, sort tabs and manager buttons,
 * then initViewObservable for the scroll-driven toolbar and online status, and initData to request
 * the detail and the first reply page. The loaded detailData is shared state: like, collection and
 * comment-count handlers change its fields in place, and share and edit actions read it. Reply
 * pages come back through onListItemInserted, which wraps them into replyData, the list behind the
 * adapter. startAtDetail at the end builds the intent this screen reads.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtDetailReplyAdapter
import com.ralnenor.module_main.adapter.LeaderDetailMediaAdapter
import com.ralnenor.module_main.config.AT_DETAIL_TOP_URL
import com.ralnenor.module_main.databinding.ActivityAtDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.AtManagePersonItem
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.model.ClassifyTag
import com.ralnenor.module_main.model.LeaderMediaModel
import com.ralnenor.module_main.model.contentAnnexImageType
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.model.toNewsExtraBean
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.ralnenor.module_main.vm.AtDetailVM
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import kotlin.math.abs

/**
 * Serves as the callback target for both the bottom bar and the comment list, so their like,
 * collect, share and comment events all come back into this activity's shared detailData.
 */
class AtDetailActivity: BaseListActivity<AtDetailVM, ActivityAtDetailBinding, AtMessageReplyModel>(),
    DetailBottomView.DetailBottomViewInterface, AtCommentListView.AtCommentListViewInterface {

    companion object {
        /**
         * Flag in the companion, readable and writable from outside this instance; onResume
         * consumes it once and resets it before refreshing the replies.
         */
        var needRefreshOnResume = false
    }

    /**
     * Set by onClickCommentText and cleared when login fails or the comment dialog is dismissed;
     * while true, a returned comment also scrolls the page to the comment section.
     */
    private var clickBottomComment = false//是否是点击底部评论触发的

    /**
     * Null until getAtDetail succeeds, so the handlers that reach it through ?. do nothing before
     * then.
     */
    var detailData: AtMessageDetailModel? = null

    private var replyAdapter: AtDetailReplyAdapter? = null

    /**
     * Remembers which toolbar style is shown so the offset listener swaps icons and menu items
     * only when the threshold is crossed, not on every scroll frame.
     */
    private var toolbarInTop = false

    /**
     * The adapter is given this same list, so onListItemInserted changes it in place and then
     * notifies; replacing the list object would leave the adapter showing the old one.
     */
    private val replyData = mutableListOf<DDExpandableStatusFix<AtMessageReplyModel>>()

    private var messageId = ""

    /**
     * Sent with every refresh; the two sort tabs switch it between "default" and "new".
     */
    private var sort = "default"

    /**
     * Both values fall back to "-" and are only passed through to the page view log.
     */
    private var p_type = "-"
    private var p_type_id = "-"

    /**
     * When not empty, it replaces the first tag name in the @ label built by initTag.
     */
    private var toSomeone = ""

    /**
     * Lazy, so the intent is read on first use rather than when the object is built.
     */
    private val isManager: Boolean by lazy {
        intent.getBooleanExtra("isManager", false)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_detail)
    }

    override fun initParams() {
        // A missing id leaves an empty string, and that string is still sent to the detail and
        // reply requests.
        messageId = intent.getStringExtra("leaderMessageId") ?: ""
        p_type = intent.getStringExtra("p_type") ?: "-"
        p_type_id = intent.getStringExtra("p_type_id") ?: "-"
        toSomeone = intent.getStringExtra("toSomeone") ?: ""
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // The status bar height is added both as top padding and to the height, so the 50dp
        // toolbar content sits below it; for example, a 24px bar with 50dp equal to 150px gives a
        // 174px view.
        val statusHeight = ImmersionBar.getStatusBarHeight(this)

        mBinding.viewBgToolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.viewBgToolbar.height(50.getDp() + statusHeight)

        mBinding.toolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.toolbar.height(50.getDp() + statusHeight)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Both the share item and the more item lead to shareMessage, and returning true marks the
        // click as handled.
        mBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.leader_board_share,
                R.id.action_more -> shareMessage()
            }
            return@setOnMenuItemClickListener true
        }
        // Reply click callback: a reply whose replyStatus is 3 opens the transfer editor, and any
        // other value opens the reply editor.
        replyAdapter = AtDetailReplyAdapter(isManager, this, replyData){ _,  position ->
                //replyStatus为3时进入转交编辑，否则进入回复编辑
                val clickReply = replyData[position].reply.replyStatus != 3

                if (!clickReply) {
                    val bean = replyData[position].reply
                    // Collects the attachments' cover images, turning a null cover into an empty
                    // string; the result is null when there are no attachments.
                    val backList = if (!bean.contentAnnexList.isNullOrEmpty()) mutableListOf<String>().also {
                        bean.contentAnnexList?.forEach { annex ->
                            it.add(annex.coverImg ?: "")
                        }
                    } else null

                    // The selected person and images are passed through static fields on the
                    // target activity, so they must be set before startActivity is called.
                    AtSeriesGiveActivity.selectItem = AtManagePersonItem(bean.assignToUserId ?: "",
                        bean.assignToUserNickname ?: "", "", ""
                    )
                    // The safe cast yields null, not an exception, if the list is not an
                    // ArrayList.
                    AtSeriesGiveActivity.selectImageList = backList as? ArrayList<String>

                    Intent(this@AtDetailActivity, AtSeriesGiveActivity::class.java).apply {
                        putExtras(
                            arrayOf(
                                "id" to detailData?.id,
                                "isEditMode" to true,
                                "context" to bean.context,
                                "showAssignRemark" to bean.showAssignRemark,
                                "messageId" to bean.id
                            ).toBundle()!!
                        )
                    }.let(::startActivity)

                } else {
                    // Reply editing also passes its model through a static field, set before the
                    // intent starts.
                    AtSeriesReplyActivity.replyEdit = replyData.tryGet(position)?.reply
                    Intent(this@AtDetailActivity, AtSeriesReplyActivity::class.java).apply {
                        putExtras(arrayOf("id" to detailData?.id, "replyStatus" to detailData?.replyStatus).toBundle()!!)
                    }.let(::startActivity)
                }
        }
        mBinding.recyclerView.adapter = replyAdapter

        // Each tab stores its sort key, moves the selection highlight and asks for the first page
        // again; the result comes back through onListItemInserted as a refresh.
        mBinding.tvDefault.onDebouncedClick {
            sort = "default"
            mBinding.tvDefault.isSelected = true
            mBinding.tvNew.isSelected = false

            mViewModel.tryToRefresh(messageId, sort)
        }
        mBinding.tvNew.onDebouncedClick {
            sort = "new"
            mBinding.tvDefault.isSelected = false
            mBinding.tvNew.isSelected = true

            mViewModel.tryToRefresh(messageId, sort)
        }
        // The initial highlight matches the starting value of sort.
        mBinding.tvDefault.isSelected = true
        mBinding.tvNew.isSelected = false

        mBinding.detailBottom.setMInterface(this)
        mBinding.commentList.setMInterface(this)

        // The menu starts with the more item hidden, and the offset listener later swaps the share
        // and more items.
        mBinding.toolbar.inflateMenu(R.menu.menu_more_black)
        mBinding.toolbar.menu.findItem(R.id.action_more).isVisible = false
        mBinding.ivBg.load(AT_DETAIL_TOP_URL)

        //管理者界面
        if (isManager) {
            // The manager action bar is shown only when the isManager extra is true.
            mBinding.llManagerMenu.visibility = View.VISIBLE
            mBinding.tvManagerOnLine.onDebouncedClick {
                // When liveDataOnLine is false the dialog asks to go online; when it is true or
                // not yet set, it asks to go offline.
                val message = if (mViewModel.liveDataOnLine.value == false) "确定上线该留言吗" else "确定下线该留言吗"
                showConfirmDialog(this, message, {
                    // Falls back to an empty id if the detail has not loaded.
                    mViewModel.onLineStatus(detailData?.id ?: "")
                })
            }
            mBinding.tvManagerGiveTo.onDebouncedClick {
                Intent(this, AtSeriesGiveActivity::class.java).apply {
                    putExtras(arrayOf("id" to detailData?.id).toBundle()!!)
                }.run(::startActivity)
            }
            mBinding.tvManagerReply.onDebouncedClick {
                Intent(this, AtSeriesReplyActivity::class.java).apply {
                    putExtras(arrayOf("id" to detailData?.id).toBundle()!!)
                }.run(::startActivity)
            }
            mBinding.tvManagerHide.onDebouncedClick {
                showManagerMenu(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before refreshing so that a second resume without a new request does
        // not reload again.
        if (needRefreshOnResume) {
            needRefreshOnResume = false
            mViewModel.tryToRefresh(messageId, sort)
        }
    }

    override fun initViewObservable() {
        // This view is used when comments are closed; after each like or collect request it
        // re-renders from the detailData fields that the request changed.
        mBinding.viewNoComment.setOnClickLike {
            postLike {
                mBinding.viewNoComment.setData(detailData?.toNewsExtraBean())
            }
        }
        mBinding.viewNoComment.setOnClickCollection {
            postCollection {
                mBinding.viewNoComment.setData(detailData?.toNewsExtraBean())
            }
        }
        mBinding.viewNoComment.setOnClickShare {
            shareMessage()
        }

        // toolbarTop is shown only in the empty and error states, so this keeps a way back from
        // those states.
        mBinding.toolbarTop.setNavigationOnClickListener {
            finish()
        }

        // Threshold: at -30.getDp() or lower the background is fully opaque; above it, alpha is
        // |offset| / 30.getDp(). For example, if 30.getDp() is 90, an offset of -45 gives 0.5, and
        // 0 gives a transparent background.
        val mOffset = -30
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            //verticalOffset是负值，越往上滑动越小
            if (verticalOffset <= mOffset.getDp()) {
                mBinding.viewBgToolbar.alpha = 1f
            } else {//开始介入，顶部开始慢慢的显示
                mBinding.viewBgToolbar.alpha =  abs(verticalOffset * 1f / 30.getDp())
            }

            // Crossing the threshold swaps the back icon and shows the more item in place of
            // share; the toolbarInTop check makes each swap happen once per crossing.
            if (verticalOffset <= mOffset.getDp()) {//显示白色的toolbar
                if (!toolbarInTop) {
                    toolbarInTop = true
                    mBinding.toolbar.navigationIcon = getDrawable(R.drawable.base_nav_back)
                    mBinding.toolbar.menu.findItem(R.id.leader_board_share).isVisible = false
                    mBinding.toolbar.menu.findItem(R.id.action_more).isVisible = true
                }
            } else {//显示透明的toolbar
                if (toolbarInTop) {
                    toolbarInTop = false
                    mBinding.toolbar.navigationIcon = getDrawable(R.drawable.dd_leader_message_detail_back_icon)
                    mBinding.toolbar.menu.findItem(R.id.leader_board_share).isVisible = true
                    mBinding.toolbar.menu.findItem(R.id.action_more).isVisible = false
                }
            }
        })
        // A true value means the message is online, so the button offers to take it offline.
        mViewModel.liveDataOnLine.observe(this) {
            mBinding.tvManageLineStatus.text = if (it) "下线留言" else "上线留言"
            mBinding.ivManageLineStatus.setImageResource(if (it) R.drawable.ic_manage_offline else R.drawable.ic_manage_online)
        }
    }

    override fun initData() {
        // Both the success and error callbacks hide this loading state.
        showLoading()

        // Success shows the content and logs a page view with the ids and pass-through p_type
        // values; error hides the content and shows the empty view together with toolbarTop.
        mViewModel.getAtDetail(messageId, success = {
            mBinding.llContent.visible()
            mBinding.toolbarTop.gone()
            mBinding.emptyView.gone()
            hideLoading()
            initSuccessData(it)
            dingPageViewLog("@系列", detailData?.id.toString(), "-", "-",
                detailData?.userId.toString(), detailData?.createdTime ?: "", p_type, formatTime(), p_type_id)
        }, error = { code, msg ->
            mBinding.llContent.gone()
            mBinding.emptyView.visible()
            mBinding.toolbarTop.visible()
            hideLoading()
        })
        // The first reply page is requested alongside the detail, not after it, so replies can
        // arrive before detailData is set.
        mViewModel.tryToRefresh(messageId, sort)

        // The reply section is hidden when the count is null or 0 and shown otherwise.
        mViewModel.replayData.observe(this) {
            mBinding.tvTotalAnswer.text = "回复记录"

            if ((it?.count ?: 0) == 0) {
                mBinding.line.gone()
                mBinding.llAnswer.gone()
                mBinding.recyclerView.gone()
            } else {
                mBinding.line.visible()
                mBinding.llAnswer.visible()
                mBinding.recyclerView.visible()
            }
        }
    }

    /**
     * Stores detailData first, because the comment-count callback and every later handler read it.
     */
    private fun initSuccessData(data: AtMessageDetailModel) {
        this.detailData = data

        CollectPointPostModel("EB1005", "UE0004", data.id.toString()).collectionPoint()

        // With comments open, the comment list is set up and the bottom bar is shown to
        // non-managers; with comments closed, non-managers see viewNoComment instead.
        if (data.canComment) {//开启评论
            mBinding.llComment.visible()
            if (!isManager) {
                mBinding.detailBottom.visible()
            }
            mBinding.viewNoComment.gone()
            mBinding.commentList.initParamsAndRequest(data.id, data.userId, 1,  false, 2)
            mBinding.commentList.initLikeParams(4, data.title, null)
            // Converts the like and favourite booleans to the 1/0 states the bottom bar takes.
            mBinding.detailBottom.setCheckStatus(if (data.hasLike) 1 else 0, if (data.hasFavorite) 1 else 0)
        } else {//关闭了评论
            mBinding.llComment.gone()
            mBinding.detailBottom.gone()
            if (!isManager) {
                mBinding.viewNoComment.visible()
            }
            mBinding.viewNoComment.setData(data.toNewsExtraBean())
        }

        //更新评论数
        mViewModel.getCommentLikeNum("MSGBOARD", messageId, success = {
            mBinding.tvCommentTitle.text = "评论 ${if ((it?.replyNum ?: 0) == 0) "" else it?.replyNum.toString()}"
            detailData?.likeCount = (it?.likeNum ?: 0 ) + data.likeCount

            mBinding.detailBottom.setNumbers(it?.replyNum ?: 0, detailData?.likeCount ?: 0)
        }, error = {

        })

        // An empty title or body switches to the empty state and returns early, which skips the
        // tags and media. The comment section above has already been set up by this point.
        if (data.title.isNullOrEmpty() || data.context.isNullOrEmpty()) {
            mBinding.llContent.gone()
            mBinding.emptyView.visible()
            mBinding.toolbarTop.visible()
            return
        }
        mBinding.emptyView.gone()
        mBinding.toolbarTop.gone()
        mBinding.llContent.visible()
        mBinding.tvTitle.text = data.title
        mBinding.tvContent.text = data.context
        initTag(data.classifyTags)
        // A null or empty nickname both end up as an empty string.
        mBinding.tvName.text = data.nickname?.takeIf { it.isNotEmpty() } ?: ""
        mBinding.tvTime.text = data.messageTime.toString()

        // Each attachment becomes one media item holding its cover plus either a video or an image
        // URL, chosen by type; any other type keeps only the cover.
        if (data.contentAnnexList.isNullOrEmpty()) {
            mBinding.rvContent.gone()
        } else {
            mBinding.rvContent.visible()
            val pList = mutableListOf<LeaderMediaModel>()
            data.contentAnnexList?.forEach {
                val image = if (it.type == contentAnnexImageType) it.url ?: "" else ""
                val video = if (it.type == contentAnnexVideoType) it.url ?: "" else ""
                pList.add(LeaderMediaModel(it.coverImg ?: "", video, image))
            }
            mBinding.rvContent.adapter = LeaderDetailMediaAdapter(this, this, pList)
        }
    }

    private fun initTag(tags: ArrayList<ClassifyTag>?) {
        // The label is "@" followed by toSomeone if it is set, otherwise the first tag's name,
        // otherwise nothing.
        mBinding.tvToSomeone.text = "@${ if (toSomeone.isEmpty()) tags?.tryGet(0)?.name ?: "" else toSomeone}"
        if (tags.isNullOrEmpty()) {
            mBinding.groupHotTopic.gone()
        } else {
            mBinding.groupHotTopic.visible()
            // Clears the old tag views first so repeated calls do not add duplicates.
            mBinding.groupHotTopic.removeAllViews()
            tags.forEach {
                // Inflating with a null parent drops the root's layout_ attributes, and the cast
                // needs the item layout's root to be a TextView.
                LayoutInflater.from(this).inflate(R.layout.item_at_detail_tag, null).apply {
                    val tag = this as TextView
                    tag.text = it.name
                    tag.onDebouncedClick {
                    }
                    mBinding.groupHotTopic.addView(this)
                }
            }
        }
    }

    /**
     * Fills a missing share title from the detail title, changing the share object in place; a
     * null detail, or a title or URL that is still empty, shows a toast and stops.
     */
    private fun shareMessage() {
        val share = detailData?.share
        share?.title = share?.title.takeIf { !it.isNullOrEmpty() } ?: detailData?.title
        if (share?.title.isNullOrEmpty() || share?.url.isNullOrEmpty()) {
            toast("无法分享")
            return
        }

        Platform.ShareParams().apply {
            this.title = share?.title
            this.text = share?.des
            this.imageUrl = share?.icon
            this.url = share?.url
        }.let {
            // Only a completed share logs the collection point; cancel and error are ignored.
            basicShare(it, onShareFinishCallback = object : PlatformActionListener {
                override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?) {
                    CollectPointPostModel("EB1005", "UE0008", detailData?.id.toString()).collectionPoint()
                }
                override fun onCancel(platform: Platform, action: Int) {}
                override fun onError(platform: Platform, action: Int, throwable: Throwable) {}
            })
        }
    }

    /**
     * Wraps each new reply. A refresh replaces the whole list, and a page load appends: with 10
     * existing and 5 new, it notifies an insertion of 5 items at index 10.
     */
    override fun onListItemInserted(
        totalData: ObservableList<AtMessageReplyModel>,
        nowData: ArrayList<AtMessageReplyModel>,
        isRefresh: Boolean
    ) {
        val pList = mutableListOf<DDExpandableStatusFix<AtMessageReplyModel>>()
        nowData.forEach {
            pList.add(DDExpandableStatusFix(it))
        }
        if (isRefresh) {
            replyData.clear()
            replyData.addAll(pList)
            replyAdapter?.notifyDataSetChanged()
        } else {
            val index = replyData.size
            replyData.addAll(pList)
            replyAdapter?.notifyItemRangeInserted(index, nowData.size)
        }
    }

    override fun onClickCommentText() {
        clickBottomComment = true
        showCommentInputDialog()
    }

    override fun onClickCommentImage() {
        // Acts as a toggle: above the comment section it scrolls down to it, and at or below it it
        // scrolls back to the top.
        if (mBinding.svContent.scrollY < mBinding.llComment.y.toInt()) {
            showComment()
        } else {
            mBinding.svContent.smoothScrollTo(0, 0)
        }
    }

    private fun showComment() {
        mBinding.svContent.smoothScrollTo(0, mBinding.llComment.y.toInt())
    }

    override fun onClickLike() {
        // After a successful like request, the bottom bar's count and like state are redrawn from
        // the changed detailData.
        postLike {
            detailData?.let {
                mBinding.detailBottom.setNumbers(likeNum = it.likeCount)
                mBinding.detailBottom.setCheckStatus(if (it.hasLike) 1 else 0)
            }
        }
    }

    override fun onClickCollection() {
        // postCollection checks login too, so this early check only returns sooner.
        if (!checkLogin()) return
        postCollection {
            detailData?.let {
                mBinding.detailBottom.setCheckStatus(collectStatus = if (it.hasFavorite) 1 else 0)
            }
        }
    }

    override fun onClickShare() {
        shareMessage()
    }

    override fun onClickCommentReply(type: Int, parentCId: String, c_id: String, to_u_id: String, nike_name: String) {
        showCommentInputDialog(type = type, parentCId = parentCId, c_id = c_id, to_u_id = to_u_id, nike_name = nike_name)
    }

    override fun onClickImageHeader(u_id: String) {
        startPersonalPageActivity(u_id)
    }

    override fun showCommentLoading() {
        showLoading()
    }

    override fun hiddenCommentLoading() {
        hideLoading()
    }

    override fun onNumChanged(changed: Int) {
        // Adds the change to the stored comment count; for example, 3 plus -1 gives 2. A negative
        // result leaves the title number blank but is still passed to setNumbers.
        val count = (detailData?.commentCount ?: 0) + changed
        detailData?.commentCount = count
        mBinding.tvCommentTitle.text = "评论 ${if (count < 0) "" else count}"
        mBinding.detailBottom.setNumbers(count)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with non-null data is handled, and only for request code 2300.
        if (resultCode != Activity.RESULT_OK) return
        if (data == null) return
        when (requestCode) {
            2300 -> {
                parseAtCommentResult(data, resultCode, onSuccess = {
                    mBinding.commentList.insetComment(it)
                    if (clickBottomComment) {
                        // post defers the scroll until the list has laid out the new comment, so
                        // llComment.y is current.
                        mBinding.commentList.post {
                            showComment()
                        }
                    }
                }, onDismiss = {
                    clickBottomComment = false
                })
            }
        }
    }

    /**
     * By default this is a top-level comment; an empty to_u_id falls back to the message author.
     * Failing login clears clickBottomComment so that a later result does not scroll.
     */
    fun showCommentInputDialog(type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null) {
        if (!checkLogin()) {
            clickBottomComment = false
            return
        }
        startAtComment(
            type = type,
            n_id = detailData?.id.toString(),
            to_u_id = to_u_id.takeIf { it.isNotEmpty() } ?: detailData?.userId,
            commentId = c_id,
            parentCId = parentCId,
            hintStr = nike_name,
            title = detailData?.title,
            bizType = 2
        )
    }

    /**
     * The request action comes from the current hasLike value. On success the count moves by one
     * in the direction of the returned action, hasLike flips, and onSuccess runs; a new like also
     * logs an event, and a failure shows msg. Nothing happens while detailData is null.
     */
    private fun postLike(onSuccess: () -> Unit) {
        detailData?.let {
            mViewModel.postLike(
                itemId = it.id,
                action = if (!it.hasLike) "add" else "remove",

            ) { success, action, msg ->
                if (success) {
                    if (action == "remove") {
                        it.likeCount--
                    } else {
                        it.likeCount++
                        CollectPointPostModel("EB1005", "UE0007", it.id.toString())
                            .collectionPoint()
                    }
                    it.hasLike = !it.hasLike
                    onSuccess.invoke()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Requires login, then sends add or remove based on hasFavorite. On success it shows a toast
     * for that action, flips hasFavorite and runs onSuccess; on failure it shows msg.
     */
    private fun postCollection(onSuccess: () -> Unit) {
        if (!checkLogin()) return
        detailData?.let {
            mViewModel.postCollection(
                itemId = it.id,
                action = if (!it.hasFavorite) "add" else "remove",
                success = { success, action, msg ->
                    if (success) {
                        if (action == "remove")
                            ToastUtils.showShort("取消收藏成功")
                        else
                            ToastUtils.showShort("收藏成功")
                        it.hasFavorite = !it.hasFavorite
                        onSuccess.invoke()
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        // The comment list is cleared before the base class tears down.
        mBinding.commentList.clear()
        super.onDestroy()
    }

    private fun showManagerMenu(isShow: Boolean) {

    }
}

/**
 * A null context does nothing. toSomeone is added only when it is not null, so initParams falls
 * back to an empty string.
 */
fun Context?.startAtDetail(msgId: String, toSomeone: String? = null,isManager: Boolean = false ,p_type: String = "-",p_type_id: String = "-") {
    if (this == null) return
    Intent(this, AtDetailActivity::class.java).run {
        putExtra("leaderMessageId", msgId)
        putExtra("isManager",isManager)
        putExtra("p_type",p_type)
        putExtra("p_type_id",p_type_id)
        toSomeone?.let {
            putExtra("toSomeone",it)
        }
        startActivity(this)
    }

}
