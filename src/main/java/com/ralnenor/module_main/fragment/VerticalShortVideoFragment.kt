/*
 * Shows one video channel as a two-column grid that loads pages through ShortVideoViewModel using
 * the channel's uuid. Pull-to-refresh, topToRefresh and lazyLoadData all go through tryToRefresh,
 * and load-more goes through tryToNextPage. The rows come back through onListItemInserted, which
 * updates the local list held by the adapter. A tap on a cell opens the detail screen for that
 * row. The fragment also keeps its channel uuid across recreation and pauses the shared video
 * player when it leaves the screen.
 */
package com.ralnenor.module_main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.parseAtCommentResult
import com.ralnenor.module_main.adapter.HomeVerticalVideoAdapter
import com.ralnenor.module_main.databinding.FragmentVerticalShortVideoBinding
import com.ralnenor.module_main.dialog.CommentBottomDialog
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.utils.startDetail
import com.ralnenor.module_main.vm.ShortVideoViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 *@description 视频一级频道
 */
@SuppressLint("NotifyDataSetChanged")
open class VerticalShortVideoFragment(private val channelItem: ChannelItem = ChannelItem(
    "-6"),
    private var isFromChannel:Boolean = false) : BaseListFragment<ShortVideoViewModel, FragmentVerticalShortVideoBinding,HomeNewsBean>() {

    /**
     * The list handed to the adapter in initView; onListItemInserted changes it and then notifies
     * the adapter.
     */
    private val data = mutableListOf<HomeNewsBean>()
    private var mAdapter: HomeVerticalVideoAdapter? = null

    private var startTime = System.currentTimeMillis()

    private lateinit var commentActivityResult: ActivityResultLauncher<Intent>
    var commentBottomDialog: CommentBottomDialog? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_vertical_short_video)
    }

    /**
     * Constructor arguments are not passed back when the system recreates the fragment, so the
     * uuid and flag are written to the bundle here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("bcc_id",channelItem.uuid)
        outState.putBoolean("isFromChannel",isFromChannel)
    }

    /**
     * After recreation channelItem is the default ChannelItem("-6"), so its uuid is overwritten
     * from the bundle; if the key is missing, getString falls back to the current uuid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if(savedInstanceState!=null){
            channelItem.uuid = savedInstanceState.getString("bcc_id",channelItem.uuid)
            isFromChannel = savedInstanceState.getBoolean("isFromChannel")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared GSY player so playback stops when the fragment leaves the foreground.
        GSYVideoManager.onPause()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {
        // An activity result that carries intent data is parsed into an at-comment, which is
        // inserted into the comment dialog only when commentBottomDialog is set; a result with no
        // data does nothing.
        commentActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.parseAtCommentResult(result.resultCode, { atComment ->
                    commentBottomDialog?.insetComment(atComment)
                })
            }
        setLoadSir(mBinding.rv)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rv)
        mAdapter = HomeVerticalVideoAdapter()
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClickStartDetail(position)
        }
        mAdapter?.setNewInstance(data)
        val layoutManager = GridLayoutManager(context, 2)
        mBinding.rv.layoutManager = layoutManager
        // Only the decoration at index 0 is removed, which keeps the two-column spacing from
        // stacking if initView runs again.
        if (mBinding.rv.itemDecorationCount > 0) {//防止多次刷新没清空
            mBinding.rv.removeItemDecorationAt(0)
        }
        val gl = GridSpacingItemDecoration(2, 0.5.dp, false)
        mBinding.rv.addItemDecoration(gl)
        // Turning off change animations keeps cells from cross-fading when they are updated in
        // place.
        val animator = mBinding.rv.itemAnimator as SimpleItemAnimator?
        if (animator != null) {
            animator.supportsChangeAnimations = false
        }
        mBinding.rv.adapter = mAdapter
    }

    //点击item开启详情页
    private fun onItemClickStartDetail(position: Int) {
        onItemClicked = true
        // A position that tryGet cannot resolve makes the click return without opening anything.
        val bean = mAdapter?.data.tryGet(position)?:return
    
                jumpToDetail(bean)
    
    
    }

    fun topToRefresh() {
        // Ignored while a load is running, to avoid a second overlapping request; otherwise it
        // scrolls to the top and autoRefresh fires the refresh listener below.
        if(mViewModel.listViewStatus.value == ViewStatus.LOADING) return
        mBinding.rv.scrollToPosition(0)
        mBinding.refresh.autoRefresh()
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            val fragment = parentFragment
            // When the fragment sits inside HomeFragment, the parent's widget is refreshed before
            // the list reloads.
            if (fragment != null && fragment is HomeFragment) {
                fragment.forceRefreshWidget()
            }
            lazyLoadData()
        }

        mBinding.refresh.setOnLoadMoreListener {
            // Load-more asks for the next page of the same channel uuid that refresh uses.
            mViewModel.tryToNextPage(channelItem.uuid)
        }
    }

    override fun lazyLoadData() {
        mViewModel.tryToRefresh(channelItem.uuid)
    }

    override fun onListItemInserted(
        totalData: ObservableList<HomeNewsBean>,
        nowData: ArrayList<HomeNewsBean>,
        isRefresh: Boolean
    ) {
        // A refresh replaces all rows. A later page is appended, and only the new range is
        // notified; for example, 10 existing rows plus 10 new ones notifies positions 10 to 19.
        if(isRefresh){
            data.clear()
            data.addAll(nowData)
            mAdapter?.notifyDataSetChanged()
        }else{
            val positionStart = data.size
            data.addAll(nowData)
            mAdapter?.notifyItemRangeInserted(positionStart, nowData.size)
        }
    }

    var onItemClicked = false

    //跳转到相应的详情页
    private fun jumpToDetail(bean:HomeNewsBean){
        requireActivity().startDetail(bean)
    }
}
