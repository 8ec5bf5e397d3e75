/*
 * Lets the user pick a circle and hands it back to the host activity as a result. The parent
 * circle list loads first through lazyLoadData, and its first entry is auto-selected; that entry's
 * uuid drives refreshChildData, which chooses between two view models and asks for page 1 of the
 * circle's children. Pull-to-refresh and load-more share pageNumber, refreshStatus and
 * currentParentUUID. The LiveData observers read refreshStatus to decide whether a page replaces
 * or extends the child list, and how the refresh layout finishes. Tapping a child row returns it
 * with RESULT_OK, the home button returns RESULT_CANCELED, and a typed query opens a pager of
 * search results.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_community.adapter.CommunityChildListAdapter
import com.ralnenor.module_community.adapter.CommunityParentListAdapter
import com.ralnenor.module_community.model.CommunityListChildEntity
import com.ralnenor.module_community.model.CommunityParentListModel
import com.ralnenor.module_community.vm.AllCommunityViewModel
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_community.vm.MyFollowCommunityViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentSelectFragmentBinding
import com.lxj.androidktx.core.vertical
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible

class SelectCircleFragment : BaseFragment<AllCommunityViewModel, FragmentSelectFragmentBinding>() {

    private lateinit var communityParentListAdapter: CommunityParentListAdapter
    private lateinit var communityChildListAdapter: CommunityChildListAdapter
    /**
     * One-based page index, reset to 1 by refreshChildData and raised by loadMoreData before each
     * request.
     */
    private var pageNumber = 1
    private val pageSize = 20
    /**
     * Uuid of the selected parent circle. It stays empty until the parent list arrives, and while
     * empty, both refresh and load-more fall back to reloading the parent list.
     */
    private var currentParentUUID = ""

    /**
     * Set to REFRESH or LOADMORE by the two loaders and overwritten by allCViewStatus; the
     * child-list observers branch on it to replace or append.
     */
    private var refreshStatus: Constant.RefreshStatus = Constant.RefreshStatus.REFRESH

    /**
     * Both view models are built directly from the application instance rather than through
     * mViewModel; their LiveData is observed in initViewObservable.
     */
    private var searchViewModel = CommunitySearchViewModel(BaseApplication.instance)
    private var myFollowCommunityViewModel = MyFollowCommunityViewModel(BaseApplication.instance)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_select_fragment)
    }

    override fun initView(view: View) {
        setTitle("选择圈子", true)
        setLoadSir(mBinding.rvChildList)

        mBinding.refresh.setEnableLoadMore(true)
        mBinding.refresh.setEnableRefresh(true)

        mBinding.refresh.setOnRefreshListener {
            refreshChildData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            loadMoreData()
        }
        communityParentListAdapter = CommunityParentListAdapter()
        // Keeps a single selection: it clears every selected flag, marks the tapped row, redraws,
        // then reloads children. Example: tapping position 2 while 0 is selected clears 0, sets 2,
        // stores list[2].uuid and requests page 1.
        communityParentListAdapter.setOnItemChildClickListener { a, v, position ->
            when (v.id) {
                R.id.cl_container -> {
                    var list = a.data as MutableList<CommunityParentListModel>

                    list.filter { it.selected }.forEach {
                        it.selected = false
                    }
                    list[position].selected = true
                    communityParentListAdapter.setNewInstance(list)
                    communityParentListAdapter.notifyDataSetChanged()

                    currentParentUUID = list[position].uuid
                    refreshChildData()
                }
            }
        }


        mBinding.rvParentList.vertical()
        mBinding.rvParentList.adapter = communityParentListAdapter


        // 某一个圈子的子列表
        communityChildListAdapter = CommunityChildListAdapter(CommunityChildListAdapter.TYPE.TYPE_MY_COMMUNITY, false)

        communityChildListAdapter.setOnItemChildClickListener { a, v, position ->
            val entity: CommunityListChildEntity = a.data[position] as CommunityListChildEntity
            when (v.id) {
                R.id.cl_type_hor -> {
                    val uuid = entity.uuid
                    // The entity goes into the result bundle as a Serializable under "model", and
                    // the activity finishes with RESULT_OK.
                    @Suppress("DEPRECATION") val relustIntent = activity
                    if (relustIntent != null) {
                        val intent: Intent = Intent()
                        val bundle: Bundle = Bundle()
                        bundle.putSerializable("model", entity)
                        intent.putExtras(bundle)
                        relustIntent.setResult(Activity.RESULT_OK, intent)
                        relustIntent.finish()
                    }
                }
                R.id.follow_status -> {
                }
            }
        }
        mBinding.rvChildList.vertical()
        mBinding.rvChildList.adapter = communityChildListAdapter

        // Shows the results panel and runs the search; searchLayout hides the panel again if the
        // field is empty.
        mBinding.tvCancel.onDebouncedClick {
            mBinding.searchCircleLayout.visible()
            mBinding.ivClear.visible()
            searchLayout()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Empty text hides both the clear button and the results panel. Non-empty text only
            // shows the clear button, because results appear only on Enter or tvCancel.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s == null || s.isEmpty()) {
                    mBinding.ivClear.gone()
                    mBinding.searchCircleLayout.gone()
                } else {
                    mBinding.ivClear.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Reacting only to ACTION_UP keeps one Enter press from searching twice. Whitespace-only
        // input shows the toast and returns false, so the key event is not consumed.
        mBinding.etSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (mBinding.etSearch.text?.toString()?.trim()?.length ?: 0 > 0) {
                    searchLayout()
                    return@setOnKeyListener true
                } else {
                    toast("输入内容不能为空")
                }
            }
            false
        }

        // Clearing the text also fires onTextChanged with empty text, which hides the same views
        // again.
        mBinding.ivClear.onDebouncedClick {
            it.gone()
            mBinding.searchCircleLayout.gone()
            mBinding.etSearch.setText("")
        }

    }


    /**
     * Checks the untrimmed length, so text of only spaces reached through tvCancel still searches.
     * Each call rebuilds the pager with a fresh adapter holding one CommunitySearchReturnFragment
     * built from the current text, using the activity's fragment manager.
     */
    private fun searchLayout() {
        if (mBinding.etSearch.text.toString().length > 0) {
            KeyBoardUtils.closeKeybord(mBinding.etSearch, context)
            val hostActivity = activity
            if (hostActivity != null) {
                val supportFragmentManager = hostActivity!!.supportFragmentManager
                if (supportFragmentManager != null) {
                    mBinding.searchCircleLayout.visible()

                    mBinding.searchCircleViewPage.removeAllViews()
                    val adapter = SearchFragmentAdapter(
                        supportFragmentManager,
                        listOf(
                            CommunitySearchReturnFragment(
                                Constant.ListType.CIRCLE,
                                mBinding.etSearch.text.toString()
                            )
                        ),
                        arrayListOf("圈子")
                    )
                    mBinding.searchCircleViewPage.adapter = adapter
                    mBinding.searchCircleViewPage.offscreenPageLimit = 1
                }
            }
        } else {
            mBinding.ivClear.gone()
            mBinding.searchCircleLayout.gone()
        }
    }


    /**
     * 设置toolbar标题
     */
    fun setTitle(
        titleStr: String, displayBack: Boolean = false,
        resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        // Without setHasOptionsMenu, onOptionsItemSelected would not receive the home button
        // press.
        setHasOptionsMenu(true)
        val toolbar = mBinding.toolbar

        // The activity title is blanked, and the text goes into the toolbar's first child only if
        // that child is a TextView. The casts below require the host to be CommunityActivity.
        activity?.setTitle("")
        (activity as CommunityActivity).setSupportActionBar(toolbar)

        var actionBar = (activity as CommunityActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayBack)
        }
        // A resIcon of 0 keeps the default up indicator.
        if (resIcon != 0) {
            actionBar = (activity as CommunityActivity).supportActionBar
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(resIcon)
            }

        }
        toolbar.visibility = View.VISIBLE
        val child = toolbar.getChildAt(0)
        if (child is TextView) {
            child.text = titleStr
        }

    }

    /**
     * Home finishes the activity with RESULT_CANCELED and consumes the event; other items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // 回退
            @Suppress("DEPRECATION") val relustIntent = activity
            if (relustIntent != null) {
                relustIntent.setResult(Activity.RESULT_CANCELED)
                relustIntent.finish()
            }

            return true

        }
        return super.onOptionsItemSelected(item)
    }

    override fun lazyLoadData() {
        // Requests the parent circle list; its result arrives through allCircleListLD.
        mViewModel.getParentCircleListData(true)
    }

    override fun initViewObservable() {
        // When loading ends, the refresh is closed, and the load-more footer ends according to
        // refreshStatus.
        myFollowCommunityViewModel.showListViewLoading.observe(this) {
            if (!it) {
                mBinding.refresh.finishRefresh()
                if (refreshStatus == Constant.RefreshStatus.NO_MORE_DATA) {
                    // 这页显示完，并且没有更多了，才设置noMoreDatad的值
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                } else if (refreshStatus == Constant.RefreshStatus.ERROR) {
                    mBinding.nodata.visibility = View.GONE
                } else {
                    mBinding.refresh.finishLoadMore()
                }
            }
        }

        // Same closing logic for mViewModel, without the ERROR case.
        mViewModel.showListViewLoading.observe(this) {
            if (!it) {
                mBinding.refresh.finishRefresh()
                if (refreshStatus == Constant.RefreshStatus.NO_MORE_DATA) {
                    // 这页显示完，并且没有更多了，才设置noMoreDatad的值
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refresh.finishLoadMore()
                }
            }
        }

        // The status emitted by the view model overwrites the value set locally by
        // refreshChildData or loadMoreData. This is how NO_MORE_DATA reaches the loading
        // observers.
        mViewModel.allCViewStatus.observe(this) {

            refreshStatus = it

        }

        // Example: for [A, B], A becomes selected, currentParentUUID becomes A's uuid, and page 1
        // of A's children is requested. An empty or null list shows the empty-state view instead.
        mViewModel.allCircleListLD.observe(this) {
            if (it == null || it.isEmpty()) {
                mBinding.nodata.visibility = View.VISIBLE
            } else {
                it.forEach { m -> m.selected = false }
                // 请求第一个的数据
                it.first().selected = true
                communityParentListAdapter.setNewInstance(it.toMutableList())

                currentParentUUID = it[0].uuid


                refreshChildData()

            }
        }

        // An empty page during REFRESH shows the empty state. During any other status it ends
        // load-more with no more data. A non-empty page replaces the list on REFRESH and is
        // appended otherwise.
        mViewModel.communityChildListLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    mBinding.nodata.visibility = View.VISIBLE
                    mBinding.rvChildList.visibility = View.GONE
                } else {
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                mBinding.nodata.visibility = View.GONE
                mBinding.rvChildList.visibility = View.VISIBLE
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    communityChildListAdapter.setNewInstance(it)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                } else {
                    communityChildListAdapter.addData(it)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                }
            }

        }

        // Same handling for followed circles, reading the page from content. The emitted value
        // itself is assumed non-null.
        myFollowCommunityViewModel.communityListChilidModelLD.observe(this) {
            if (it.content == null || it.content.isEmpty()) {
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    mBinding.nodata.visibility = View.VISIBLE
                    mBinding.rvChildList.visibility = View.GONE
                } else {
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                mBinding.nodata.visibility = View.GONE
                mBinding.rvChildList.visibility = View.VISIBLE
                if (refreshStatus == Constant.RefreshStatus.REFRESH) {
                    communityChildListAdapter.setNewInstance(it.content)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                } else {
                    communityChildListAdapter.addData(it.content)
                    mBinding.refresh.finishRefresh()
                    mBinding.refresh.finishLoadMore()
                }
            }

        }
    }

    /**
     *
     *   下拉刷新逻辑
     */
    private fun refreshChildData() {
        // Resetting the page and the no-more-data flag lets load-more work again after a list was
        // exhausted. An empty uuid reloads parents, and "MY_FOLLOE_CIRCLE" requests followed
        // circles. Any other uuid searches that circle with an empty keyword.
        pageNumber = 1
        refreshStatus = Constant.RefreshStatus.REFRESH
        mBinding.refresh.resetNoMoreData()
        if (currentParentUUID.isEmpty()) {
            // 获取所有圈子列表
            lazyLoadData()
        } else if (currentParentUUID == "MY_FOLLOE_CIRCLE") {
            myFollowCommunityViewModel.requestMyFollowCommunityData(pageNumber, pageSize)

        } else {
            // 获取 对应圈子列表
            mViewModel.searchCircle(currentParentUUID, "", pageNumber, pageSize)
        }


    }

    /**
     *
     *  加载更多逻辑
     */
    private fun loadMoreData() {
        // The page number is raised before requesting, so with pageSize 20 the first load-more
        // after a refresh asks for page 2, items 21 to 40. An empty uuid reloads parents and
        // ignores the page.
        refreshStatus = Constant.RefreshStatus.LOADMORE
        pageNumber = pageNumber + 1
        if (currentParentUUID.isEmpty()) {
            // 获取所有圈子列表
            lazyLoadData()
        } else if (currentParentUUID == "MY_FOLLOE_CIRCLE") {
            myFollowCommunityViewModel.requestMyFollowCommunityData(pageNumber, pageSize)

        } else {
            // 获取 对应圈子列表
            mViewModel.searchCircle(currentParentUUID, "", pageNumber, pageSize)
        }
    }
}
