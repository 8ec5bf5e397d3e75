/*
 * Runs a search screen whose query history is kept per search type in preferences as a JSON array,
 * newest first and capped at ten entries. Launch extras are read in initParams, history is loaded
 * and rendered in initView, and listeners are wired in initViewObservable. A search, started by
 * the Enter key or a history chip, moves the query to the front of the history, saves it, and
 * fills a tab and pager pair with one or two result fragments. pageStatus is shared by search and
 * finish: while it is SEARCHING, cancel or finish clears the query instead of closing the screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivitySearchAtBinding
import com.ralnenor.module_main.fragment.ResultAtMessageFragment
import com.ralnenor.module_main.fragment.ResultAtMessageManagerFragment
import com.ralnenor.module_main.fragment.ResultAtUserFragment

import me.drarebex.utils.ktx.onDebouncedClick

import org.json.JSONArray

class AtSearchActivity : BaseActivity<EmptyViewModel, ActivitySearchAtBinding>() {

    /**
     * Chooses which result fragments search builds, and is part of the preferences key, so each
     * type keeps its own history.
     */
    private var searchType = TYPE_AT_SEARCH_ALL

    private var seriesId = ""

    private var classifyId = ""

    /**
     * Set just before a history chip writes its text into the field, so onTextChanged moves the
     * cursor to the end once and then resets the flag.
     */
    private var clickItemToSearch = false

    /**
     * Ordered newest first; search trims it to ten entries.
     */
    private val history = arrayListOf<String>()


    enum class PageStatus {
        INIT, SEARCHING
    }

    private var pageStatus = PageStatus.INIT

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_search_at)
    }

    override fun initParams() {
        super.initParams()
        searchType = intent.getIntExtra("at_search_type", TYPE_AT_SEARCH_ALL)
        seriesId = intent.getStringExtra("leaderSeriesId") ?: ""
        classifyId = intent.getStringExtra("classifyId") ?: ""
    }

    override fun initView() {
        // The default "[]" parses to an empty array, so the first launch starts with no history.
        val historyJson: String = getPreferencesString("search_at_history_$searchType", "[]")
        val array = JSONArray(historyJson)
        for (i in 0 until array.length()) {
            history.add(array.get(i).toString())
        }
        setHistoryView()
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)
    }

    /**
     * Every call to finish goes through handleFinish, so visible results are dismissed before the
     * activity closes.
     */
    override fun finish() {
        handleFinish()
    }

    /**
     * While SEARCHING, the first call only hides results, clears the query and returns to INIT. A
     * second call then reaches super.finish and closes the screen.
     */
    private fun handleFinish() = when (pageStatus) {
        PageStatus.INIT -> super.finish()
        PageStatus.SEARCHING -> {
            cancelSearch()
            pageStatus = PageStatus.INIT
        }
    }


    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick {
            handleFinish()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while the field holds text.
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }
                if (clickItemToSearch) {
                    clickItemToSearch = false
                    mBinding.etSearch.setSelection(s?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Enter produces both ACTION_DOWN and ACTION_UP. Acting only on ACTION_UP with non-empty
        // text runs one search per press, and returning true consumes the key.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && mBinding.etSearch.text.toString().isNotEmpty() && event.action == KeyEvent.ACTION_UP) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mBinding.ivClear.onDebouncedClick {
            cancelSearch()
        }
        mBinding.ivDelete.onDebouncedClick {
            // Clears the list, the chip views and the stored JSON. setHistoryView then hides the
            // empty history section.
            history.clear()
            mBinding.groupHistory.removeAllViews()
            saveHistory()
            setHistoryView()
        }
    }

    private fun cancelSearch() {
        mBinding.llResult.gone()
        mBinding.etSearch.setText("")
    }

    private fun setHistoryView() {
        if (history.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            // All chips are rebuilt from history each time, so their order matches the list after
            // search reorders it.
            mBinding.groupHistory.removeAllViews()
            for (i in history.indices) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.item_search_history, null) as TextView
                view.text = history[i]
                view.onDebouncedClick {
                    // Passing i lets search remove this exact entry by position instead of looking
                    // it up by text.
                    this.clickItemToSearch = true
                    mBinding.etSearch.setText(history[i])
                    search(mBinding.etSearch.text.toString(), i)
                }
                mBinding.groupHistory.addView(view)
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    private fun saveHistory() {
        val jsonArr = JSONArray(history)
        putPreferencesString("search_at_history_$searchType", jsonArr.toString())
    }

    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {
        pageStatus = PageStatus.SEARCHING
        // A deleteIndex inside the list takes precedence over indexOf. The default Int.MIN_VALUE
        // is never in range, so Enter searches match by text. Example: with history [a, b, c],
        // searching "c" finds index 2, removes it, then inserts it at 0, giving [c, a, b]. A new
        // query gets index -1 and is only inserted.
        val existsIndex = if (deleteIndex in 0 until history.size) {
            deleteIndex
        } else {
            history.indexOf(content)
        }
        if (existsIndex > -1) {
            history.removeAt(existsIndex)
        }
        history.add(0, content)
        // Drops the oldest entries from the end until at most ten remain.
        while (history.size > 10) {
            history.removeLast()
        }
        saveHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        // Old tabs and pages are cleared before the new adapter is set, so repeated searches start
        // from an empty tab row.
        mBinding.tabResult.removeAllTabs()
        mBinding.vpResult.removeAllViews()
        mBinding.llResult.visible()

        val titles: List<String>
        val fragments: List<BaseListFragment<*, *, *>>
        // These values match the constants declared below. Any value other than 1, 2 or 3 falls to
        // the else branch, which shows both the message and user tabs.
        when (searchType) {
            //仅显示提及留言
            TYPE_AT_SEARCH_MESSAGE -> {
                titles = listOf(
                    "留言"
                )
                fragments = listOf(ResultAtMessageFragment(seriesId, content, classifyId))
            }
            TYPE_AT_SEARCH_MESSAGE_MANAGE -> {
                titles = listOf(
                    "留言"
                )
                fragments = listOf(ResultAtMessageManagerFragment.getInstance(seriesId, content))
            }
            //仅显示提及用户
            TYPE_AT_SEARCH_USER -> {
                titles = listOf(
                    "用户"
                )
                fragments = listOf(ResultAtUserFragment(seriesId, content, classifyId))
            }
            //展示全部
            else -> {
                titles = listOf(
                    "留言", "用户"
                )
                fragments = listOf(ResultAtMessageFragment(seriesId, content, classifyId), ResultAtUserFragment(seriesId, content, classifyId))
            }
        }
        for (title in titles) {
            mBinding.tabResult.addTab(mBinding.tabResult.newTab().setText(title))
        }
        mBinding.vpResult.adapter = SearchFragmentAdapter(supportFragmentManager, fragments, titles)
        // Keeps every result page alive, so switching between the two tabs does not recreate the
        // other fragment.
        mBinding.vpResult.offscreenPageLimit = fragments.size
        mBinding.tabResult.setupWithViewPager(mBinding.vpResult, false)
        // A single result list needs no tab row, so the tabs and the divider line are hidden.
        if (fragments.size == 1) {
            mBinding.tabResult.gone()
            mBinding.line.gone()
        } else {
            mBinding.tabResult.visible()
            mBinding.line.visible()
        }
    }

}

/**
 * 0 搜索留言和用户 1 搜索留言 2 搜索用户 3 搜索留言管理
 */
const val TYPE_AT_SEARCH_ALL = 0

const val TYPE_AT_SEARCH_MESSAGE = 1

const val TYPE_AT_SEARCH_USER = 2

const val TYPE_AT_SEARCH_MESSAGE_MANAGE = 3

/**
 * The nullable receiver lets callers pass a possibly null activity; when it is null, nothing is
 * started. The extra keys must match those read in initParams, and a null classifyId is read back
 * there as "".
 */
fun Activity?.startAtSearchActivity(
    searchType: Int = TYPE_AT_SEARCH_ALL,
    seriesId: String = "",
    classifyId: String? = null
) {
    this ?: return
    val pairs = arrayOf<Pair<String, Any?>>(
        "at_search_type" to searchType,
        "leaderSeriesId" to seriesId,
        "classifyId" to classifyId
    )
    val intent = Intent(this, AtSearchActivity::class.java)
    intent.putExtras(pairs.toBundle()!!)
    this.startActivity(intent)
}
