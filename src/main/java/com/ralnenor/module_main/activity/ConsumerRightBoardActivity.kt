/*
 * Shows the message board for one series: a refreshable, paged list behind header rows, with three
 * dropdown filters for question type, handling status and sort order. initData fetches the hot
 * header data, the first page, the type options and the share info. List pages come back through
 * onListItemInserted, which rewrites or appends to the data list the adapter renders. Picking a
 * filter stores it in a field whose setter pushes it into the adapter and redraws the in-list
 * filter row at position 1, then onSelect requests page one built from all three filters. A pinned
 * copy of that row, layoutSelectTop, shows once item 2 or later is the first fully visible one,
 * and the popup anchors to whichever copy is on screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.RecyclerViewDivider
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ConsumerRightListAdapter
import com.ralnenor.module_main.databinding.ActivityConsumerRightBoardBinding
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.utils.handleHotReportClick
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.ConsumerRightBoardVM
import com.ralnenor.module_main.widget.at_select_option.AtBoardPopupWindow
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

class ConsumerRightBoardActivity : BaseListActivity<ConsumerRightBoardVM, ActivityConsumerRightBoardBinding, AtMessageDetailModel>() {

    /**
     * Read from the launching intent in initView and empty when absent; it is sent with every
     * list, option and share request.
     */
    internal var seriesId = ""
    /**
     * Each of the three filter setters writes the choice into the adapter and redraws only row 1,
     * so the in-list labels follow the selection.
     */
    private var selectType: AtOptionModel? = null
        set(value) {
            field = value
            adapter.selectType = value
            adapter.notifyItemChanged(1)
        }

    private var selectStatus: AtOptionModel? = null
        set(value) {
            field = value
            adapter.selectStatus = value
            adapter.notifyItemChanged(1)
        }

    /**
     * Filled in place by onListItemInserted and handed to the adapter at construction; every
     * change to it is followed by an adapter notify call.
     */
    private val data = arrayListOf<AtMessageDetailModel>()
    private val adapter = ConsumerRightListAdapter(data)
    /**
     * The filter label whose popup is open, or null; showPopup uses it to tell a second tap on the
     * same label from a tap on another.
     */
    private var lastSelectView: View? = null


    /**
     * 全部
     */
    internal val allOptionModel = AtOptionModel(null, "不限")

    /**
     * 问题类型，由接口加载
     */
    private var typeList: AtOptionModel = AtOptionModel()

    /**
     * 办理状态（不限、待回复、跟进中、已回复）
     */
    private val statusList by lazy {
        // Status ids 0 to 2 are sent as replyStatus; the shared any-option has a null id, so
        // choosing it drops the key.
        AtOptionModel().apply {
            totalLevel = 1
            children = arrayListOf(
                allOptionModel,
                AtOptionModel(0, "待回复"),
                AtOptionModel(1, "跟进中"),
                AtOptionModel(2, "已回复"),
            )
        }
    }

    /**
     * 排序（最新留言、最新回复）
     */
    private val sortList by lazy {
        AtOptionModel().apply {
            totalLevel = 1
            children = arrayListOf(
                AtOptionModel(0, "最新留言"),
                AtOptionModel(1, "最新回复"),
            )
        }
    }
    /**
     * Starts on id 0, so the first request already carries sort=0 while type and status are still
     * null and left out.
     */
    private var selectSort: AtOptionModel? = AtOptionModel(0, "最新留言")
        set(value) {
            field = value
            adapter.selectSort = value
            adapter.notifyItemChanged(1)
        }

    private var leaderPopupWindow: AtBoardPopupWindow? = null

    /**
     * Filled by loadShareData in initData; until then, or without a url, the share button does
     * nothing.
     */
    private var shareModel: AllSeriesShareModel? = null

    /**
     * Registered in initView, before any click can launch it; on a successful login result the
     * callback opens the message-writing page for the same series.
     */
    internal lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_consumer_right_board)
    }

    override fun initView() {
        super.initView()
        seriesId = intent.getStringExtra("seriesId") ?: ""
        setRefreshLayout(mBinding.smartRefreshLayout)
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.parseLoginResult(it.resultCode) {
                //登录成功后进入留言页面
                writeConsumerRight(seriesId, null, loginActivityResult)
            }
        }
        mBinding.tvTitle.text = intent.getStringExtra("title") ?: "顶端315"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The cast on the next line expects this divider to be decoration 0, and exempts position
        // 1, the filter row, from it.
        mBinding.recyclerView.divider(resources.getColor(R.color.color_f5f5f5), 8.getDp())
        (mBinding.recyclerView.getItemDecorationAt(0) as RecyclerViewDivider).setNoDividerPos(1)
        mBinding.recyclerView.adapter = adapter
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Pull-to-refresh reruns all of initData, so header data, type options and share info
        // reload along with page one.
        mBinding.smartRefreshLayout.setOnRefreshListener{
            initData()
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadMessageList(false)
        }
        //点击事件
        //返回
        mBinding.ivBack.onDebouncedClick {
            finish()
        }
        //搜索
        mBinding.ivSearch.onDebouncedClick {
            startConsumerSearchActivity(seriesId)
        }
        //分享
        mBinding.ivMore.onDebouncedClick {
            if (shareModel?.shareInfo?.url.isNullOrEmpty()) return@onDebouncedClick
            val params = Platform.ShareParams().apply {
                title = shareModel?.shareInfo?.title
                text = shareModel?.shareInfo?.des
                imageUrl = shareModel?.shareInfo?.icon
                url = shareModel?.shareInfo?.url
            }
            this.basicShare(params)
        }
        mBinding.tvMessage.onDebouncedClick {
            writeConsumerRight(seriesId, null, loginActivityResult)
        }

        //adapter监听
        adapter.setOnItemClick {
            // The callback's value is used as an index into data to get the message id.
            startConsumerRightDetail(data[it].id)
        }
        //热点条目点击
        adapter.setOnItemReportClick {
            handleHotReportClick(it)
        }
        //更多呼声
        adapter.setOnOpenHotReport {
            openConsumerHotReport()
        }
        //选择 问题类型
        adapter.setOnTypeSelect {
            (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
            // Posted so the position check and the popup anchoring run after the scroll to row 1
            // has been laid out; the status and sort handlers below repeat this pattern.
            mBinding.recyclerView.post {
                (mBinding.recyclerView.layoutManager as LinearLayoutManager).let {
                    if (it.findFirstCompletelyVisibleItemPosition() >= 2) {
                        mBinding.layoutSelectTop.visible()
                    }
                }
                showPopup(mBinding.layoutSelect.tvTypeSelect)
            }
        }
        //选择 办理状态
        adapter.setOnStatusSelect {
            (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
            mBinding.recyclerView.post {
                (mBinding.recyclerView.layoutManager as LinearLayoutManager).let {
                    if (it.findFirstCompletelyVisibleItemPosition() >= 2) {
                        mBinding.layoutSelectTop.visible()
                    }
                }
                showPopup(mBinding.layoutSelect.tvStatusSelect)
            }
        }
        //选择 排序
        adapter.setOnLastedSelect {
            (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
            mBinding.recyclerView.post {
                (mBinding.recyclerView.layoutManager as LinearLayoutManager).let {
                    if (it.findFirstCompletelyVisibleItemPosition() >= 2) {
                        mBinding.layoutSelectTop.visible()
                    }
                }
                showPopup(mBinding.layoutSelect.tvLasted)
            }
        }
        //选择 问题类型
        mBinding.layoutSelect.tvTypeSelect.onDebouncedClick {
            showPopup(mBinding.layoutSelect.tvTypeSelect)
        }
        //选择 办理状态
        mBinding.layoutSelect.tvStatusSelect.onDebouncedClick {
            showPopup(mBinding.layoutSelect.tvStatusSelect)
        }
        //选择 排序
        mBinding.layoutSelect.tvLasted.onDebouncedClick {
            showPopup(mBinding.layoutSelect.tvLasted)
        }

        // With item 0 or 1 first fully visible the pinned row is hidden, from item 2 on it shows;
        // -1, when no item is fully visible, also hides it. Its visibility later decides where the
        // popup anchors.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as LinearLayoutManager).let {
                    if (it.findFirstCompletelyVisibleItemPosition() >= 2) {
                        mBinding.layoutSelectTop.visible()
                    } else {
                        mBinding.layoutSelectTop.gone()
                    }
                }
            }
        })
    }

    /**
     * Closing the popup and clearing the tracked label means a return to the screen starts with no
     * popup open.
     */
    override fun onPause() {
        lastSelectView = null
        leaderPopupWindow?.dismiss()
        super.onPause()
    }

    /**
     * Toggles the dropdown for one of the three filter labels, in either the pinned or the in-list
     * row.
     */
    private fun showPopup(anchor: TextView) {
        // Tapping another label while one is tracked only closes the current popup; a further tap
        // opens the new one.
        if (lastSelectView != null && lastSelectView != anchor) {
            leaderPopupWindow?.dismiss()
            lastSelectView = null
        } else {
            if (lastSelectView == anchor && leaderPopupWindow?.isShowing == true) {
                leaderPopupWindow?.dismiss()
                lastSelectView = null
                return
            }

            // The anchor picks the option tree, and any label other than type or status gets the
            // sort list; typeList is an empty model until loadSelectInfo delivers.
            val popupWindow = AtBoardPopupWindow(this, when(anchor) {
                mBinding.layoutSelect.tvTypeSelect -> {
                    typeList
                }
                mBinding.layoutSelect.tvStatusSelect -> {
                    statusList
                }
                else -> {
                    sortList
                }
            }, 1)
            // Reset covers type and status only: it selects the any-option, restores the label's
            // default caption and leaves it unselected.
            popupWindow.setOnOptionReset {
                when(anchor) {
                    mBinding.layoutSelect.tvTypeSelect -> {
                        selectType = allOptionModel
                        onSelect(anchor, "问题类型", true)
                    }
                    mBinding.layoutSelect.tvStatusSelect -> {
                        selectStatus = allOptionModel
                        onSelect(anchor, "办理状态", true)
                    }
                }
            }
            // Sort passes isAll as true, so its highlight depends on the chosen name rather than
            // on being a pick.
            popupWindow.setOnOptionSelect {
                when(anchor) {
                    mBinding.layoutSelect.tvTypeSelect -> {
                        selectType = it
                        onSelect(anchor, it.name)
                    }
                    mBinding.layoutSelect.tvStatusSelect -> {
                        selectStatus = it
                        onSelect(anchor, it.name)
                    }
                    mBinding.layoutSelect.tvLasted -> {
                        selectSort = it
                        onSelect(anchor, it.name, true)
                    }
                }
            }
            leaderPopupWindow = popupWindow

            // Anchors under the pinned row when it is visible, otherwise under the in-list filter
            // row at position 1.
            if (mBinding.layoutSelectTop.isVisible()) {
                leaderPopupWindow?.showAsDropDown(anchor)
            } else {
                mBinding.recyclerView.layoutManager?.findViewByPosition(1).let { view ->
                    leaderPopupWindow?.showAsDropDown(view)
                }
            }
            lastSelectView = anchor
            leaderPopupWindow?.setOnDismissListener {
                lastSelectView = null
            }
        }
    }

    /**
     * Applies a choice to a label, closes the popup and reloads page one with all current filters.
     */
    internal fun onSelect(anchor: TextView, name: String?, isAll: Boolean = false) {
        // Ordinary type or status picks leave it selected; a reset has isAll true and a default
        // caption, so it ends unselected. For sort, the latest-message option (id 0) highlights
        // the label and id 1 clears it.
        anchor.isSelected = !isAll || name == "最新留言"
        leaderPopupWindow?.dismiss()
        lastSelectView = null
        if (name != null) {
            anchor.text = name
        }
        loadMessageList(true)
    }

    override fun initData() {
        super.initData()
        // Hot data replaces the adapter's header content and redraws every row, separately from
        // the page request below.
        mViewModel.getLeaderBoardHomeNewsData {
            adapter.hotData = it
            adapter.notifyDataSetChanged()
        }
        loadMessageList(true)
        // Only the first element of the result becomes the type tree; on failure the message is
        // toasted and the previous tree stays.
        mViewModel.loadSelectInfo(seriesId, {
            it?.tryGet(0)?.let { that ->
                typeList = that
            }
        }, {
            toastShort(it)
        })
        mViewModel.loadShareData(seriesId) {
            shareModel = it
        }
    }

    /**
     * An option with a null id, like the any-option, adds no key. Example: status id 1 with the
     * default sort gives replyStatus=1, sort=0 and seriesId.
     */
    private fun loadMessageList(isRefresh: Boolean) {
        val params = HashMap<String, Any>()
        selectType?.id?.toInt()?.let {
            params["type"] = it
        }
        selectStatus?.id?.toInt()?.let {
            params["replyStatus"] = it
        }
        selectSort?.id?.toInt()?.let {
            params["sort"] = it
        }
        params["seriesId"] = seriesId
        // Refresh restarts paging; otherwise the view model fetches the next page with the same
        // params.
        if (isRefresh) {
            mViewModel.tryToRefresh(params)
        } else {
            mViewModel.tryToNextPage(params)
        }
    }

    /**
     * Receives each fetched page; both the refresh and the load-more spinners stop whichever mode
     * it was.
     */
    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean
    ) {
        mBinding.smartRefreshLayout.finishRefresh()
        mBinding.smartRefreshLayout.finishLoadMore()
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            // An empty page becomes one empty-state row, and one or two items get a trailing
            // filler row. Example: two messages leave three rows in data.
            if (data.isEmpty()) {
                data.add(AtMessageDetailModel().apply { isEmptyView = true })
            } else if (data.size <= 2) {
                data.add(AtMessageDetailModel().apply { isBottomEmptyView = true })
            }
            adapter.notifyDataSetChanged()
        } else {
            // The row count before appending marks where the new page starts.
            val startIndex = data.size
            data.addAll(nowData)
            // 列表前有两个头部条目，位置需偏移 2
            adapter.notifyItemRangeInserted(startIndex + 2, nowData.size)
        }
    }
}

/**
 * A null seriesId opens nothing, while a null title falls back to the default caption set in
 * initView.
 */
fun Activity.openConsumerBoardActivity(title: String?, seriesId: String?) {
    if (seriesId == null) {
        return
    }
    val intent = Intent(this, ConsumerRightBoardActivity::class.java)
    intent.putExtra("seriesId", seriesId)
    intent.putExtra("title", title)
    startActivity(intent)
}
