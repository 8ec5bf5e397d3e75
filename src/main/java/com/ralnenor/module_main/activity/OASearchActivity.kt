/*
 * Runs a search over approval list items for one search type. Typing and pressing enter, or
 * tapping a history tag, goes through search(). It moves the query to the front of a history list
 * of at most 10 entries and saves that list as a JSON string in preferences under a key built from
 * searchType. It then shows the result panel and asks the view model to refresh. Results come back
 * through onListItemInserted, which fills `data`, the list the adapter shows. pageStatus makes
 * back and cancel first close the results, and only a second press actually finishes.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OAListAdapter
import com.ralnenor.module_main.databinding.ActivitySearchOaBinding
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.vm.OAApproveListVM
import com.lxj.androidktx.core.divider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ktx.onDebouncedClick
import org.json.JSONArray

class OASearchActivity : BaseListActivity<OAApproveListVM, ActivitySearchOaBinding, OAApproveListModel>() {

    /**
     * Most recent query first; kept in step with the stored copy through saveHistory after every
     * change.
     */
    private val history = arrayListOf<String>()
    /**
     * Set by a history tag just before its programmatic setText, so onTextChanged moves the caret
     * to the end once and then clears the flag.
     */
    private var clickItemToSearch = false
    private var searchType: Int = 1
    private var pageStatus = PageStatus.INIT
    /**
     * Last submitted query; refresh and load-more page on this value rather than the live edit
     * text, so a half-typed change does not mix pages of two queries.
     */
    private var currentSearContent = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_search_oa)
    }

    override fun initParams() {
        super.initParams()
        // Falls back to 1 when no extra is given; initView reads searchType to choose the history
        // key, so each type keeps its own history.
        searchType = intent.getIntExtra("search_type", 1)
    }

    override fun initView() {
        // The "[]" default makes a first visit start with an empty history instead of a JSON parse
        // failure.
        val localHistory = getPreferencesString("search_oa_history_$searchType", "[]")
        val array = JSONArray(localHistory)
        repeat(array.length()) {
            history.add(array[it].toString())
        }
        setHistoryView()
        setLoadSir(mBinding.smartRefreshLayout)
        setRefreshLayout(mBinding.smartRefreshLayout)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.divider(0, 8.getDp(), false, 12.getDp())
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)
    }

    // While searching, leaving the page first only closes the search results
    override fun finish() {
        handleFinish()
    }

    /**
     * In SEARCHING it clears the results and text and drops to INIT, so the next back or cancel
     * press reaches super.finish; currentSearContent is left as it was.
     */
    private fun handleFinish() {
        when (pageStatus) {
            PageStatus.INIT -> {
                super.finish()
            }
            PageStatus.SEARCHING -> {
                cancelSearch()
                pageStatus = PageStatus.INIT
            }
        }
    }

    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick { handleFinish() }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }
                if (clickItemToSearch) {
                    clickItemToSearch = false
                    // Without this the caret would stay where setText left it rather than after
                    // the tapped term.
                    mBinding.etSearch.setSelection(s?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && mBinding.etSearch.text.toString().length > 0 && event.action == KeyEvent.ACTION_UP) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mBinding.ivClear.onDebouncedClick {
            cancelSearch()
        }
        // Clears memory, views and the stored copy together; setHistoryView then hides the empty
        // history block.
        mBinding.ivDelete.onDebouncedClick {
            history.clear()
            mBinding.groupHistory.removeAllViews()
            saveHistory()
            setHistoryView()
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull before any search adopts the current text as the query; if that is still
                // empty, no request is made.
                if (currentSearContent.isEmpty()) {
                    currentSearContent = mBinding.etSearch.text.toString()
                }
                if (currentSearContent.isEmpty()) return
                mViewModel.tryToRefresh(searchType, currentSearContent)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Paging is only possible after a query has been set.
                if (currentSearContent.isEmpty()) return
                mViewModel.tryToNextPage(searchType, currentSearContent)
            }
        })
    }

    private fun cancelSearch() {
        // Emptying the text also fires onTextChanged, which hides the clear icon.
        mBinding.llResult.gone()
        mBinding.etSearch.setText("")
    }

    private fun setHistoryView() {
        if (history.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            // The whole tag group is rebuilt from `history` on each call.
            mBinding.groupHistory.removeAllViews()
            repeat(history.size) {
                val tagView = LayoutInflater.from(this).inflate(R.layout.item_search_history, null) as TextView
                tagView.text = history[it]
                tagView.onDebouncedClick { _ ->
                    clickItemToSearch = true
                    mBinding.etSearch.setText(history[it])
                    // Passing the tag's index lets search() remove that exact entry instead of
                    // looking it up by text.
                    search(mBinding.etSearch.text.toString(), it)
                }
                mBinding.groupHistory.addView(tagView)
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    private fun saveHistory() {
        val array = JSONArray(history)
        putPreferencesString("search_oa_history_$searchType", array.toString())
    }

    /**
     * Int.MIN_VALUE means no index was given, so indexOf is used. With history ["a","b","c"],
     * tapping "c" (index 2) gives ["c","a","b"], and typing "b" finds index 1 and gives
     * ["b","c","a"].
     */
    private fun search(content: String, index: Int = Int.MIN_VALUE) {
        currentSearContent = content
        pageStatus = PageStatus.SEARCHING
        val ix = if (index in 0 until history.size) {
            index
        } else {
            history.indexOf(content)
        }
        if (ix > -1) {
            history.removeAt(ix)
        }
        history.add(0, content)
        // A new term added to a full list of 10 makes 11 entries, and the oldest is dropped.
        while (history.size > 10) {
            history.removeLast()
        }
        saveHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        mBinding.llResult.visible()
        mViewModel.tryToRefresh(searchType, content)
    }

    /**
     * The same list instance is handed to the adapter below, so every change to it needs a
     * matching notify call.
     */
    var data = arrayListOf<OAApproveListModel>()

    /**
     * tryGet yields a nullable item, so an invalid position skips the read flag; the row is
     * redrawn and the detail page opens with the item id as taskId.
     */
    var adapter = OAListAdapter(this.data) { position, it ->
        data.tryGet(position)?.read = true
        mBinding.recyclerView.adapter?.notifyItemChanged(position)
        startActivity(Intent(this, OAApproveDetailActivity::class.java).apply {
            putExtras(arrayOf<Pair<String, Any>>("taskId" to it.id).toBundle()!!)
        })
    }

    override fun onListItemInserted(
        totalData: ObservableList<OAApproveListModel>,
        nowData: ArrayList<OAApproveListModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything with totalData; a page appends only nowData. For example,
        // with 20 rows and 10 new ones, rows 20 to 29 are inserted.
        if (isRefresh) {
            data.clear()
            data.addAll(totalData)
            adapter.notifyDataSetChanged()
        } else {
            val i = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(i, nowData.size)
        }
    }

    enum class PageStatus {
        INIT, // 初始状态，用于搜索没有开始之前
        SEARCHING, // 搜索中状态，搜索界面出来到关闭阶段
    }
}

/**
 * A null receiver does nothing; search_type becomes the searchType read in initParams.
 */
fun Activity?.startOASearchActivity(searchType: Int = 1) {
    if (this == null) return
    startActivity(
        Intent(
            this,
            OASearchActivity::class.java
        ).apply {
            putExtras(arrayOf<Pair<String, Any?>>("search_type" to searchType).toBundle()!!)
        }
    )
}
