/*
 * Shows one community circle's detail screen: it loads the circle by the id passed in the intent,
 * fills the header, pinned rows and tabbed post lists, and handles joining, sharing, searching and
 * editing. Data enters through the view model's LiveData. Each detail event stores the model and
 * then runs setLayout and canEditCircle, and asks the second view model for the follow state. Tabs
 * are built only on the first detail event that carries tabs. Later resumes request the detail
 * again so the header stays current. On back, the activity can return the follow state to the
 * screen that opened it.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.appendLogShareUrl
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.SpacesItemDecoration
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.CommunityDetailTopAdapter
import com.ralnenor.module_community.fragment.CommunityDetailListFragment
import com.ralnenor.module_community.fragment.CommunityDetailListFragment.CommunityDetailListType
import com.ralnenor.module_community.manager.createCircleCheckIDIdentify
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.model.BaseShareModel
import com.ralnenor.module_community.model.CicleTab
import com.ralnenor.module_community.model.CommunityDetailModel
import com.ralnenor.module_community.model.CommunityDetailTopDataModel
import com.ralnenor.module_community.model.Notice
import com.ralnenor.module_community.model.PublicCircleItemModel
import com.ralnenor.module_community.model.PublicCircleModel
import com.ralnenor.module_community.model.Tops
import com.ralnenor.module_community.util.CommunityShareUtil
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_community.util.startCircleMemberActivity
import com.ralnenor.module_community.util.startCircleNoticeActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.startSearchCircleActivity
import com.ralnenor.module_community.vm.AllCommunityViewModel
import com.ralnenor.module_community.vm.CommunityDetailVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.config.COMMUNITY_ICON_URL
import com.ralnenor.module_main.databinding.ActivityCommunityDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.utils.currentSortId
import com.ralnenor.module_main.utils.showNormalDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import kotlin.math.abs

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * @description 圈子详情页
 */
class CommunityDetailActivity : BaseActivity<CommunityDetailVM, ActivityCommunityDetailBinding>() {

    /**
     * Keys and code for the intent; COMMUNITY_ID and P_TYPE are written by startCircleDetail and
     * read in initParams.
     */
    companion object {
        //圈子id
        const val COMMUNITY_ID: String = "community_id"

        //页面来源类型
        const val P_TYPE: String = "p_type"

        //请求码
        const val CIRCLE_REQ = 8888
    }

    /**
     * Last circle received from communityDetailLiveData; it stays null until the first response,
     * so every use goes through a null check.
     */
    private var communityDetailModel: CommunityDetailModel? = null

    private var shareUtil: CommunityShareUtil? = null


    /**
     * Tracks whether the app bar has collapsed past -100dp, so the icon color and title alpha
     * change only once per crossing instead of on every offset event.
     */
    private var toolbarInTop = false

    private var p_type = "-"

    /**
     * Kept in step with titles by index; a non-empty fragments list also marks the tabs as already
     * built.
     */
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()
    var uuid = ""

    /**
     * Lets the first onResume skip a reload, because initData has already requested the detail.
     */
    private var isFirstLoad = true

    private val adapter = CommunityDetailTopAdapter()

    /**
     * Built directly from the application instance; its circleFollowStatus is observed with this
     * activity as owner in initViewObservable.
     */
    private val allCommunityViewModel = AllCommunityViewModel(BaseApplication.instance)

    //来源于哪个tb
    var fromId = -1


    //从哪个位置点进来的
    var currentPosition = -1


    override fun getDataBindingConfig(): DataBindingConfig {
        // Sets up the immersive status bar before the layout is returned for binding.
        ImmersionBar.with(this).init()
        return DataBindingConfig(R.layout.activity_community_detail)
    }

    override fun initParams() {
        // The circle id used for loading, following and sharing; it becomes an empty string when
        // the extra is missing.
        uuid = intent.getStringExtra(COMMUNITY_ID).orEmpty()
        fromId = intent.getIntExtra("fragmentId", -1)
        // The default here is 0, not -1, so onBackPressed takes its result branch unless a caller
        // explicitly passes -1.
        currentPosition = intent.getIntExtra("position", 0)
        p_type = intent.getStringExtra(P_TYPE) ?: "-"
    }

