/*
 * Composes a new community post, or edits an existing one when the launching intent carries a
 * String "model_uuid". initParams reads the intent extras and the server-configured limits.
 * initView sets up the title and content editors, the image grid and the publish button, and
 * initViewObservable fills the form once an edited post has loaded. Topics, media, circle,
 * location, link and activity attachments arrive through click handlers, onActivityResult and
 * onUploadMediaFile, and all of them land in publicModel. submit validates publicModel and passes
 * it, together with whichever single activity model matches publishType, to mViewModel.savePost.
 */
package com.ralnenor.module_community.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.azhon.appupdate.utils.SharePreUtil
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.creator.interface_.ItemChildClickListner
import com.ralnenor.creator.interface_.ItemClickListner
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.utils.AMapUtils
import com.ralnenor.lib_base.utils.DDLocationData
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.AddImgAdapter
import com.ralnenor.module_community.adapter.ImageTouchCallback
import com.ralnenor.module_community.adapter.PostVoteAdapter
import com.ralnenor.module_community.model.ActVoteItemModel
import com.ralnenor.module_community.model.ActivityStatus
import com.ralnenor.module_community.model.ActivityType
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityPostLinkAnalysis
import com.ralnenor.module_community.model.PublicImageModel
import com.ralnenor.module_community.model.PublicModel
import com.ralnenor.module_community.model.PublicSignUpModel
import com.ralnenor.module_community.model.PublicTextModel
import com.ralnenor.module_community.model.ImageEditFileModel
import com.ralnenor.module_community.model.ParamsModel
import com.ralnenor.module_community.model.TopicImage
import com.ralnenor.module_community.model.TopicVideo
import com.ralnenor.module_community.model.VoteItemModel
import com.ralnenor.module_community.model.VoteType
import com.ralnenor.module_community.model.testImg
import com.ralnenor.module_community.model.toHotTopic
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.getStringPaths
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.view.CoummunityGridDecoration
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_community.vm.CommunityPostViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AddHotTopicActivity
import com.ralnenor.module_main.activity.ImagesEditViewPageActivity
import com.ralnenor.module_main.activity.MediaPreviewActivity
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.SearchLocationActivity
import com.ralnenor.module_main.databinding.ActivityCommunityPostPublicBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.utils.getGifPaths
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.widget.DividerItem
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sackcentury.shinebuttonlib.listener.SimpleAnimatorListener
import me.drarebex.utils.ktx.checkPermissions
import me.drarebex.utils.ktx.colorOf
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible
import me.drarebex.utils.stability.L

/**
 * 社区发帖
 */
class CommunityPostPublicActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunityPostPublicBinding>() {
    /**
     * Shared-preferences key for the unsent content of a new post. initView reads it back and
     * onDestroy writes it.
     */
    private val SAVE_LOCAL_CONTENT = "save_local_content"
    /**
     * Typing exactly this one character into the content opens the topic search with
     * REQUESTCODE_TOPIC_TAG_PUBLIC. When a topic comes back, the typed character is deleted before
     * the topic is inserted.
     */
    private val TAG_SPLIT = "#"
    /**
     * onActivityResult uses these codes to tell which screen returned, so each code has to stay
     * different from the others.
     */
    private val REQUESTCODE_ADDIMG = 1
    private val REQUESTCODE_ADDMEDIA = 2
    private val REQUESTCODE_LOCAL = 4
    private val REQUESTCODE_EDIT_IMG = 16
    private val REQUESTCODE_SIGN_UP = 33
    private val REQUESTCODE_TEXT_PUBLIC = 34
    private val REQUESTCODE_IMAGE_PUBLIC = 35
    private val REQUESTCODE_TOPIC_PUBLIC = 36
    private val REQUESTCODE_CIRCLE_PUBLIC = 37
    private val REQUESTCODE_TOPIC_TAG_PUBLIC = 38
    /**
     * Holds all the form state that submit sends. It is filled from the intent, from a loaded post
     * in edit mode, and from result callbacks.
     */
    private val publicModel: PublicModel = PublicModel()
    /**
     * At most one of these three activity models should be non-null. showActivityWindowByType
     * nulls the other two, and initVoteLayout clears all three when publishType is null.
     */
    var publicSignUpModel: PublicSignUpModel? = null
    var publicImageModel: PublicImageModel? = null
    var publicTextModel: PublicTextModel? = null
    /**
     * The topic that updateTopicInfo inserts into the content. It comes from the intent, from the
     * topics of a loaded post (the last one wins), or from a topic search result.
     */
    private var topicModel: HotTopicModel? = null
    private var createFormCircle: Boolean = false
    /**
     * Chooses between the image flow and the single-video flow in the picker and in the upload
     * step. submit drops whichever attachment kind does not match this value.
     */
    var type: MediaType = MediaType.ONLY_IMAGE
    lateinit var adapter: AddImgAdapter
    /**
     * The cached location fix. Once it is set, the location row opens the search screen straight
     * away with these coordinates and does not start a new fix.
     */
    private var currentLocation: DDLocationData? = null
    /**
     * Holds the video duration bounds and the topic limits that initParams reads from the common
     * parameters.
     */
    private val sysParams: ParamsModel = ParamsModel()
    /**
     * A value of 0 means not measured yet. scrollByDistance measures and caches it on first use.
     */
    private var nestedScrollViewTop = 0    //nestedScrollView顶部到屏幕距离

