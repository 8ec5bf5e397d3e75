/*
 * Shows one community post in full and lets the reader like it, collect it, share it, follow the
 * author, comment on it, sign up or vote. The flow starts in initParams and initView, which read
 * the launch extras and put the post id on the view model's postModel; initData asks the view
 * model to load the post, and its dataEvent rebuilds the whole screen through updateUI. Later
 * view-model events redraw only the views they affect, while the comment list reports back through
 * the CommentListViewInterface callbacks and the comment-input result. The comment target is saved
 * in fields before the input opens, so a login round trip can reopen the same target. setResult
 * sends counts back to the list that opened this screen.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.commentText
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.transformText
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.PostVoteAdapter
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.model.ActResultKey
import com.ralnenor.module_community.model.ActSignResultModel
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.BaseShareModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.ImageModel
import com.ralnenor.module_community.model.PublicSignUpModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_community.util.CommunityShareUtil
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startTopicDetailActivity
import com.ralnenor.module_community.view.CoummunityGridDecoration
import com.ralnenor.module_community.view.TopicClickListener
import com.ralnenor.module_community.view.comment.CommunityCommentListView
import com.ralnenor.module_community.view.more_text.interfaces.OnLongClick
import com.ralnenor.module_community.view.showReport
import com.ralnenor.module_community.vm.CommunityPostViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LOGIN_FROM_COMMENT
import com.ralnenor.module_main.activity.LoginSuccessModel
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.REQUEST_CODE_COMMENT_INPUT
import com.ralnenor.module_main.activity.parseCommunityCommentResult
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startCommunityComment
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.config.DEFAULT_COMMUNITY_GRAY_LOGO_URL
import com.ralnenor.module_main.config.DEFAULT_COMMUNITY_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityCommunityPostDetailBinding
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.N_TYPE_COMMUNITY_POST
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.getPicSize
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.widget.DividerItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import com.ralnenor.module_main.utils.location.LocationActivityUtil

/**
 * Besides the screen itself, it receives comment-list callbacks (reply, long press, delete, count
 * change) and share-menu callbacks (top, good, delete, modify), and turns each into either a
 * view-model call or a direct change to postModel.
 */
