/*
 * Base for the community feed lists: it puts a CommunityAdapter over a mutable list of
 * BaseCommunityModel and sends taps on rows, banners, nav entries and images to the matching
 * detail, topic, web or preview screen. Subclasses assign viewRefresh and viewRv before initView
 * runs, and supply tryToRefresh and tryToLoadMore, which the refresh and load-more listeners and
 * lazyLoadData call. New pages arrive through onListItemInserted, which either replaces or appends
 * to data. Follow and like events from the view model, and results from the post and circle detail
 * screens, patch single items in place and notify the adapter at list index plus header count.
 * Most tap handlers first pass the shared 500 ms debounce in clickCheck.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityDetailActivity
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.adapter.CommunityAdapter
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityActivityModel
import com.ralnenor.module_community.model.CommunityAuthorModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.model.NavType
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.isDestory
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startMoreServiceActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.startTopicDetailActivity
import com.ralnenor.module_community.view.SampleCoverFullVideo
import com.ralnenor.module_community.vm.CommunityBaseListViewModel
import com.ralnenor.module_main.activity.openHotTopicList
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The constructor flags are passed straight into the CommunityAdapter built in initView.
 * isShowCircle is open, so a subclass can override it, but the value the adapter sees is the one
 * read when initView runs.
 */
