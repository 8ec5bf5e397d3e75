/*
 * Shows a paged list of people for the series id passed in the intent, filtered by a row of option
 * chips above the list. Tapping a chip opens a dropdown popup. Picking or resetting an option
 * there replaces that chip's entry and reloads from page one. initData loads the first page, the
 * chip options and the share data. The view model then delivers each page to onListItemInserted,
 * which copies it into the list the adapter reads. The share menu and the write action also depend
 * on that loaded state.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtSelectAdapter
import com.ralnenor.module_main.adapter.FamousListAdapter
import com.ralnenor.module_main.databinding.ActivityAtFamousRecommendBinding
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.FamousPeopleModel
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.AtFamousRecommendListVM
import com.ralnenor.module_main.widget.at_select_option.AtBoardPopupWindow
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

class AtFamousRecommendActivity : BaseListActivity<AtFamousRecommendListVM, ActivityAtFamousRecommendBinding, FamousPeopleModel>() {

    private var popupWindow: AtBoardPopupWindow? = null

    private var shareModel: AllSeriesShareModel? = null

    private val data = ArrayList<FamousPeopleModel>()

    /**
     * The adapter keeps this same list, so the changes and notify calls in onListItemInserted are
     * what update the screen.
     */
    private val adapter: FamousListAdapter = FamousListAdapter(data)

    var seriesId: String = ""

    /**
     * Holds the options as loaded for each chip, and is what a reset restores.
     */
    private val optionList = ArrayList<AtOptionModel>()

    /**
     * Holds the current choice for each chip, at the same index as optionList; loadData builds the
     * filter from it.
     */
    private val listSelect = ArrayList<AtOptionModel>()

    private val selectAdapter = AtSelectAdapter(listSelect).apply {
        setOnItemClick {
            showOptionPopup(it)
        }
    }

    /**
     * Handles a chip tap, where lastSelectPos of -1 means no popup is open. If a popup is open for
     * a different chip, the tap only closes it, and a second tap opens the new one. Tapping the
     * same chip while its popup shows closes it. Any other tap opens a popup for this chip.
     */
    private fun showOptionPopup(pos: Int) {
        if (selectAdapter.lastSelectPos != -1 && selectAdapter.lastSelectPos != pos) {
            popupWindow?.dismiss()
            popupWindow = null
            selectAdapter.lastSelectPos = -1
        } else {
            if (selectAdapter.lastSelectPos == pos && popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
                popupWindow = null
                selectAdapter.lastSelectPos = -1
            } else {
                // Both callbacks store the result at pos, close the popup, scroll to the top and
                // reload the first page with the new filter.
                val popup = AtBoardPopupWindow(this, optionList[pos]).apply {
                    setOnOptionSelect {
                        listSelect[pos] = it
                        selectAdapter.notifyDataSetChanged()
                        popupWindow?.dismiss()
                        popupWindow = null
                        mBinding.rvList.scrollToPosition(0)
                        loadData()
                    }
                    setOnOptionReset {
                        listSelect[pos] = optionList[pos]
                        selectAdapter.notifyDataSetChanged()
                        popupWindow?.dismiss()
                        popupWindow = null
                        mBinding.rvList.scrollToPosition(0)
                        loadData()
                    }
                }
                popupWindow = popup
                popup.showAsDropDown(mBinding.rvSelect)
                selectAdapter.lastSelectPos = pos
                // This runs on every dismissal, including the dismiss calls in the callbacks above
                // and touches outside the popup, so the chip never stays marked after its popup is
                // gone.
                popupWindow?.setOnDismissListener {
                    selectAdapter.lastSelectPos = -1
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        mBinding.rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.adapter = adapter

        mBinding.rvList.divider(0, 6.dp)

        // The key matches the one written by startAtFamousRecommendActivity; a missing extra gives
        // an empty id.
        seriesId = intent.getStringExtra("leaderMessageId") ?: ""

        toolbar?.inflateMenu(R.menu.menu_more_black)
        toolbar?.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_more) {
                // Share does nothing until loadShareData has delivered a model with a non-empty
                // url, but the click is still consumed.
                if (shareModel?.shareInfo?.url.isNullOrEmpty()) return@setOnMenuItemClickListener true
                val shareParams = Platform.ShareParams()
                shareParams.title = shareModel?.shareInfo?.title
                shareParams.text = shareModel?.shareInfo?.des
                shareParams.imageUrl = shareModel?.shareInfo?.icon
                shareParams.url = shareModel?.shareInfo?.url
                this@AtFamousRecommendActivity.basicShare(shareParams)
            }
            true
        }

        // On a login result the write action is tried again with the same series id.
        loginActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.parseLoginResult(it.resultCode) {
                this@AtFamousRecommendActivity.writeAtSeries(seriesId, loginActivityResult)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            loadData()
        }

        mBinding.refresh.setOnLoadMoreListener {
            loadData(isRefresh = false)
        }

        adapter.setOnItemClick {
            this@AtFamousRecommendActivity.startPersonalPageActivity(data[it].u_id)
        }

        adapter.setOnWriteClick {
            writeAtSeries(seriesId, loginActivityResult)
        }

        mBinding.tvSearch.onDebouncedClick {
            this.startAtSearchActivity(TYPE_AT_SEARCH_USER, seriesId)
        }
    }

    /**
     * Builds the filter only from entries whose parentId is neither null nor 0. For example, if
     * entry id 5 has parentId 2 and entry id 7 has parentId 0, the filter is "5". An entry with a
     * null id adds an empty element. A refresh calls requestData before tryToRefresh, while
     * load-more asks for the next page with the same filter.
     */
    private fun loadData(isRefresh: Boolean = true) {
        // Ids of the selected sub-options, used as the list filter
        val ids = ArrayList<String>()
        listSelect.forEach {
            if (it.parentId != null && it.parentId != 0) {
                ids.add(it.id?.toString() ?: "")
            }
        }
        if (isRefresh) {
            mViewModel.requestData()
            mViewModel.tryToRefresh(seriesId, ids.joinToString(","))
        } else {
            mViewModel.tryToNextPage(seriesId, ids.joinToString(","))
        }
    }

    override fun initData() {
        super.initData()
        loadData()
        // A null result is ignored. Both lists get the same items, so each chip starts at its
        // original option. The grid gets one column per option, which keeps all chips on one row.
        // The row is made visible only when there is at least one option.
        mViewModel.loadSelectInfo(seriesId, {
            if (it == null) return@loadSelectInfo
            listSelect.clear()
            listSelect.addAll(it)
            optionList.clear()
            optionList.addAll(it)
            if (listSelect.isNotEmpty()) {
                mBinding.rvSelect.visible()
                mBinding.rvSelect.layoutManager = GridLayoutManager(this@AtFamousRecommendActivity, listSelect.size)
                mBinding.rvSelect.adapter = selectAdapter
            }
        }, {
            toastShort(it)
        })

        mViewModel.loadShareData(seriesId) {
            shareModel = it
        }
    }

    /**
     * Both the refresh and load-more indicators are stopped whatever the case. A refresh replaces
     * the list. A later page is appended, and only the new range is notified: with 20 old and 10
     * new items, positions 20 to 29.
     */
    override fun onListItemInserted(totalData: ObservableList<FamousPeopleModel>, nowData: ArrayList<FamousPeopleModel>, isRefresh: Boolean) {
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            val oldSize = data.size
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyItemRangeInserted(oldSize, nowData.size)
        }
    }

    /**
     * Assigned in initView and read by the write click and the login callback.
     */
    lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_at_famous_recommend)

    override fun pageTitle(): String = "推荐名家"
}

/**
 * A null receiver returns without doing anything; the id goes under the key that initView reads.
 */
fun Activity?.startAtFamousRecommendActivity(seriesId: String = "") {
    this ?: return
    val bundle = arrayOf("leaderMessageId" to seriesId).toBundle()
    startActivity(Intent(this, AtFamousRecommendActivity::class.java).apply {
        putExtras(bundle!!)
    })
}
