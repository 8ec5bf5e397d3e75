/*
 * Shows one consumer-rights complaint. It loads the complaint's detail and then its reply list
 * through ConsumerDetailVM, and fills the header, body, media, status icon, replies and comment
 * area from them. The loaded AtMessageDetailModel is kept in detailData; like, favorite, share and
 * the comment-count callback all read and change it in place before refreshing the bottom bar or
 * the no-comment view. The body appears either as a short preview with one thumbnail or fully
 * expanded with a media list, and the expand button moves it from the first to the second.
 * Favorite needs login, and a login started from favorite repeats the favorite when it returns.
 */
package com.ralnenor.module_main.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ConsumerDetailMediaAdapter
import com.ralnenor.module_main.adapter.ConsumerDetailReplyAdapter
import com.ralnenor.module_main.config.CONSUMER_DETAIL_URL
import com.ralnenor.module_main.databinding.ActivityConsumerRightsDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.model.LeaderMediaModel
import com.ralnenor.module_main.model.ReplyStatusEnum
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.model.toNewsExtraBean
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.ralnenor.module_main.vm.ConsumerDetailVM
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import java.util.HashMap

class ConsumerRightDetailActivity : BaseActivity<ConsumerDetailVM, ActivityConsumerRightsDetailBinding>(),
    AtCommentListView.AtCommentListViewInterface,
    DetailBottomView.DetailBottomViewInterface {

    private var toolbarInTop = false

    /**
     * Set when the comment box is opened from the bottom bar's text, so that a posted comment
     * scrolls the page to the comment list; cleared when the login check fails or when the comment
     * result's second callback runs.
     */
    private var clickBottomComment = false


    /**
     * Comment target fields written by setCommentParam; they default to type 1, an empty comment
     * id, user -1 and no nickname.
     */
    private var type = 1
    private var c_id = ""
    private var to_u_id = -1
    private var nike_name: String? = null

    /**
     * Set by loadSuccessData and null until the detail request succeeds, so like and favorite do
     * nothing and share only shows its toast before then.
     */
    internal var detailData: AtMessageDetailModel? = null
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>
    /**
     * Tracking values read from the launching intent, "-" when absent, and passed to the page-view
     * log in initData.
     */
    internal var p_type="-"
    internal var p_type_id="-"
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_consumer_rights_detail)
    }

    override fun initParams() {
        p_type = intent.getStringExtra("p_type") ?: "-"
        p_type_id = intent.getStringExtra("p_type_id") ?: "-"
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // The status bar height is added both as top padding and to the 50dp height, so the
        // toolbar content sits below the status bar; with a 24px status bar and 50dp = 150px, the
        // height becomes 174px.
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        mBinding.viewBgToolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.viewBgToolbar.height(50.getDp() + statusHeight)
        mBinding.toolbar.setPadding(0, statusHeight, 0, 0)
        mBinding.toolbar.height(statusHeight + 50.getDp())
        // The same drawable is passed twice, as placeholder and as error image, for the header
        // background.
        mBinding.ivBg.load(
                CONSUMER_DETAIL_URL,
                R.drawable.ic_consumer_detail_top_bg,
                R.drawable.ic_consumer_detail_top_bg
        )
        mBinding.detailBottom.setMInterface(this)
        mBinding.commentList.setMInterface(this)
        // Registered during initView, before the activity is started, as the Activity Result API
        // requires; postCollection hands this launcher to checkLogin.
        loginActivityResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    result?.data?.let {
                        // Only a login started by postCollection, marked LOGIN_FROM_COLLECTION,
                        // retries the favorite; afterwards the code refreshes whichever of the
                        // bottom bar or the no-comment view canComment made visible.
                        parseLoginResult(it, result.resultCode) { model: LoginSuccessModel? ->
                            if (model != null && model.type == LOGIN_FROM_COLLECTION) {
                                if (detailData?.canComment == true) {
                                    postCollection {
                                        detailData?.let { detail ->
                                            mBinding.detailBottom.setCheckStatus(detail.hasLike, detail.hasFavorite)
                                        }
                                    }
                                } else {
                                    postCollection {
                                        mBinding.viewNoComment.setData(detailData?.toNewsExtraBean())
                                    }
                                }
                            }
                        }
                    }
                }
    }

    override fun initData() {
        showLoading()
        // A missing id becomes an empty string, which is still sent to the request.
        val id = intent?.getStringExtra("leaderMessageId") ?: ""
        // The two requests run in sequence: the reply list is fetched only after the detail
        // succeeds, so loadSuccessData always receives itemdata, and a failed reply request still
        // renders the detail without replies.
        mViewModel.getRightDetail(id, { itemdata ->
            hideLoading()
            mBinding.llContent.visible()
            mBinding.toolbarTop.gone()
            mBinding.emptyView.gone()
            mViewModel.getAtDetailReplyList(intent?.getStringExtra("leaderMessageId") ?: "", { replyList ->
                collectionPoint(CollectPointPostModel("EB1005", "UE0004", itemdata.id.toString()))
                loadSuccessData(itemdata, replyList)
                dingPageViewLog("@系列", detailData?.id.toString(), a_id = detailData?.userId.toString(), pub_ts = detailData?.createdTime ?: "", p_type = p_type, p_ts = formatTime(), p_type_id = p_type_id)
                // A null list fails this check, because null?.size is null and null == 0 is false,
                // so it takes the else branch and gets an empty adapter.
                if (replyList?.size == 0) {
                    mBinding.rvReply.gone()
                    mBinding.tvLeaderReply.gone()
                    mBinding.line.gone()
                } else {
                    mBinding.rvReply.visible()
                    changeStateAndSetData(replyList)
                }
            }, {
                // Passing null replies makes the brief-preview condition in loadSuccessData false,
                // so the body shows fully expanded.
                loadSuccessData(itemdata, null)
                mBinding.rvReply.gone()
                mBinding.tvLeaderReply.gone()
                mBinding.line.gone()
                toastShort(it)
            })

        }, { _, _ ->
            hideLoading()
            // On detail failure the content is hidden and the empty view with its own toolbar is
            // shown, so its back button can still close the screen.
            mBinding.llContent.gone()
            mBinding.emptyView.visible()
            mBinding.toolbarTop.visible()
        })
    }
    /**
     * Stores the model in detailData before anything else, since the like, comment and count
     * handlers read it; canComment chooses between the full comment section with bottom bar and
     * the compact no-comment view.
     */
    private fun loadSuccessData(detailData: AtMessageDetailModel, replyList: List<AtMessageReplyModel>?) {
        this.detailData = detailData
        if (detailData.canComment) {
            mBinding.llComment.visible()
            mBinding.detailBottom.visible()
            mBinding.viewNoComment.gone()
            // The comment list is initialised with the message id and the author's userId; the
            // values 2 and 4 are passed through as they stand.
            mBinding.commentList.initParamsAndRequest(detailData.id.toString(), detailData.userId, 2) //初始化留言
            mBinding.commentList.initLikeParams(4, detailData.title, null) //初始化点赞
            // A zero count shows only the label with a trailing space, while 12 shows "评论 12".
            mBinding.tvCommentTitle.text = "评论 ${if (detailData.commentCount == 0) "" else detailData.commentCount}"
            mBinding.detailBottom.setNumbers(detailData.commentCount, detailData.likeCount)
            mBinding.detailBottom.setCheckStatus(detailData.hasLike, detailData.hasFavorite)
        } else {
            mBinding.llComment.gone()
            mBinding.detailBottom.gone()
            mBinding.viewNoComment.visible()
            mBinding.viewNoComment.setData(detailData.toNewsExtraBean())
        }
        mBinding.tvToSomeone.text = "投诉对象：" + (detailData.complaintObject ?: "")
        mBinding.tvTitle.text = detailData.title
        mBinding.tvName.text = detailData.nickname
        mBinding.tvTime.text = detailData.messageTime

        // The brief preview is used only when there is at least one reply and the body is either
        // longer than 200 characters or has attachments; 150 characters with one image and two
        // replies gives the brief view, while 500 characters with no replies gives the full view.
        changeExpandView(detailData, (detailData.context.length > 200 || (detailData.contentAnnexList?.size ?: 0) > 0) &&
                (replyList?.size ?: 0) > 0)
        // A replyStatus matching none of the four values leaves the icon as the layout set it.
        when (detailData.replyStatus) {
            ReplyStatusEnum.ToBeReply.type -> {
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_to_reply)
            }
            ReplyStatusEnum.FollowUp.type -> {
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_following)
            }
            ReplyStatusEnum.Replied.type -> {
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_replied)
            }
            ReplyStatusEnum.GiveTo.type -> {
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_give_to)
            }
        }
        // The statement and its divider are hidden together when declaration is null or empty.
        if (detailData.declaration.isNullOrEmpty()){
            mBinding.statement.gone()
            mBinding.lineForStatement.gone()
        }
        else{
            mBinding.statement.visible()
            mBinding.lineForStatement.visible()
            mBinding.statement.text = detailData.declaration

        }
    }

    /**
     * Builds LeaderMediaModel entries from the attachments. Video attachments fill the first two
     * constructor slots with cover and url and leave the third empty; every other attachment fills
     * only the third slot. In the brief view, an empty imgUrl on the first entry is treated as a
     * video: the play icon is shown over coverUrl. The full view shows the whole text with every
     * entry in a vertical list.
     */
    @SuppressLint("SetTextI18n")
    private fun changeExpandView(detailData: AtMessageDetailModel?, isShowBrief: Boolean) {

        if (detailData == null) return
        val mediaList = arrayListOf<LeaderMediaModel>()
        detailData.contentAnnexList.orEmpty().forEach {
            if (it.type == contentAnnexVideoType) {
                mediaList.add(LeaderMediaModel(it.coverImg ?: "", it.url ?: "", ""))
            } else {
                mediaList.add(LeaderMediaModel("", "", it.url ?: ""))
            }
        }
        if (isShowBrief) {
            //展示简略图
            mBinding.llViewFull.visibility = View.GONE
            mBinding.rlBeforeViewFull.visibility = View.VISIBLE
            mBinding.tvBriefContent.text = detailData.context
            if (mediaList.size > 0) {
                if (TextUtils.isEmpty(mediaList[0].imgUrl)) {
                    mBinding.ivBriefPlay.visibility = View.VISIBLE
                    mBinding.ivBrief.loadDefault(mediaList[0].coverUrl)
                } else {
                    mBinding.ivBriefPlay.visibility = View.GONE
                    mBinding.ivBrief.loadDefault(mediaList[0].imgUrl)
                }
            } else {
                // With no media the whole thumbnail block is hidden, leaving only text.
                mBinding.clThumb.visibility = View.GONE
            }
        } else {
            //全部展开
            mBinding.llViewFull.visibility = View.VISIBLE
            mBinding.rlBeforeViewFull.visibility = View.GONE
            mBinding.tvContent.text = detailData.context
            // A new layout manager and adapter are created on every call, replacing any earlier
            // list.
            mBinding.rvContent.layoutManager = LinearLayoutManager(this@ConsumerRightDetailActivity, RecyclerView.VERTICAL, false)
            mBinding.rvContent.adapter = ConsumerDetailMediaAdapter(this, this, mediaList, detailData)
        }
    }

    override fun initViewObservable() {

        // Returns true for every menu item, so the click is consumed even when it is not the share
        // item.
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.leader_board_share) {
                shareLeaderMessage()
            }
            return@setOnMenuItemClickListener true
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.toolbarTop.setNavigationOnClickListener {
            finish()
        }
        // The toolbar background fades in over the first 30dp of collapse: offset 0 gives alpha 0,
        // -15dp gives 0.5, and -30dp or beyond gives 1.
        mBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= (-30).getDp()) {
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                mBinding.viewBgToolbar.alpha = Math.abs(verticalOffset * 1f / 30.getDp())
            }
        }
        // Expanding is one-way; the visibility set here is set again by changeExpandView(false).
        mBinding.tvExpandView.onDebouncedClick {
            mBinding.llViewFull.visibility = View.VISIBLE
            mBinding.rlBeforeViewFull.visibility = View.GONE
            changeExpandView(detailData, false)
        }
        // The no-comment view offers the same like, favorite and share actions as the bottom bar,
        // but refreshes itself from detailData instead.
        mBinding.viewNoComment.let {
            it.setOnClickLike {
                postLike {
                    it.setData(detailData?.toNewsExtraBean())
                }
            }
            it.setOnClickCollection {
                postCollection {
                    it.setData(detailData?.toNewsExtraBean())
                }
            }
            it.setOnClickShare {
                shareLeaderMessage()
            }
        }
    }

    /**
     * Holder list reused by changeStateAndSetData and cleared on every call; the first reply
     * starts in STATUS_CONTRACT, and the others keep whatever status DDExpandableStatusFix starts
     * with.
     */
    private val list: MutableList<DDExpandableStatusFix<AtMessageReplyModel>> = arrayListOf()
    private fun changeStateAndSetData(replyList: List<AtMessageReplyModel>?) {
        list.clear()
        replyList?.forEachIndexed { index, item ->
            if (index == 0) {
                val status = DDExpandableStatusFix<AtMessageReplyModel>(item)
                status.status = StatusType.STATUS_CONTRACT
                list.add(status)
            } else {
                list.add(DDExpandableStatusFix<AtMessageReplyModel>(item))
            }
        }
        mBinding.rvReply.layoutManager = LinearLayoutManager(this@ConsumerRightDetailActivity, RecyclerView.VERTICAL, false)
        mBinding.rvReply.adapter = ConsumerDetailReplyAdapter(this, list)
    }

    override fun onClickCommentText() {
        clickBottomComment = true
        showCommentInputDialog()
    }

    override fun onClickCommentImage() {
        // Above the comment section the button scrolls down to it; anywhere else it expands the
        // app bar and returns to the top, so repeated taps switch between the two places.
        if (mBinding.nsDetailBg.scrollY < mBinding.llComment.y.toInt()) {
            showComment()
        } else {
            mBinding.appBarLayout.setExpanded(true, false)
            mBinding.nsDetailBg.smoothScrollTo(0, 0)
        }
    }

    private fun showComment() {
        // The app bar is collapsed without animation first, so llComment.y can be used directly as
        // the scroll target.
        mBinding.appBarLayout.setExpanded(false, false)
        mBinding.nsDetailBg.smoothScrollTo(0, mBinding.llComment.y.toInt())
    }

    override fun onClickLike() {
        // postLike changes detailData's count and flag before calling back, so the bottom bar
        // reads the new values here.
        postLike {
            detailData?.let {
                mBinding.detailBottom.setNumbers(likeNum = it.likeCount)
                mBinding.detailBottom.setCheckStatus(it.hasLike, it.hasFavorite)
            }
        }
    }

    override fun onClickCollection() {
        postCollection {
            detailData?.let {
                mBinding.detailBottom.setCheckStatus(it.hasLike, it.hasFavorite)
            }
        }
    }

    override fun onClickShare() {
        shareLeaderMessage()
    }

    private fun shareLeaderMessage() {
        // An empty share title is replaced with the message title and written into
        // detailData.share, so later shares reuse it; nothing is written when share is null.
        // Sharing then needs both a title and a url.
        if (detailData?.share?.title.isNullOrEmpty()) {
            detailData?.share?.title = detailData?.title
        }
        detailData?.let {
            if (!it.share?.title.isNullOrEmpty() && !it.share?.url.isNullOrEmpty()) {
                //分享
                val shareParams = Platform.ShareParams()
                shareParams.title = it.share?.title
                shareParams.text = it.share?.des
                shareParams.imageUrl = it.share?.icon
                shareParams.url = it.share?.url
                basicShare(shareParams, onShareFinishCallback = object : PlatformActionListener {
                    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                        // Only a completed share sends a tracking point; cancel and error do
                        // nothing.
                        collectionPoint(CollectPointPostModel("EB1005","UE0008",detailData?.id.toString()))
                    }

                    override fun onCancel(platform: Platform?, i: Int) {
                    }

                    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                    }
                })
            } else {
                toast("无法分享")
            }
        } ?: return toast("无法分享")
    }

    override fun onClickCommentReply(type: Int, parentCId: String, c_id: String, to_u_id: String, nike_name: String) {
        showCommentInputDialog(type, parentCId, c_id, to_u_id, nike_name)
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

    /**
     * changed is added to the current count, so 5 plus 1 gives 6, and the total is stored back in
     * detailData when it exists. Here a zero count shows "评论 0", unlike loadSuccessData, which
     * shows nothing for zero; negative totals show nothing.
     */
    override fun onNumChanged(changed: Int) {
        val num = (detailData?.commentCount ?: 0) + changed
        detailData?.commentCount = num
        mBinding.tvCommentTitle.text = "评论 ${if (num < 0) "" else num}"
        mBinding.detailBottom.setNumbers(num)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, or that have no data, are ignored before the request code is
        // checked.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            2300 -> {
                parseAtCommentResult(data, resultCode, {
                    mBinding.commentList.insetComment(it)
                    if (clickBottomComment) {
                        // post delays the scroll until the view has handled its pending work, so
                        // llComment.y reflects the list after the new comment is inserted.
                        mBinding.commentList.post {
                            showComment()
                        }
                    }
                }, {
                    clickBottomComment = false
                })
            }
        }
    }

    fun setCommentParam(type: Int = 1, c_id: String = "", to_u_id: Int = -1, nike_name: String? = null) {
        this.type = type
        this.c_id = c_id
        this.to_u_id = to_u_id
        this.nike_name = nike_name
    }

    /**
     * Login is checked first, and a failed check clears clickBottomComment so a later comment does
     * not scroll the page. An empty to_u_id falls back to the author's userId; calls from the
     * bottom bar use the defaults, type 1 with no parent comment.
     */
    fun showCommentInputDialog(type: Int = 1, parentCId: String? = null, c_id: String = "", to_u_id: String = "", nike_name: String? = null) {
        if (!checkLogin()) {
            clickBottomComment = false
            return //统一验证登录
        }
        this.startAtComment(type, detailData?.id.toString(), to_u_id.ifEmpty {
            detailData?.userId
        }, c_id, parentCId, nike_name)
    }

    /**
     * No login check happens here. The request sends "add" when not yet liked and "remove"
     * otherwise. When the callback's second value is "remove" the local count goes down; any other
     * value makes it go up and sends a tracking point. Then hasLike is flipped. On failure the
     * third value is shown as the toast text.
     */
    private fun postLike(onSuccess: () -> Unit) {
        detailData?.let { l ->
            mViewModel.postLike(l.id, if (!l.hasLike) "add" else "remove") { success, hasLike, hasFavorite ->
                if (success) {
                    if (hasLike == "remove") {
                        l.likeCount--
                    } else {
                        l.likeCount++
                        collectionPoint(CollectPointPostModel("EB1005","UE0007",l.id.toString()))
                    }
                    l.hasLike = !l.hasLike
                    onSuccess.invoke()
                } else {
                    ToastUtils.showShort(hasFavorite)
                }
            }
        }
    }

    private fun postCollection(onSuccess: () -> Unit) {
        // Login is required, and the LOGIN_FROM_COLLECTION marker lets the login result in
        // initView repeat this call once the user signs in.
        if (!checkLogin(loginSuccessModel = LoginSuccessModel(LOGIN_FROM_COLLECTION), activityResult = loginActivityResult)) {
            return
        }
        detailData?.let { l ->
            mViewModel.postCollection(l.id, if (!l.hasFavorite) "add" else "remove") { success, hasLike, hasFavorite ->
                if (success) {
                    // The toast depends on the callback's second value; only hasFavorite is
                    // flipped, and no count changes.
                    if (hasLike == "remove") {
                        ToastUtils.showShort("取消收藏成功")
                    } else {
                        ToastUtils.showShort("收藏成功")
                    }
                    l.hasFavorite = !l.hasFavorite
                    onSuccess.invoke()
                } else {
                    ToastUtils.showShort(hasFavorite)
                }
            }
        }
    }
}

/**
 *   des:ConsumerRightDetail跳转
 *
 *
 */
fun Activity?.startConsumerRightDetail(msgId: String, p_type: String = "-", p_type_id: String = "-") {
    // A null receiver returns without starting anything.
    if (this == null) {
        return
    }
    val intent = Intent(this, ConsumerRightDetailActivity::class.java)
    // The id goes under "leaderMessageId", the key initData reads for both requests.
    intent.putExtra("leaderMessageId", msgId)
    intent.putExtra("p_type", p_type)
    this.startActivity(intent)
}
