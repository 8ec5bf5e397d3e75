/*
 * Shows a logged-in user's follow feed: a horizontal strip of followed accounts above a vertical
 * list of feed entries, each holding one or more news items. Loading goes through FollowViewModel;
 * refresh, load-more and topToRefresh all lead back to lazyLoadData or tryToNextPage, and the base
 * class hands each loaded page to onListItemInserted. Single-entry rows support comment, share,
 * like and detail navigation, while rows with several entries only react to an avatar tap. Video
 * playback through GSYVideoManager is paused on pause, released when the playing row scrolls away,
 * and released again when the view or fragment is destroyed.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.FansFollowListActivity
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.activity.startAtComment
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.HomeFollowNewsAdapter
import com.ralnenor.module_main.adapter.HomeFollowTopAdapter
import com.ralnenor.module_main.adapter.PLAYVIEDOTAG
import com.ralnenor.module_main.databinding.FragmentFollowBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.dialog.CommonDialogUtils.initCommentBottomDialog
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setLike
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.utils.getNewsPointCode
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.FollowViewModel
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.divider
import com.lxj.androidktx.core.horizontal
import com.shuyu.gsyvideoplayer.GSYVideoManager

import me.drarebex.utils.ktx.dp2px
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class FollowFragment : BaseListFragment<FollowViewModel, FragmentFollowBinding, FollowModel>() {
    private lateinit var followAdapter: HomeFollowTopAdapter
    /**
     * Set to true before each navigation or login prompt started from this class.
     */
    var onItemClicked = false
    lateinit var newsAdapter: HomeFollowNewsAdapter
    /**
     * The same list instance is handed to newsAdapter, so appending to it in onListItemInserted
     * changes what the adapter shows.
     */
    private var data: MutableList<FollowModel> = arrayListOf()
    /**
     * Kept so the comment activity result can be inserted into whichever comment dialog was opened
     * last.
     */
    var commentBottomDialog: CommentBottomDialog? = null

    private var commentActivityResult: ActivityResultLauncher<Intent>? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_follow)
    }

    /**
     * Reset to the current time on every resume.
     */
    private var startTime = System.currentTimeMillis()
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun initView(view: View) {
        // Registered here so the launcher already exists when showCommentInputDialog passes it to
        // startAtComment. The returned comment goes into the open dialog; if no dialog was ever
        // opened, the safe call does nothing.
        commentActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.data?.parseAtCommentResult(it.resultCode, {
                commentBottomDialog?.insetComment(it)
            })
        }
        setLoadSir(mBinding.rvMainList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvMainList)
        followAdapter = HomeFollowTopAdapter()
        // Rows whose bean is null are ignored; otherwise the bean opens the detail screen.
        newsAdapter = HomeFollowNewsAdapter{_,it->
            if(it==null) return@HomeFollowNewsAdapter
            requireActivity().startDetail(it)
        }


        mBinding.rvFollowList.horizontal()
        mBinding.rvFollowList.adapter = followAdapter
        // Binds the adapter to the shared data list before any page arrives, so the first refresh
        // can replace it.
        newsAdapter.setNewInstance(data)
        mBinding.rvMainList.adapter = newsAdapter
        mBinding.rvMainList.divider(verticalDividerPx = 6f.dp2px())

        // Configures the empty state: the login button shows only when no user is logged in, and
        // tapping it starts the login check.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无内容"
            view?.findViewById<ImageView>(R.id.img_empty)
                ?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_no_follow))
            val btnLogin = view?.findViewById<ImageView>(R.id.img_login)
            if (isLogin()) {
                btnLogin?.gone()
            } else {
                btnLogin?.visible()

            }
            btnLogin?.onDebouncedClick {
                onItemClicked = true
                requireActivity().checkLogin()
            }
        }
        newsAdapter.isGray=colorIsGray
    }

    /**
     * Runs both on first load and on every pull-to-refresh. A logged-out user gets a cleared list,
     * a hidden strip, no load-more and an EMPTY status instead of a request.
     */
    override fun lazyLoadData() {
        if (isLogin()) {
            mBinding.refresh.setEnableLoadMore(true)
            mViewModel.tryToRefresh()
        } else {
            mBinding.clFollowBg.gone()
            newsAdapter.setNewInstance(mutableListOf())
            mBinding.refresh.setEnableLoadMore(false)
            mViewModel.listViewStatus.postValue(ViewStatus.EMPTY)
        }
    }

    /**
     * Skipped while a load is in progress so a second refresh is not stacked on it. Otherwise it
     * expands the app bar, jumps to the first row and triggers the refresh listener, which calls
     * lazyLoadData.
     */
    fun topToRefresh() {
        if (mViewModel.listViewStatus.value == ViewStatus.LOADING) {
            return
        }
        mBinding.appBarLayout.setExpanded(true, true)
        mBinding.rvMainList.scrollToPosition(0)
        mBinding.refresh.autoRefresh()
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            lazyLoadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
        // Releases the playing video once its item scrolls out of the visible range
        mBinding.rvMainList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Overridden only to call through to the default behaviour.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            var firstVisibleItem: Int = 0
            var lastVisibleItem: Int = 0
            // Recomputes the visible range on every scroll. Example: rows 3 to 6 are visible and
            // this list's video plays at position 1, so it falls outside and is released. A video
            // in full screen is left playing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem =
                    (mBinding.rvMainList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                lastVisibleItem =
                    (mBinding.rvMainList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (GSYVideoManager.instance().playPosition >= 0) {
                    val position: Int = GSYVideoManager.instance().playPosition
                    if (GSYVideoManager.instance().playTag == PLAYVIEDOTAG
                        && (position < firstVisibleItem || position > lastVisibleItem)
                    ) {
                        if (GSYVideoManager.isFullState(activity)) {
                            return
                        }
                        GSYVideoManager.releaseAllVideos()
                        // Rebinds all rows so the released player's row goes back to its stopped
                        // look.
                        newsAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The strip is hidden when the list is empty. The "more" link appears only above four
        // accounts: five shows it, four hides it.
        mViewModel.followList.observe(this) {
            if (it.size > 0) {
                mBinding.clFollowBg.visible()
                followAdapter.setNewInstance(it.toMutableList())
                if (it.size > 4) {
                    mBinding.tvMore.visible()
                } else {
                    mBinding.tvMore.gone()
                }
            } else {
                mBinding.clFollowBg.gone()
            }
        }
        followAdapter.setOnItemClickListener { _, _, position ->
            onItemClicked = true
            followAdapter.data[position].let {
                requireActivity().startPersonalPageActivity(it.a_to_u_id)
            }
        }
        // Rows with more than one entry only react to the avatar, which opens the row owner's
        // page. Every other action uses the first entry of a single-entry row.
        newsAdapter.setOnItemChildClickListener { _, v, position ->
            val list = newsAdapter.data[position].list
            val entryCount = list?.size ?: 0
            if (entryCount > 1) {
                when (v.id) {
                    R.id.ivAvatar -> {
                        requireActivity().startPersonalPageActivity(newsAdapter.data[position].a_to_u_id)
                    }
                }
                return@setOnItemChildClickListener
            }
            onItemClicked = true
            newsAdapter.data[position].list?.let {list->
                list[0]?.apply {
                    when (v.id) {
                        R.id.tvComment -> {
                            // When comments are not allowed, a toast is shown instead of the
                            // dialog.
                            if(this.allowComment()){
                                showCommentListDialog(this, position)
                            }else{
                                "禁止评论".toast()
                            }

                        }

                        R.id.tvShare -> {
                            showShareDialog(this)
                        }

                        R.id.ivAvatar -> {
                            requireActivity().startPersonalPageActivity(this.u_id)
                        }
                        R.id.tvLikes -> {
                            // Sends the first entry's current like state; on success
                            // initLikeStatus flips the local count and flag from the returned
                            // value, and on failure the server message is toasted.
                            newsAdapter.data[position].list?.let {
                                it[0]?.let { item ->
                                    mViewModel.postLike(
                                        1,
                                        item.n_id ?: "",
                                        item.n_type ?: 1,
                                        item.n_title ?: "",
                                        item.n_cover_url,
                                        item.is_like,
                                        item.u_id
                                    ) { isSuccess, isLiked, message ->
                                        if (isSuccess) {
                                            initLikeStatus(isLiked, item, position)
                                        } else {
                                            ToastUtils.showShort(message)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Tapping a row with several entries does nothing; a single-entry row opens that entry's
        // detail.
        newsAdapter.setOnItemClickListener { _, _, position ->
            val list = newsAdapter.data[position].list
            if ((list?.size ?: 0) > 1) {
                return@setOnItemClickListener
            }
            onItemClicked = true
            jumpToDetail(position)
        }
        // Only logged-in users are taken to FansFollowListActivity, opened with TYPE set to 0.
        mBinding.tvMore.onDebouncedClick {
            onItemClicked = true
            if (isLogin()) {
                val intent = Intent(activity, FansFollowListActivity::class.java)
                intent.putExtras(arrayOf<Pair<String, Any?>>(FansFollowListActivity.TYPE to 0).toBundle()!!)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the first entry of the row; a null list or null first entry is skipped.
     */
    private fun jumpToDetail(position: Int) {
        newsAdapter.data[position].list?.let {
            it[0]?.apply {
                requireActivity().startDetail(this)
            }
        }
    }

    /**
     * Only a completed share records a collection point; cancel and error are ignored.
     */
    private fun showShareDialog(bean: HomeNewsBean) {
        requireActivity().basicShare(bean, false, onShareFinishCallback = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, action: Int, p2: HashMap<String, Any>?) {
                collectionPoint(
                    CollectPointPostModel(
                        getNewsPointCode(bean).toString(), "UE0008",
                        bean.n_id.toString()
                    )
                )
            }

            override fun onCancel(platform: Platform?, action: Int) = Unit

            override fun onError(platform: Platform?, action: Int, p2: Throwable?) = Unit
        })
    }

    /**
     * A refresh replaces the shared list with a copy of the page and hands it to the adapter. A
     * later page is appended and announced as a range: with 10 rows loaded and 5 new ones, rows 10
     * to 14 are inserted.
     */
    override fun onListItemInserted(
        totalData: ObservableList<FollowModel>,
        nowData: ArrayList<FollowModel>,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            this.data = nowData.toMutableList()
            this.newsAdapter.setNewInstance(this.data)
        } else {
            val positionStart = this.data.size
            this.data.addAll(nowData)
            this.newsAdapter.notifyItemRangeInserted(positionStart, nowData.size)
        }
    }

    /**
     * Builds the comment dialog with callbacks that route replies, likes, shares and count changes
     * back to this fragment and the same row position. Parameters are set after show, with is_like
     * converted to a boolean (1 means liked).
     */
    private fun showCommentListDialog(model: HomeNewsBean, position: Int) {

        initCommentBottomDialog(requireActivity(),
            object : CommentBottomDialog.CommentBottomDialogInterface {
                override fun showLoading() {
                    this@FollowFragment.showLoading()
                }

                override fun hiddenLoading() {
                    hideLoading()
                }

                override fun onClickCommentText() {
                    showCommentInputDialog(model, position)
                }

                override fun commentReply(
                    type: Int,
                    parentCId: String?,
                    c_id: String,
                    to_u_id: String,
                    nike_name: String
                ) {
                    showCommentInputDialog(model, position, type, c_id, parentCId, to_u_id, nike_name)
                }

                override fun onClickImageHeader(u_id: String) {
                    requireActivity().startPersonalPageActivity(u_id)
                }

                override fun likeSuccess(action: Int, n_id: String) {
                    initLikeStatus(action, model, position)
                }

                override fun onClickShare() {
                    showShareDialog(model)
                }

                // Stores the new comment count on the bean and redraws only its row.
                override fun onNumChanged(changed: Int) {
                    model.comment_num = changed
                    newsAdapter.notifyItemChanged(position)
                }
            }
        ).also {
            commentBottomDialog = it
            it?.show()
        }
        commentBottomDialog?.setParams(
            1,
            model.n_id,
            model.n_type,
            model.n_title,
            model.n_cover_url?.toMutableList(),
            model.u_id,
            model.is_like == 1,
            model.comment_num
        )
    }

    /**
     * An action of 1 removes a like and any other value adds one. Example: like_num 5 with action
     * 1 becomes 4 with like flag 0; with action 0 it becomes 6, flag 1, and a collection point is
     * recorded. Only the given row is redrawn.
     */
    fun initLikeStatus(
        action: Int,
        bean: HomeNewsBean,
        position: Int
    ) {
        if (action == 1) {
            bean.like_num = bean.like_num.minus(1)
            bean.set_like(0)
            bean.setLike(false)
        } else {
            bean.like_num = bean.like_num.plus(1)
            bean.set_like(1)
            bean.setLike(true)
            collectionPoint(
                CollectPointPostModel(
                    getNewsPointCode(bean).toString(),
                    "UE0007", bean.n_id.toString()
                )
            )
        }
        newsAdapter.notifyItemChanged(position)
    }
    /**
     * With no reply target, the defaults post a top-level comment addressed to the news owner,
     * because an empty to_u_id falls back to model.u_id.
     */
    fun showCommentInputDialog(
        model: HomeNewsBean,
        position: Int,
        type: Int = 1,
        c_id: String = "",
        parentCId: String? = null,
        to_u_id: String = "",
        nike_name: String? = null
    ) {

        startAtComment(type, model, to_u_id = to_u_id.ifEmpty { model.u_id }, commentId = c_id, parentCId = parentCId, hintStr = nike_name, activityResult = commentActivityResult)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases playback again on both view and fragment destruction so no player outlives the
        // list it was shown in.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }
}
