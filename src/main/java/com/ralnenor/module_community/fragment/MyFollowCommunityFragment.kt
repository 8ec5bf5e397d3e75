/*
 * Shows a paged list of the communities the logged-in user follows, with pull-to-refresh,
 * load-more and follow toggles. onResume compares the stored uid with the current user and calls
 * showWin. When logged in, showWin refreshes from page 0; when logged out, it clears the list,
 * disables both gestures and shows an empty view that asks the user to log in. Page requests go
 * through the view model, and initViewObservable observes its LiveData results. refreshStatus is
 * shared by the paging methods and those observers, and it decides whether a result replaces or
 * extends the list.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityDetailActivity
import com.ralnenor.module_community.adapter.CommunityChildListAdapter
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityListChildModel
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.vm.MyFollowCommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentMyFollowCommunityBinding
import com.ralnenor.module_main.manager.forceToStartLoginActivity
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.lxj.androidktx.core.vertical
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.ToastUtils

class MyFollowCommunityFragment : BaseFragment<MyFollowCommunityViewModel, FragmentMyFollowCommunityBinding>() {

    private var currentPosition = 0
    private lateinit var communityListAdapter: CommunityChildListAdapter

    /**
     * Zero-based page index: refresh requests page 0 and each load-more adds one, so the first
     * load-more asks for page 1 with pageSize 20.
     */
    private var pageNumber: Int = 0
    private var pageSize: Int = 20
    /**
     * The list observers read this to choose between replacing and appending rows. It is set by
     * refresh and loadMore, and the allCViewStatus observer can also overwrite it, for example
     * with NO_MORE_DATA.
     */
    private var refreshStatus = Constant.RefreshStatus.REFRESH
    /**
     * onResume reloads whenever this differs from the current user id, and it then stores the new
     * id here.
     */
    private var uid = "-1"
    /**
     * Kept so setEmptyData can render its text on the same view that the adapter shows as its
     * empty view.
     */
    private var emptyView: View? = null

    var onItemClicked: Boolean = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.fragment_my_follow_community
        )
    }

    /**
     * Wires the refresh gestures, the row click handlers and the adapter. Loading itself starts
     * later, from onResume.
     */
    override fun initView(view: View) {
        communityListAdapter = CommunityChildListAdapter(
            CommunityChildListAdapter.TYPE.TYPE_MY_FOLLOW_COMMUNITY
        )
        mBinding.refresh.setOnRefreshListener {
            showWin()
        }
        mBinding.refresh.setOnLoadMoreListener {
            loadMore()
        }
        // A row tap opens the detail screen and passes the row's position, so onActivityResult can
        // update that row. A follow-button tap calls delete or post depending on the item's
        // current followed flag, and the row only changes when followResult arrives.
        communityListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as CommunityListChildEntity
            when (view.id) {
                R.id.cl_type_hor -> {
                    activity?.startCommunityDetailActivity(
                        item.uuid, id, position, CommunityDetailActivity.CIRCLE_REQ
                    )
                }
                R.id.follow_status -> {
                    val uuid = item.uuid
                    if (uuid.isNullOrEmpty()) {
                        ToastUtils.showShort("uuid is null")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    if (item.followed) {
                        mViewModel.delCircleFollow(uuid)
                    } else {
                        mViewModel.postCircleFollow(uuid)
                    }
                }
            }
        }

        mBinding.rvCommunityChildList.vertical()
        mBinding.rvCommunityChildList.adapter = communityListAdapter
        // 空数据
        communityListAdapter.notifyDataSetChanged()
        // Must run after the adapter is attached, because the empty view is installed on it. The
        // callback then renders login-dependent text each time LoadSir shows the empty state.
        bindLoadSirWithRv()
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            renderEmptyView(view)
        }
    }

    /**
     * Inflates the empty view with the RecyclerView as parent but does not attach it, so the view
     * gets layout params without being added. Its inner target view becomes LoadSir's target, so
     * load states appear inside the list area.
     */
    private fun bindLoadSirWithRv() {
        emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.loadsir_rv_empty_view, mBinding.rvCommunityChildList, false)
        emptyView?.let {
            //设置空视图
            communityListAdapter.setEmptyView(it)
            //整个空视图替换LoadSir的targetView
            val loadSirTargetView = it.findViewById<View>(R.id.loadSirTargetView)
            // The cast needs the target's parent in that layout to be a FrameLayout; otherwise it
            // throws ClassCastException.
            val params = loadSirTargetView.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            setLoadSir(loadSirTargetView)
        }
    }

    /**
     * When logged out, this clears the rows and notifies removal using the count taken before
     * clear, so 5 rows notify positions 0 to 4.
     */
    private fun showWin() {
        if (isLogin()) {
            mBinding.refresh.setEnableLoadMore(true)
            mBinding.refresh.setEnableRefresh(true)
            refresh()
        } else {
            mBinding.refresh.setEnableLoadMore(false)
            mBinding.refresh.setEnableRefresh(false)
            val data = communityListAdapter.data
            if (data.size > 0) {
                val lastIndex = data.size
                data.clear()
                communityListAdapter.notifyItemRangeRemoved(0, lastIndex)
            }
            setEmptyData()
        }
    }

    /**
     * 空数据
     */
    private fun setEmptyData() {
        mViewModel.onLoadEmpty()
        renderEmptyView(emptyView)
    }

    /**
     * view is either LoadSir's callback view or emptyView; when it is null, every update is
     * skipped. The login image is hidden for logged-in users, and otherwise shown with a debounced
     * tap that forces the login screen.
     */
    private fun renderEmptyView(view: View?) {
        if (isLogin()) {
            view?.findViewById<TextView>(R.id.text_empty)?.text = "暂无内容"
            view?.findViewById<ImageView>(R.id.img_login)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.text_empty)?.text = "登录后有更多精彩内容哦"
            val imgLogin = view?.findViewById<ImageView>(R.id.img_login)
            imgLogin?.visibility = View.VISIBLE
            imgLogin?.onDebouncedClick {
                activity?.forceToStartLoginActivity()
            }
        }
    }

    /**
     * Does nothing when logged out, so pageNumber stays unchanged.
     */
    private fun loadMore() {
        if (isLogin()) {// 判断是否登录
            refreshStatus = Constant.RefreshStatus.LOADMORE
            pageNumber += 1
            mViewModel.requestMyFollowCommunityData(pageNumber, pageSize)
        }
    }

    private fun refresh() {
        if (isLogin()) {// 判断是否登录
            refreshStatus = Constant.RefreshStatus.REFRESH
            pageNumber = 0
            // Resets the footer so load-more works again after an earlier no-more-data state.
            mBinding.refresh.resetNoMoreData()
            mViewModel.requestMyFollowCommunityData(pageNumber, pageSize)
        }
    }

    override fun initViewObservable() {
        mViewModel.allCViewStatus.observe(this) { refreshStatus = it }
        // When loading stops, the header always finishes. The footer finishes as no-more-data only
        // if refreshStatus is NO_MORE_DATA at that moment.
        mViewModel.showListViewLoading.observe(this) { it ->
            if (!it) {
                mBinding.refresh.finishRefresh()
                // On ERROR the load-more footer is finished too, so paging can be tried again.
                if (refreshStatus == Constant.RefreshStatus.NO_MORE_DATA) {
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refresh.finishLoadMore()
                }
            }
        }
        mViewModel.communityListChilidModelLD.observe(this) { communiyChildListModel: CommunityListChildModel ->
            if (communiyChildListModel.content.isNullOrEmpty()) {
                // An empty first page clears the list and shows the empty view; an empty later page
                // only marks that no more data exists.
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    communityListAdapter.setNewInstance(null)
                    setEmptyData()
                    mBinding.rvCommunityChildList.visibility = View.VISIBLE
                } else {
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                mBinding.rvCommunityChildList.visibility = View.VISIBLE
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    // A refresh replaces the whole list, while load-more results are appended
                    // below the existing rows.
                    communityListAdapter.setNewInstance(communiyChildListModel.content)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                } else {
                    communityListAdapter.addData(communiyChildListModel.content)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                }
            }
        }
        // Updates every row whose uuid matches, not only the tapped one, and redraws each changed
        // row by its index. Null results are ignored.
        mViewModel.followResult.observe(this) {
            it ?: return@observe
            val data = communityListAdapter.data
            var index = 0
            for (item in data) {
                if (item.uuid == it.uuid) {
                    item.followed = it.followed
                    communityListAdapter.notifyItemChanged(index)
                }
                index++
            }
        }

        mViewModel.followError.observe(this) {
            com.blankj.utilcode.util.ToastUtils.showShort(it)
        }
    }


    /**
     * Applies the follow state and follower count from the detail screen to the row at the
     * returned position, but only if that row's uuid still matches. A missing position defaults to
     * -1; that lookup throws, the exception is caught, and the list stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CommunityDetailActivity.CIRCLE_REQ && resultCode == Activity.RESULT_OK && data != null) {
            val position = data.getIntExtra("position", -1)
            try {
                val item = communityListAdapter.data[position]
                if (item.uuid == data.getStringExtra("uuid")) {
                    item.followed = data.getBooleanExtra("followed", false)
                    item.followerCount = data.getIntExtra("followedCnt", 0)
                    communityListAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Reloads only when the user id has changed since the last resume. A login, logout or account
     * switch refreshes the list, but returning to the screen as the same user does not.
     */
    override fun onResume() {
        super.onResume()
        if (uid != getUserInfo().u_id) {
            uid = getUserInfo().u_id
            showWin()
        }
    }

}
