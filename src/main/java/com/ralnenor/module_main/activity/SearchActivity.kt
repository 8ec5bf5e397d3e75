/*
 * Search screen that restores a saved history list, shows it and the hot search words from the
 * view model in two-column grids, and builds a tabbed result pager for each search. History is
 * stored in preferences under "search_history" as a JSON array, newest first and capped at 10
 * entries, and is saved again after each change. Three flags shape the flow: pageStatus decides
 * what a back or cancel does, isHistoryEdit is read by the history row binder, and
 * clickItemToSearch tells the text watcher that a text change came from tapping a word. Every
 * search rewrites the history, hides the keyboard, sets SEARCHING and replaces all result pages.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivitySearchBinding
import com.ralnenor.module_main.fix.AndroidBug5497Workaround
import com.ralnenor.module_main.fragment.ActivitySearchFragment
import com.ralnenor.module_main.fragment.ResultFeedFragment
import com.ralnenor.module_main.fragment.ResultHotTopicFragment
import com.ralnenor.module_main.fragment.ResultUserFragment
import com.ralnenor.module_main.fragment.ResultVideoFragment
import com.ralnenor.module_main.fragment.ServiceSearchFragment
import com.ralnenor.module_main.fragment.TopicFeedFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.BaiduRecommendModel
import com.ralnenor.module_main.model.SearchRecommendModel
import com.ralnenor.module_main.vm.SearchViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.json.JSONArray

/**
 * 搜索页面
 */
class SearchActivity : BaseActivity<SearchViewModel, ActivitySearchBinding>() {
    /**
     * Set just before setText from a history or hot item, so onTextChanged uses it up once: it
     * clears the flag and moves the cursor to the end instead of handling the change as typing.
     */
    private var clickItemToSearch: Boolean = false

    //是否在编辑搜索历史
    private var isHistoryEdit: Boolean = false

    /**
     * Read lazily from the launching intent and matched against the companion constants at the end
     * of search to pick the starting result page.
     */
    private val defaultTab: String? by lazy { intent.getStringExtra("defaultTab") }

