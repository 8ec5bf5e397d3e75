/*
 * Shows the paged message list of a series with a row of filter tabs, where each tab opens an
 * AtBoardPopupWindow to pick a classify option. Launched without classifyIds, the tabs come from
 * loadSelectInfo and the chosen options decide which ids each request sends. Launched with
 * classifyIds, the tabs come from loadChildrenInfo and requests send that id alone. optionList
 * keeps the full option for each tab and listSelect holds the current choice at the same index, so
 * both lists must keep the same length and order. Picking or resetting an option rewrites
 * listSelect, scrolls to the top and reloads the first page through loadData, whose results come
 * back in onListItemInserted.
 */
package com.ralnenor.module_main.activity

import android.graphics.Color
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtMessageListAdapter
import com.ralnenor.module_main.adapter.AtSelectAdapter
import com.ralnenor.module_main.databinding.ActivityAtMessageListBinding
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.AtMessageListVM
import com.ralnenor.module_main.widget.at_select_option.AtBoardPopupWindow
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ui.BarUtils
import android.app.Activity
import com.ralnenor.lib_base.ext.startActivity

class AtMessageListActivity :
    BaseListActivity<AtMessageListVM, ActivityAtMessageListBinding, AtMessageDetailModel>() {

    private val data = arrayListOf<AtMessageDetailModel>()
    private val adapter = AtMessageListAdapter(data)
    private var seriesId = ""
    private var classifyIds: String? = null
    private var shareModel: AllSeriesShareModel? = null
    private val optionList = arrayListOf<AtOptionModel>()
    private val listSelect = arrayListOf<AtOptionModel>()
    /**
     * The popup that is currently open, or null; this class sets it to null whenever it closes the
     * popup itself.
     */
    private var popupWindow: AtBoardPopupWindow? = null
    private val selectAdapter = AtSelectAdapter(listSelect).apply {
        setOnItemClick {
            showOptionPopup(it)
        }
    }

    /**
     * Tab taps follow a three-way rule keyed on selectAdapter.lastSelectPos. If another tab's
     * popup is open, the tap only closes it, so tapping tab 2 while tab 0 is open needs a second
     * tap to open tab 2. Tapping the tab that is open closes it. Otherwise a new popup is built
     * for the tapped tab.
     */
    private fun showOptionPopup(pos: Int) {
        if (selectAdapter.lastSelectPos != -1 && selectAdapter.lastSelectPos != pos) {
            popupWindow?.dismiss()
            popupWindow = null
            selectAdapter.lastSelectPos = -1
            return
        }

        if (selectAdapter.lastSelectPos == pos && popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
            selectAdapter.lastSelectPos = -1
            return
        }

        // The popup is built from optionList[pos], the full option, not from the current choice in
        // listSelect.
        popupWindow = AtBoardPopupWindow(this, optionList[pos]).apply {
            // A pick stores the chosen option for this tab, redraws the tabs, closes the popup and
            // reloads from the first page at the top of the list.
            setOnOptionSelect {
                listSelect[pos] = it
                selectAdapter.notifyDataSetChanged()
                popupWindow?.dismiss()
                popupWindow = null
                mBinding.rvList.scrollToPosition(0)
                loadData()
            }
            setOnOptionReset {
                // Reset puts the tab's original option back in place of any choice, then reloads
                // the same way as a pick.
                listSelect[pos] = optionList[pos]
                selectAdapter.notifyDataSetChanged()
                popupWindow?.dismiss()
                popupWindow = null
                mBinding.rvList.scrollToPosition(0)
                loadData()
            }
        }
        popupWindow?.showAsDropDown(mBinding.rvSelect)
        selectAdapter.lastSelectPos = pos
        // The dismiss listener clears lastSelectPos on any close, including touches outside the
        // popup, so the next tap on a tab opens a popup instead of only closing one.
        popupWindow?.setOnDismissListener {
            selectAdapter.lastSelectPos = -1
        }
    }

    override fun initParams() {
        super.initParams()
        // The series id arrives under the leaderMessageId key, which startAllMessageActivity
        // fills.
        seriesId = intent.getStringExtra("leaderMessageId") ?: ""
        classifyIds = intent.getStringExtra("classifyIds")
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .init()
        BarUtils.setNavBarVisibility(this, false)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)

        //列表
        mBinding.rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvList.adapter = adapter
        mBinding.rvList.divider(Color.TRANSPARENT, 6.dp)

        toolbar?.inflateMenu(R.menu.menu_more_black)
        toolbar?.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_more) {
                if (shareModel?.shareInfo?.url.isNullOrEmpty()) {
                    toast("无法分享")
                } else {
                    var shareUrl = shareModel?.shareInfo?.url
                    // Without a launch classify id, the share URL carries the tab choices, using
                    // the same parentId filter as loadData; for example, choices with ids 3 and 8
                    // append "&classifyIds=3,8". With a launch classify id, that id is appended as
                    // it is.
                    if (classifyIds.isNullOrEmpty()){
                        val selectIds = arrayListOf<String>()
                        listSelect.forEach {
                            if (it.parentId != null && (it.parentId == null || it.parentId != 0)) {
                                selectIds.add(it.id?.toString() ?: "")
                            }
                        }
                        if (selectIds.isNotEmpty()) {
                            // The URL is built from the original share URL on each share, so
                            // shareModel keeps its base URL.
                            shareUrl = shareUrl + "&classifyIds=" + selectIds.joinToString(",")

                        }
                    }else{
                        shareUrl = shareUrl + "&classifyIds=" + classifyIds

                    }


                    basicShare(Platform.ShareParams().apply {
                        title = shareModel?.shareInfo?.title
                        text = shareModel?.shareInfo?.des
                        imageUrl = shareModel?.shareInfo?.icon
                        url = shareUrl
                    })
                }
            }
            true
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            loadData()
        }
        mBinding.refresh.setOnLoadMoreListener {
            loadData(false)
        }
        adapter.setOnItemClick {
            startAtDetail(
                data[it].id,
                data[it].classifyName
            )
        }
        mBinding.tvSearch.onDebouncedClick {
            startAtSearchActivity(TYPE_AT_SEARCH_MESSAGE, seriesId, classifyIds)
        }
    }

    override fun initData() {
        super.initData()

        // loadData runs before either selection callback fills listSelect, so the first request
        // sends no chosen tab ids when classifyIds is absent.
        loadData()
        if (classifyIds.isNullOrEmpty()) {
            mViewModel.loadSelectInfo(seriesId, {
                it?.let {
                    //塞选条件
                    listSelect.clear()
                    listSelect.addAll(it)

                    //popup数据也需要初始化
                    optionList.clear()
                    optionList.addAll(it)

                    if (listSelect.isNotEmpty()) {
                        mBinding.rvSelect.visible()
                        // The grid gets one column per tab, so three options lay out as three tabs
                        // in one row.
                        mBinding.rvSelect.layoutManager =
                            GridLayoutManager(this, listSelect.size)
                        mBinding.rvSelect.adapter = selectAdapter
                    }
                }
            }, { toastShort(it) })
        } else {
            mViewModel.loadChildrenInfo(classifyIds ?: "",
                {
                    it?.let {
                        //塞选条件
                        listSelect.clear()
                        listSelect.addAll(it)

                        //popup数据也需要初始化
                        optionList.clear()
                        optionList.addAll(it)
                        if (listSelect.isNotEmpty()) {
                            //唯一一级分类
                            if (listSelect.tryGet(0)?.totalLevel == 1 && listSelect.tryGet(0)?.children.isNullOrEmpty()) {
                                mBinding.rvSelect.gone()
                                return@let
                            }
                            mBinding.rvSelect.visible()
                            mBinding.rvSelect.layoutManager =
                                GridLayoutManager(this, listSelect.size)
                            mBinding.rvSelect.adapter = selectAdapter
                        }else{
                            mBinding.rvSelect.gone()
                        }
                    }
                }, { toastShort(it) })
        }



        //获取分享数据
        mViewModel.loadShareData(seriesId) {
            shareModel = it
        }
    }

    override fun pageTitle(): String {
        // The title extra is used only when there is a classify id; otherwise a fixed all-messages
        // title is shown.
        return if (!classifyIds.isNullOrEmpty()) {
            intent.getStringExtra("title") ?: ""
        } else {
            "全部留言"
        }

    }

    override fun onListItemInserted(
        totalData: ObservableList<AtMessageDetailModel>,
        nowData: ArrayList<AtMessageDetailModel>,
        isRefresh: Boolean,
    ) {
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // This uses the same refresh/append split as the group list: 20 shown plus 10 fetched
        // notifies the range starting at 20 with a count of 10.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            val total = data.size
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyItemRangeInserted(total, nowData.size)
        }

    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_at_message_list)
    }

    private fun loadData(isRefresh: Boolean = true) {
        val selectIds = arrayListOf<String>()
        if (classifyIds.isNullOrEmpty()) {
            listSelect.forEach {
                // Only options whose parentId is set and is not 0 are sent. An entry with parentId
                // 0 or null adds nothing, and one with a null id adds an empty string.
                if (it.parentId != null && (it.parentId == null || it.parentId != 0)) {
                    selectIds.add(it.id?.toString() ?: "")
                }
            }
        } else {
            // With a launch classify id, listSelect is not read and only that id is sent, whatever
            // the tabs show.
            selectIds.add(classifyIds ?: "")
        }
        if (isRefresh) {
            mViewModel.requestData()
            mViewModel.tryToRefresh(seriesId, selectIds)
        } else {
            mViewModel.tryToNextPage(seriesId, selectIds)
        }
    }

}

/**
 * Launches the list with the seriesId stored under leaderMessageId. A null classifyIds opens the
 * unfiltered all-messages mode.
 */
fun Activity?.startAllMessageActivity(seriesId: String = "", classifyIds: String? = null, title: String? = null) {
    this?.startActivity<AtMessageListActivity>(
        "leaderMessageId" to seriesId,
        "classifyIds" to classifyIds, "title" to title
    )
}

// Also called with the activity as first argument.
@JvmName("startAllMessageActivityOf") fun startAllMessageActivity(activity: Activity?, seriesId: String = "", classifyIds: String? = null, title: String? = null) =
    activity.startAllMessageActivity(seriesId, classifyIds, title)
