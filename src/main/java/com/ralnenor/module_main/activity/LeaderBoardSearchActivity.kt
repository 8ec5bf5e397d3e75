/*
 * Provides a search screen with a recent-searches list that is kept as a JSON array string in
 * preferences. Searches are stored newest first, with duplicates moved to the front, and the list
 * is capped at 10. Every change to the list is saved and the history views are rebuilt. Each
 * search hides the history, shows the result container and passes the keyword to a single
 * MessageListFragment added in initView.
 */
package com.ralnenor.module_main.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityLeaderBoardSearchBinding
import com.ralnenor.module_main.fragment.MessageListFragment
import me.drarebex.utils.ktx.onDebouncedClick
import org.json.JSONArray

class LeaderBoardSearchActivity :
    BaseActivity<EmptyViewModel, ActivityLeaderBoardSearchBinding>() {
    private val history = ArrayList<String>()
    /**
     * The same fragment instance receives every keyword through setKeyword.
     */
    private val fragment = MessageListFragment()


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_leader_board_search)
    }

    override fun initView() {
        mBinding.etSearch.requestFocus()
        // A missing preference defaults to "[]", so the loop simply adds nothing.
        val readData = getPreferencesString("leader_search_history", "[]")
        val jsonArray = JSONArray(readData)
        for ( i in 0 until jsonArray.length()) {
            history.add(jsonArray.get(i).toString())
        }
        setHistoryView()

        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutResult, fragment).commitAllowingStateLoss()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)
    }

    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.ivDelete.onDebouncedClick {
            history.clear()
            mBinding.groupHistory.removeAllViews()
            // The empty list is saved, and setHistoryView then hides the history section.
            saveHistory()
            setHistoryView()
        }
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_ENTER && mBinding.etSearch.text.toString().isNotEmpty()
                && event.action == KeyEvent.ACTION_UP
            ) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun setHistoryView() {
        if (history.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            mBinding.groupHistory.removeAllViews()

            for (i in history.indices) {
                // This local view shadows the field, so the field is reached as this.history.
                val history = LayoutInflater.from(this)
                    .inflate(R.layout.item_search_history, null) as TextView
                history.text = this.history[i]
                history.onDebouncedClick {
                    mBinding.etSearch.setText(this.history[i])
                    // Passes the tapped position so search can remove that entry directly, without
                    // looking it up by text.
                    search(mBinding.etSearch.text.toString(), i)
                }
                mBinding.groupHistory.addView(history)
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    /**
     * Int.MIN_VALUE marks a search typed in the box. It is never a valid index, so the entry is
     * found by indexOf instead. For example, with [a, b, c] and c tapped (index 2), c is removed
     * and reinserted at 0, giving [c, a, b].
     */
    private fun search(content: String, index: Int = Int.MIN_VALUE) {
        var deleteIndex = index
        if (deleteIndex !in 0 until history.size) {
            deleteIndex = history.indexOf(content)
        }
        if (deleteIndex > -1) {
            history.removeAt(deleteIndex)
        }
        history.add(0, content)

        // Drops the oldest entries from the end, so an 11th distinct search removes the oldest
        // one.
        while (history.size > 10) {
            history.removeLast()
        }

        saveHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        // setHistoryView may have just shown the history section, so it is hidden again here to
        // leave only the results visible.
        mBinding.layoutHistory.gone()
        mBinding.layoutResult.visible()
        fragment.setKeyword(content)
    }

    private fun saveHistory() {
        // JSONArray built from the list writes the entries in order, which initView reads back the
        // same way.
        putPreferencesString("leader_search_history", JSONArray(history).toString())
    }


}