    /**
     * The pick limit: 1 for video, publicModel.maxImageNum for images. showSelectPhoto recomputes
     * it, and until the first pick the item-click check uses this starting value.
     */
    private var maxCount: Int = 9

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_post_public)
    }

    /**
     * The kind of activity attached to the post, or null when there is none. It drives
     * initVoteLayout and getPublicType, and decides which activity buttons may open an editor.
     */
    var publishType: PublishType? = null

    /**
     * The three kinds are an image vote, a text vote and a sign-up. getPublicType maps each to its
     * display label.
     */
    enum class PublishType {
        PUBLIC_IMAGE,
        PUBLIC_TEXT,
        PUBLIC_SIGN_UP
    }


    /**
     * Non-null only in edit mode. Several handlers test it for null to block changing the activity
     * or location while editing, and onDestroy saves a draft only when it is null.
     */
    private var communityPostsViewModel: CommunityPostViewModel? = null

    /**
     * Fills publicModel and sysParams from the intent extras and the common-parameter limits.
     * Everything else on this screen reads those limits from here.
     */
    override fun initParams() {
        super.initParams()
        // If the extra is missing or is not a String, no view model is created and the screen
        // behaves as a new post.
        if (intent.hasExtra("model_uuid")) {
            val uuid = intent.getSerializableExtra("model_uuid")
            if (uuid != null && uuid is String) {
                // The post id is set on the view model here, and initData later calls loadPost
                // with it.
                communityPostsViewModel = CommunityPostViewModel(BaseApplication.getInstance()).apply {
                    //设置帖子ID
                    postModel?.postId = uuid
                }
            }
        }
        //标题字数
        val titleRange = Constant.getCommonParamRange(Constant.CommonParamType.TOPIC_TITLE_WORD_NUM_RANGE)
        // Each range is read as [min, max] through index 0 and index 1.
        publicModel.titleMinSize = titleRange.get(0)
        publicModel.titleMaxSize = titleRange.get(1)
        publicModel.contextSize = Constant.getCommonParamInt(Constant.CommonParamType.TOPIC_CONTENT_MAX_WORD_NUM)
        publicModel.maxImageNum = Constant.getCommonParamInt(Constant.CommonParamType.TOPIC_WITH_PIC_MAX_NUM)
        //视频时长
        val timeRange = Constant.getCommonParamRange(Constant.CommonParamType.TOPIC_WITH_VIDEO_DURATION)
        // These video duration bounds are passed to the picker in showSelectPhoto when type is
        // ONLY_VIDEO.
        sysParams.minVideoTime = timeRange.get(0)
        sysParams.maxVideoTime = timeRange.get(1)
        //录像时间
        val recordRange =  Constant.getCommonParamRange(Constant.CommonParamType.TOPIC_WITH_VIDEO_RECORD_DURATION)
        sysParams.minRecordVideoTime = recordRange.get(0)
        sysParams.maxRecordVideoTime = recordRange.get(1)
        //热点
        val subjectTitleRange = Constant.getCommonParamRange(Constant.CommonParamType.SUBJECT_NAME_WORD_NUM_RANGE)
        // subjectSize is the topic cap that submit checks. The other subject values are only
        // stored in sysParams.
        sysParams.subjectMin = subjectTitleRange.get(0)
        sysParams.subjectMax = subjectTitleRange.get(1)
        sysParams.subjectSize = Constant.getCommonParamInt(Constant.CommonParamType.TOPIC_SUBJECT_MAX_COUNT)
        sysParams.subjectInalid = Constant.getCommonParamAsString(Constant.CommonParamType.SUBJECT_NAME_INVALID_CHAR)
        sysParams.subjectTitleTrim = Constant.getCommonParamString(Constant.CommonParamType.SUBJECT_NAME_TRIM)
        // A CommunityDetailModel presets the circle. A HotTopicModel becomes the topic that
        // initData inserts. Any other type is ignored.
        if (intent.hasExtra("model")) {
            intent.getSerializableExtra("model")?.run {
                if (this is CommunityDetailModel){
                    //圈子详情跳转过来
                    publicModel.apply {
                        circleId = this@run.uuid
                        circleTitle = this@run.name
                        categoryId = this@run.categoryId
                    }
                    createFormCircle = true
                }else if(this is HotTopicModel){
                    topicModel = this
                }
            }
        }
    }

    /**
     * Starts loading the edited post, whose result arrives through dataEvent. It also shows a
     * circle preset by the intent and inserts the intent topic when there is one.
     */
    override fun initData() {
        super.initData()
        communityPostsViewModel?.loadPost()
        // The circle row is refreshed only when both the id and the title are present.
        if(!publicModel.circleId.isNullOrEmpty() && !publicModel.circleTitle.isNullOrEmpty()){
            updateCircle()
        }
        updateTopicInfo()
    }

    /**
     * Only in edit mode: the loaded post is copied into publicModel and into the views.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        communityPostsViewModel?.apply {
            //初始化post数据
            dataEvent.observe(this@CommunityPostPublicActivity){
                // The author fields come from the loaded post here. submit overwrites them from
                // the current user only for new posts, so an edit keeps the original author.
                publicModel.uuid = postModel.postId
                publicModel.title = postModel.title
                publicModel.content = postModel.text
                publicModel.authorId = postModel.author.userId
                publicModel.nickname = postModel.author.userName
                publicModel.username = postModel.author.userName
                publicModel.avatar = postModel.author.headImg
                mBinding.editTitle.setText(postModel.title)
                mBinding.editContent.setText(postModel.text)
                // Each topic is inserted in turn, so topicModel ends up holding the last topic of
                // the list.
                postModel.topicList.run {
                    this.forEach {
                            it.run {
                                topicModel = it.toHotTopic()
                                mBinding.editContent.insertText(this@run.toHotTopic())
                            }
                    }
                }
                //圈子
                postModel.circle?.run {
                    publicModel.circleTitle = this.circleName
                    publicModel.circleId = this.uuid
                    publicModel.categoryId = this.categoryId
                    updateCircle()
                }
                //地址
                postModel.location?.run {
                    // An empty location string is skipped, so the location row keeps its default
                    // look.
                    if(this.isNotEmpty()){
                        publicModel.location = this
                        updateLocation()
                    }
                }
                //图片
                postModel.imgList?.run {
                    val imgs = ArrayList<TopicImage>()
                    this@run.forEach {
                        imgs.add(TopicImage(it.url, 0, 0, 0L, ""))
                    }
                    // The images go through the adapter. submit later reads them back from
                    // adapter.data when type is ONLY_IMAGE.
                    adapter.addPics(imgs)
                    mBinding.rv.visible()
                    type = MediaType.ONLY_IMAGE
                }
                //视频
                postModel.videoUrl?.run {
                    publicModel.topicVoide = TopicVideo(this@run, "")
                    mBinding.videoLayout.visible()
                    type = MediaType.ONLY_VIDEO
                }

                //封面
                postModel.videoImg?.let { cover ->
                    publicModel.topicVoide?.firstFrameUrl = cover
                    Glide.with(this@CommunityPostPublicActivity).load(cover).into(mBinding.ivVideoView)
                }
                //活动
                postModel.actModel?.run {
                    when(this.type){
                        ActivityType.VOTE -> {
                            // An image vote keeps each item's index, text and URL. A text vote
                            // gives every item index 1 and keeps only the text.
                            if(VoteType.IMAGE == this.voteType){
                                publishType = PublishType.PUBLIC_IMAGE
                                publicImageModel = PublicImageModel().apply {
                                    backgroundUrl = this@run.bgImg
                                }
                                publicImageModel?.let {
                                    it.startDate = this.startDate
                                    it.endDate = this.endDate
                                    it.multipleChoice = this.isMultiSelect
                                    this.voteList?.forEach {item->
                                        val model = VoteItemModel().apply {
                                            index = item.index
                                            context = item.context
                                            url = item.url
                                        }
                                        // Because of the safe call, items are dropped if asItem is
                                        // null.
                                        it.asItem?.add(model)
                                    }
                                }

                            }else {
                                publishType = PublishType.PUBLIC_TEXT
                                publicTextModel = PublicTextModel().apply {
                                    backgroundUrl = this@run.bgImg
                                }
                                publicTextModel?.let {
                                    it.startDate = this.startDate
                                    it.endDate = this.endDate
                                    it.multipleChoice = this.isMultiSelect
                                    this.voteList?.forEach {item->
                                        val model = VoteItemModel().apply {
                                            index = 1
                                            context = item.context
                                        }
                                        it.asItem?.add(model)
                                    }
                                }
                            }
                        }
                        // For a sign-up, the dates, the upload-file flag and exfieldRel are
                        // copied. There are no vote items.
                        ActivityType.SIGN -> {
                            publishType = PublishType.PUBLIC_SIGN_UP
                            publicSignUpModel = PublicSignUpModel().apply {
                                backgroundUrl = this@run.bgImg
                            }
                            publicSignUpModel?.let {
                                it.startDate = this.startDate
                                it.endDate = this.endDate
                                it.updateFile = this.isUploadFile
                                it.exfieldRel = this.exfieldRel
                            }
                        }
                        else -> {}
                    }
                    // publishType is set only for VOTE and SIGN. For any other type it keeps its
                    // previous value, which initVoteLayout handles.
                    initVoteLayout()
                    mBinding.ivVoteClose.gone()
                }
                //link
                postModel.linkVo?.run {
                    // insertLinkCard also stores the link in publicModel.linkVo, so an edited post
                    // keeps its link unless the user closes it.
                    insertLinkCard(this)
                }

            }
        }
    }

    /**
     * Sets up the toolbar, the two editors with their watchers, the image grid, the publish button
     * and the draft restore. The length filters below use limits that initParams has already
     * placed in publicModel.
     */
    override fun initView() {
        setTitle("", true)
        // A tap on the empty scroll area moves focus to the content editor.
        mBinding.nestedScrollView.setOnClickListener {
            mBinding.editContent.requestFocus()
        }
        mBinding.editTitle.hint = "填写标题会有更多赞哦（选填）"
        // The filter caps the title at titleMaxSize. The watcher below also handles the over-limit
        // case by showing a toast and restoring the text while keeping the cursor.
        mBinding.editTitle.filters = arrayOf(InputFilter.LengthFilter(publicModel.titleMaxSize))
        mBinding.editTitle.addTextChangedListener(object : TextWatcher {
            private var changedText: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changedText = s
            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the title resets the label to "添加标题", which makes submit send an empty
                // title.
                if(s.isEmpty()){
                    mBinding.tvTitle.text = "添加标题"
                }
                else if (s.length > publicModel.titleMaxSize) {
                    toast("标题最多${publicModel.titleMaxSize}个字符")
                    val selection = mBinding.editTitle.selectionStart
                    mBinding.editTitle.setText(changedText)
                    mBinding.editTitle.setSelection(selection)
                }else if(mBinding.tvTitle.text == "添加标题" && s.isNotEmpty()){
                    mBinding.tvTitle.text = "取消标题"
                }
            }
        })

        // The counter shows "length/max". For example, 12 characters with a maximum of 500 gives
        // "12/500".
        mBinding.editContent.filters = arrayOf(InputFilter.LengthFilter(publicModel.contextSize))
        mBinding.countTv.text = "0/${publicModel.contextSize}"
        mBinding.editContent.hint = "请输入正文（${publicModel.contextSize}）"
        mBinding.editContent.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                L.d("afterTextChanged:"+s?.toString())
                mBinding.countTv.text = "${s?.length}/${publicModel.contextSize}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                L.d("beforeTextChanged:"+s?.toString())
                // Despite its name, this holds the current text length. whenDelText runs only for
                // changes that start before the end of the text. Its arguments are the replaced
                // range and the net length change: deleting 3 characters at 5 with nothing
                // inserted gives (5, 8, -3).
                val selectionStart = mBinding.editContent.text?.length ?: 0
                if (start < selectionStart) {
                    mBinding.editContent.whenDelText(start, start + count, after - count)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                L.d("onTextChanged:"+s?.toString())
                // Only the newly inserted span is compared. A single typed "#" matches, but
                // pasting "#abc" does not, because the span is longer than one character.
                if (TAG_SPLIT == (if (s == null) "" else s.subSequence(start, start + count).toString())) {
                    openSearchTalk(REQUESTCODE_TOPIC_TAG_PUBLIC)
                }
            }

        })

        publicModel.asImages = ArrayList()
        // The adapter takes the new list together with maxImageNum, and three true flags whose
        // meaning lies in AddImgAdapter.
        adapter = AddImgAdapter(publicModel.asImages, publicModel.maxImageNum, true, true, true)
        // Drag-to-reorder is attached to the grid. The lambda passed to the callback ignores its
        // arguments.
        val itemTouchHelper = ItemTouchHelper(ImageTouchCallback(adapter) { _, _, _, _, _ -> })
        itemTouchHelper.attachToRecyclerView(mBinding.rv)
        adapter.setOnItemChildClickListener(object : ItemChildClickListner {
            override fun onItemChildClicked(view: View, pos: Int) {
                when (view.id) {
                    R.id.btn_delete -> {
                        showNormalDialog(
                            this@CommunityPostPublicActivity,
                            "确定要删除该资源吗？"
                        ) {
                            // The item is removed only after the user confirms, and the whole list
                            // is then refreshed.
                            adapter.data?.removeAt(pos)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        adapter.setOnItemClickListener(object : ItemClickListner {
            override fun onItemClicked(view: View, pos: Int) {
                // A position equal to the data size is the trailing add slot. It opens the picker
                // only while under maxCount. For example, with 3 images and a limit of 9, tapping
                // position 3 opens the picker.
                if (pos == adapter.data!!.size && pos < maxCount) {
                    showSelectPhoto()
                } else if (pos > -1 && adapter.data!!.size > 0) {
                    // Any other tap previews every image, starting at the tapped position. URLs
                    // that contain ".gif" are given the GIF mime type.
                    val localMedias: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
                    if (adapter.data.isNullOrEmpty()) {
                        return
                    }
                    for (image in adapter.data!!) {
                        val media = LocalMedia()
                        media.path = image.url
                        if (image.url.contains(".gif")) {
                            media.mimeType = PictureMimeType.ofGIF()
                        }
                        localMedias.add(media)
                    }
                    PictureSelector.create(this@CommunityPostPublicActivity)
                        .themeStyle(R.style.picture_preview_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideSelectorEngine.createGlideEngine())
                    // The preview receives the whole list and the start index through intent
                    // extras.
                    val intent = Intent(this@CommunityPostPublicActivity, PicPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra("previewSelectList", localMedias)
                    intent.putExtra("position", pos)
                    startActivity(intent)
                }
            }
        })
        // Publishing is debounced, and submit also returns early while loading is shown.
        mBinding.txtPublish.onDebouncedClick { submit() }

        mBinding.rv.adapter = adapter

        // The saved draft is restored for a plain new post and for a post started from a circle
        // detail. It is not restored in edit mode or when the screen starts with a topic.
        if (!intent.hasExtra("model_uuid")
            && !intent.hasExtra("model")
            || (intent.hasExtra("model") && intent.getSerializableExtra("model") is CommunityDetailModel)) {
            mBinding.editContent.setText(SharePreUtil.getString(this,SAVE_LOCAL_CONTENT,""))
            mBinding.editContent.requestFocus()
        }
    }

    /**
     * The request code tells onActivityResult whether the search was triggered by the typed "#",
     * in which case that character is deleted, or by the topic button.
     */
    private fun openSearchTalk(requestCode: Int) {
        this.start(AddHotTopicActivity::class.java,requestCode)
    }
    /**
     * Dispatches clicks by view id for the toolbar buttons, the attachments, the activity card and
     * the link card.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.button_talk -> {
                // Topics go into the content only, never into the title.
                if(mBinding.editTitle.hasFocus()) {
                    toast("标题内不可插入热点")
                }
                else openSearchTalk(REQUESTCODE_TOPIC_PUBLIC)
            }
            R.id.button_image -> {
                // Images are allowed only while there is no video, and video only while the image
                // list is empty, which keeps the two attachment kinds exclusive.
                if(publicModel.topicVoide == null){
                    type = MediaType.ONLY_IMAGE
                    showSelectPhoto()
                }else{
                    toast("当前状态不能插入图片")
                }
            }
            R.id.button_video -> {
                if(publicModel.asImages.isNullOrEmpty()){
                    type = MediaType.ONLY_VIDEO
                    showSelectPhoto()
                }else{
                    toast("当前状态不能插入视频")
                }
            }
            R.id.iv_video_close -> {
                publicModel.topicVoide = null
                mBinding.videoLayout.visibility = View.GONE
            }
            R.id.iv_video_view -> {
                publicModel.topicVoide?.run {
                    val intent = Intent(this@CommunityPostPublicActivity, MediaPreviewActivity::class.java)
                    intent.putExtra("path", this.url)
                    this@CommunityPostPublicActivity.startActivity(intent)
                }
            }
            R.id.button_post_text -> {
                // In edit mode activities cannot change. For a new post, a button opens the editor
                // for its own kind only when no activity is attached or the same kind is already
                // attached.
                if(communityPostsViewModel == null){
                    if(publishType == null || PublishType.PUBLIC_TEXT == publishType){
                        showActivityWindowByType(PublishType.PUBLIC_TEXT)
                    }else{
                        toastShort("帖子中已添加活动")
                    }
                }else{
                    toastShort("编辑状态不可修改活动")
                }

            }
            R.id.button_post_image -> {
                if(communityPostsViewModel == null){
                    if(publishType == null || PublishType.PUBLIC_IMAGE == publishType){
                        showActivityWindowByType(PublishType.PUBLIC_IMAGE)
                    }else{
                        toastShort("帖子中已添加活动")
                    }
                }else{
                    toastShort("编辑状态不可修改活动")
                }
            }
            R.id.button_post_sign_up -> {
                if(communityPostsViewModel == null){
                    if(publishType == null || PublishType.PUBLIC_SIGN_UP == publishType){
                        showActivityWindowByType(PublishType.PUBLIC_SIGN_UP)
                    }else{
                        toastShort("帖子中已添加活动")
                    }
                }else{
                    toastShort("编辑状态不可修改活动")
                }
            }
            R.id.location_layout -> {
                if(communityPostsViewModel == null){
                    // The first tap starts a location fix. Its callback opens the search screen
                    // only when nothing was cached yet and then caches the fix. If the callback
                    // runs again later, it only updates currentLocation.
                    if(currentLocation == null){
                        AMapUtils.startLocation(this) {
                            if( currentLocation == null){
                                val intent = Intent(this, SearchLocationActivity::class.java)
                                intent.putExtra("lat", it.latitude)
                                intent.putExtra("lng", it.longitude)
                                startActivityForResult(intent, REQUESTCODE_LOCAL)
                            }
                            currentLocation = it
                        }
                    }else{
                        // With a cached fix, the search screen opens at once. The chosen name
                        // comes back under REQUESTCODE_LOCAL.
                        currentLocation?.let { location ->
                            val intent = Intent(this, SearchLocationActivity::class.java)
                            intent.putExtra("lat", location.latitude)
                            intent.putExtra("lng", location.longitude)
                            startActivityForResult(intent, REQUESTCODE_LOCAL)
                        }
                    }
                }else{
                    toastShort("编辑状态不可修改位置")
                }
            }
            R.id.type_layout -> {
                // The circle picker reports back under REQUESTCODE_CIRCLE_PUBLIC, and only a
                // RESULT_OK result is handled.
                ShowWindowUtil.show(
                    this,
                    Constant.ShowFragment.SELECT_CIRCLE_FRAGMENT,
                    REQUESTCODE_CIRCLE_PUBLIC
                )
            }
            R.id.iv_vote_close -> {
                // After the user confirms, clearing publishType and calling initVoteLayout drops
                // all three activity models and hides the card.
                publishType?.run {
                    showNormalDialog(this@CommunityPostPublicActivity,
                        "确认删除${getPublicType()}吗？删除后已填写内容不可恢复!") {
                        publishType = null
                        initVoteLayout()
                    }
                }
            }
            R.id.cl_vote -> {
                // Tapping the card reopens the editor for its kind with the current model. This
                // works for new posts only.
                if(communityPostsViewModel == null){
                    publishType?.run {
                        showActivityWindowByType(this)
                    }
                }

            }
            R.id.button_post_link -> {
                showLinkView()
            }
            R.id.linkClose -> {
                // Closing the card also clears linkVo, so submit no longer sends the link.
                mBinding.linkContainer.visibility = View.GONE
                mBinding.linkClose.visibility = View.GONE
                publicModel.linkVo = null
            }
        }
    }

    /**
     * Setting this stub to visible inflates it. Later visibility changes on the cached stub are
     * applied to the inflated layout.
     */
    private val viewStubLink by lazy { findViewById<ViewStub>(R.id.vsInsertLink) }

    /**
     * Each lazy caches whatever its first lookup returns, so these views must first be read after
     * the stub has been made visible, which showLinkView does.
     */
    private val linkViewContainer: View? by lazy { findViewById(R.id.vsLinkContainer) }
    private val linkViewBottom: View? by lazy { findViewById(R.id.vsLinkBottom) }
    private val linkViewCancel: View? by lazy { findViewById(R.id.vsLinkCancel) }
    private val linkViewText: EditText by lazy { findViewById(R.id.vsLinkText) }
    private val linkViewTextClear: ImageView by lazy { findViewById(R.id.vsLinkTextClear) }
    private val linkViewConfirm: TextView by lazy { findViewById(R.id.vsLinkConfirm) }

    /**
     * The panel's listeners are attached only on the first showLinkView call, so they are not
     * added again.
     */
    private var isFirstShow:Boolean = true

    /**
     * Shows the link-input panel, dims the status bar and slides the bottom part up into view from
     * 180 dp below.
     */
    private fun showLinkView(){
        viewStubLink?.visibility = View.VISIBLE
        window.statusBarColor = 0x66000000
        if (isFirstShow){
            linkViewContainer?.setOnClickListener { hideLinkView() }
            linkViewCancel?.setOnClickListener { hideLinkView() }
            // The empty listener consumes taps on the bottom part, so they never reach the
            // container, whose listener would close the panel.
            linkViewBottom?.setOnClickListener { }
            linkViewTextClear.setOnClickListener { linkViewText.setText("") }
            linkViewText.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val text = linkViewText.text?.toString()
                    linkViewTextClear.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
                    if (!text.isNullOrEmpty() &&(text.startsWith("http://")
                                    || text.startsWith("https://"))) {
                        linkViewConfirm.alpha = 1F
                    } else {
                        linkViewConfirm.alpha = 0.5F
                    }
                }
            })
            linkViewConfirm.setOnClickListener {
                val url = linkViewText.text.toString()
                if (TextUtils.isEmpty(url)){
                    toastShort("请输入正确的链接")
                    return@setOnClickListener
                }
                if (!url.startsWith("http://")
                        && !url.startsWith("https://")){
                    toastShort("请输入正确的链接")
                    return@setOnClickListener
                }
                // Asks the view model to resolve the URL into a link card. On success the card is
                // inserted and the panel closes. The failure callback does nothing.
                mViewModel.getUrlLinkCard(url,{
                    insertLinkCard(it)
                    hideLinkView()
                }) {
                }
            }
            isFirstShow = false
        }

        // When a link is already attached, the old input is cleared before the panel shows again.
        if (publicModel.linkVo != null) {
            linkViewText.setText("")
        }

        linkViewBottom?.let {
            // The bottom part starts 180 dp lower and animates to offset 0. The null listener
            // removes any end listener left over from hideLinkView.
            it.translationY = 180.dp.toFloat()
            it.animate().translationY(0F).setListener(null).start()
        }
    }

    /**
     * Fills the link card from the analysis, using the URL as the title when there is none. The
     * play icon shows only when type is "video". The analysis is then stored in publicModel.linkVo
     * for submit.
     */
    internal fun insertLinkCard(analysis:CommunityPostLinkAnalysis){
        // A result without a URL changes nothing.
        if (analysis.linkUrl.isNullOrEmpty())return

        val title = if (TextUtils.isEmpty(analysis.title)) analysis.linkUrl else analysis.title
        mBinding.linkTitle.text = title
        mBinding.linkUrl.text = analysis.linkUrl
        mBinding.linkVideoPlay.visibility = if (analysis.type == "video") View.VISIBLE else View.GONE
        this@CommunityPostPublicActivity.apply {
            mBinding.linkImage.load(analysis.firstFrameUrl,R.drawable.img_community_post_link)
        }
        mBinding.linkContainer.visibility = View.VISIBLE
        mBinding.linkClose.visibility = View.VISIBLE
        publicModel.linkVo = analysis
    }

    /**
     * Slides the bottom part down by its own height. When the animation ends, it restores the
     * status bar color, hides the stub and gives focus back to the content editor. Nothing happens
     * if the bottom view was not found.
     */
    internal fun hideLinkView(){
        linkViewBottom?.let { bottom->
            bottom.animate().translationY(bottom.height.toFloat()).setListener(object :
                SimpleAnimatorListener(){

                override fun onAnimationEnd(animator: Animator?) {
                    window.statusBarColor = -1
                    viewStubLink?.visibility = View.GONE
                    mBinding.editContent.requestFocus()
                }
            }).start()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // For a new post, the content is stored as the local draft on destroy. A successful submit
        // clears the field first, so an empty draft is saved.
        if (communityPostsViewModel == null) {
            SharePreUtil.putString(this,SAVE_LOCAL_CONTENT,mBinding.editContent.text.toString())
        }
    }

    private fun submit() {
        // Loading doubles as the in-flight flag, so a second tap during a save returns straight
        // away.
        if(isShowLoading()){
            return
        }
        showLoading()
        // The title counts only while the label reads "取消标题". Otherwise an empty title is sent.
        publicModel.title = if(mBinding.tvTitle.text.toString() == "取消标题") mBinding.editTitle.text.toString() else ""
        publicModel.content = mBinding.editContent.text.toString()
        val user = if (this.checkLogin()) {
            getUserInfo()
        } else {
            null
        }
        // A missing login or an empty user id closes the screen with a toast instead of saving.
        if (user == null || user.u_id.isNullOrEmpty()) {
            hideLoading()
            this.finish()
            toast("请先进行登录")
            return
        }
        // mRangeManager holds the topics inserted into the content, and their count may not exceed
        // subjectSize.
        if(mBinding.editContent.mRangeManager.size > sysParams.subjectSize){
            hideLoading()
            toast("帖子中最多可以设置${sysParams.subjectSize}个热点")
            return
        }
        // Each entry's uploadFormatText is parsed as a HotTopicModel, and the ids are joined with
        // commas. For example, ids 12 and 40 give "12,40", and no topics give "".
        publicModel.subjectIds = mBinding.editContent.mRangeManager.map{
            GsonUtils.fromJson(it.uploadFormatText, HotTopicModel::class.java).id
        }.joinToString(",")

        // Only the attachment that matches type is kept. Each image gets the user id and, as its
        // filename, the last path segment: ".../a/pic.jpg" gives "pic.jpg".
        if (type == MediaType.ONLY_IMAGE) {
            publicModel.topicVoide = null
            publicModel.asImages = adapter.data
            publicModel.asImages?.run {
                // An empty list becomes null, so the empty-body check below sees that there are no
                // images.
                if(this.size == 0){
                    publicModel.asImages = null
                }else{
                    this.forEach {
                        it.authorId = user.u_id.toString()
                        it.filename = it.url.split("/").let{
                            it.get(it.size-1)
                        }
                    }
                }
            }
        } else {
            publicModel.asImages = null
            //type == MediaType.ONLY_VIDEO
            publicModel.topicVoide?.authorId = user.u_id.toString()
        }

        // Blank content is rejected only when there are also no images and no video URL.
        if ((publicModel.content?.trim()?.length ?: 0) == 0) {
            if (publicModel.asImages.isNullOrEmpty() && publicModel.topicVoide?.url.isNullOrEmpty()) {
                toast("正文，图片/视频不能同时为空")
                hideLoading()
                return
            }
        }
        val titleSize = publicModel.title?.trim()?.length
        // The title length is checked only for a non-empty title and is measured after trimming.
        // For example, with bounds 5 to 30, "abc" fails, a toast appears, the view scrolls to the
        // title and the title takes focus.
        if (!publicModel.title.isNullOrEmpty() && !(publicModel.titleMinSize <= titleSize!! && titleSize!! <= publicModel.titleMaxSize)) {
            toast("标题" + publicModel.titleMinSize + "至" + publicModel.titleMaxSize+"个字符")
            val location = IntArray(2)
            mBinding.editTitle.getLocationOnScreen(location)
            // The scroll distance is the title's screen y minus the scroll view's top, as computed
            // in scrollByDistance.
            scrollByDistance(location[1])
            mBinding.editTitle.requestFocus()
            hideLoading()
            return
        }
        // The placeholder location text is sent as no location.
        if ("不显示位置" == publicModel.location) {
            publicModel.location = null
        }
        if(communityPostsViewModel == null){
            // The author fields come from the current user only for new posts. In edit mode the
            // author loaded in initViewObservable is kept.
            publicModel.authorId = user.u_id.toString()
            publicModel.nickname = user.u_nickname
            publicModel.username = user.u_nickname
            publicModel.avatar = user.avatar
        }


        // The circle id is passed on its own as well as inside publicModel. Of the three activity
        // models, only the one that matches publishType should be non-null here.
        mViewModel.savePost(
                publicModel.circleId,
                publicModel,
                publicSignUpModel,
                publicImageModel,
                publicTextModel,
                {
                    // After a successful save into a circle, that circle's detail screen opens.
                    // The content is cleared before finish, so the draft that onDestroy saves is
                    // empty.
                    publicModel.circleId?.run {
                        if (this.isNotEmpty()) {
                            this@CommunityPostPublicActivity.startCommunityDetailActivity(this)
                        }
                    }
                    hideLoading()
                    toast("提交成功")
                    mBinding.editContent.setText("")
                    finish()
                },
                {
                    hideLoading()
                    // "创建失败" is the fallback message when the error carries no errorMsg.
                    val msg = it?.errorMsg ?: "创建失败"
                    toast(msg)
                }
            )
        // Loading is hidden inside the callbacks once savePost reports back.
    }

    /**
     * Clears the other two activity models, then opens the editor for this kind with its current
     * model, which is null on the first open. The edited model comes back through the request code
     * that matches the kind.
     */
    private fun showActivityWindowByType(publicType:PublishType){
        when(publicType){
            CommunityPostPublicActivity.PublishType.PUBLIC_IMAGE -> {
                publicSignUpModel = null
                publicTextModel = null
                ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_IMAGE_ATY,this,REQUESTCODE_IMAGE_PUBLIC,publicImageModel)
            }
            CommunityPostPublicActivity.PublishType.PUBLIC_TEXT -> {
                publicSignUpModel = null
                publicImageModel = null
                ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_TEXT_ATY,this,REQUESTCODE_TEXT_PUBLIC,publicTextModel)
            }
            CommunityPostPublicActivity.PublishType.PUBLIC_SIGN_UP -> {
                publicImageModel = null
                publicTextModel = null
                ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_SIGN_UP_ATY,this,REQUESTCODE_SIGN_UP,publicSignUpModel)
            }
        }
    }

    /**
     * Returns the display label for publishType, or an empty string when none is set. The delete
     * dialog and the activity card use it.
     */
    private fun getPublicType():String{
        var type = ""
        when(publishType){
            CommunityPostPublicActivity.PublishType.PUBLIC_IMAGE -> type = "图文投票"
            CommunityPostPublicActivity.PublishType.PUBLIC_TEXT -> type = "文字投票"
            CommunityPostPublicActivity.PublishType.PUBLIC_SIGN_UP -> type = "报名"
            else -> {}
        }
        return type
    }

    /**
     * The circle icon and text follow whether circleTitle is set, falling back to "选择圈子" when it
     * is not.
     */
    private fun updateCircle(){
        val iconRes = if(!publicModel.circleTitle.isNullOrEmpty()){
            R.drawable.icon_select_circle
        }else{
            R.drawable.icon_no_select_circle
        }
        Glide.with(this).load(iconRes).into(mBinding.iconCircle)
        mBinding.type.text = if(publicModel.circleTitle.isNullOrEmpty()){
            "选择圈子"
        }else{
            publicModel.circleTitle
        }
    }

    /**
     * Does nothing when the location is null. Otherwise it shows the name and tints the location
     * icon.
     */
    private fun updateLocation(){
        publicModel.location?.run {
            mBinding.local.text = this
            //设置图片颜色
            mBinding.iconSex.imageTintList = ColorStateList.valueOf(colorOf(R.color.color_blue))
        }
    }

    /**
     * Inside the checkPermissions callback, this recomputes maxCount and opens the picker. Video
     * mode asks for one video within the sysParams duration bounds under REQUESTCODE_ADDMEDIA.
     * Image mode asks for the remaining slots under REQUESTCODE_ADDIMG: with a limit of 9 and 4
     * images present, 5 more may be picked.
     */
    fun showSelectPhoto() {
        checkPermissions({
           maxCount = if (type == MediaType.ONLY_VIDEO) {
                1
            } else {
                publicModel.maxImageNum
            }
            this@CommunityPostPublicActivity.goCommunitySelectPics(
                    if (type == MediaType.ONLY_VIDEO) REQUESTCODE_ADDMEDIA else REQUESTCODE_ADDIMG,
                    if (type == MediaType.ONLY_VIDEO) PictureMimeType.ofVideo() else PictureMimeType.ofImage(),
                    if (type == MediaType.ONLY_VIDEO) maxCount else maxCount - adapter.data!!.size,
                    false,
                    0,
                    0,
                    if (type == MediaType.ONLY_VIDEO) sysParams.maxVideoTime else 300,//最大上传视频长度
                    if (type == MediaType.ONLY_VIDEO) sysParams.minVideoTime else 1,//最小上传视频长度
                     if (type == MediaType.ONLY_VIDEO) sysParams.minRecordVideoTime else 1,//最小录制视频长度
                     if (type == MediaType.ONLY_VIDEO) sysParams.maxRecordVideoTime else 300,//最大录制视频长度
                    true
                )
        }, 65281, 65288)

    }

    /**
     * Routes each returning screen by request code. The location result is handled in a separate
     * check after the chain, so it is evaluated for every call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUESTCODE_ADDIMG) {
            var lists = PictureSelector.obtainMultipleResult(data)
            var allpics = getStringPaths(lists)
            var gifs = getGifPaths(lists)
            L.e("allpics =" + allpics)
            L.e("gifs =" + gifs)
            // Paths that getGifPaths reports are removed, and only the rest go to the image
            // editor. For example, picking a.jpg and b.gif sends [a.jpg]. Picking only GIFs does
            // nothing.
            allpics.removeAll(gifs)
            L.e("jpgs =" + allpics)
            if (allpics.isNotEmpty()) {
                ImagesEditViewPageActivity.startIMGEditActivity(this, allpics)
            }
        } else if (requestCode == REQUESTCODE_ADDMEDIA) {
            var lists = PictureSelector.obtainMultipleResult(data)
            var allpics = getStringPaths(lists)
            if (allpics.isNotEmpty()) {
                // Picking a video clears any images. Only the first path is used, the preview
                // bypasses Glide's memory and disk caches, and the upload then fills topicVoide.
                publicModel.asImages?.clear()
                Glide.with(this)
                    .load(allpics[0])
                    .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mBinding.ivVideoView)
                onUploadMediaFile(arrayListOf(allpics[0]))

                mBinding.rv.visibility = View.GONE
                mBinding.videoLayout.visibility = View.VISIBLE
            }
        } else if (requestCode == REQUESTCODE_EDIT_IMG) {
            // The edited paths come with three parallel lists of width, height and size.
            val allpics  = data?.getStringArrayListExtra("edit_imgs")
            val editModelWs  = data?.getIntegerArrayListExtra("edit_imgs_w")
            val editModelHs  = data?.getIntegerArrayListExtra("edit_imgs_h")
            val editModelSs  = data?.getIntegerArrayListExtra("edit_imgs_s")
            if (allpics != null) {
                mBinding.videoLayout.visibility = View.GONE
                mBinding.rv.visibility = View.VISIBLE

                val editImageModel = ArrayList<ImageEditFileModel>()
                // Metadata is collected only when all three lists exist and match the path count.
                // If, say, there are 3 paths but only 2 widths, editImageModel stays empty and the
                // upload falls back to zero sizes.
                allpics.forEachIndexed { index, s ->
                    if(editModelWs != null && editModelWs.size == allpics.size
                        && editModelHs != null && editModelHs.size == allpics.size
                        && editModelSs != null && editModelSs.size == allpics.size){
                        val w = editModelWs.get(index)
                        val h = editModelHs.get(index)
                        val size = editModelSs.get(index)
                        val imageModel = ImageEditFileModel(s,w,h,size)
                        editImageModel.add(imageModel)
                    }
                }
                onUploadMediaFile(allpics,editImageModel)
            }
        }else if(requestCode == REQUESTCODE_SIGN_UP){
            // Only a result that carries a "model" extra changes anything. The extra is cast to
            // the kind's model, publishType is set, and the card is redrawn.
            data?.getSerializableExtra("model")?.run {
                publishType = PublishType.PUBLIC_SIGN_UP
                publicSignUpModel = this as PublicSignUpModel
                initVoteLayout()
            }
        }else if(requestCode == REQUESTCODE_TEXT_PUBLIC){
            data?.getSerializableExtra("model")?.run {
                publishType = PublishType.PUBLIC_TEXT
                publicTextModel = this as PublicTextModel
                initVoteLayout()
            }
        }else if(requestCode == REQUESTCODE_IMAGE_PUBLIC){
            data?.getSerializableExtra("model")?.run {
                publishType = PublishType.PUBLIC_IMAGE
                publicImageModel = this as PublicImageModel
                initVoteLayout()
            }
        }else if(requestCode == REQUESTCODE_TOPIC_PUBLIC || requestCode == REQUESTCODE_TOPIC_TAG_PUBLIC){
            data?.getSerializableExtra("result_hot_topic")?.let {
                if(it is HotTopicModel){
                    // A topic counts as a duplicate when it equals the HotTopicModel parsed from
                    // any inserted range.
                    val isExist = mBinding.editContent.mRangeManager.any {current-> it.equals(GsonUtils.fromJson(current.uploadFormatText, HotTopicModel::class.java)) }
                    if(!isExist){
                        topicModel = it
                        // When the search was triggered by typing "#", that character is deleted
                        // to the left of the cursor before the topic is inserted.
                        updateTopicInfo(REQUESTCODE_TOPIC_TAG_PUBLIC == requestCode)
                        //有时间延迟
                        Handler().postDelayed({
                            // The keyboard is requested 300 ms later instead of immediately.
                            KeyBoardUtils.showKeyboard(mBinding.editContent)
                        },300)
                    }else{
                        toast("已插入过该话题")
                    }
                }
            }
        }else if(requestCode == REQUESTCODE_CIRCLE_PUBLIC && resultCode == Activity.RESULT_OK){
            // A RESULT_OK without a "model" extra clears the circle.
            if(data?.getSerializableExtra("model") == null){
                //取消选择
                publicModel.circleTitle = null
                publicModel.circleId = null
                publicModel.categoryId = null
                updateCircle()
                return
            }
            data?.getSerializableExtra("model")?.run {
                // Two circle model types are accepted, and any other type is ignored.
                when(this) {
                    is CommunityCircleModel -> {
                        publicModel.circleTitle = this.circleName
                        publicModel.circleId = this.uuid
                        publicModel.categoryId = this.categoryId
                        updateCircle()
                    }
                    is CommunityListChildEntity -> {
                        publicModel.circleTitle = this.name
                        publicModel.circleId = this.uuid
                        publicModel.categoryId = this.categoryId
                        updateCircle()
                    }
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_LOCAL) {
            // The chosen place name replaces publicModel.location, and the location row is
            // refreshed.
            publicModel.location = data!!.getStringExtra("locationName")
            updateLocation()
        }
    }

    /**
     * Does nothing when topicModel is null. Otherwise it inserts the topic at the cursor,
     * optionally removing the character just before it first.
     */
    private fun updateTopicInfo(isDelLeftCharacter:Boolean = false){
        topicModel?.run {
            if(isDelLeftCharacter){
                mBinding.editContent.text?.delete(mBinding.editContent.selectionStart - 1, mBinding.editContent.selectionStart)
            }
            mBinding.editContent.insertText(this)
            mBinding.editContent.requestFocus()
        }
    }

    /**
     * A null publishType clears all three models and hides the card. Otherwise the card shows only
     * when the model for that kind exists, and a kind without its model leaves the card as it was.
     */
    private fun initVoteLayout(){
        if(publishType == null){
            publicSignUpModel = null
            publicImageModel = null
            publicTextModel = null
            mBinding.clVote.visibility = View.GONE
        }else{
            // This kind label is overwritten with "单选" or "多选" for votes.
            mBinding.tvMsg.text = getPublicType()
            when(publishType){
                CommunityPostPublicActivity.PublishType.PUBLIC_IMAGE -> {
                    if(publicImageModel != null){
                        mBinding.rlvVote.visibility = View.VISIBLE
                        mBinding.tvMsg.text = if(publicImageModel!!.multipleChoice) "多选" else "单选"
                        mBinding.tvBtn.visibility = View.VISIBLE
                        mBinding.tvBtn.text = "投票"
                        mBinding.clVote.visibility = View.VISIBLE
                        publicImageModel!!.run {
                            if(this.backgroundUrl.isNullOrEmpty()) {
                                mBinding.ivBackground.visibility = View.GONE
                            }else{
                                mBinding.ivBackground.visibility = View.GONE
                                Glide.with(this@CommunityPostPublicActivity).load(this.backgroundUrl).into(mBinding.ivBackground)
                            }
                            showVote(PublishType.PUBLIC_IMAGE)
                        }
                    }
                }
                CommunityPostPublicActivity.PublishType.PUBLIC_TEXT -> {
                    if(publicTextModel != null){
                        mBinding.rlvVote.visibility = View.VISIBLE
                        mBinding.tvMsg.text = if(publicTextModel!!.multipleChoice) "多选" else "单选"
                        mBinding.tvBtn.visibility = View.VISIBLE
                        mBinding.tvBtn.text = "投票"
                        mBinding.clVote.visibility = View.VISIBLE
                        publicTextModel!!.run {
                            if(this.backgroundUrl.isNullOrEmpty()) {
                                mBinding.ivBackground.visibility = View.GONE
                            }else{
                                mBinding.ivBackground.visibility = View.GONE
                                Glide.with(this@CommunityPostPublicActivity).load(this.backgroundUrl).into(mBinding.ivBackground)
                            }
                            showVote(PublishType.PUBLIC_TEXT)
                        }
                    }
                }
                CommunityPostPublicActivity.PublishType.PUBLIC_SIGN_UP -> {
                    if(publicSignUpModel != null){
                        mBinding.rlvVote.visibility = View.GONE
                        mBinding.tvBtn.text = "报名活动"
                        mBinding.tvMsg.text = "报名活动"
                        mBinding.tvBtn.visibility = View.VISIBLE
                        mBinding.clVote.visibility = View.VISIBLE
                        mBinding.ivBackground.visibility = View.GONE
                    }
                }
                else -> {
                    publicSignUpModel = null
                    publicImageModel = null
                    publicTextModel = null
                    publishType = null
                    mBinding.clVote.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds a read-only preview of the vote from the current image or text model and binds it to
     * rlvVote. Any other kind returns without changes.
     */
    private fun showVote(publicType: PublishType){
        val model = CommunityActivityModel(ActivityType.SIGN, ActivityStatus.BEFORE, null)

        when(publicType){
            PublishType.PUBLIC_IMAGE -> {
                model.voteType = VoteType.IMAGE
                publicImageModel?.run {
                    model.apply {
                        // Single choice allows 1 selection, and multiple choice passes 3 as
                        // multiSelectCnt.
                        multiSelectCnt = if(!this@run.multipleChoice) 1 else 3
                        isMultiSelect = this@run.multipleChoice
                        this@run.asItem.forEach {
                            voteList.add(ActVoteItemModel(VoteType.IMAGE,false,it.context,it.url))
                        }
                    }
                }
            }
            PublishType.PUBLIC_TEXT -> {
                model.voteType = VoteType.TEXT
                publicTextModel?.run {
                    model.apply {
                        multiSelectCnt = if(!this@run.multipleChoice) 1 else 3
                        isMultiSelect = this@run.multipleChoice
                        this@run.asItem.forEach {
                            voteList.add(ActVoteItemModel(VoteType.TEXT,false,it.context, testImg))
                        }
                    }
                }
            }
            else -> return
        }

        // Text votes use a vertical list, and image votes use a two-column grid.
        if (model.voteType == VoteType.TEXT){
            //文字
            mBinding.rlvVote.run {
                layoutManager = LinearLayoutManager(this@CommunityPostPublicActivity)
                addItemDecoration(DividerItem(this@CommunityPostPublicActivity, 1, R.drawable.divider_trans_wh10))
            }
        }else{
            mBinding.rlvVote.run {
                layoutManager = GridLayoutManager(this@CommunityPostPublicActivity,2)
                addItemDecoration(CoummunityGridDecoration(2, 10.dp, false))
            }
        }
        // canSelect is false, so the preview is shown without taking a selection.
        val adapter = PostVoteAdapter(model.multiSelectCnt).apply {
            canSelect = false
        }
        mBinding.rlvVote.adapter = adapter
        adapter.setNewInstance(model.voteList)
    }

    /**
     * Uses the binding's toolbar as the action bar with its default title cleared, and writes
     * titleStr into the toolbar's first child when that child is a TextView. A resIcon of 0 leaves
     * the home indicator unchanged.
     */
    fun setTitle(titleStr:String,displayBack:Boolean = false,resIcon:Int = com.ralnenor.lib_base.R.drawable.base_nav_back){
        val toolbar = mBinding.toolbar
        setTitle("" as CharSequence)
        setSupportActionBar(toolbar)
        val bar = supportActionBar
        bar?.setDisplayHomeAsUpEnabled(displayBack)
        if(resIcon != 0){
            bar?.setHomeAsUpIndicator(resIcon)
        }
        toolbar.visibility = View.VISIBLE
        toolbar.getChildAt(0).run {
            if (this is TextView){
                text = titleStr
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen without saving anything except the onDestroy draft.
        return if (item.itemId == android.R.id.home) {
            this.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Scrolls the content by the gap between a screen y position and the scroll view's top. For
     * example, a title at y 600 with the top at 200 scrolls 400 px.
     */
    private fun scrollByDistance(dy:Int) {
        if (nestedScrollViewTop == 0) {
            val location = IntArray(2)
            //获取控件在屏幕中的位置
            mBinding.nestedScrollView.getLocationOnScreen(location)
            nestedScrollViewTop = location[1]
        }
        val scrollPx = dy - nestedScrollViewTop
        mBinding.nestedScrollView.apply {
            fling(scrollPx)
            smoothScrollBy(0, scrollPx)
        }
    }


    /**
     * Uploads the paths and turns the returned URLs into images or a video according to type. All
     * UI work is posted through runOnUiThread.
     */
    private fun onUploadMediaFile(paths: ArrayList<String>, editImageModel: ArrayList<ImageEditFileModel>? = null) {
        L.e("上传到服务器地址 =" + paths)
        showLoading()
        val listUrl: ArrayList<String> = ArrayList()

        uploadFileListSync(this, paths, object : IUploadCallBack {
            override fun onFail(msg: String) {
               runOnUiThread {
                   hideLoading()
                   toast("上传失败,$msg")
               }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                // URLs are collected in the order onNext delivers them. Pairing them by index with
                // editImageModel relies on that order matching paths.
                listUrl.add(url)
                // Results are applied only on the completing call and only while the activity is
                // still alive.
                if (!isFinishing && !isDestroyed && complete) {
                    runOnUiThread {
                        hideLoading()
                        when(type){
                            MediaType.ONLY_IMAGE -> {
                                val images = ArrayList<TopicImage>()
                                listUrl.forEachIndexed { index, s ->
                                    if(editImageModel != null && editImageModel.size == listUrl.size){
                                        val imageModel = editImageModel.get(index)
                                        images.add(TopicImage(s,imageModel.width,imageModel.height,imageModel.size.toLong(),""))
                                    }else{
                                        images.add(TopicImage(s, 0, 0, 0L, ""))
                                    }
                                }
                                adapter.addPics(images)
                            }
                            MediaType.ONLY_VIDEO -> {
                                // The video uses the URL of the completing call, and its filename
                                // is the last path segment of that URL.
                                publicModel.topicVoide = TopicVideo(url, "")
                                publicModel.topicVoide?.filename = url.split("/").let{
                                    it.get(it.size-1)
                                }
                                if (coverUrl != null) {
                                    publicModel.topicVoide?.firstFrameUrl = coverUrl
                                    Glide.with(this@CommunityPostPublicActivity).load(coverUrl).into(mBinding.ivVideoView)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                   // Progress reads as "file/total" plus percent. For example, index 0 of 3 paths
                   // at 45 gives "1/3个  45%".
                   loadingTxt( ""+(index+1)+"/"+paths.size+"个  "+percentCurrent+"%")
                }


            }
        })
    }
}
