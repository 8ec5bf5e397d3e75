/*
 * A search screen that keeps up to ten recent keywords in shared preferences as a JSON array,
 * shows them as tappable chips and sends each chosen keyword to a result fragment. initView loads
 * the stored history, builds the chips and attaches the fragment, while initViewObservable wires
 * cancel, clear-history and the Enter key. Every search, typed or picked from history, goes
 * through search, which moves the keyword to the front, trims the list, saves it, rebuilds the
 * chips and hands the keyword to the fragment. An extension on Activity opens the screen with a
 * series id.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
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
import com.ralnenor.module_main.fragment.ResultConsumerRightFragment
import me.drarebex.utils.ktx.onDebouncedClick
import org.json.JSONArray

/**
 *   des:大针插队 投票搜索
 *
 *
 */
class ConsumerRightSearchActivity :
    BaseActivity<EmptyViewModel, ActivityLeaderBoardSearchBinding>() {

    /**
     * Set in initView and read by search, which skips the keyword when this is still null.
     */
    private var fragment: ResultConsumerRightFragment? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_leader_board_search)
    }

    /**
     * Most recent first; it mirrors the "consumer_search_history" preference, and saveHistory
     * rewrites that after every change.
     */
    private val history = ArrayList<String>()

    override fun initView() {
        mBinding.etSearch.requestFocus()
        val historyStr = getPreferencesString("consumer_search_history", "[]")
        // Each stored element is turned back into a string with toString.
        val array = JSONArray(historyStr)
        for (i in 0 until array.length()) {
            history.add(array.get(i).toString())
        }
        setHistoryView()
        // The fragment the system restored keeps its series and keyword; a new one is made only
        // when there is none, and a missing seriesId extra becomes an empty string rather than null.
        fragment = supportFragmentManager.findFragmentById(R.id.layoutResult) as? ResultConsumerRightFragment
            ?: ResultConsumerRightFragment(intent.getStringExtra("seriesId") ?: "")
        supportFragmentManager.beginTransaction()
            .replace(R.id.layoutResult, fragment!!)
            .commitAllowingStateLoss()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)
    }

    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        // Clearing empties the list, the chips and the preference; setHistoryView then hides the
        // history section because the list is empty.
        mBinding.ivDelete.onDebouncedClick {
            history.clear()
            mBinding.groupHistory.removeAllViews()
            saveHistory()
            setHistoryView()
        }
        // Enter with text searches only on key up, so one press gives one search; key down and
        // empty text return false and fall through to the default handling.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (mBinding.etSearch.text.toString().isNotEmpty()) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        search(mBinding.etSearch.text.toString())
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
    }

    private fun setHistoryView() {
        if (history.isNotEmpty()) {
            visible(mBinding.layoutHistory)
            mBinding.groupHistory.removeAllViews()
            history.forEachIndexed { index, s ->
                val textView =
                    LayoutInflater.from(this).inflate(R.layout.item_search_history, null) as TextView
                textView.text = s

                // The click uses the chip's position, so search removes that exact entry before
                // putting it at the front; tapping "a" in ["c","b","a"] gives ["a","c","b"].
                textView.onDebouncedClick {
                    mBinding.etSearch.setText(history[index])
                    search(mBinding.etSearch.text.toString(), index)
                }

                mBinding.groupHistory.addView(textView)
            }

            return
        }
        gone(mBinding.layoutHistory)
    }


    /**
     * The Int.MIN_VALUE default sends typed searches to the lookup by content.
     */
    private fun search(content: String, index: Int = Int.MIN_VALUE) {
        // An invalid index falls back to the existing entry with the same content
        var deleteIndex = index
        if (deleteIndex < 0 || deleteIndex >= history.size) {
            deleteIndex = history.indexOf(content)
        }
        if (deleteIndex > -1) {
            history.removeAt(deleteIndex)
        }

        history.add(0, content)
        // Keeps ten entries; a new keyword on a full list of ten pushes out the oldest, last one.
        while (history.size > 10) {
            history.removeLast()
        }
        saveHistory()
        setHistoryView()

        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)

        // setHistoryView may have shown the history section; it is hidden again so the results
        // show.
        gone(mBinding.layoutHistory)
        visible(mBinding.layoutResult)

        fragment?.setKeyword(content)
    }

    private fun saveHistory() {
        putPreferencesString("consumer_search_history", JSONArray(history).toString())
    }
}

/**
 *   des:大针插队 跳转搜索
 *
 *
 */
fun Activity.startConsumerSearchActivity(seriesId: String) {
    val intent = Intent(this, ConsumerRightSearchActivity::class.java)
    // initView reads this extra when it creates a new fragment.
    intent.putExtra("seriesId", seriesId)
    this.startActivity(intent)
}