abstract class BaseCommunityListFragment2<VM : CommunityBaseListViewModel<BaseCommunityModel>, DB : ViewDataBinding>(
    private val isFromHomeSearch: Boolean = false,
    private val mKeyword: String? = null,
    protected open val isShowCircle: Boolean = true
) : BaseListFragment<VM, DB, BaseCommunityModel>() {

    @set:JvmName("assignViewRefresh")
    protected lateinit var viewRefresh: SmartRefreshLayout
    /**
     * Renamed for the same reason as viewRefresh. It must hold a RecyclerView with a
     * LinearLayoutManager, because onScrolled casts its layoutManager to that type.
     */
    @set:JvmName("assignViewRv")
    protected lateinit var viewRv: RecyclerView

    /** The same as assigning viewRefresh / viewRv (the list pages call them in this form). */
    protected fun setViewRefresh(refresh: SmartRefreshLayout) {
        viewRefresh = refresh
    }

    /**
     * This is the Kotlin form of the same assignment, kept under the plain setter name that the
     * list pages call.
     */
    protected fun setViewRv(rv: RecyclerView) {
        viewRv = rv
    }
    /**
     * The adapter is built in initView, so it cannot be touched before then. Every observer and
     * result handler indexes into mAdapter.data by position.
     */
    lateinit var mAdapter: CommunityAdapter
    /**
     * This is the list the adapter is given in initView and after each refresh. Load-more appends
     * to it in place, so it and the adapter rows stay in step.
     */
    var data: MutableList<BaseCommunityModel> = mutableListOf()
    /**
     * Passed as parentId on every post and activity detail launch made from a list row. It stays
     * "0" unless a subclass sets it.
     */
    var parentId: String = "0"

    /**
     * Builds the adapter with its callbacks in constructor order, attaches the row click listener,
     * binds data and the refresh layout, then adds the scroll listener.
     */
    override fun initView(view: View) {
        // LoadSir is bound to the RecyclerView first, so the view's loading and empty states wrap
        // the list before the adapter is attached.
        setLoadSir(viewRv)
        val currentFragment = this
        // currentFragment captures this fragment so the callbacks can test its concrete subclass
        // type when they build the topicFrom and subjectId values.
        mAdapter = CommunityAdapter(
            {
                if (clickCheck()) {
                    // The topicFrom and subjectId values used here and in every detail launch
                    // below follow one rule. A CommunityDetailListFragment listing GET_POST_BY_ME
                    // for a userId other than the signed-in user's u_id sends the first label and
                    // that userId. A TopicListFragment sends the second label and its subjectId.
                    // Any other list sends "-" for both.
                    it?.let { postInfo ->
                        requireActivity().startPostDetailActivity(
                            uuid = postInfo.uuid,
                            topicFrom = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-",
                            subjectId = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) currentFragment.userId.toString() else if (currentFragment is TopicListFragment) currentFragment.subjectId.toString() else "-"
                        )
                    } ?: run {
                        // A null post item opens the square activity-more window rather than a
                        // detail page. activity?.run skips this when the fragment is detached.
                        activity?.run {
                            ShowWindowUtil.show(
                                this,
                                Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT
                            )
                        }
                    }
                }
            },
            {
                // A null topic is ignored, unlike the post callback, which falls back to a window.
                if (clickCheck()) {
                    it?.let { topicInfo ->
                        requireActivity().startTopicDetailActivity(
                            topicInfo.topicId,
                            if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-"
                        )
                    }
                }
            },
            { position, postBanner, topicBanner ->
                if (clickCheck()) {
                    // Banner index 0 is the post banner and every other index is a topic banner.
                    // So position 0 with a post opens that post, and with no post it opens the
                    // activity-more window.
                    if (position == 0) {
                        postBanner?.let {
                            requireActivity().startPostDetailActivity(
                                uuid = it.id,
                                fragmentId = id,
                                request_code = CommunityPostDetailActivity.POST_REQ
                            )
                        } ?: run {
                            activity?.run {
                                ShowWindowUtil.show(
                                    this,
                                    Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT
                                )
                            }
                        }
                    } else {
                        // A missing topic banner at a non-zero position opens the hot topic list
                        // instead.
                        if (topicBanner != null) {
                            requireActivity().startTopicDetailActivity(
                                topicBanner.id,
                                if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-"
                            )
                        } else {
                            requireActivity().openHotTopicList()
                        }
                    }
                }
            },
            {
                // Entries are matched by comparing NavType values. An entry whose value matches
                // none of the five branches is ignored.
                if (clickCheck()) {
                    when {
                        it.navType.value == NavType.ARTICLE.value -> {
                            // 文章类型，跳到文章
                            requireActivity().startWebActivity(
                                "",
                                if (!it.toUrl.startsWith("http")) "http://${it.toUrl}" else it.toUrl
                            )
                        }
                        it.navType.value == NavType.URL.value -> {
                            // 跳转到一个外链
                            requireActivity().startWebActivity(
                                it.name,
                                if (!it.toUrl.startsWith("http")) "http://${it.toUrl}" else it.toUrl
                            )
                        }
                        // For circle entries, toUrl holds the circle id, not a web address.
                        it.navType.value == NavType.CIRCLE.value -> {
                            requireActivity().startCommunityDetailActivity(it.toUrl)
                        }
                        // isJoinCircle from the entry is passed on to the more-services screen.
                        it.navType.value == NavType.MORE.value -> {
                            // 跳转到更多板块页面
                            requireActivity().startMoreServiceActivity(it.isJoinCircle)
                        }
                        // For post entries, toUrl is the post uuid. This launch carries no
                        // position, so the result comes back without one.
                        it.navType.value == NavType.POST.value -> {
                            requireActivity().startPostDetailActivity(
                                uuid = it.toUrl,
                                fragmentId = id,
                                request_code = CommunityPostDetailActivity.POST_REQ,
                                topicFrom = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-",
                                subjectId = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) currentFragment.userId.toString() else if (currentFragment is TopicListFragment) currentFragment.subjectId.toString() else "-"
                            )
                        }
                    }
                }
            },
            { position, coverUrl, datas ->
                val listMedia = arrayListOf<LocalMedia>()

                // There is no debounce here. An empty or null image list opens nothing.
                if (!datas.isNullOrEmpty()) {
                    datas.forEach {
                        val localMedia = LocalMedia()
                        localMedia.path = it.largeUrl
                        // GIF detection is a substring test on the large image URL. Other images
                        // keep LocalMedia's default mime type.
                        if (it.largeUrl.contains(".gif")) {
                            localMedia.mimeType = PictureMimeType.ofGIF()
                        }
                        listMedia.add(localMedia)
                    }

                    PictureSelector.create(this@BaseCommunityListFragment2.activity)
                        .themeStyle(com.ralnenor.module_main.R.style.picture_preview_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideSelectorEngine.createGlideEngine())
                    // The preview screen gets the whole image list plus the tapped index under
                    // "position", so it can open on that image.
                    val intent =
                        Intent(this@BaseCommunityListFragment2.activity, PicPreviewActivity::class.java)
                    intent.putParcelableArrayListExtra("previewSelectList", listMedia)
                    intent.putExtra("position", position)
                    this@BaseCommunityListFragment2.activity?.startActivity(intent)
                }
            },
            isFromHomeSearch,
            mKeyword,
            { position, item ->
                item?.run {
                    // The post callback from the adapter has no debounce and goes through
                    // intoPostDetail, so unpublishable posts are skipped there as well.
                    intoPostDetail(this, position, currentFragment)
                }
            },
            isShowCircle
        )
        // Each row click is debounced, and the branch is chosen by itemType. Every branch casts
        // the item to the model that type implies, so a type/model mismatch would throw
        // ClassCastException.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (clickCheck()) {
                // The position given here indexes mAdapter.data directly, and the list position is
                // sent on with the launches so that onActivityResult can find the row again.
                val item = mAdapter.data[position]
                when (item.itemType) {
                    CommunityType.POST -> {
                        intoPostDetail(item as CommunityPostModel, position, currentFragment)
                    }

                    // 热点帖子
                    CommunityType.HOT_POST -> {
                        // Hot posts skip intoPostDetail, so the publishStatus "2" check does not
                        // apply to them. They are opened by postId.
                        requireActivity().startPostDetailActivity(
                            uuid = (item as CommunityPostModel).postId,
                            parentId = parentId,
                            position = position,
                            fragmentId = id,
                            request_code = CommunityPostDetailActivity.POST_REQ,
                            topicFrom = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-",
                            subjectId = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) currentFragment.userId.toString() else if (currentFragment is TopicListFragment) currentFragment.subjectId.toString() else "-"
                        )
                    }
                    // Circle and hot circle rows launch alike with CIRCLE_REQ and the row
                    // position. The result is handled in the circle branch of onActivityResult.
                    CommunityType.CIRCLE -> {
                        requireActivity().startCommunityDetailActivity(
                            (item as CommunityCircleModel).uuid,
                            data = position,
                            request_code = CommunityDetailActivity.CIRCLE_REQ,
                            fragmentId = id
                        )
                    }
                    CommunityType.HOT_CIRCLE -> {
                        requireActivity().startCommunityDetailActivity(
                            (item as CommunityCircleModel).uuid,
                            data = position,
                            request_code = CommunityDetailActivity.CIRCLE_REQ,
                            fragmentId = id
                        )
                    }

                    CommunityType.ACTIVITY -> {
                        //活动
                        requireActivity().startPostDetailActivity(
                            uuid = (item as CommunityActivityModel).uuid,
                            parentId = parentId,
                            position = position,
                            request_code = CommunityPostDetailActivity.POST_REQ,
                            fragmentId = id,
                            topicFrom = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-",
                            subjectId = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) currentFragment.userId.toString() else if (currentFragment is TopicListFragment) currentFragment.subjectId.toString() else "-"
                        )
                    }
                    // Author rows are cast to CommunityPostModel and open the profile of the
                    // post's author.
                    CommunityType.Author -> {
                        requireActivity().startPersonalPageActivity((item as CommunityPostModel).author.userId)
                    }

                    // Types with no branch, including ACTIVITY-like types not listed, fall into
                    // the empty else and do nothing.
                    CommunityType.TOPIC -> {
                        requireActivity().startTopicDetailActivity(
                            (item as CommunityTopicModel).topicId,
                            if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-"
                        )
                    }

                    else -> {
                    }
                }
            }
        }

        // data is handed to the adapter before it is attached, so the first layout uses the
        // current list, which may be empty until lazyLoadData loads it.
        mAdapter.setNewInstance(data)
        viewRv.adapter = mAdapter
        setRefreshLayout(viewRefresh)
        // Image loading is tied to the scroll state. Glide requests pause only while a fling
        // settles, and resume on idle or when the finger drags again. A destroyed activity is
        // skipped, so Glide.with is not called on it.
        viewRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        activity?.takeIf { !it.isDestory() }?.run {
                            Glide.with(this).resumeRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        activity?.takeIf { !it.isDestory() }?.run {
                            Glide.with(this).resumeRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        activity?.takeIf { !it.isDestory() }?.run {
                            Glide.with(this).pauseRequests()
                        }
                    }
                }
            }

            // Each scroll step checks the laid-out post rows. If one holds a video that is playing
            // and no longer fully on screen, every video is released. Rows that are off screen
            // return a null view and are skipped.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (i in 0 until mAdapter.itemCount - 1) {
                    if (mAdapter.getItem(i) != null
                        && CommunityType.POST == mAdapter.getItem(i).itemType //帖子
                    ) {
                        val view =
                            (viewRv.layoutManager as LinearLayoutManager).findViewByPosition(i)
                        if (view != null) {
                            val videoView = view.findViewById<SampleCoverFullVideo>(com.ralnenor.module_main.R.id.cl_video)
                            // releaseAllVideos stops every player, not just this row's, so one
                            // partly hidden playing video ends all playback.
                            if (videoView != null && videoView.isInPlayingState && !isShowAll(videoView)) {
                                GSYVideoManager.releaseAllVideos()
                            }
                        }
                    }
                }
            }

            // The check is true only when the view is on screen and its visible height reaches its
            // full height. For a 400 px view clipped to a visible rect from 0 to 250, 250 < 400
            // gives false.
            private fun isShowAll(view: View): Boolean {
                val rect = Rect()
                val localVisible = view.getGlobalVisibleRect(rect)
                return localVisible && rect.bottom - rect.top >= view.height
            }
        })
    }

    /**
     * These two timestamps hold the last two clickCheck calls. firstTime starts at construction,
     * so a first tap within 500 ms of the fragment being created is rejected.
     */
    var secondTime = 0L
    var firstTime = System.currentTimeMillis()
    /**
     * Each call moves firstTime into secondTime and records now, and passes only if 500 ms or more
     * have gone by since the previous call. Rejected calls still update the timestamps, so taps
     * 300 ms apart all fail after the first one that passed.
     */
    fun clickCheck(): Boolean {
        secondTime = firstTime
        firstTime = System.currentTimeMillis()
        LogUtils.d("clickCheck first: $firstTime" + " second: $secondTime")
        return Math.abs(firstTime - secondTime) >= 500
    }

    var onItemClicked: Boolean = false
    override fun initViewObservable() {
        // A pull-to-refresh clears the no-more-data state first, so load-more works again after
        // the subclass reloads the first page.
        viewRefresh.setOnRefreshListener {
            viewRefresh.resetNoMoreData()
            tryToRefresh()
        }
        viewRefresh.setOnLoadMoreListener {
            tryToLoadMore()
        }

        // The event carries an index into mAdapter.data and the new follow status. Post rows
        // update their author and author rows update themselves. The only guard is a non-empty
        // list, so an index outside the current data throws.
        mViewModel.followEvent.observe(this) {
            if (mAdapter.data.size > 0) {
                (mAdapter.data[it.position] as BaseCommunityModel).apply {
                    if (this is CommunityPostModel) author.attention = it.status
                    else if (this is CommunityAuthorModel) attention = it.status
                }
                // The adapter row is the data index plus the header count. For example, index 3
                // with one header notifies row 4.
                mAdapter.notifyItemChanged(it.position + mAdapter.headerLayoutCount)
            }
        }

        mViewModel.followCircleEvent.observe(this) {
            if (mAdapter.data.size > 0) {
                (mAdapter.data[it.position] as BaseCommunityModel).apply {
                    if (this is CommunityCircleModel) attention = it.status
                }
                mAdapter.notifyItemChanged(it.position + mAdapter.headerLayoutCount)
            }
        }

        // A like sets the flag to 1 and adds one to zanCnt, and an unlike sets 0 and subtracts
        // one. The count is changed locally, not reloaded from the server.
        mViewModel.likeEvent.observe(this) { likeEvent ->
            if (mAdapter.data.size > 0) {
                (mAdapter.data[likeEvent.position] as BaseCommunityModel).apply {
                    if (this is CommunityPostModel) {
                        like = if (likeEvent.status) 1 else 0
                        if (likeEvent.status) {
                            zanCnt += 1

                            // The collection point, with fixed event codes and the post id, is
                            // sent only on a like of a post whose publishStatus is "1".
                            if (publishStatus == "1") {
                                collectionPoint(
                                    CollectPointPostModel(
                                        "EB1006",
                                        "UE0007",
                                        postId.toString()
                                    )
                                )
                            }
                        } else {
                            zanCnt -= 1
                        }
                    }
                }
                mAdapter.notifyItemChanged(likeEvent.position + mAdapter.headerLayoutCount)
            }
        }

        //有订阅关系的人
        mViewModel.userFollowStatus.observe(this) {
            // For each followed-user entity, every post row is scanned, and any whose author
            // userId equals the entity uuid takes its followed flag. One author appearing in many
            // rows updates and notifies each of them.
            if (!it.isNullOrEmpty()) {
                for (entity in it) {
                    mAdapter.data.forEachIndexed { index, data ->
                        if (data is CommunityPostModel) {
                            data.author?.run {
                                userId?.let {
                                    if (it == entity.uuid) {
                                        data.author.attention = entity.followed
                                        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first page is loaded lazily through the subclass refresh. A pull-to-refresh takes the
     * same path.
     */
    override fun lazyLoadData() {
        tryToRefresh()
    }

    /**
     * isRefresh replaces the whole list, while load-more appends only the items not already
     * present.
     */
    override fun onListItemInserted(
        totalData: ObservableList<BaseCommunityModel>,
        nowData: ArrayList<BaseCommunityModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            // On refresh, data becomes a new list copied from nowData, so later appends do not
            // change the caller's nowData.
            data = nowData.toMutableList()
            mAdapter.setNewInstance(data)
        } else {
            //排除下前面看到过的。
            val existSame = arrayListOf<BaseCommunityModel>()
            // Duplicates are found with contains, so the models' equals decides what counts as
            // seen. nowData itself is changed by the removeAll below, and the caller sees it
            // shortened.
            nowData.forEach {
                if (data.contains(it)) existSame.add(it)
            }
            // For example, with 20 items in data, 10 new items of which 2 were already seen, and
            // one header, 8 are appended and rows 21 to 28 are announced.
            nowData.removeAll(existSame.toSet())
            val beforeSize = data.size
            data.addAll(nowData)
            // beforeSize is an index into data, so the header count is added to reach the adapter
            // row, as in the notifyItemChanged calls elsewhere.
            mAdapter.notifyItemRangeInserted(beforeSize + mAdapter.headerLayoutCount, nowData.size)
        }
    }

    /**
     * Request code 8888 is used by every detail launch in this class. The detail screen returns
     * "position", which was sent with the launch, and "data" to say whether anything changed. The
     * circle detail screen's result is the one that carries "uuid", so it goes to the circle branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Two result kinds are handled. The post branch refreshes one post, or reloads the list
        // when nothing is flagged as changed, and the circle branch copies the follow state back
        // into one circle row.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CommunityPostDetailActivity.POST_REQ && resultCode == Activity.RESULT_OK && data?.hasExtra("uuid") != true) {
            //从详情页
            if (data != null) {
                val isChange = data.getBooleanExtra("data", false)
                if (isChange) {
                    // When no position is present, -1 is used and the lookup throws. The catch
                    // then drops the result silently, as it does for a row that is not a post.
                    val position = data.getIntExtra("position", -1)
                    try {
                        (mAdapter.data[position] as CommunityPostModel).run {
                            // The item is refreshed only if the row at that position still holds
                            // the same postId, which guards against the list having changed while
                            // the detail screen was open.
                            if (postId == data.getStringExtra("postId")) {
                                //进行刷新
                                mViewModel.refreshPost(postId) {
                                    // The refreshPost callback copies the server's like state and
                                    // counts onto the row and then notifies it. By then the row
                                    // may have moved if the list changed.
                                    like = if (it.liked) 1 else 0
                                    commentCnt = it.commentCount
                                    shareCount = it.shareCount
                                    zanCnt = it.likeCount
                                    showCnt = it.browseCount
                                    mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        //do nothing
                    }
                } else {
                    // When the result says nothing changed, the whole list is reloaded through the
                    // subclass refresh.
                    tryToRefresh()
                }
            }
        } else if (requestCode == CommunityDetailActivity.CIRCLE_REQ && resultCode == Activity.RESULT_OK && data != null) {
            // This path works like the post branch: it looks the row up by position, checks its
            // uuid, and ignores any failure.
            val position = data.getIntExtra("position", -1)
            try {
                (mAdapter.data[position] as CommunityCircleModel).run {
                    if (uuid == data.getStringExtra("uuid")) {
                        // A missing "followed" extra counts as not followed, and a missing
                        // "followedCnt" sets the count to 0.
                        attention = data.getBooleanExtra("followed", false)
                        attentionCnt = data.getIntExtra("followedCnt", 0)
                        mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
                    }
                }
            } catch (ex: Exception) {
                //do nothing
            }
        }

        LogUtils.d("onActivityResult")

    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops any playing video so that it does not keep playing in the
        // background.
        if (GSYVideoManager.instance() != null && GSYVideoManager.instance().isPlaying) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    /**
     * Subclasses load the first page here and deliver it through onListItemInserted with isRefresh
     * true.
     */
    abstract fun tryToRefresh()

    /**
     * Subclasses load the next page here and deliver it through onListItemInserted with isRefresh
     * false.
     */
    abstract fun tryToLoadMore()

    /**
     * This is the shared launch for post rows and the adapter's post callback. It sends the row
     * position and POST_REQ so that onActivityResult can patch the row.
     */
    private fun intoPostDetail(
        item: CommunityPostModel,
        position: Int,
        currentFragment: BaseCommunityListFragment2<VM, DB>
    ) {
        // A post whose publishStatus is "2" opens nothing.
        if ("2" == item.publishStatus) return
        requireActivity().startPostDetailActivity(
            uuid = item.postId,
            parentId = parentId,
            position = position,
            fragmentId = id,
            request_code = CommunityPostDetailActivity.POST_REQ,
            topicFrom = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) "他人主页" else if (currentFragment is TopicListFragment) "话题主页" else "-",
            subjectId = if (currentFragment is CommunityDetailListFragment && currentFragment.listType == CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME && currentFragment.userId != getUserInfo().u_id.toString()) currentFragment.userId.toString() else if (currentFragment is TopicListFragment) currentFragment.subjectId.toString() else "-"
        )
    }

}