class CommunityPostDetailActivity :
    BaseActivity<CommunityPostViewModel, ActivityCommunityPostDetailBinding>(),
    CommunityCommentListView.CommentListViewInterface, CommunityShareUtil.ShareStatusCall {

    /**
     * Extra keys and request codes: DETAIL_ID, PARENT_ID, SCROLL, P_TYPE and P_TYPE_ID are read
     * from the launching intent, and SIGN_REQ and MODIFY_REQ are matched in onActivityResult to
     * tell a finished sign-up from a finished edit.
     */
    companion object {
        const val DETAIL_ID = "post_id"
        const val PARENT_ID = "parent_id"
        const val SCROLL = "scroll"
        const val POST_REQ = 8888
        const val P_TYPE = "p_type"
        const val P_TYPE_ID = "p_type_id"

        const val SIGN_REQ = 16385
        const val MODIFY_REQ = 16386
    }

    /**
     * When true, the dataEvent handler waits 500 ms after the post is drawn, scrolls to the
     * comment section, and only then hides the loading state.
     */
    var mScrolled: Boolean = false
    private var clickBottomComment = false//是否对帖子进行评论
    private var longClick = false//长按复制后忽略一次话题点击
    var nike_name: String? = null

    /**
     * Created only in showSign, and only for the author's own post once the sign-up has ended and
     * someone took part; until then enrollResultEvent finds it null and only the result list and
     * panel visibility change.
     */
    var resultAdapter: BaseQuickAdapter<ActSignResultModel, BaseViewHolder>? = null

    private var shareUtil: CommunityShareUtil? = null
    private var voteAdapter: PostVoteAdapter? = null
    /**
     * Starts as the address cached by the last location fix and is replaced when a new fix
     * arrives; the trimmed value is passed to the comment list and to every comment input.
     */
    private var currentAddress = ""
    /**
     * Stays true until updateUI reads publishStatus; a post still under review blocks both share
     * buttons and the bottom comment entry with a toast, and it skips the collection points.
     */
    private var published = true

    /**
     * Both default to "-" when the extra is missing and are only passed on to dingPageViewLog in
     * updateUI.
     */
    private var p_type = "-"
    private var p_type_id = "-"
    private var isMine = false
    var result: MutableList<ActSignResultModel> = mutableListOf()


    /**
     * Runs when the object is built, before any lifecycle callback, so the comment list can show
     * the cached address even if no new location fix ever arrives.
     */
    init {
        currentAddress = SPUtils.getInstance().getString("community_location")
    }

    //长按复制帖子正文
    var onLongClick: OnLongClick = object : OnLongClick {
        // Copies all of tvContent to the clipboard and raises longClick; a topic span under the
        // finger would otherwise also get the click that ends the press, and the topic listener in
        // updateUI uses the flag to drop that one click.
        override fun onLongClick() {
            longClick = true
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", mBinding.tvContent.text))
            toast("复制完成")
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_post_detail)
    }

    /**
     * Sent back unchanged in every setResult call, whether or not the post data is included, so
     * the caller can tell which of its pages opened this screen.
     */
    var fromId = -1 //哪个页面跳转过来的
    var parentId = "0"
    /**
     * Starts at -1 but initView replaces it with the "position" extra, or 0 when that extra is
     * missing; it goes back in the result only when setResult is called with true.
     */
    var currentPosition = -1

    private var loginActivityResult: ActivityResultLauncher<Intent>? = null
    private var locationActivityUtil: LocationActivityUtil<CommunityPostDetailActivity>? = null
    /**
     * The location callback joins province, city and district, with null parts left out, and trims
     * the result; for example "Zhejiang", "Hangzhou" and null give "ZhejiangHangzhou". The string
     * is cached in SPUtils for the next screen, stored in currentAddress and pushed to the comment
     * list. The helper is then destroyed, so a screen takes at most one fix.
     */
    override fun initParams() {
        super.initParams()
        locationActivityUtil =
            LocationActivityUtil(this) { location ->
                val str = StringBuilder().apply {
                    append(location.province ?: "")
                    append(location.city ?: "")
                    append(location.district ?: "")
                }.trim().toString()
                SPUtils.getInstance()
                    .put("community_location", str)
                currentAddress = str
                mBinding.commentList.setAddress(address = if (str.isEmpty()) "" else str)
                locationActivityUtil?.destroy()
            }
        p_type = intent.getStringExtra(P_TYPE) ?: "-"
        p_type_id = intent.getStringExtra(P_TYPE_ID) ?: "-"


    }

    /**
     * The comment list gets the cached address before the new location request, so it has a value
     * while the fix is pending. setLoadSir wraps nsContent so load and retry states cover the post
     * body. Missing extras fall back to an empty post id, a parent id of "0", no scroll and
     * position 0.
     */
    override fun initView() {
        super.initView()
        mBinding.commentList.setAddress(address = currentAddress.trim())
        locationActivityUtil?.requestLocation()
        setLoadSir(mBinding.nsContent)
        mBinding.vm = mViewModel
        //传递参数和标志
        fromId = intent.getIntExtra("fragmentId", -1)
        mViewModel.postModel.postId = intent.getStringExtra(DETAIL_ID) ?: ""
        parentId = intent.getStringExtra(PARENT_ID) ?: "0"
        mScrolled = intent.getBooleanExtra(SCROLL, false)
        currentPosition = intent.getIntExtra("position", 0)

        mBinding.tvContent.setMovementMethodDefault()
        //圈子点击跳转
        mBinding.clTitle.setOnClickListener {
            startCommunityDetailActivity(mViewModel.postModel.circle.uuid)
        }
        showComment()
        // The AndroidX result API needs registration before the activity is started, so this is
        // done during setup. The launcher is handed to checkLogin in showCommentInputDialog; after
        // a successful login the callback reopens the comment input with the target that
        // setCommentParam saved before login began.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            it.data?.let { data ->
                parseLoginResult(data, it.resultCode) {
                    showCommentInputDialog(commentType, commentId, replyId, nike_name)
                }
            }
        }
    }

    /**
     * Starts the post load; onRetryBtnClick calls this again, so a retry runs the same load and
     * the same dataEvent path.
     */
    override fun initData() {
        super.initData()
        mViewModel.loadPost()
    }

    //帖子赋值与界面更新
    private fun updateUI() {

        // A null memorial flag counts as false. When it is set, the whole activity turns gray, the
        // like control is hidden and comment loading gets false as its third argument; setNumbers
        // also gets the negated flag.
        val memorial = mViewModel.postModel.memorial ?: false

        setActivityColorIsGray(this, memorial)
        if (memorial) {
            mBinding.detailBottom.setGrayLikeGone()
        }
        //传值加入评论
        mBinding.commentList.initParamsAndRequest(
            mViewModel.postModel.postId,
            "",
            !memorial
        )
        // Page-view log; a null publish time is sent as an empty string, and the two p_type values
        // come from the launch extras or "-".
        dingPageViewLog(
            "帖子",
            mViewModel.postModel.postId,
            "-",
            "-",
            mViewModel.postModel.author.userId,
            mViewModel.postModel.publicTime ?: "",
            p_type,
            formatTime(),
            p_type_id
        )
        published = mViewModel.postModel.publishStatus.equals("1")
        initShareModel()
        // Post ownership compares the author id string with the logged-in user's id as text; the
        // author does not see a follow button on their own post.
        isMine = mViewModel.postModel.author.userId == userInfo.u_id.toString()


        mBinding.postModel = mViewModel.obPostModel.get()
        mBinding.layoutHead.cbNavFollow.visibility = if (isMine) View.GONE else View.VISIBLE


        //显示帖子内容（包括话题解析）
        if ((mViewModel.postModel.topicList.isNullOrEmpty())) {
            if (mViewModel.postModel.text.isNullOrEmpty()) {
                mBinding.tvContent.gone()
            } else {
                mBinding.tvContent.visible()
            }
        } else {
            mBinding.tvContent.visible()
        }

        mBinding.tvWatchContent.text = "阅读 ${mViewModel.postModel.showCnt.transformText}"
        mBinding.tvContent.initTopic(mViewModel.postModel.topicList, object : TopicClickListener {
            override fun click(topic: CommunityTopicModel) {
                if (longClick) {
                    longClick = false
                    return
                }
                this@CommunityPostDetailActivity.startTopicDetailActivity(topic.topicId)

            }
        })

        // Only the types "image" and "video" get media views; any other type shows neither the
        // image list nor the player.
        if ("image" == mViewModel.postModel.type) {
            initImage()
        } else if ("video" == mViewModel.postModel.type) {
            initVideo()
        }
        showPostUI()

        // Panel choice: an unpublished post that has an activity shows the clGone notice and hides
        // both panels. Otherwise the post's activity is given to viewModel.actModel, which then
        // points to the same object, so sign and vote handlers that change either one change both.
        // SIGN shows the sign panel, VOTE shows the vote panel, and a post with no activity hides
        // both.
        if (!published && mViewModel.postModel.activityType != 0) {
            mBinding.clGone.visibility = View.VISIBLE
            showSign(false, mViewModel.actModel, isMine)
            showVote(false, mViewModel.actModel)
        } else if (mViewModel.postModel.actModel != null) {
            mViewModel.actModel = mViewModel.postModel.actModel!!
            if (mViewModel.postModel.actModel?.type == ActivityType.SIGN) {
                showSign(true, mViewModel.postModel.actModel, isMine)
                showVote(false, mViewModel.postModel.actModel)
            } else if (mViewModel.postModel.actModel?.type == ActivityType.VOTE) {
                showSign(false, mViewModel.postModel.actModel, isMine)
                showVote(true, mViewModel.postModel.actModel)
            }

        } else {
            showSign(false, mViewModel.actModel, isMine)
            showVote(false, mViewModel.actModel)
        }
        initBottomView()
        // Shows plain "评论" at zero; any other count is formatted by commentText. onNumChanged
        // later rewrites this title in a different, clamped form.
        mBinding.tvCommentTitle.text =
            if (mViewModel.postModel.commentCnt == 0) "评论" else "评论${mViewModel.postModel.commentCnt.commentText}"
        if (published) {
            collectionPoint(
                CollectPointPostModel(
                    "EB1006",
                    "UE0004",
                    mViewModel.postModel.postId
                )
            )
        }
        // The link card opens linkUrl in the web screen; the title falls back to the URL when
        // empty, the play badge shows only for type "video", and the cover falls back to a
        // placeholder drawable.
        if (mViewModel.postModel.hasLink()) {
            mBinding.linkContainer.visibility = View.VISIBLE
            mViewModel.postModel.linkVo?.let { linkBean ->
                mBinding.linkContainer.setOnClickListener {
                    this@CommunityPostDetailActivity.startWebActivity("", linkBean.linkUrl)
                }
                mBinding.linkTitle.text =
                    if (TextUtils.isEmpty(linkBean.title)) linkBean.linkUrl else linkBean.title
                mBinding.linkVideoPlay.visibility = if (linkBean.type=="video") View.VISIBLE else View.GONE
                mBinding.linkImage.load(linkBean.firstFrameUrl, R.drawable.img_community_post_link)
            }
        } else {
            mBinding.linkContainer.visibility = View.GONE
        }
    }

    /**
     * Builds the share payload. Title: with both title and text empty, "<author>分享了" plus 视频 or 图片
     * depending on whether imgList is empty; otherwise the first 50 characters of text (when title
     * is empty) or of title, plus a space. For example, with an empty title and 80 characters of
     * text, the title is text[0..50) + " ". Cover: activity background, else first image, else
     * video frame, else the default logo, gray when the app is gray or the post is a memorial.
     */
    private fun initShareModel() {
        shareUtil = CommunityShareUtil(
            this,
            dislikeBgView = mBinding.nsContent,
            isMine = mViewModel.postModel.author.userId == userInfo.u_id.toString()
        )
        val shareModel = BaseShareModel()
        shareModel.run {
            n_id = mViewModel.postModel.postId
            n_title = if (mViewModel.postModel.title.isNullOrEmpty() && mViewModel.postModel.text.isNullOrEmpty()) {
                val imgList: List<ImageModel>? = mViewModel.postModel.imgList
                mViewModel.postModel.author.userName + "分享了" + if (imgList.isNullOrEmpty()) "视频" else "图片"
            } else if (mViewModel.postModel.title.isNullOrEmpty()) {
                mViewModel.postModel.text.take(50) + " "
            } else {
                mViewModel.postModel.title.take(50) + " "
            }
            n_abstract = mViewModel.postModel.author.userName + "发布了一条帖子，邀请你来看"
            n_cover_url =
                if (!mViewModel.postModel.actModel?.bgImg.isNullOrEmpty()) mViewModel.postModel.actModel!!.bgImg
                else mViewModel.postModel.imgList?.run { if (!isNullOrEmpty()) get(0).url else null }
                        ?: mViewModel.postModel.videoImg.let { if (!it.isNullOrEmpty()) mViewModel.postModel.videoImg else if (!colorIsGray && mViewModel.postModel.memorial != true) DEFAULT_COMMUNITY_LOGO_URL else DEFAULT_COMMUNITY_GRAY_LOGO_URL }
            share_h5_url = mViewModel.postModel.shareH5Url
            n_type = 0
        }
        shareUtil?.setShareModel(shareModel)
        shareUtil?.setStatusCall(this)
    }

    /**
     * A retry reloads the post through initData, which fires dataEvent again and runs a full
     * updateUI.
     */
    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        initData()
    }

    /**
     * Each image row is sized after its real size is fetched in the background: height = screen
     * width × picture height ÷ picture width, multiplied first in integer math. For example, a
     * 1080 px screen and an 800×600 picture give 1080 × 600 / 800 = 810 px. If the size is unknown
     * (0 or less), the layout height is left as is and the image still loads.
     */
    private fun initImage() {
        val imgList = mViewModel.postModel.imgList
        if (!imgList.isNullOrEmpty()) {
            mBinding.rlvPostImg.visibility = View.VISIBLE
            mBinding.rlvPostImg.layoutManager = LinearLayoutManager(this)
            mBinding.rlvPostImg.adapter = getAdapter(
                R.layout.item_community_img,
                { binder, item ->
                    getPicSize(lifecycleScope, item.url) { picWidth, picHeight ->
                        //按原图宽高比设置图片高度
                        val imageView = binder.getView<ImageView>(R.id.iv_img)
                        if (picWidth > 0 && picHeight > 0) {
                            val viewWidth = imageView.context.resources.displayMetrics.widthPixels
                            imageView.layoutParams = imageView.layoutParams.apply {
                                height = viewWidth * picHeight / picWidth
                            }
                        }
                        imageView.load(item.url)
                    }
                },
                mViewModel.postModel.imgList!!
            ).apply {
                // A tap previews every image of the post, not only the tapped one, using largeUrl;
                // any URL containing ".gif" is marked as GIF so it can animate, and the tapped
                // position becomes the starting page.
                setOnItemClickListener { adapter, view, position ->
                    val selectList = ArrayList<LocalMedia>()
                    val list = mViewModel.postModel.imgList
                    if (list.isNullOrEmpty()) return@setOnItemClickListener
                    list.forEach {
                        val media = LocalMedia()
                        media.path = it.largeUrl
                        if (it.largeUrl.contains(".gif")) {
                            media.mimeType = PictureMimeType.ofGIF()
                        }
                        selectList.add(media)
                    }
                    PictureSelector.create(this@CommunityPostDetailActivity)
                        .themeStyle(R.style.picture_preview_style) //设置自定义相册UI
                        .isNotPreviewDownload(true) //预览图片长按是否可以下载
                        .imageEngine(GlideSelectorEngine.createGlideEngine())
                    val intent = Intent(this@CommunityPostDetailActivity,PicPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra(
                        "previewSelectList",
                        selectList
                    )
                    intent.putExtra(
                        "position" , position
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Hides the player's back and title views, turns on the Wi-Fi warning, disables looping and
     * hides the controls after 1500 ms. The URL and cover come from the bound postModel, so this
     * must run after updateUI has set mBinding.postModel.
     */
    private fun initVideo() {
        mBinding.video.visibility = View.VISIBLE
        mBinding.video.run {
            this.backButton.visibility = View.GONE
            this.titleTextView.visibility = View.GONE

            setNeedShowWifiTip(true)
            setLooping(false)
            setDismissControlTime(1500)


            this.fullscreenButton onDebouncedClick {
                mBinding.video.startWindowFullscreen(this@CommunityPostDetailActivity, true, true)
            }

            mBinding.postModel?.videoImg?.let { mBinding.video.loadCoverImage(it) }

            setUpLazy(
                mBinding.postModel?.videoUrl,
                false,
                null,
                null,
                ""
            )
        }
    }


    /**
     * Wires the view-model events and the click handlers for the top bar and head. An error event
     * carrying true closes the screen.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.errorEvent.observe(this, {
            if (it) finish()
        })
        // The 500 ms delay gives the newly drawn post time to lay out, so llComment.y is its final
        // position when the scroll target is read.
        mViewModel.dataEvent.observe(this, {
            updateUI()
            if (mScrolled) {
                mBinding.nsContent.postDelayed(Runnable {
                    mBinding.nsContent.smoothScrollTo(0, mBinding.llComment.y.toInt())
                    mLoadService?.showSuccess()
                }, 500)
            } else {
                mLoadService?.showSuccess()
            }
        })

        mViewModel.collectEvent.observe(this, {
            mBinding.detailBottom.setCheckStatus(
                mViewModel.postModel.isLike,
                mViewModel.postModel.isCollected
            )
        })

        mViewModel.followEvent.observe(this, {
            showPostUI()
        })

        // Redraws the like state and counts after both like and unlike; the collection point is
        // sent only when the post is now liked and published.
        mViewModel.likeEvent.observe(this, {
            mBinding.detailBottom.setCheckStatus(
                mViewModel.postModel.isLike,
                mViewModel.postModel.isCollected
            )
            mBinding.detailBottom.setNumbers(
                mViewModel.postModel.commentCnt,
                mViewModel.postModel.zanCnt,
                mViewModel.postModel.memorial != true
            )
            if (mViewModel.postModel.isLike == 1 && published) {
                collectionPoint(
                    CollectPointPostModel(
                        "EB1006",
                        "UE0007",
                        mViewModel.postModel.postId
                    )
                )
            }
        })

        // Used after cancelSign: the event value becomes the participation flag, the participant
        // count drops by one, and the sign panel is redrawn so its button text follows.
        mViewModel.signStatusEvent.observe(this, {
            mViewModel.actModel.isParticipant = it
            mViewModel.actModel.participantCnt--
            showSign(true, mViewModel.actModel, isMine)
        })

        // After a saved vote, each selected option is cleared and gains one vote, and totalVoteCnt
        // grows by the number of options picked; for example, picking two options in a
        // multi-select vote adds 2 to the total but only 1 to participantCnt and to userVoteCount.
        // showVote then reapplies the daily-limit check with the new count.
        mViewModel.voteStatusEvent.observe(this, { isSaveVote ->
            if (isSaveVote) {
                mViewModel.actModel.participantCnt++
                mViewModel.actModel.isParticipant = true
                var index = 0
                mViewModel.actModel.voteList.forEach {
                    if (it.isSelect) {
                        it.isSelect = false
                        it.voteCount += 1
                        index++
                    }
                }
                mViewModel.actModel.totalVoteCnt += index
                mViewModel.postModel.actModel!!.userVoteCount += 1
                showVote(true, mViewModel.postModel.actModel)
            }
        })

        // Leaving by the back arrow returns the current comment and like numbers so the list can
        // update its row.
        mBinding.ivBack onDebouncedClick {
            setResult(true)
            finish()
        }
        mBinding.ivShare onDebouncedClick {
            if (!published) {
                ToastUtils.showLong("帖子审核中，请稍后再试")
                return@onDebouncedClick
            }
            shareUtil?.share(
                buttonEventID = "content_share_top",
                isDetailShare = false,
                basePinNodeModel = mViewModel.postModel,
                islightMode = mViewModel.postModel.memorial == true


            )
        }

        mBinding.layoutHead.ivAuthor onDebouncedClick {
            this@CommunityPostDetailActivity.startPersonalPageActivity(
                mViewModel.postModel.author.userId
            )
        }

        // Needs a logged-in user; the current attention flag decides between follow and unfollow,
        // and followEvent then redraws the head through showPostUI.
        mBinding.layoutHead.cbNavFollow onDebouncedClick {
            if (!this@CommunityPostDetailActivity.checkLogin()) {
                return@onDebouncedClick
            }
            if (mViewModel.postModel.author.attention) {
                mViewModel.cancelFollowUser()
            } else {
                mViewModel.followUser()
            }
        }

        // Replaces the shown sign-up results; the result panel is visible only when at least one
        // entry came back.
        mViewModel.enrollResultEvent.observe(this, { resultL ->
            result = resultL.toMutableList()
            resultAdapter?.setNewInstance(result)
            if (result.size > 0) {
                mBinding.clSignResult.visibility = View.VISIBLE
            } else {
                mBinding.clSignResult.visibility = View.GONE
            }
        })

    }

    /**
     * pinNodeModel is read again on every click, so like and collect always toggle from the latest
     * isLike and isCollected values and not from those at setup time.
     */
    private fun initBottomView() {
        val pinNodeModel = mViewModel.postModel
        mBinding.detailBottom.setNumbers(
            pinNodeModel.commentCnt,
            pinNodeModel.zanCnt,
            pinNodeModel.memorial != true
        )
        mBinding.detailBottom.setCheckStatus(pinNodeModel.isLike, pinNodeModel.isCollected)
        mBinding.detailBottom.setMInterface(object :
            DetailBottomView.DetailBottomViewInterface {
            // Saves a post-level target (type 1, no ids) before opening the input, so a login
            // round trip reopens the same target; clickBottomComment makes a posted comment scroll
            // the page to the comment section.
            override fun onClickCommentText() {
                if (!published) {
                    ToastUtils.showLong("帖子审核中，请稍后再试")
                    return
                }
                setCommentParam()
                showCommentInputDialog()
                clickBottomComment = true
            }

            // Works as a toggle: above or at the comment section it scrolls down to it, and below
            // it it scrolls back to the top.
            override fun onClickCommentImage() {
                //跳转到评论区域
                mBinding.apply {
                    if (nsContent.scrollY <= llComment.y.toInt())
                        nsContent.smoothScrollTo(0, llComment.y.toInt())
                    else
                        nsContent.smoothScrollTo(0, 0)
                }
            }

            override fun onClickLike() {
                if (pinNodeModel.isLike == 0) {
                    mViewModel.likePost()
                } else {
                    mViewModel.cancelLikePost()
                }
            }

            override fun onClickCollection() {
                if (!this@CommunityPostDetailActivity.checkLogin()) {
                    return
                }
                if (pinNodeModel.isCollected == 0) {
                    mViewModel.collectPost()
                } else {
                    mViewModel.cancelCollect()
                }
            }

            override fun onClickShare() {
                if (!published) {
                    ToastUtils.showLong("帖子审核中，请稍后再试")
                    return
                }
                shareUtil?.share(
                    buttonEventID = "",
                    isDetailShare = true,
                    basePinNodeModel = mViewModel.postModel,
                    islightMode = mViewModel.postModel.memorial == true


                )
            }

        })
    }

    /**
     * Redraws the author head, circle row and location; it is also used after follow changes. The
     * circle row is hidden when the circle name or the post id is empty, and the location row when
     * there is no location.
     */
    private fun showPostUI() {
        val author = mViewModel.postModel.author
        mBinding.layoutHead.ivCert.setIdentifyIcon(author.cert)
        if (mViewModel.postModel.circle.circleName.isEmpty() || mViewModel.postModel.postId.isEmpty()) {
            mBinding.clTitle.visibility = View.GONE
        } else {
            mBinding.clTitle.visibility = View.VISIBLE
            mBinding.tvCircle.text = mViewModel.postModel.circle.circleName
            mBinding.ivCircle.load(mViewModel.postModel.circle.circleImg, R.drawable.loading_1_1, R.drawable.loading_1_1)
        }
        if (mViewModel.postModel.location.isEmpty()) {
            mBinding.tvLocation.visibility = View.GONE
        } else {
            mBinding.tvLocation.visibility = View.VISIBLE
            mBinding.tvLocation.text = mViewModel.postModel.location
        }
        mBinding.layoutHead.ivAuthor.load(author.headImg)
        mBinding.layoutHead.tvAuthorName.text = author.userName
        mBinding.layoutHead.cbNavFollow.isSelected = author.attention
        if (author.attention) {
            mBinding.layoutHead.cbNavFollow.text = "已关注"
        } else {
            mBinding.layoutHead.cbNavFollow.text = "关注"
        }

    }

    /**
     * The first visible call sets up the list once: one column with dividers for text votes, or a
     * two-column grid otherwise. It also creates an adapter allowing one choice, or any number for
     * multi-select, and wires the vote button. Later calls only refresh totals and rebind, so
     * decorations and click handlers are not added twice.
     */
    private fun showVote(
        visible: Boolean,
        voteModel: CommunityActivityModel?
    ) {
        mViewModel.showVote.set(visible)
        if (visible) {
            val voteType = if (mViewModel.actModel.isMultiSelect) "多选" else "单选"
            if (voteAdapter == null) {
                if (voteModel!!.voteType == VoteType.TEXT) {
                    mBinding.rlvVote.layoutManager = LinearLayoutManager(this@CommunityPostDetailActivity)
                    mBinding.rlvVote.addItemDecoration(
                        DividerItem(
                            this@CommunityPostDetailActivity,
                            1,
                            R.drawable.divider_trans_wh10
                        )
                    )
                } else {
                    mBinding.rlvVote.layoutManager =
                        GridLayoutManager(this@CommunityPostDetailActivity, 2)
                    mBinding.rlvVote.addItemDecoration(
                        CoummunityGridDecoration(
                            2,
                            10.dp,
                            false
                        )
                    )
                }

                // voteModel is captured by the button handler here and never rebound, so later
                // clicks read the object passed on the first call.
                voteAdapter = PostVoteAdapter(if (voteModel.isMultiSelect) Int.MAX_VALUE else 1)
                mBinding.rlvVote.adapter = voteAdapter
                mBinding.tvVoteBtn onDebouncedClick {
                    if (!this@CommunityPostDetailActivity.checkLogin()) {
                        return@onDebouncedClick
                    }
                    if (voteModel.startDate > System.currentTimeMillis()) {
                        ToastUtils.showLong("活动暂未开始")
                        return@onDebouncedClick
                    }

                    //点击的逻辑
                    val voteList = mutableListOf<ActVoteItemModel>()
                    voteModel.voteList.forEach {
                        if (it.isSelect) {
                            voteList.add(it)
                        }
                    }
                    // A vote is saved only while userVoteCount is below userLimit and at least one
                    // option is selected. For example, with limit 1 and count 1 nothing is saved;
                    // the button is already selected in that state, so no toast appears. When the
                    // button is not selected, an empty choice or a reached limit shows its toast.
                    if (voteModel.userVoteCount < voteModel.userLimit && voteList.isNotEmpty()) {
                        mViewModel.saveVote(voteList)
                    } else if (!mBinding.tvVoteBtn.isSelected) {
                        if (voteList.isEmpty()) {
                            ToastUtils.showLong("请至少选择一项")
                        } else {
                            ToastUtils.showLong("已达到当日上限")
                        }
                    }
                }
                voteAdapter?.initParams(voteModel.totalVoteCnt, voteModel.isParticipant)
                voteAdapter?.setNewInstance(voteModel.voteList)
            } else {
                voteAdapter?.initParams(voteModel!!.totalVoteCnt, voteModel.isParticipant)
                voteAdapter?.notifyDataSetChanged()
            }
            // BEFORE and NOW show the same summary; during NOW, reaching the daily limit marks the
            // button selected and blocks further choices, and AFTER always blocks choices and
            // shows the ended state.
            when (voteModel!!.status.value) {
                ActivityStatus.BEFORE.value -> {
                    mBinding.tvVoteMsg.text =
                        "$voteType·${mViewModel.actModel?.finishTime}结束·${mViewModel.actModel?.participantCnt}人参与"
                    mBinding.tvVoteBtn.text = "投票"
                    mBinding.tvVoteBtn.isSelected = false
                }

                ActivityStatus.NOW.value -> {
                    mBinding.tvVoteMsg.text =
                        "$voteType·${mViewModel.actModel?.finishTime}结束·${mViewModel.actModel?.participantCnt}人参与"
                    mBinding.tvVoteBtn.isSelected = false
                    mBinding.tvVoteBtn.text = "投票"
                    if (voteModel.userVoteCount >= voteModel.userLimit) {
                        mBinding.tvVoteBtn.isSelected = true
                        mBinding.tvVoteBtn.text = "已达到当日上限"
                        voteAdapter?.canSelect = false
                    }
                }

                ActivityStatus.AFTER.value -> {
                    mBinding.tvVoteMsg.text = "投票已截止·${mViewModel.actModel?.participantCnt}人参与"
                    mBinding.tvVoteBtn.text = "已结束"
                    voteAdapter?.canSelect = false
                    mBinding.tvVoteBtn.isSelected = true
                }
            }
        }
    }

    /**
     * First builds the lookup key for sign-up results from the activity's extra fields, storing
     * the uuid of the field with id "01", "03" or "13" as the key's username, phone or image. When
     * visible, it sets the button handler again and draws the status text and button for the
     * current phase.
     */
    private fun showSign(
        visibility: Boolean,
        actModel: CommunityActivityModel?,
        isMine: Boolean
    ) {
        mViewModel.showSign.set(visibility)

        val key = ActResultKey()
        //报名结果
        if (mViewModel.postModel?.actModel != null
            && mViewModel.postModel.actModel?.exfieldRel != null
        ) {
            for (entity in mViewModel.postModel.actModel?.exfieldRel!!) {
                when (entity.extfieldId) {
                    "01" -> key.username = entity.uuid
                    "03" -> key.phone = entity.uuid
                    "13" -> key.image = entity.uuid
                }
            }
        }
        if (visibility) {
            // Click flow: require login, reject clicks before the start date, then during NOW
            // either open the sign-up window (not yet signed up) or cancel (already signed up).
            // Outside NOW, signed-up users get an "already signed up" toast unless the activity
            // has ended, and others get "not in sign-up time".
            mBinding.tvSignBtn.onDebouncedClick {
                if (mViewModel.actModel != null) {
                    if (!checkLogin()) {
                        return@onDebouncedClick
                    }
                    if (actModel!!.startDate > System.currentTimeMillis()) {
                        ToastUtils.showLong("活动暂未开始")
                        return@onDebouncedClick
                    }

                    if (checkLogin() && mViewModel.actModel.status == ActivityStatus.NOW) {
                        if (!mViewModel.actModel.isParticipant) {
                            val postViewModel = PublicSignUpModel()
                            postViewModel.endDate = mViewModel.actModel.endDate
                            postViewModel.startDate = mViewModel.actModel.startDate
                            postViewModel.exfieldRel = mViewModel.actModel.exfieldRel
                            postViewModel.updateFile = mViewModel.actModel.isUploadFile
                            // File upload is needed if the activity asks for it or if any extra
                            // field has id "13"; the window's result comes back under SIGN_REQ.
                            if (postViewModel.exfieldRel != null) {
                                for (entity in postViewModel.exfieldRel!!) {
                                    if ("13" == entity.extfieldId) {
                                        postViewModel.updateFile = true
                                    }
                                }
                            }
                            postViewModel.singUpNumber = mViewModel.actModel.totalSignCnt
                            if (checkLogin()) {
                                ShowWindowUtil.show(
                                    Constant.ShowWindow.SIGN_UP_ATY,
                                    this@CommunityPostDetailActivity,
                                    SIGN_REQ,
                                    args = postViewModel
                                )
                            }
                        } else {
                            mViewModel.cancelSign()
                        }
                    } else {
                        if (mViewModel.actModel.isParticipant) {
                            if (mViewModel.actModel.status != ActivityStatus.AFTER) {
                                ToastUtils.showLong("已经报过名")
                            }
                        } else {
                            ToastUtils.showLong("不在报名时间")
                        }
                    }
                }
            }
            mBinding.tvMsg.isSelected = false
            when (actModel!!.status.value) {
                ActivityStatus.BEFORE.value -> {
                    mBinding.tvMsg.text =
                        "报名·${mViewModel.actModel?.finishTime}结束·${mViewModel.actModel?.participantCnt}人参与"
                    mBinding.tvSignBtn.isSelected = false
                    mBinding.tvSignBtn.text = "我要报名"
                }

                ActivityStatus.NOW.value -> {
                    mBinding.tvMsg.text =
                        "报名·${mViewModel.actModel?.finishTime}结束·${mViewModel.actModel?.participantCnt}人参与"
                    if (actModel.isParticipant) {
                        mBinding.tvSignBtn.isSelected = false
                        mBinding.tvSignBtn.text = "取消报名"
                    } else {
                        mBinding.tvSignBtn.isSelected = false
                        mBinding.tvSignBtn.text = "我要报名"
                    }
                }

                ActivityStatus.AFTER.value -> {
                    mBinding.tvMsg.text = "报名已截止·${mViewModel.actModel?.participantCnt}人参与"
                    if (actModel.isParticipant) {
                        mBinding.tvSignBtn.isSelected = true
                        mBinding.tvSignBtn.text = "已报名"
                    } else {
                        mBinding.tvSignBtn.text = "已结束"
                        mBinding.tvSignBtn.isSelected = true
                    }
                    // Only the author, after the sign-up has ended and someone took part, sees the
                    // result list. The adapter is created over the result list field, which
                    // enrollResultEvent refills once getEnrollResult answers; the image column and
                    // its header are hidden when there is no image field.
                    if (isMine) {
                        if (actModel.participantCnt > 0) {
                            mBinding.clSignResult.visibility = View.VISIBLE
                            if (key.image.isNullOrEmpty()) {
                                mBinding.tvSignOther.visibility = View.GONE
                            }
                            mBinding.rlvSign.layoutManager =
                                LinearLayoutManager(this@CommunityPostDetailActivity)
                            resultAdapter =
                                getAdapter(
                                    R.layout.item_community_sign_result,
                                    { helper, _ ->
                                        //没有图片字段时隐藏查看图片入口
                                        helper.setGone(R.id.tv_other, key.image.isNullOrEmpty())
                                    },
                                    result
                                )
                            resultAdapter?.addChildClickViewIds(R.id.tv_other)
                            // Previews the single sign-up image of the tapped row, starting at
                            // page 0; a row without an image only shows a toast.
                            resultAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                var signImg = result?.get(position)?.signImg
                                if (signImg.isNullOrEmpty()) {
                                    ToastUtils.showLong("无图片")
                                } else {
                                    val selectList = ArrayList<LocalMedia>()
                                    val media = LocalMedia()
                                    media.path = signImg
                                    if(signImg.contains(".gif")){
                                        media.mimeType = PictureMimeType.ofGIF()
                                    }
                                    selectList?.add(media)
                                    PictureSelector.create(this@CommunityPostDetailActivity)
                                        .themeStyle(R.style.picture_preview_style) //设置自定义相册UI
                                        .isNotPreviewDownload(true) //预览图片长按是否可以下载
                                        .imageEngine(GlideSelectorEngine.createGlideEngine())
                                    val intent =
                                        Intent(this@CommunityPostDetailActivity, PicPreviewActivity::class.java)
                                    intent.putParcelableArrayListExtra(
                                        "previewSelectList",
                                        selectList
                                    )
                                    intent.putExtra(
                                        "position" , 0
                                    )
                                    startActivity(intent)
                                }
                            }
                            mBinding.rlvSign.adapter = resultAdapter
                            mViewModel.getEnrollResult(key)
                        }
                    }
                }
            }
        }
    }

    /**
     * -1 is Activity.RESULT_OK. A finished sign-up adds one participant and marks the user as
     * signed up; a finished edit closes this screen without post data, so the list reloads instead
     * of patching a row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            -1 == resultCode -> {
                when (requestCode) {
                    SIGN_REQ -> {
                        //报名
                        mViewModel.actModel.participantCnt++
                        mViewModel.actModel.isParticipant = true
                        showSign(true, mViewModel.actModel, isMine)
                    }
                    MODIFY_REQ -> {
                        //修改
                        setResult(false)
                        finish()
                    }
                }
            }
        }

        // An empty commentId means a new top-level comment; otherwise the new item is a reply
        // under that comment. The scroll is posted so it runs after the comment list has laid out
        // the inserted item, and the second callback clears clickBottomComment.
        if (requestCode == REQUEST_CODE_COMMENT_INPUT) {
            data?.let { intent ->
                parseCommunityCommentResult(intent,resultCode,{
                    if (it.commentId.isNullOrEmpty()) {
                        mBinding.commentList.insetComment(it.model)
                    } else {
                        mBinding.commentList.insetCommentReply(it.commentId, it.model)
                    }
                    if (clickBottomComment) {
                        mBinding.commentList.post {
                            mViewModel.postModel?.let {
                                mBinding.nsContent.smoothScrollTo(
                                    0,
                                    mBinding.llComment.y.toInt()
                                )
                            }
                        }
                    }
                },{
                    clickBottomComment = false
                })
            }
        }
    }

    /**
     * Target of the most recent comment request, saved by setCommentParam and reused when the
     * login launcher reopens the input.
     */
    var commentType = 1
    var commentId = ""
    var replyId = ""
    fun showComment() {
        mBinding.commentList.setMInterface(this)
    }

    /**
     * Pauses playback when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        mBinding.video.onVideoPause()
    }

    /**
     * Stops any playing video and releases all player instances before the base class tears down,
     * so the player does not outlive the screen.
     */
    override fun onDestroy() {
        mBinding.commentList.clear()
        if (GSYVideoManager.instance()?.isPlaying == true) {
            GSYVideoManager.instance().stop()
        }
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * When checkLogin does not pass, the bottom-scroll flag is cleared and nothing opens;
     * checkLogin gets the launcher from initView, whose result reopens this input after login.
     * Otherwise the input starts for this post with the trimmed address, and the replied name as
     * hint.
     */
    fun showCommentInputDialog(
        type: Int = 1,
        commentId: String = "",
        replyId: String = "",
        nike_name: String? = null
    ) {
        if (!checkLogin(false, LoginSuccessModel(LOGIN_FROM_COMMENT), loginActivityResult)) {
            clickBottomComment = false
            return
        }
        startCommunityComment(type,mViewModel.postModel?.postId,N_TYPE_COMMUNITY_POST,"", mutableListOf(),to_u_id = null,commentId = commentId,replyId = replyId,address = currentAddress.trim(),hintStr = nike_name)
    }

    /**
     * Replies always use type 2; the target is stored first so it survives a login detour.
     */
    override fun onClickCommentReply(
        type: Int,
        commentId: String,
        replyId: String,
        nike_name: String
    ) {
        setCommentParam(2, commentId, replyId, nike_name)
        showCommentInputDialog(2, commentId, replyId, nike_name)
    }

    fun setCommentParam(
        type: Int = 1,
        commentId: String = "",
        replyId: String = "",
        nike_name: String? = null
    ) {
        commentType = type
        this.commentId = commentId
        this.replyId = replyId
        this.nike_name = nike_name
    }

    override fun onClickLongComment(
        type: Int,
        commentId: String,
        replyId: String,
        name: String,
        title: String,
        userId: String,
        position: Int,
        published: Int
    ) {
        showBottomListDialog(
            type,
            commentId,
            replyId,
            name,
            title,
            userId,
            position,
            published
        )
    }

    override fun onClickImageHeader(isVirtualUser: Int, u_id: String) {
        startPersonalPageActivity(u_id)
    }

    override fun showCommentLoading() {
        showLoading()
    }

    override fun hiddenCommentLoading() {
        hideLoading()
    }

    //删除
    override fun delete(position: Int, c_id: String) {
        showConfirmDialog(
            this,
            "确定删除此评论",
            {
                mBinding.commentList.delComment(c_id, position)
            })
    }

    /**
     * After a reply is deleted, the child list of its parent comment is fetched again so the
     * thread shows the server state.
     */
    override fun deleteChildReply(position: Int, commentId: String, replyId: String){
        showConfirmDialog(
            this,
            "确定删除此评论",
            {
                mBinding.commentList.delReply(0, commentId, replyId, position)
                mBinding.commentList.getChildCommentList(mViewModel.postModel.postId, commentId)
            })
    }

    override fun deleteReply(position: Int, commentId: String, replyId: String) {}
    override fun likeComment(like: Boolean) {}


    //更新评论数量
    override fun onNumChanged(changed: Int) {
        mViewModel.postModel.commentCnt += changed
        mBinding.tvCommentTitle.text =
            "评论 ${if (mViewModel.postModel.commentCnt < 0) 0 else mViewModel.postModel.commentCnt}"
        mBinding.detailBottom.setNumbers(
            mViewModel.postModel.commentCnt,
            mViewModel.postModel.zanCnt,
            mViewModel.postModel.memorial != true
        )
    }

    /**
     * Menu entries depend on the viewer: for their own comment, a logged-in user gets reply, copy
     * and delete when it is published, and only copy and delete when it is not; everyone else gets
     * reply and copy. The dialog header shows "name:title".
     */
    fun showBottomListDialog(
        type: Int,
        commentId: String,
        replyId: String,
        name: String,
        title: String,
        userId: String,
        position: Int,
        published: Int
    ) {
        val array = mutableListOf<String>()
        if (isLogin()) {
            if (userId == userInfo.u_id.toString()) {
                if (published == 1) {
                    array.add("回复")
                    array.add("复制")
                    array.add("删除")
                } else {
                    array.add("复制")
                    array.add("删除")
                }
            } else {
                array.add("回复")
                array.add("复制")
            }

        } else {
            array.add("回复")
            array.add("复制")
        }
        CommonDialogUtils.showCommentBottomListDialog(
            mContext,
            array,
            object : BottomListDialog.BottomListDialogInterface {
                override fun onClickCancel() {
                    super.onClickCancel()
                }

                override fun onClick(text: String) {
                    when (text) {
                        "回复" -> {
                            setCommentParam(
                                2,
                                commentId,
                                replyId,
                                name
                            )
                            showCommentInputDialog(
                                2, commentId, replyId, name
                            )
                        }
                        "删除" -> {
                            // Type 1 deletes a top-level comment; any other type deletes a reply
                            // and then reloads that comment's children.
                            showConfirmDialog(this@CommunityPostDetailActivity,"确定删除此评论", {
                                if (type == 1) {
                                    mBinding.commentList.delComment(commentId, position)
                                } else {
                                    mBinding.commentList.delReply(0, commentId, replyId, position)
                                    mBinding.commentList.getChildCommentList(mViewModel.postModel.postId, commentId)
                                }
                            })
                        }
                        "复制" -> {
                            val cm =
                                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies only the comment text (title), without the author name shown
                            // in the dialog header.
                            val mClipData = ClipData.newPlainText(null, title)
                            cm.setPrimaryClip(mClipData)
                            ToastUtils.showShort("复制成功")
                        }
                        "举报" -> {
                            if (this@CommunityPostDetailActivity.checkLogin()) {
                                showReport(this@CommunityPostDetailActivity, userId, name, 0)
                            }
                        }
                    }
                }
            }, null, "$name:$title"
        )
    }

    /**
     * Share-menu callbacks for top and good only update the flags on postModel; nothing is redrawn
     * here.
     */
    override fun top(flag: Boolean) {
        mViewModel.postModel.top = flag
    }

    override fun good(flag: Boolean) {
        mViewModel.postModel.good = flag
    }

    /**
     * The post was deleted from the share menu, so the screen closes without post data and the
     * list reloads.
     */
    override fun delete() {
        setResult(false)
        finish()
    }

    /**
     * Opens the post editor for this post id only after the identity check passes, then closes
     * this screen.
     */
    override fun modify() {
        if (createPostCheckIDIdentify(this)) {
            val postId = mViewModel.postModel.postId
            ShowWindowUtil.show(
                Constant.ShowWindow.PUBLIC_POST_ATY,
                null,
                MODIFY_REQ,
                null,
                postId
            )
            finish()
        }
    }

    /**
     * While the video is fullscreen, back only leaves fullscreen; otherwise the screen closes with
     * the current post data.
     */
    override fun onBackPressed() {
        if (mBinding.video.isIfCurrentIsFullscreen) {
            mBinding.video.onBackFullscreen()
        } else {
            setResult(true)
            finish()
        }
    }

    /**
     * 返回帖子列表做更新
     */
    private fun setResult(data: Boolean) {
        // RESULT_OK is always returned. With data true the extras carry comment count, like flag,
        // like count, post id and list position so the caller can patch one row; fromId is always
        // included.
        val intent = Intent()
        if (data) {
            intent.putExtra("data", true)
            intent.putExtra("comment", mViewModel.postModel.commentCnt)
            intent.putExtra("likeFlag", mViewModel.postModel.isLike)
            intent.putExtra("likeCnt", mViewModel.postModel.zanCnt)
            intent.putExtra("postId", mViewModel.postModel.postId)
            intent.putExtra("position", currentPosition)
        }
        intent.putExtra("fragmentId", fromId)
        setResult(Activity.RESULT_OK, intent)
    }

}
