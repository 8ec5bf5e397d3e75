/*
 * Shows one leader message in detail, with its header, the leader's replies and a comment area,
 * and handles like, collection, share and comment actions on it. initData asks the view model for
 * the message; loadSuccessData stores it in detailData, fills the views and picks between the
 * comment list with DetailBottomView and a no-comment bar. postLike and postCollection change the
 * flags and counters in detailData in place and then run a callback that redraws whichever bar is
 * shown. Actions that need a login go through loginActivityResult, whose result type picks the
 * action to resume. A comment returned under request code 2300 is inserted into the list and may
 * scroll the page to it.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.sp
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.LeaderDetailMediaAdapter
import com.ralnenor.module_main.adapter.LeaderDetailReplyAdapter
import com.ralnenor.module_main.config.AT_DETAIL_TOP_URL
import com.ralnenor.module_main.databinding.ActivityLeaderMessageDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.model.LeaderMediaModel
import com.ralnenor.module_main.model.LeaderMessageDetailModel
import com.ralnenor.module_main.model.LeaderUploadMediaModel
import com.ralnenor.module_main.model.ReplyModel
import com.ralnenor.module_main.model.ReplyStatusEnum
import com.ralnenor.module_main.model.toNewsExtraBean
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.share.leaderMessageShare
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.view.comment.CommentListView
import com.ralnenor.module_main.vm.LeaderMessageDetailVM
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import kotlin.math.abs

/**
 * Sets itself as the callback of both the bottom bar and the comment list in initView, so their
 * clicks arrive in the onClick overrides below.
 */
