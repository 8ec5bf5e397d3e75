/*
 * Shows one photo-gallery news item: initData asks the view model for the detail bean, stores it
 * in detailModel, and reloadView fills the image banner, counters, follow button, comment area,
 * reward, ads, topics and related news from it. Like, collect, follow and reward actions go
 * through NewsDetailViewModel with callbacks that update detailModel's flags and counts and then
 * refresh the bottom bar or viewNoComment. Login-gated actions launch login through
 * loginActivityResult; its callback dispatches on the returned type so a collection, follow or
 * comment can resume. Comment-target fields are stored by setCommentParam so the comment dialog
 * can be reopened with the same target, and onActivityResult inserts comments returned under
 * request code 2300. EventBus events turn the screen gray, refresh reward info or close the page.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.SetDetailGrayColorEvent
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPhotosDetailBinding
import com.ralnenor.module_main.event.RewardSuccessEvent
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.setIdentifyIcon
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.returnShowByGray
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.view.DetailBottomView
import com.ralnenor.module_main.view.comment.AtCommentListView
import com.ralnenor.module_main.vm.NewsDetailViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 图片详情页面
 */
@ActivityConfiguration(useEventBus = true)
class PhotosDetailActivity : BaseActivity<NewsDetailViewModel, ActivityPhotosDetailBinding>(),
    AtCommentListView.AtCommentListViewInterface{

    /**
     * Intent extra keys; initParams reads DETAIL_ID, CATEGORY_ID, OPTION_TYPE, P_TYPE and
     * P_TYPE_ID.
     */
    companion object{
        const val DETAIL_ID = "detail_id" //图片详情id
        const val CATEGORY_ID = "category_id" //当前新闻所属栏目的id
        const val U_ID = "u_id" //发布作者的id
        //打点--页面停留开始 --父页面的标识
        const val P_TYPE="p_type"
        //打点--页面停留开始 --上一个页面id
        const val P_TYPE_ID="p_type_id"
        //打点--新闻点赞
        const val OPTION_TYPE="option_type"
        //打点--页面停留结束 --是否我发布的
        const val IS_MINE="is_mine"

    }
    /**
     * Reset to System.currentTimeMillis() on every onResume.
     */
    private var stayTime:Long=0   // 计算页面停留时间

    //打点--页面停留开始 --父页面的标识
    private  var p_type:String="-"
    //打点--页面停留开始 --上一个页面id
    private  var p_type_id:String="-"
    //打点--新闻点赞
    private var option_type:String?=null

    /**
     * Empty when the DETAIL_ID extra is missing; it is the key for getDetailData,
     * refreshRewardInfo, loadAd and the read-state marker.
     */
    var detailId:String=""
    private var category_id:String?=null
    /**
     * Reply target's parent comment, written by setCommentParam and passed again to
     * showCommentInputDialog after a LOGIN_FROM_COMMENT login.
     */
    var parentCId : String?=null

    /**
     * True when the comment dialog was opened from the bottom bar, so a returned comment also
     * scrolls the page to the list; cleared when the login check fails or parseAtCommentResult
     * calls its second callback.
     */
    private var clickBottomComment = false

    /**
     * Null until initView registers it; passed to checkLogin so the login result comes back to the
     * callback registered in initView.
     */
    private var loginActivityResult: ActivityResultLauncher<Intent>? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_photos_detail)
    }

    /**
     * Missing extras become "" for detailId and "-" for the two tracking fields; category_id and
     * option_type stay null.
     */
    override fun initParams() {
        detailId=intent.getStringExtra(DETAIL_ID)?:""
        category_id=intent.getStringExtra(CATEGORY_ID)
        option_type=intent.getStringExtra(OPTION_TYPE)
        p_type=intent.getStringExtra(P_TYPE)?:"-"
        p_type_id=intent.getStringExtra(P_TYPE_ID)?:"-"
    }

    /**
     * 先进入详情的时候界面变色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setGrayColor(event: SetDetailGrayColorEvent) {
        // Runs on the main thread for every SetDetailGrayColorEvent, while this activity is
        // registered with EventBus.
        setActivityColorIsGray()
    }

    override fun initView() {
        // Binds the page's load and error state to the scroll container nsDetailBg.
        setLoadSir(mBinding.nsDetailBg)
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created here rather than when a button is clicked.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.parseLoginResult(result.resultCode) {
                // Without braces, the inner if/else belongs to the LOGIN_FROM_COLLECTION check,
                // and the later else-if chain belongs to the outer check.
                if (it != null) {
                    if (it.type == LOGIN_FROM_COLLECTION)
                    // 登录成功 收藏 评论这种需要登录后继续执行相同操作的交由该方法实现
                        if (detailModel?.allowComment() == true) {
                            postCollection {
                                mBinding.detailBottom.setCheckStatus(collect = detailModel?.is_collection ?: 0)
                            }
                        } else {
                            postCollection {
                                mBinding.viewNoComment.setData(detailModel)
                            }
                        }
                    else if (it.type == LOGIN_FROM_FOLLOW)
                        followNews()
                    else if (it.type == LOGIN_FROM_COMMENT)
                        // Replays the target fields last stored by setCommentParam, so a reply
                        // started before login goes to the same comment.
                        showCommentInputDialog(type, parentCId, c_id, to_u_id, nike_name)
                }
            }
        }

    }

    override fun initViewObservable() {
        // Reply clicks and avatar clicks inside the list come back through the
        // AtCommentListViewInterface overrides below.
        mBinding.commentList.setMInterface(this) //点击回复

        mBinding.cbNavFollow.onDebouncedClick {
            followNews()
        }
        mBinding.imgNavMore.onDebouncedClick {
            // 右上角分享按钮
            detailModel?.let {
                // Passing true skips the allowShare check and shows the extra operations and the
                // only-me-see option.
                shareWithCard(it,true)
            }
        }

        mBinding.imgNavHeader.onDebouncedClick {
            goToUser() //跳转用户主页
        }

        mBinding.detailBottom.setMInterface(object : DetailBottomView.DetailBottomViewInterface {
            override fun onClickCommentText() {
                // Default parameters clear any earlier reply target, so the bottom text opens a
                // comment on the post itself.
                clickBottomComment = true
                setCommentParam()
                showCommentInputDialog()
            }

            override fun onClickCommentImage() {
                // Toggles between two positions: if the page is scrolled above the comment header,
                // it scrolls down to it; otherwise it scrolls back to the top.
                if (mBinding.nsDetailBg.scrollY<mBinding.llComment.y.toInt()){ //滚动到评论位置
                    showComment()
                }else{
                    mBinding.nsDetailBg.smoothScrollTo(0,0)
                }
            }

            override fun onClickLike() {
                postLike {
                    // postLike has already updated like_num and is_like, so the bar redraws from
                    // detailModel.
                    mBinding.detailBottom.setExtraData(detailModel)
                }
            }

            override fun onClickCollection() {
                postCollection {
                    mBinding.detailBottom.setCheckStatus(collect = detailModel?.is_collection ?: 0)
                }
            }

            override fun onClickShare() {
                bottomShare()
            }
        })

        mBinding.viewNoComment.setOnClickLike {
            postLike {
                mBinding.viewNoComment.setData(detailModel)
            }
        }

        mBinding.viewNoComment.setOnClickCollection {
            postCollection {
                mBinding.viewNoComment.setData(detailModel)
            }
        }

        mBinding.viewNoComment.setOnClickShare {
            bottomShare()
        }

        mBinding.viewRewardInfo.setOnRewardClick {
            // n_id is null while detailModel has not loaded.
            startRewardActivity(detailModel?.n_id)
        }
    }

    /**
     * Opens the share dialog, then observes its reward and only-me-see results and copies them
     * back into the page and detailModel.
     */
    private fun shareWithCard(bean: HomeNewsBean, isShowMore:Boolean) {
        // Only bottom-bar shares are blocked by allowShare; the top-right menu always opens.
        if (!isShowMore && !bean.allowShare()){
            toastShort("该稿件不可分享")
            return
        }

        val h5Url = bean.share_h5_url.toString()

        // Gray mode is on when the global gray flag is set or the item has memorialTheme.
        val gray = returnShowByGray() || bean.memorialTheme

        if (isShowMore){
            NewsShareDialogActivity.shareWithCardStyle(
                context = this,
                newsBean = bean,
                h5Url = h5Url,
                showThreeOperation = true,
                isShowColorSetting = gray,
                showOnlyMeSee = true,
                isPreview = false
            )
        }else{
            NewsShareDialogActivity.shareWithCardStyle(
                context = this,
                newsBean = bean,
                h5Url = h5Url,
                showThreeOperation = false,
                isShowColorSetting = gray
            )
        }

        // True reloads reward info from the server; false sets n_reward to "0" locally and hides
        // the reward view without a request.
        NewsShareDialogActivity.shareRewardLiveData.observe(this){
            it?.let { isOpen ->
                if (isOpen){
                    // 浏览的设置了打赏
                    reloadRewardInfo()
                }else{
                    detailModel?.n_reward = "0"
                    mBinding.viewRewardInfo.gone()
                }
            }
        }

        NewsShareDialogActivity.shareOnlyMeSeeLiveData.observe(this){
            it?.let { isOpen->
                detailModel?.n_only_me_see = if (isOpen) 1 else 0
            }
        }
    }

    /** 点击底部分享*/
    private fun bottomShare(){
        // Does nothing until the detail has loaded.
        detailModel?.let { shareWithCard(it,false) }
    }



    /**
     * Returns true when the user is not logged in and a login screen was launched with LOGIN_FROM_FOLLOW, so
     * the follow is retried from the login result; returns false once the request has been sent.
     */
    fun followNews(): Boolean {
        // When login is needed, the request is tagged LOGIN_FROM_FOLLOW so the initView callback
        // calls followNews again.
        if (!checkLogin(
                false,
                LoginSuccessModel(LOGIN_FROM_FOLLOW),loginActivityResult
            )
        )
            return true

        // 执行关注或取消关注
        detailModel?.apply{
            // Sends 2 when the user already follows (is_attention non-zero) and 1 otherwise; in
            // the callback code 2 means the follow was removed, and both is_attention and
            // isAttention are updated.
            mViewModel.postFollow(u_id , if (is_attention != 0) 2 else 1){ succeed, code, msg ->
                if (succeed){
                    if (code==2){
                        is_attention = 0
                        isAttention=false
                    }else{
                        isAttention=true
                        is_attention = 1
                    }

                    // The checkbox state and its label both come from is_attention, so they cannot
                    // disagree.
                    mBinding.cbNavFollow.isChecked = (is_attention==1)
                    mBinding.cbNavFollow.text = if (is_attention==1) "已关注" else "关注"
                }else{
                    ToastUtils.showShort(msg)
                }
            }
        }
        return false
    }

    private fun goToUser(){
        detailModel?.let {
            startPersonalPageActivity(it.u_id)
        }
    }

    /**
     * A null bean leaves the page untouched; otherwise every section is rebuilt from the bean, and
     * the comment list and ads are requested again.
     */
    private fun reloadView(newsBean: HomeNewsBean?){
        newsBean?.let {
            setActivityColorIsGray(newsBean.memorialTheme)

            // In gray mode, the like controls are hidden on both bars.
            if (returnShowByGray() || newsBean.memorialTheme){
                mBinding.detailBottom.setGrayLikeGone()
                mBinding.viewNoComment.setGrayLikeGone()
            }

            // Exactly one of the two bars is shown: detailBottom with the comment list when
            // comments are allowed, and viewNoComment otherwise.
            if (newsBean.allowComment()){
                mBinding.llComment.visible()
                mBinding.detailBottom.visible()
                mBinding.viewNoComment.gone()
                // A null n_id is sent as an empty string.
                mBinding.commentList.initParamsAndRequest(newsBean.n_id ?: "",newsBean.u_id)
                mBinding.commentList.initLikeParams(newsBean.n_type,newsBean.n_title,newsBean.n_cover_url)
            }else{
                mBinding.llComment.gone()
                mBinding.detailBottom.gone()
                mBinding.viewNoComment.visible()
            }

            if (!newsBean.nmAllowShare){
                mBinding.detailBottom.setShareGone()
            }
            // A zero count shows only the label: 0 gives "评论 " and 12 gives "评论 12".
            mBinding.tvCommentTitle.text = "评论 ${if (newsBean.comment_num==0)  "" else newsBean.comment_num}"
            mBinding.detailBottom.setNumbers(newsBean.comment_num,newsBean.like_num)
            mBinding.detailBottom.setCheckStatus(newsBean.is_like,newsBean.is_collection)
            mBinding.viewNoComment.setData(newsBean)

            mBinding.cbNavFollow.isChecked = (newsBean.is_attention==1)
            mBinding.cbNavFollow.text = if (newsBean.is_attention==1) "已关注" else "关注"
            // Hides follow on the user's own post; onResume repeats this check because the login
            // state can change while the page is in the background.
            if (isLogin() && newsBean.u_id == getUserInfo().u_id) { // 是自己发布的
                mBinding.cbNavFollow.gone()
            }else{
                mBinding.cbNavFollow.visible()
            }

            if (newsBean.allowAd()) {
                mBinding.viewAd.loadAd(detailId)
            }

            if (newsBean.isReward()){
                mBinding.viewRewardInfo.visible()
                mBinding.viewRewardInfo.setData(newsBean.reward_info)
            }else{
                mBinding.viewRewardInfo.gone()
            }

            mBinding.tvNavName.text = newsBean.u_nickname
            mBinding.tvTitle.text = newsBean.n_title

            // Counter starts at the first image, e.g. 4 URLs give "1/4"; it is hidden when the
            // list is null or empty.
            mBinding.tvImagesNumber.visibility = if (newsBean.n_resource_url.isNullOrEmpty()) View.GONE else View.VISIBLE
            mBinding.tvImagesNumber.text = "1/${newsBean.n_resource_url?.size}"
            mBinding.tvContent.text = newsBean.n_content
            mBinding.tvTime.text = "发布于" + newsBean.display_time
            GlideUtils.setDefaultImages(mContext, mBinding.imgNavHeader, newsBean.u_avatar, R.drawable.default_avatar)

            mBinding.ivCert.setIdentifyIcon(newsBean.authenticationType)

            // Each page is a new ImageView that fills the banner, loaded from its URL with a
            // loading placeholder.
            mBinding.banner.setAdapter(object : BannerAdapter<String, BannerImageHolder>(newsBean.n_resource_url) {
                override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                    holder?.imageView?.load(data, R.drawable.loading)
                }

                override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
                    val view =  ImageView(parent?.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return BannerImageHolder(view)
                }
            })
            mBinding.banner.setIndicator(RectangleIndicator(this@PhotosDetailActivity))
            // No auto-scroll; the lifecycle observer ties the banner to this activity's lifecycle.
            mBinding.banner.isAutoLoop(false)
            mBinding.banner.addBannerLifecycleObserver(this@PhotosDetailActivity)
            mBinding.banner.setIndicator(CircleIndicator(this@PhotosDetailActivity), false)
            mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // position is zero-based, so the second of 4 images shows "2/4".
                    mBinding.tvImagesNumber.text = "${position + 1}/${newsBean.n_resource_url?.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            // Tapping an image builds a LocalMedia for every URL, with the GIF type when the URL
            // contains ".gif", and opens PicPreviewActivity at the tapped position.
            mBinding.banner.setOnBannerListener { data, position ->
                newsBean.n_resource_url?.let {list->
                    val selectList = list.map {
                        LocalMedia().apply {
                            path = it
                            if (it.contains(".gif")){
                                mimeType = PictureMimeType.ofGIF()
                            }
                        }
                    }
                    PictureSelector.create(this@PhotosDetailActivity)
                        .themeStyle(R.style.picture_preview_style) // xml设置主题
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideSelectorEngine.createGlideEngine())
                    val intent = Intent(this@PhotosDetailActivity, PicPreviewActivity::class.java)
                    // The cast to ArrayList relies on the list returned by map.
                    intent.putParcelableArrayListExtra("previewSelectList", selectList as ArrayList<LocalMedia>)
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }

            // Cleared before the request, so reloading does not add the topic chips twice.
            mBinding.groupHotTopic.removeAllViews()
            // A null global_id is sent as an empty string; each returned topic becomes a clickable
            // chip, and the group is hidden when the list is empty.
            mViewModel.getTopicListByManuscriptId(newsBean.global_id ?: ""){

                for (model in it){
                    val view = LayoutInflater.from(this@PhotosDetailActivity).inflate(R.layout.item_hot_topic_photo,null) as TextView
                    view.text = model.topicTitle
                    view.onDebouncedClick {
                        model.id?.let {
                            startTopicConversationDetailActivity(it)
                        }
                    }

                    mBinding.groupHotTopic.addView(view)
                }

                if (it.isEmpty()){
                    mBinding.groupHotTopic.gone()
                }else{
                    mBinding.groupHotTopic.visible()
                }
            }
            //打点--页面浏览
            val collectPointPostModel = CollectPointPostModel("EB1002","UE0004",newsBean.n_id.toString())
            // Page-view tracking point; a null n_id is sent as the text "null".
            collectionPoint(collectPointPostModel)
            // Related news loads only after the main detail has been shown.
            loadRelationNews(newsBean.n_id)
        }
    }

    /**
     * Marks the item as read at request time, before the detail request has returned.
     */
    override fun initData() {
        loadNewsData()
        GlobalData.makeNewsAlreadyReadState(detailId)
    }

    /**
     * The retry button repeats the whole detail request.
     */
    override fun onRetryBtnClick() {
        loadNewsData()
    }

    private fun loadNewsData() {
        // Success path order: store the bean, log the page view with the referrer fields, rebuild
        // the page, then tell the view model loading finished.
        mViewModel.getDetailData(detailId,{
            detailModel = it
            detailModel?.let { it1 ->
                //打点--页面浏览
                dingPageViewLog(it1,p_type,formatTime(),p_type_id)
            }

            reloadView(detailModel)

            mViewModel.onLoadSuccess()
        },{
            // Only error code 41001 is handled here: a dialog shows the server message, or
            // "此稿件已下线" when none is given, and closing it ends the activity.
            if (it?.errCode == 41001){
                showNormalDialog(it?.errorMsg?:"此稿件已下线", 1){
                    this.finish()
                }
            }
        })
    }

    private fun reloadRewardInfo(){
        mViewModel.refreshRewardInfo(detailId){
            // The request is asynchronous, so its result is dropped if the activity is finishing
            // or destroyed.
            if (isFinishing || isDestroyed) return@refreshRewardInfo
            it ?: return@refreshRewardInfo
            // The refreshed bean replaces detailModel entirely, not just its reward fields.
            detailModel = it
            if (it.isReward()){
                mBinding.viewRewardInfo.visible()
                mBinding.viewRewardInfo.setData(it.reward_info)
            }else{
                mBinding.viewRewardInfo.gone()
            }
        }
    }

    private fun loadRelationNews(id: String?){
        // No related-news request without an id.
        id ?: return
        mViewModel.getRelationNews(id){
            mBinding.viewRecommend.showData(it.toMutableList())
        }
    }

    /**
     * Null until getDetailData succeeds; like, collect, follow, share and goToUser do nothing
     * while it is null.
     */
    var detailModel: HomeNewsBean? = null

    /**
     * 滚动到评论列表
     */
    private fun showComment(){
        // llComment.y is its offset inside the scroll content, so this brings the comment header
        // to the top.
        mBinding.nsDetailBg.smoothScrollTo(0,mBinding.llComment.y.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardSuccess(event: RewardSuccessEvent){
        // Scrolls to the reward view before its data is reloaded.
        mBinding.nsDetailBg.smoothScrollTo(0,mBinding.viewRewardInfo.y.toInt())
        reloadRewardInfo()
    }




    /**
     * Sends the current is_like; when the callback reports likeTo 1, the like was removed, so
     * like_num 10 becomes 9 and is_like 0; otherwise 10 becomes 11, is_like becomes 1 and a like
     * tracking point is sent.
     */
    private fun postLike(onSuccess:()->Unit){
        detailModel?.apply {
            mViewModel.postLike(
                1,
                n_id ?: "",
                n_type ?: 1,
                n_title ?: "",
                n_cover_url,
                is_like,
                u_id
            ){ succeed, likeTo, msg ->
                if (succeed){
                    detailModel?.apply {
                        if (likeTo==1){
                            like_num -= 1
                            is_like = 0
                            isLike=false
                        }else{
                            like_num += 1
                            is_like = 1
                            isLike=true
                            //打点--点赞
                            val collectPointPostModel=CollectPointPostModel("EB1001","UE0007",detailModel?.n_id.toString())

                            collectionPoint(collectPointPostModel)
                        }
                    }
                    onSuccess()
                }else{
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    /**
     * Does nothing unless checkLogin passes. It sends 2 when isCollect is true and 1 otherwise;
     * callback code 2 means the item was removed from the collection, and is_collection and
     * isCollect are set together before onSuccess refreshes a bar.
     */
    fun postCollection(onSuccess:()->Unit){
        if (checkLogin()){
            // 执行收藏或取消收藏
            detailModel?.apply {
                mViewModel.postCollection(
                    n_id ?: "",
                    n_type ?: 1,
                    n_title ?: "",
                    n_cover_url,
                    if (isCollect) 2 else 1,
                    u_id
                ){ succeed, code, msg ->
                    if (succeed){
                        if (code==2){
                            detailModel?.is_collection=0
                            detailModel?.isCollect=false
                            ToastUtils.showShort("取消收藏成功")
                        }else{
                            detailModel?.is_collection=1
                            detailModel?.isCollect=true
                            ToastUtils.showShort("收藏成功")
                        }

                        onSuccess()
                    }else{
                        ToastUtils.showShort(msg)
                    }

                }
            }
        }
    }

    /**
     * 发布成功 关闭当前界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        // Any publish-success event closes this detail page.
        finish()
    }

    /**
     * Stores the target first, so the same reply can be replayed after a login.
     */
    override fun onClickCommentReply(type: Int, parentCId: String, c_id: String, to_u_id: String, nike_name: String) {
        // 点击评论回复
        setCommentParam(type, parentCId, c_id, to_u_id, nike_name)
        showCommentInputDialog(type, parentCId, c_id, to_u_id, nike_name)
    }

    override fun onClickImageHeader(u_id: String) {
        startPersonalPageActivity(u_id)
    }

    /**
     * The comment list's loading state uses the activity's loading indicator.
     */
    override fun showCommentLoading() {
        showLoading()
    }

    override fun hiddenCommentLoading() {
        hideLoading()
    }

    /**
     * Keeps detailModel, the section title and the bottom bar on the count the comment list
     * reports.
     */
    override fun onNumChanged(changed: Int) {
        detailModel?.comment_num = changed
        mBinding.tvCommentTitle.text = "评论 ${changed}"
        mBinding.detailBottom.setNumbers(changed)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with no data are ignored.
        if (resultCode != RESULT_OK)
            return

        val result = data ?: return

        when(requestCode){
            2300 -> {
                result.parseAtCommentResult(resultCode,{
                    mBinding.commentList.insetComment(it)

                    if (clickBottomComment) {
                        // post delays the scroll until after the queued layout work, so
                        // llComment.y reflects the inserted comment.
                        mBinding.commentList.post { showComment() }
                    }
                },{
                    clickBottomComment = false
                })
            }
        }
    }

    /**
     * Current comment target, shared by setCommentParam, onClickCommentReply and the login replay
     * in initView.
     */
    private var type: Int = 1
    var c_id: String = ""
    var to_u_id: String = ""
    var nike_name: String? = null

    /**
     * With all defaults it describes a top-level comment on the post; reply clicks pass the
     * parent, the comment id, the user id and the nickname.
     */
    fun setCommentParam(
        type: Int = 1,
        parentCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        this.type = type
        this.parentCId = parentCId
        this.c_id = c_id
        this.to_u_id = to_u_id
        this.nike_name = nike_name
    }

    /**
     * When not logged in, it clears clickBottomComment and returns. An empty to_u_id falls back to
     * the author's u_id, so top-level comments are addressed to the post's author.
     */
    fun showCommentInputDialog(
        type: Int = 1,
        parentCId: String? = null,
        c_id: String = "",
        to_u_id: String = "",
        nike_name: String? = null
    ) {
        if (!checkLogin()){
            clickBottomComment = false
            return
        }
        this.startAtComment(type,detailModel,to_u_id.ifEmpty { detailModel?.u_id },c_id,parentCId,nike_name)
    }

    override fun onResume() {
        super.onResume()
        // The stay timer restarts each time the page comes to the front.
        stayTime= System.currentTimeMillis()
        detailModel?.let {
            if (isLogin() && it.u_id == getUserInfo().u_id) { // 是自己发布的
                mBinding.cbNavFollow.gone()
            }else{
                mBinding.cbNavFollow.visible()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The comment list is cleared before super.onDestroy runs.
        mBinding.commentList.clear()
        super.onDestroy()
    }

}