    companion object {
         const val DEFAULT_TAB_ACTIVITY = "default_tab_activity"
        const val DEFAULT_TAB_USER = "default_tab_user"
        const val DEFAULT_TAB_VIDEO = "default_tab_video"
    }
    /**
     * Filled from preferences in initView and handed to mHistoryAdapter.addData; later edits work
     * on the adapter's data, not on this list.
     */
    private val history = ArrayList<String>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_search)
    }

    override fun initView() {

        // The "[]" default gives an empty list on first launch; each JSON element is turned into a
        // string with toString.
        val historyString = getPreferencesString("search_history", "[]")
        val jsonArray = JSONArray(historyString)
        for (i in 0 until jsonArray.length()) {
            history.add(jsonArray.get(i).toString())
        }

        mBinding.rvHistory.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvHistory.addItemDecoration(GridSpacingItemDecoration(2, 8.getDp(), 0, false))
        mBinding.rvHistory.adapter = mHistoryAdapter
        mHistoryAdapter.addData(history)

        //点击搜索历史搜索
        mHistoryAdapter.addChildClickViewIds(R.id.tvHistoryContent, R.id.ivHistoryRemove)
        // A content tap passes its position, so search removes that exact row before putting the
        // word back at the top.
        mHistoryAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvHistoryContent) {
                clickItemToSearch = true
                mBinding.etSearch.setText(mHistoryAdapter.data.tryGet(position))
                search(mBinding.etSearch.text.toString(), position)

            } else if (view.id == R.id.ivHistoryRemove) {
                deleteHistory(position)
            }
        }
        if (mHistoryAdapter.data.isEmpty()) {
            mBinding.layoutHistory.gone()
        } else {
            mBinding.layoutHistory.visible()
        }

        mBinding.tvSearchBt.onDebouncedClick {
            searchByEditContent()
        }

        // Entering edit mode rebinds every row so the binder shows the remove icons, and the
        // delete-all and finish controls replace the edit button.
        mBinding.llDeletePre.onDebouncedClick {
            isHistoryEdit = true
            mHistoryAdapter.notifyItemRangeChanged(0, mHistoryAdapter.data.size)
            mBinding.llDeletePre.visibility = View.GONE
            mBinding.llDeleteIng.visibility = View.VISIBLE
        }

        mBinding.tvDeleteAll.onDebouncedClick {
            // -1 is the value deleteHistory takes as "clear all".
            deleteHistory(-1)
        }

        mBinding.tvDeleteFinish.onDebouncedClick {
            isHistoryEdit = false
            mHistoryAdapter.notifyItemRangeChanged(0, mHistoryAdapter.data.size)
            mBinding.llDeletePre.visibility = View.VISIBLE
            mBinding.llDeleteIng.visibility = View.GONE
        }

        mBinding.etSearch.requestFocus()

        mBinding.rvSearchHot.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvSearchHot.addItemDecoration(GridSpacingItemDecoration(2, 8.getDp(), 0, false))
        mBinding.rvSearchHot.adapter = mHotAdapter

        // In service-only mode there is a single result page, so the tab strip is hidden.
        if (isOnlyShowService) {
            mBinding.tabResult.visibility = View.GONE
        }

        // AI助手
        mBinding.ivAi.onDebouncedClick {
            if (checkLogin(targetPage = "loginTargetPageAiAssistant")) {
                startActivity(Intent(this, AIAssistantActivity::class.java))
            }
        }

        AndroidBug5497Workaround.assistActivity(this)

    }

    /**
     * Trims the input first, so a whitespace-only entry such as "  " shows the toast and empties
     * the field instead of starting a search.
     */
    private fun searchByEditContent() {
        val content = mBinding.etSearch.text.toString().trim()
        if (content.isEmpty()) {
            "输入内容不能为空".toast()
            mBinding.etSearch.setText("")
            return
        }
        search(content)
    }

    /**
     * A position of -1 clears everything; any other value removes that one row. Afterwards an
     * empty list hides the section and leaves edit mode, and the list is saved again either way.
     */
    private fun deleteHistory(position: Int) {
        if (position == -1) {
            val size = mHistoryAdapter.data.size
            mHistoryAdapter.data.clear()
            // The range is only notified when there were rows to remove.
            if (size > 0) {
                mHistoryAdapter.notifyItemRangeRemoved(0, size)
            }
        } else {
            //删除搜索记录
            mHistoryAdapter.removeAt(position)
            // A removal shifts later rows to new positions, which changes which of them are in the
            // left column, so their dividers need to be recomputed.
            checkHistoryDividerLine()
        }

        if (mHistoryAdapter.data.isNotEmpty()) {
            mBinding.layoutHistory.visible()
        } else {
            mBinding.layoutHistory.gone()
            isHistoryEdit = false
            mBinding.llDeletePre.visibility = View.VISIBLE
            mBinding.llDeleteIng.visibility = View.GONE
        }

        putPreferencesString("search_history", JSONArray(mHistoryAdapter.data).toString())
    }

    /**
     * 延迟刷新搜索历史，重新计算分割线显示
     */
    private fun checkHistoryDividerLine() {
        // After one second every row is rebound so the binder's divider rule uses the new
        // positions; for example, after row 0 is removed, the old row 1 moves to position 0 and
        // gains a divider.
        mBinding.rvHistory.postDelayed({
            mHistoryAdapter.notifyItemRangeChanged(0, mHistoryAdapter.data.size)
        }, 1000)
    }

    override fun initData() {
        // Hot words are only requested in normal mode; service-only mode never shows them.
        if (!isOnlyShowService) {
            mViewModel.loadSearchHot()
        }
    }

    /**
     * Records which layer a back or cancel should close; handleFinish reads and updates it.
     */
    private var pageStatus = PageStatus.INIT

    private val searchHotList = ArrayList<SearchRecommendModel>()

    //百搜推荐
    private val searchRecommendList = ArrayList<BaiduRecommendModel>()

    private var recommendingKey = ""

    internal val mHistoryList = ArrayList<String>()
    /**
     * The remove icon follows isHistoryEdit. A divider shows only on even positions (the left
     * column of the two-column grid) that are not the last index of mHistoryList: with 5 items,
     * positions 0 and 2 get one and position 4 does not.
     */
    private val mHistoryAdapter: Adapter<String> by lazy {
        getAdapter<String>(R.layout.item_search_history_with_delete, { holder, item ->
            holder.setText(R.id.tvHistoryContent, item)
            holder.getView<View>(R.id.ivHistoryRemove).visibility = if (isHistoryEdit) View.VISIBLE else View.GONE
            holder.getView<View>(R.id.viewDivider).visibility = if (holder.layoutPosition % 2 == 0 && holder.layoutPosition != mHistoryList.size - 1) View.VISIBLE else View.INVISIBLE
        }, mHistoryList)
    }

    internal val mHotList = ArrayList<SearchRecommendModel>()
    private val mHotAdapter: Adapter<SearchRecommendModel> by lazy {
        getAdapter<SearchRecommendModel>(R.layout.item_search_hot, { holder, item ->
            holder.setText(R.id.tvHotContent, item.hotword)
            // Same divider rule as the history rows, but a hidden divider uses GONE instead of
            // INVISIBLE.
            holder.getView<View>(R.id.viewDivider).visibility = if (holder.layoutPosition % 2 == 0 && holder.layoutPosition != mHotList.size - 1) View.VISIBLE else View.GONE
        }, mHotList)
    }

    // 只显示服务（政务入口）
    private val isOnlyShowService by lazy { intent.getBooleanExtra("onlyShowService", false) }


    /**
     * Every finish call, including the one from the cancel button, goes through handleFinish, so
     * the activity only closes from INIT.
     */
    override fun finish() {
        handleFinish()
    }

    private fun handleFinish() {
        // From SEARCHING, the first back clears the results and returns to INIT, and a second back
        // closes the screen. SEARCHING_RECOMMENDING only drops back to SEARCHING and keeps the
        // results.
        when (pageStatus) {
            PageStatus.INIT -> {
                super.finish()
            }

            PageStatus.INIT_RECOMMENDING -> {
                cancelSearch()
                pageStatus = PageStatus.INIT
            }

            PageStatus.SEARCHING -> {
                cancelSearch()
                pageStatus = PageStatus.INIT
            }

            PageStatus.SEARCHING_RECOMMENDING -> {
                pageStatus = PageStatus.SEARCHING
            }
        }
    }

    override fun initViewObservable() {
        mBinding.ivCancel.onDebouncedClick {
            finish()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is shown whenever the field has text and hidden when it is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    if (mBinding.ivClear.isVisible) {
                        mBinding.ivClear.gone()
                    }
                } else {
                    mBinding.ivClear.visible()
                }

                // When the user empties the field by typing, the result panel is hidden; an empty
                // value set by a tapped item does not hide it.
                if (clickItemToSearch) {
                    clickItemToSearch = false
                    mBinding.etSearch.setSelection(s?.length ?: 0)
                } else {
                    if (s.isNullOrEmpty()) {
                        mBinding.llResult.gone()
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Enter is handled on key-up only, so one press starts one search; returning true consumes
        // the event.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                searchByEditContent()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        mBinding.ivClear.onDebouncedClick {
            cancelSearch()
        }

        // Sets the flag before setText so the watcher only moves the cursor, then searches the
        // same hot word.
        mHotAdapter.setOnItemClickListener { _, _, position ->
            clickItemToSearch = true
            mBinding.etSearch.setText(mHotAdapter.data.tryGet(position)?.hotword)
            search(mHotAdapter.data.tryGet(position)?.hotword ?: "")
        }

        // Each update replaces the hot list with a new mutable copy of the emitted list.
        mViewModel.searchHotLiveData.observe(this) {
            mHotAdapter.setNewInstance(it.toMutableList())
        }
    }

    /**
     * Hides the results, empties the field (which also runs the text watcher) and resets
     * pageStatus to INIT.
     */
    private fun cancelSearch() {
        mBinding.llResult.gone()
        mBinding.etSearch.setText("")
        pageStatus = PageStatus.INIT
    }

    enum class PageStatus {
        INIT,
        INIT_RECOMMENDING,
        SEARCHING,
        SEARCHING_RECOMMENDING
    }

    /**
     * The default Int.MIN_VALUE means no position was given, so the index is found by matching
     * content. The word is removed from the history if present, inserted at 0, and the list
     * trimmed to 10; for example, searching "c" in [a, b, c] removes index 2 and gives [c, a, b].
     */
    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {

        var realDeleteIndex = deleteIndex
        if (!(deleteIndex in 0 until mHistoryAdapter.data.size)) {
            realDeleteIndex = mHistoryAdapter.data.indexOf(content)
        }

        if (realDeleteIndex > -1) {
            mHistoryAdapter.removeAt(realDeleteIndex)
        }
        mHistoryAdapter.addData(0, content)

        // Drops entries from the end, so when an 11th word is added the oldest one goes.
        while (mHistoryAdapter.data.size > 10) {
            mHistoryAdapter.removeAt(mHistoryAdapter.data.size - 1)
        }

        checkHistoryDividerLine()
        putPreferencesString("search_history", JSONArray(mHistoryAdapter.data).toString())

        mBinding.layoutHistory.visible()

        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)

        // Existing tabs and pages are cleared before a new adapter is set, so each search builds
        // new fragments with the new keyword.
        mBinding.tabResult.removeAllTabs()
        mBinding.vpResult.removeAllViews()
        mBinding.llResult.visible()
        pageStatus = PageStatus.SEARCHING

        if (isOnlyShowService) {
            // Service-only mode shows a single government-services page; the tab strip is hidden,
            // so it is not linked to the pager.
            val titles = listOf("政务")
            val fragments = listOf(
                ServiceSearchFragment().apply {
                    arguments = Bundle().apply { putString("keyword", content) }
                }
            )
            mBinding.vpResult.adapter = SearchFragmentAdapter(supportFragmentManager, fragments, titles)
        } else {
            val titles = listOf("资讯", "视频", "用户","话题", "专题", "活动")
            // The feed and video pages get the keyword with all spaces removed ("a b" becomes
            // "ab"); the other pages get it as typed.
            val fragments = listOf(
                ResultFeedFragment(tab = TYPE_SEARCH_ALL, wd = content.replace(" ", "")),
                ResultVideoFragment(TYPE_SEARCH_VIDEO,content.replace(" ", "")),
                ResultUserFragment(TYPE_SEARCH_USER, content),
                ResultHotTopicFragment(content),
                TopicFeedFragment(false, content),
                ActivitySearchFragment.getInstance(keyword = content, keywordStatus = "11,12,13", keywordScope = "all")
            )
            mBinding.vpResult.adapter = SearchFragmentAdapter(supportFragmentManager, fragments, titles)
            // Setting the limit to the page count keeps all six pages in memory while the user
            // switches tabs.
            mBinding.vpResult.offscreenPageLimit = fragments.size
            mBinding.tabResult.setupWithViewPager(mBinding.vpResult, false)
        }

        //选择tab页
        if (!defaultTab.isNullOrEmpty()) {
            when (defaultTab) {
                DEFAULT_TAB_ACTIVITY -> {
                    mBinding.vpResult.currentItem = 5
                }

                DEFAULT_TAB_USER -> {
                    mBinding.vpResult.currentItem = 2
                }

                DEFAULT_TAB_VIDEO -> {
                    mBinding.vpResult.currentItem = 1
                }
            }
        }
    }
}

/**
 * 搜索全部类型
 */
const val TYPE_SEARCH_ALL = 0

/**
 * 搜索短视频类型
 */
const val TYPE_SEARCH_VIDEO = 2

/**
 * 搜索话题类型
 */
const val TYPE_SEARCH_TOPIC = 4

/**
 * 搜索用户类型
 */
const val TYPE_SEARCH_USER = 5