class LeaderMessageDetailActivity : BaseActivity<LeaderMessageDetailVM, ActivityLeaderMessageDetailBinding>(),
    DetailBottomView.DetailBottomViewInterface,
    CommentListView.CommentListViewInterface {
    /**
     * Registered in initView and shared by showCommentInputDialog and postCollection; the
     * LOGIN_FROM_* type sent with each login decides which branch runs when the result comes back.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    /**
     * Stays null until getMsgDetail succeeds, so every action below runs through ?.apply or ?.let
     * and does nothing before loading, except shareLeaderMessage, which shows a toast instead.
     * postLike and postCollection change this object in place, and the refresh callbacks read it
     * back.
     */
    private var detailData : LeaderMessageDetailModel? = null
    private var toolbarInTop = false
    /**
     * Cleared and refilled by changeStateAndSetData; the reply adapter is given this same list.
     */
    private var list = mutableListOf<DDExpandableStatusFix<ReplyModel>>()

    // 底部点击评论要展开，而列表点击不能展开，需要标记
    private var clickBottomComment: Boolean = false

    /**
     * Falls back to "-" when the extra is missing; both values only feed dingPageViewLog.
     */
    private var p_type = "-"
    private var p_type_id = "-"

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_leader_message_detail)

    override fun initParams() {
        p_type = intent.getStringExtra("p_type") ?: "-"
        p_type_id = intent.getStringExtra("p_type_id") ?: "-"
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // The toolbar background and the toolbar reach under the status bar: each gets top padding
        // equal to its height, and a total height of 50dp plus that height.
        mBinding.viewBgToolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.viewBgToolbar.height(50.dp + statusBarHeight)
        mBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.toolbar.height(statusBarHeight + 50.dp)
        mBinding.ivBg.load(AT_DETAIL_TOP_URL)
        mBinding.rvReply.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.detailBottom.mInterface = this
        mBinding.commentList.mInterface = this

        // 登录相关
        loginActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only the result type matters here: collection logins resume the collection toggle,
            // and comment logins reopen comment input.
            it.data?.parseLoginResult(it.resultCode) { result ->
                result?.apply {
                    when (type) {
                        LOGIN_FROM_COLLECTION -> {
                            // 允许评论时更新底部评论栏的收藏状态
                            if (detailData?.allowComment() == true) {
                                postCollection {
                                    detailData?.let { model ->
                                        mBinding.detailBottom.setCheckStatus(collection = model.is_collection)
                                    }
                                }
                            } else {
                                // 不允许评论时更新无评论底栏
                                postCollection { mBinding.viewNoComment.setData(detailData?.toNewsExtraBean())}
                            }
                        }
                        LOGIN_FROM_COMMENT -> {
                            // Passes the activity's own type field explicitly, so the reply target
                            // stored by setCommentParam before the login is kept.
                            showCommentInputDialog(this@LeaderMessageDetailActivity.type, c_id, to_u_id, nike_name)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // 显示加载动画，加载完成后显示内容
        showLoading()
        // A missing id is sent as an empty string; the failure lambda then shows the empty view.
        mViewModel.getMsgDetail(intent.getStringExtra("leaderMessageId") ?: "", {
            hideLoading()
            mBinding.llContent.visible()
            mBinding.toolbarTop.gone()
            mBinding.emptyView.gone()
            loadSuccessData(it)
            // Logged after loadSuccessData so that detailData is set; before that, its id and
            // user_id would print as "null".
            dingPageViewLog(
                b_type = "我想@领导",
                b_id = detailData?.id.toString(),
                a_id = detailData?.user_id.toString(),
                pub_ts = detailData?.created_time ?: "",
                p_type = p_type,
                p_ts = formatTime(),
                p_type_id = p_type_id
            )
        }) { _, _ ->
            hideLoading()
            // On failure, toolbarTop is shown because the content, and with it the main toolbar's
            // back button, is hidden.
            mBinding.llContent.gone()
            mBinding.emptyView.visible()
            mBinding.toolbarTop.visible()
        }
    }

    private fun loadSuccessData(model: LeaderMessageDetailModel) {
        detailData = model
        // 用户信用积分
        collectionPoint(CollectPointPostModel("EB1004", "UE0004", model.id.toString()))
        // 处理评论相关
        if (model.allowComment()) {
            mBinding.llComment.visible()
            mBinding.detailBottom.visible()
            mBinding.viewNoComment.gone()
            mBinding.commentList.initParamsAndRequest(
                model.id.toString(),
                model.user_id,
                2,
                false
            )
            // The same 4 is passed as the type argument to the view model's postLike and
            // postCollection.
            mBinding.commentList.initLikeParams(4, model.title, null)
            // With a count of 0 the title shows no number, only the label.
            mBinding.tvCommentTitle.text =
                "评论 ${if (model.comment_num == 0) "" else model.comment_num}"
            mBinding.detailBottom.setNumbers(model.comment_num, model.like_num)
            mBinding.detailBottom.setCheckStatus(model.is_like, model.is_collection)
        } else {
            mBinding.llComment.gone()
            mBinding.detailBottom.gone()
            mBinding.viewNoComment.visible()
            mBinding.viewNoComment.setData(model.toNewsExtraBean())
        }
        // Joins region, department and position after "@", with null parts left empty. The
        // leader's name is appended only when leader_is_show is 0.
        mBinding.tvToSomeone.text = "@${model.leader?.region?.re_name
            ?: ""}${model.leader?.department?.department_name ?: ""}${model.leader?.position
            ?: ""}${if (model.leader?.leader_is_show == 0) model.leader?.leader_name ?: "" else ""}"
        val classifyName = "${model.classify.classify_name}"
        val question = "$classifyName | ${model.title}"
        val text = SpannableStringBuilder(question)
        // The label size is 18 times the font scale, truncated before conversion, so a scale of
        // 1.15 gives 20sp.
        val labelSpan = TextAppearanceSpan(
            null, 0,
            (18 * getFontScale(resources.configuration)).toInt().sp,
            ColorStateList.valueOf(mBinding.tvTitle.resources.getColor(R.color.color_primary)),
            ColorStateList.valueOf(0)
        )
        // question starts with classifyName, so the span covers the label at the start and leaves
        // " | title" unstyled.
        text.setSpan(
            labelSpan,
            text.indexOf(classifyName),
            text.indexOf(classifyName) + classifyName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvTitle.text = text
        mBinding.tvName.text = model.user_name
        mBinding.tvTime.text = model.created_time
        //处理展开收起相关
        val media = Gson().fromJson(model.resource_url, LeaderUploadMediaModel::class.java)
        // Brief mode is used when there is at least one reply and the text is longer than 200
        // chars or has any image or video. A 150-char message with one image and two replies opens
        // in brief; the same message with no replies opens in full.
        changeExpandView(
            model, (model.content.length > 200 ||
                    (media?.images?.size ?: 0) > 0
                    || (media?.videos?.size ?: 0) > 0) && model.reply?.size!! > 0
        )
        // 领导批示状态图标
        when (model.reply_status) {
            ReplyStatusEnum.ToBeReply.type ->
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_to_reply)
            ReplyStatusEnum.FollowUp.type ->
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_following)
            ReplyStatusEnum.Replied.type ->
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_replied)
            ReplyStatusEnum.GiveTo.type ->
                mBinding.ivMessageStatus.setImageResource(R.drawable.ic_leader_give_to)
        }
        if (model.statement.isNullOrEmpty()) {
            mBinding.statement.gone()
            mBinding.lineForStatement.gone()
        } else {
            mBinding.statement.visible()
            mBinding.lineForStatement.visible()
            mBinding.statement.text = model.statement
        }
        // With no replies, the list, its heading and the divider are hidden, and the method
        // returns before any adapter is set.
        if (model.reply?.size == 0) {
            // 没有回复时隐藏回复列表
            mBinding.rvReply.gone()
            mBinding.tvLeaderReply.gone()
            mBinding.line.gone()
            return
        }
        mBinding.rvReply.visibility = View.VISIBLE

        changeStateAndSetData(model.reply!!)
    }

    /**
     * 处理展开收起相关
     */
    private fun changeExpandView(model: LeaderMessageDetailModel?, isShowBrief: Boolean) {
        model?.apply {
            val media = Gson().fromJson(resource_url, LeaderUploadMediaModel::class.java)
            val imgList = arrayListOf<LeaderMediaModel>()
            val img = media?.images ?: arrayListOf()
            img.forEach { i ->
                imgList.add(LeaderMediaModel("", "", i))
            }
            val vid = media?.videos ?: arrayListOf()
            vid.forEach { i ->
                imgList.add(LeaderMediaModel(i.coverUrl ?: "", i.videoUrl, ""))
            }
            if (isShowBrief) {
                mBinding.llViewFull.gone()
                mBinding.rlBeforeViewFull.visible()
                mBinding.tvBriefContent.text = content
                if (imgList.size > 0) {
                    if (TextUtils.isEmpty(imgList[0].imgUrl)) {
                        mBinding.ivBriefPlay.visible()
                        mBinding.ivBrief.loadDefault(imgList[0].coverUrl)
                    } else {
                        mBinding.ivBriefPlay.gone()
                        mBinding.ivBrief.loadDefault(imgList[0].imgUrl)
                    }
                } else {
                    // Without any media, the whole thumbnail block is hidden rather than left
                    // empty.
                    mBinding.clThumb.gone()
                }
            } else {
                mBinding.llViewFull.visible()
                mBinding.rlBeforeViewFull.gone()
                mBinding.tvContent.text = content
                mBinding.rvContent.adapter =
                    LeaderDetailMediaAdapter(this@LeaderMessageDetailActivity, this@LeaderMessageDetailActivity, imgList)
            }
        }
    }

    override fun initViewObservable() {
        // Returns true for every item, so all menu clicks count as handled even when they are not
        // the share item.
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.leader_board_share) {
                shareLeaderMessage()
            }
            true
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        mBinding.toolbarTop.setNavigationOnClickListener {
            finish()
        }
        // The offset is 0 when fully expanded and negative while collapsing, so alpha grows
        // linearly: -15dp gives 0.5, and -30dp or below gives 1.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= (-30).dp) {
                // 折叠超过 30dp 时背景完全不透明
                mBinding.viewBgToolbar.alpha = 1.0f
            } else {
                // 按偏移量渐变背景透明度
                mBinding.viewBgToolbar.alpha =
                    abs(verticalOffset * 1.0f / 30.dp)
            }
        })
        // Switches from brief to full once; changeExpandView(false) fills the text and the media
        // adapter.
        mBinding.tvExpandView.onDebouncedClick {
            mBinding.llViewFull.visible()
            mBinding.rlBeforeViewFull.gone()
            changeExpandView(detailData, false)
        }
        // These handlers redraw the no-comment bar from detailData after each change succeeds,
        // because postLike and postCollection change only the model.
        mBinding.viewNoComment.apply {
            setOnClickLike {
                postLike(){ setData(detailData?.toNewsExtraBean()) }
            }
            setOnClickCollection {
                postCollection { setData(detailData?.toNewsExtraBean()) }
            }
            setOnClickShare {
                shareLeaderMessage()
            }
        }
    }

    //展开/折叠
    private fun changeStateAndSetData(replyList: List<ReplyModel>) {
        list.clear()
        for ((index, clueDetail) in replyList.withIndex()) {
            val ds = DDExpandableStatusFix<ReplyModel>(clueDetail)
            if (index == 0) {
                ds.status = StatusType.STATUS_CONTRACT
                list.add(ds)
            } else {
                list.add(ds)
            }
        }
        mBinding.rvReply.adapter = LeaderDetailReplyAdapter(this, list)
    }

    /**
     * Resets the reply target to a top-level comment and sets the flag, so a comment posted from
     * here scrolls the page to the list in onActivityResult.
     */
    override fun onClickCommentText() {
        clickBottomComment = true
        setCommentParam()
        showCommentInputDialog()
    }

    override fun onClickCommentImage() {
        // Acts as a toggle: above the comment block it scrolls down to it, and at or past it, it
        // returns to the top with the app bar expanded.
        if (mBinding.nsDetailBg.scrollY < mBinding.llComment.y.toInt()) {
            showComment()
        } else {
            mBinding.appBarLayout.setExpanded(true, false)
            mBinding.nsDetailBg.smoothScrollTo(0, 0)
        }
    }

    private fun showComment() {
        // Collapses the app bar without animation first, so the scroll to llComment's y is not
        // offset by the header.
        mBinding.appBarLayout.setExpanded(false, false)
        mBinding.nsDetailBg.smoothScrollTo(0, mBinding.llComment.y.toInt())
    }

    override fun onClickLike() {
        postLike() {
            detailData?.let { model ->
                mBinding.detailBottom.apply {
                    setNumbers(likeNum = model.like_num)
                    setCheckStatus(like = model.is_like)
                }
            }
        }
    }

    override fun onClickCollection() {
        postCollection() {
            detailData?.let { model ->
                mBinding.detailBottom.setCheckStatus(collection = model.is_collection)
            }
        }
    }

    override fun onClickShare() {
       shareLeaderMessage()
    }

    private fun shareLeaderMessage(){
        // The share title, text, icon and URL come from the share_h5_* fields of the loaded
        // detail.
        detailData?.apply {
            val params = Platform.ShareParams()
            params.setTitle(share_h5_title)
            params.setText(share_h5_describe)
            params.setImageUrl(share_h5_icon)
            params.setUrl(share_h5_url)
            this@LeaderMessageDetailActivity.leaderMessageShare(
                params,
                true,
                id.toString(),
                title,
                "",
                id.toString(),
                true
            )
        } ?: toast("无详情数据，无法分享！")
    }

    /**
     * Replies from the list store their target but leave clickBottomComment unset, so the page
     * does not scroll after posting.
     */
    override fun onClickCommentReply(type: Int, c_id: String, to_u_id: String, nike_name: String) {
        setCommentParam(type, c_id, to_u_id, nike_name)
        showCommentInputDialog(type, c_id, to_u_id, nike_name)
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
     * Applies a change to the stored count: 5 plus -1 gives 4. A result below 0 is stored, but the
     * title then shows no number.
     */
    override fun onNumChanged(changed: Int) {
        val commentCount = (detailData?.comment_num ?: 0) + changed
        detailData?.comment_num = commentCount
        mBinding.tvCommentTitle.text =
            "评论 ${if (commentCount < 0) "" else commentCount}"
        mBinding.detailBottom.setNumbers(commentCount)
    }

    /*
    * 以下代码为评论相关
    * */

    private var type = 1
    /**
     * Reply target for the next comment, read when a login result resumes comment input. The
     * setCommentParam defaults mean a top-level comment.
     */
    var c_id = ""
    var to_u_id = ""
    var nike_name: String? = null

    fun setCommentParam(
        type: Int = 1,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        this.type = type
        this.c_id = c_id
        this.to_u_id = to_u_id
        this.nike_name = nike_name
    }

    /**
     * The only effect shown here is clearing clickBottomComment when checkLogin returns false, so
     * a later comment result will not trigger the scroll.
     */
    fun showCommentInputDialog(
        type: Int = 1,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        if (!checkLogin(
                loginSuccessModel = LoginSuccessModel(LOGIN_FROM_COMMENT),
                activityResult = loginActivityResult
            )
        ) {
            clickBottomComment = false
        }
    }

    private fun postLike(onSuccess: () -> Unit) {
        detailData?.apply {
            // Sends the current is_like. The callback's like value is read as the previous state:
            // 1 means the like was removed.
            mViewModel.postLike(
                1,
                id.toString(),
                4,
                title,
                ArrayList(),
                is_like,
                user_id
            ) { isSuccess, like, msg ->
                if (isSuccess) {
                    // 刷新数据
                    if (like == 1) {
                        // Example: like_num 10 with like 1 becomes 9, and is_like becomes 0;
                        // otherwise it becomes 11 and is_like 1.
                        like_num -= 1
                        is_like = 0
                    } else {
                        like_num += 1
                        is_like = 1
                        // A credit point is recorded only when a like is added, never when it is
                        // removed.
                        collectionPoint(CollectPointPostModel("EB1004", "UE0007", detailData?.id.toString()))
                    }
                    onSuccess.invoke()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Public so that the login callback in initView can call it again. When checkLogin returns
     * false it returns at once, and the LOGIN_FROM_COLLECTION result later repeats the call.
     */
    fun postCollection(onSuccess: () -> Unit) {
        // 收藏需要登录
        if (!checkLogin(
                loginSuccessModel = LoginSuccessModel(LOGIN_FROM_COLLECTION),
                activityResult = loginActivityResult
            )
        ) {
            return
        }
        detailData?.apply {
            // The action sent is 1 when not yet collected and 2 otherwise; a returned collect of 2
            // is taken as removed and clears is_collection.
            mViewModel.postCollection(
                id.toString(),
                4,
                title,
                ArrayList(),
                if (is_collection == 0) {
                    1
                } else {
                    2
                },
                user_id
            ) { isSuccess, collect, msg ->
                if (isSuccess) {
                    if (collect == 2) {
                        is_collection = 0
                        ToastUtils.showShort("取消收藏成功")
                    } else {
                        is_collection = 1
                        ToastUtils.showShort("收藏成功")
                    }
                    onSuccess.invoke()
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and results without data before any request code is checked.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // 2300 is the request code this activity handles for a posted comment.
            2300 -> {
                data.parseCommentResult(resultCode, { comment ->
                    mBinding.commentList.insetComment(comment)
                    // 如果需要展开列表
                    if (clickBottomComment) {
                        // Posting defers the scroll until after the inserted comment is laid out,
                        // so llComment's position and the content height are up to date.
                        mBinding.commentList.post {
                            showComment()
                        }
                    }
                }) { clickBottomComment = false }
            }
        }
    }

}

/**
 * Defined on a nullable Activity; returns without starting anything when the receiver or msgId is
 * null. The extra keys match those read in initParams and initData.
 */
fun Activity?.startLeaderMessageDetail(msgId: String?, p_type: String = "-", p_type_id: String = "-") {
    this ?: return
    msgId ?: return
    val intent = Intent(this, LeaderMessageDetailActivity::class.java)
    intent.putExtra("leaderMessageId", msgId)
    intent.putExtra("p_type", p_type)
    intent.putExtra("p_type_id", p_type_id)
    startActivity(intent)
}