    override fun initView() {
        mBinding.creator.onDebouncedClick {
            //点击创建者
            communityDetailModel?.let { model ->
                model.owner?.isVirtualUser
                this@CommunityDetailActivity.startPersonalPageActivity(model.owner?.operatorId)
            }
        }
        // The listener returns true for every menu item, so each click counts as handled even when
        // the model is still null.
        mBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.search -> {
                    communityDetailModel?.uuid?.let { it1 ->
                        startSearchCircleActivity(this, it1)
                    }
                }
                R.id.share -> {
                    val model = BaseShareModel()
                    // If the detail has not loaded yet, string templating puts the text "null"
                    // inside the brackets.
                    model.n_title = "邀请您加入圈子：【${communityDetailModel?.name}】"
                    model.n_id = uuid
                    model.n_abstract = communityDetailModel?.description
                    // Falls back to the shared community icon when the avatar is null or an empty
                    // string.
                    model.n_cover_url = if (communityDetailModel?.avatarUrl.isNullOrEmpty()) {
                        COMMUNITY_ICON_URL
                    } else {
                        communityDetailModel?.avatarUrl
                    }
                    model.share_h5_url = communityDetailModel?.shareH5Url
                    // Adds the current sort id to the share link through appendLogShareUrl before
                    // the model is handed to the share helper.
                    model.share_h5_url =
                        model.share_h5_url.appendLogShareUrl(currentSortId)
                    shareUtil?.shareModel = model
                    shareUtil?.shareCircleDetail()
                }
            }
            true
        }
        mBinding.toolbar.setIconColor(R.color.white)
        // The offset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. The toolbar background fades in over 140dp: at -70dp its alpha is 70/140 =
        // 0.5, and from -130dp on it is fully opaque.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            if (offset <= (-130).dp) {
                mBinding.tvNameTop.alpha = 1f
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                mBinding.viewBgToolbar.alpha = abs(offset * 1.0f / 140.dp)
            }
            if (offset <= (-100).dp) {
                if (!toolbarInTop) {
                    // Runs only on the event that first crosses -100dp; a crossing event at
                    // -115dp, for example, gives a title alpha of 15/30 = 0.5.
                    mBinding.tvNameTop.alpha = abs((offset + 100.dp) * 1.0f / 30.dp)
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                // When the bar expands back past -100dp, the name is hidden and the icons return
                // to white, once per crossing.
                if (toolbarInTop) {
                    mBinding.tvNameTop.alpha = 0f
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        })

        val layoutManager = LinearLayoutManager(this)
        mBinding.topPost.layoutManager = layoutManager
        mBinding.topPost.adapter = adapter
        mBinding.topPost.addItemDecoration(SpacesItemDecoration(12.dp))
        adapter.addChildClickViewIds(R.id.toplayout)
        // Rows come from regroupTopData: type 1 is a pinned post and opens its detail, and any
        // other type opens the notice with the user's admin type.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as CommunityDetailTopDataModel
            when (view.id) {
                R.id.toplayout -> if (data.type == 1)//如果是置顶帖子
                    startPostDetailActivity(data.uuid)
                else {
                    //公告
                    startCircleNoticeActivity(
                        communityDetailModel?.circleAdminType ?: 0,
                        data.content,
                        this@CommunityDetailActivity.uuid
                    )
                }
            }
        }
        initShareModel()
    }

    private fun initShareModel() {
        // Needs mBinding, so it is called at the end of initView; the menu's share item depends on
        // this helper being set.
        shareUtil = CommunityShareUtil(this, mBinding.viewPager, false, false)
    }

    override fun initViewObservable() {
        // Any error event shows its message when there is one and then closes the screen.
        mViewModel.errorEvent.observe(this) {
            it?.errorMsg?.let {
                toast(it)
            }
            finish()
        }
        mViewModel.communityDetailLiveData.observe(this) {
            // A null detail means the circle cannot be shown, so the screen closes and the steps
            // below are skipped.
            if (it == null) {
                toast("该圈子不存在！")
                finish()
                return@observe
            }
            communityDetailModel = it
            // The follow state is fetched on its own, and circleFollowStatus overrides the
            // followed flag that came with the detail.
            allCommunityViewModel.getCircleFollows(it.uuid.orEmpty())
            setLayout()
            canEditCircle()
        }

        // The result is not read. The local follow flag and member count are simply toggled, so
        // each success event has to match exactly one follow or unfollow request.
        mViewModel.followResult.observe(this) {
            communityDetailModel?.let { model ->
                model.followed = !model.followed
                setFollowButton(model.followed)
                // For example, with 10 members and not joined, one success gives followed = true,
                // the count becomes 11, and the label reads 加入11.
                model.followerCount += if (model.followed) 1 else -1
                mBinding.followNum.text = "加入${model.followerCount}"
            }
        }

        mViewModel.setManager.observe(this) {
            if (it) {
                Log.e("test", "管理员取消成功")
            }
        }

        // Only the first entry of the list is used; a null or empty list leaves the current follow
        // state unchanged.
        allCommunityViewModel.circleFollowStatus.observe(this) {
            //更新本地加入状态
            if (it != null && it.size > 0) {
                communityDetailModel?.let { model ->
                    model.followed = it[0].followed
                }
                setFollowButton(it[0].followed)
            }
        }
    }

    /**
     * Only circles where circleAdminType is 2 make the avatar clickable for editing. The click
     * listener is set again on each detail event, but it is never cleared when the type changes.
     */
    private fun canEditCircle() {
        communityDetailModel?.let { model ->
            if (model.circleAdminType == 2) {
                mBinding.communityImg.onDebouncedClick {
                    it.context?.let { context ->
                        if (context.createCircleCheckIDIdentify()) {
                            this.communityDetailModel?.let { model ->
                                val intent = PublicCircleModel().apply {
                                    circle = PublicCircleItemModel().apply {
                                        uuid = model.uuid
                                        avatarUrl = model.avatarUrl
                                        coverUrl = model.coverUrl
                                        name = model.name
                                        categoryId = model.categoryId
                                        categoryName = model.categoryName
                                        description = model.description
                                        avatar = model.avatar
                                        nickname = model.nickname
                                        authorId = model.authorId
                                        notice = model.notice?.content
                                    }
                                    // Uses the notice text copied into circle just above, or an
                                    // empty string when the circle has no notice.
                                    notice = circle?.notice.orEmpty()
                                    model.tabs?.let {
                                        tabs.removeAll(tabs)

                                        for (item in model.tabs!!) {
                                            tabs.add(CicleTab(item.title, item.type, item.uuid))
                                        }
                                    }
                                }
                                ShowWindowUtil.show(
                                    Constant.ShowWindow.PUBLIC_CIRCLE_ATY,
                                    circleModel = intent
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every detail event, so it re-binds all text and listeners from the newest model;
     * only the tabs are built just once.
     */
    private fun setLayout() {
        communityDetailModel?.let { detailModel ->
            val circleName = detailModel.name.orEmpty()
            mBinding.communityName.text = circleName
            mBinding.tvNameTop.text = circleName
            mBinding.followNum.text = "加入${detailModel.followerCount}"
            mBinding.postNum.text = "帖子${detailModel.publishedTopicCount}"
            // The creator label is set from a non-empty name but shown only if that name is also
            // not blank, so a name of spaces sets the text yet leaves the view's visibility as it
            // was.
            detailModel.owner?.operator?.let {
                if (it.isNotEmpty()) {
                    mBinding.creator.text = it
                    if (it.isNotBlank()) {
                        mBinding.creator.visible()
                    }
                }
            }
            val descri = detailModel.description
            if (descri.isNullOrEmpty()) {
                mBinding.describe.invisible()
            } else {
                mBinding.describe.visible()
                // Newlines are flattened for the one-line header, so "a\nb" shows as "a b"; the
                // click still opens the original text with its line breaks.
                mBinding.describe.text = descri.replace("\n", " ")
                mBinding.describe.onDebouncedClick {
                    startCircleNoticeActivity(0, descri, uuid, "圈子描述")
                }
            }
            showCircleHead(mBinding.communityImg, detailModel.avatarUrl)
            //设置背景图
            Glide.with(this)
                .load(detailModel.coverUrl)
                .apply(RequestOptions.bitmapTransform(GlideBlurTransformation(this)))
                .into(mBinding.communityBg)
            mBinding.postTopic.setOnClickListener { v ->
                if (checkLogin()) {
                    v?.context?.let { context ->
                        if (context.createPostCheckIDIdentify()) {
                            ShowWindowUtil.show(
                                Constant.ShowWindow.PUBLIC_POST_ATY,
                                circleModel = this.communityDetailModel
                            )
                        }
                    }
                }
            }
            // Only admin type 2 shows the arrow and gets a click that opens member management.
            // Other types hide the arrow, but a listener set earlier stays on the layout.
            if (detailModel.circleAdminType == 2) {
                mBinding.ivArrow.visibility = View.VISIBLE
                mBinding.setManagerLayout.setOnClickListener {
                    startCircleMemberActivity(this, detailModel.uuid)
                }
            } else {
                mBinding.ivArrow.visibility = View.GONE
            }
            setFollowButton(detailModel.followed)

            // Reads followed from the model captured by this setLayout call; leaving a circle asks
            // for confirmation first, while joining sends the request at once.
            mBinding.follow.onDebouncedClick {
                if (checkLogin()) {
                    if (detailModel.followed) {
                        this.showNormalDialog(title = "确定要退出吗？") {
                            mViewModel.delCircleFollow(uuid)
                        }
                    } else {
                        mViewModel.postCircleFollow(uuid)
                    }
                }
            }

            //置顶相关
            if (detailModel.tops.isNullOrEmpty() && detailModel.notice == null) {
                mBinding.lineTop.gone()
                mBinding.topLayout.gone()
            } else {
                mBinding.lineTop.visible()
                mBinding.topLayout.visible()
                setNoticeAndTops()
            }

            //tab尚未初始化时设置tab
            if (!detailModel.tabs.isNullOrEmpty() && fragments.size == 0) {
                setTabView()
            }
        }

    }

    /**
     * 设置关注按钮
     */
    private fun setFollowButton(followed: Boolean) {
        // Only the label and the background change between the two states; both states use white
        // text.
        if (followed) {
            mBinding.follow.text = "已加入"
            mBinding.follow.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.follow.setBackgroundResource(R.drawable.bg_eee_border_r18)
        } else {
            mBinding.follow.text = "加入"
            mBinding.follow.setTextColor(Color.parseColor("#FFFFFF"))
            mBinding.follow.setBackgroundResource(R.drawable.bg_colorprim_r_22_shape)
        }
    }


    /**
     * Replaces the adapter's whole list with the regrouped rows on each call.
     */
    private fun setNoticeAndTops() {
        communityDetailModel?.let {
            adapter.setNewInstance(this.regroupTopData(it.notice, it.tops))
        }
    }

    /** 重新整理置顶和公告数据 **/
    private fun regroupTopData(
        notice: Notice?,
        topsList: List<Tops>?
    ): ArrayList<CommunityDetailTopDataModel> {
        // The notice, if any, always comes first as type 0, followed by each top as type 1. For
        // example, a notice and two tops give three rows, and row 0 opens the notice.
        val topData = arrayListOf<CommunityDetailTopDataModel>()
        if (notice != null) {
            topData.add(CommunityDetailTopDataModel(0, notice.uuid, notice.content))
        }

        // The rows are added from the topsList argument, but only when the stored model's tops are
        // not empty.
        communityDetailModel?.tops?.let { topList ->
            if (topList.isNotEmpty()) {
                topsList?.forEach {
                    topData.add(CommunityDetailTopDataModel(1, it.uuid, it.title))
                }
            }
        }

        return topData
    }

    override fun onResume() {
        super.onResume()
        //isFirstLoad是为了首次进入时不刷新数据,再次回到页面时再刷新
        if (isFirstLoad) {
            isFirstLoad = false
            // The menu item views only exist after the toolbar is laid out, so resizing waits for
            // the first resume.
            relayoutMenu()
        } else {
            // Returning to the screen reloads the detail; the observer then runs setLayout again
            // and asks for the follow state again.
            mViewModel.requestCommunityDetail(uuid)
        }
    }

    /**
     * 重新布局菜单项
     */
    private fun relayoutMenu() {
        // Any failure here, such as a menu view not yet found, is caught and ignored, which leaves
        // the default sizes in place.
        try {
            val share = findViewById<View>(R.id.share)
            // The share item gets a width of 42dp with 10dp of right padding, and the search item
            // a width of 40dp.
            share.setPadding(0, 0, 10.dp, 0)
            val shareLayoutParams = share.layoutParams
            shareLayoutParams.width = 42.dp
            share.layoutParams = shareLayoutParams

            val search = findViewById<View>(R.id.search)
            val searchLayoutParams = search.layoutParams
            searchLayoutParams.width = 40.dp
            search.layoutParams = searchLayoutParams
        } catch (t: Throwable) {
        }
    }

    override fun initData() {
        mViewModel.requestCommunityDetail(uuid)
    }

    private fun setTabView() {
        communityDetailModel?.let { model ->
            val tabs = model.tabs ?: return
            val circleId = model.uuid
            // Clears the lists and the tab strip so that titles, fragments and tabs start empty
            // and stay aligned by index.
            titles.clear()
            fragments.clear()
            mBinding.tabLayout.removeAllTabs()
            for (i in tabs.indices) {
                with(titles) {
                    add(tabs[i].title)
                    mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(tabs[i].title))
                    // Tab types 0 to 4 map to the latest, hottest, selected, sign-up and topic
                    // lists, each scoped to this circle's uuid.
                    when (tabs[i].type) {
                        //最新
                        0 -> {
                            fragments?.add(
                                CommunityDetailListFragment(
                                    CommunityDetailListType.LASTEST, circleId, "", "", false, false
                                )
                            )
                        }
                        //最热
                        1 -> {
                            fragments?.add(
                                CommunityDetailListFragment(
                                    CommunityDetailListType.HOTEST, circleId, "", "", false, false
                                )
                            )
                        }
                        //精选
                        2 -> {
                            fragments?.add(
                                CommunityDetailListFragment(
                                    CommunityDetailListType.SELECTED, circleId, "", "", false, false
                                )
                            )
                        }
                        //报名
                        3 -> {
                            fragments?.add(
                                CommunityDetailListFragment(
                                    CommunityDetailListType.ACTIVITY, circleId, "", "", false, false
                                )
                            )
                        }
                        //话题
                        4 -> {
                            fragments?.add(
                                CommunityDetailListFragment(
                                    CommunityDetailListType.TOPIC, circleId, "", "", false, false
                                )
                            )
                        }
                    }

                }
            }
            mBinding.viewPager.adapter = fragments?.let { fragments ->
                NormalFragmentAdapter(
                    supportFragmentManager,
                    fragments,
                    titles
                )
            }
            // All pages are kept alive, so switching tabs never recreates a list fragment.
            mBinding.viewPager.offscreenPageLimit = fragments.size

            // setupWithViewPager refills the tab strip from the adapter's titles, replacing the
            // tabs added in the loop; autoRefresh is false, so later adapter changes do not
            // rebuild it.
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
            mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // The selected tab's trimmed text is made bold across its whole length, and
                // onTabUnselected sets it back to normal weight.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.text == null) return
                    val originText = tab.text.toString().trim()
                    val span = SpannableString(originText)
                    span.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        originText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = span
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab?.text == null) return
                    val span = SpannableString(tab.text.toString().trim())
                    span.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        tab.text.toString().trim().length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = span
                }

            })
            // Must run after setupWithViewPager, because it changes the tabs that call created.
            modifyTabWidth()
        }
    }

    /** 修改标签宽度 以及第一个标签的文字加粗 **/
    private fun modifyTabWidth() {
        for (i in titles.indices) {
            val tab = mBinding.tabLayout.getTabAt(i)
            // The minimum width is 17dp per character, so a two-character title such as 最新 gets
            // 34dp.
            tab?.view?.minimumWidth = 17.dp * titles[i].length
            // The first tab is selected at setup without a selection callback running, so it is
            // made bold here by hand.
            if (i == 0) {
                val selectText = tab?.text.toString().trim()
                val span = SpannableString(selectText)
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    selectText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tab?.text = span
            }
        }
    }

    override fun onBackPressed() {
        // Sends back the caller's list position, source fragment id and the circle's latest follow
        // state and count; if the detail never loaded, the activity closes with no result set.
        if (currentPosition != -1) {
            communityDetailModel?.let {
                val intent = Intent()
                intent.putExtra("position", currentPosition)
                intent.putExtra("fragmentId", fromId)
                intent.putExtra("followed", it.followed)
                intent.putExtra("followedCnt", it.followerCount)
                intent.putExtra("uuid", it.uuid)
                setResult(RESULT_OK, intent)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Glide transformation that center-crops to the requested size and then blurs a half-size
     * copy. The radius defaults to 5, and the comment gives its range as 1 to 25.
     */
    class GlideBlurTransformation(
        private val context: Context,
        //设置模糊程度 1-25
        private val blurRadius: Float = 5f
    ) : CenterCrop() {

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            val bitmap = super.transform(pool, toTransform, outWidth, outHeight)
            // Halving the size makes the blur cheaper; for example, a 1080x600 request returns a
            // blurred 540x300 bitmap for the view to scale.
            return blurBitmap(context, bitmap, blurRadius, outWidth / 2, outHeight / 2)
        }

        private fun blurBitmap(
            context: Context,
            image: Bitmap,
            blurRadius: Float,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            // RenderScript's intrinsic blur needs API 17 or later; on older devices the cropped
            // image comes back full size and not blurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val temp = Bitmap.createScaledBitmap(image, outWidth, outHeight, false)
                // Copies the scaled bitmap so the blur reads from temp and writes into a separate
                // output buffer.
                val outputBitmap = Bitmap.createBitmap(temp)
                val rs = RenderScript.create(context)
                val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                val allIn = Allocation.createFromBitmap(rs, temp)
                val allOut = Allocation.createFromBitmap(rs, outputBitmap)
                blurScript.setRadius(blurRadius)
                blurScript.setInput(allIn)
                blurScript.forEach(allOut)
                // The result is copied out of the output allocation before the allocations, script
                // and context are destroyed.
                allOut.copyTo(outputBitmap)
                allIn.destroy()
                allOut.destroy()
                blurScript.destroy()
                rs.destroy()
                return outputBitmap
            }
            return image
        }

    }
}

/**
 * Opens the detail screen with the circle id, source type and message source. It does not pass
 * fragmentId or position, so those extras take their defaults.
 */
fun Activity.startCircleDetail(circleId: String?, p_type: String? = null, msgSource: String? = null) {
    startActivity(Intent(this, CommunityDetailActivity::class.java).apply {
        putExtra(CommunityDetailActivity.COMMUNITY_ID, circleId)
        putExtra(CommunityDetailActivity.P_TYPE, p_type)
        putExtra("msgSource", msgSource)
    })
}

/**
 * JvmName gives this plain function a distinct JVM name, because it would otherwise compile to the
 * same static signature as the extension above.
 */
@JvmName("startCircleDetailOf")
fun startCircleDetail(activity: Activity, circleId: String?, p_type: String? = null, msgSource: String? = null): Unit =
    activity.startCircleDetail(circleId, p_type, msgSource)
