/*
 * Searches within one circle: the user types a key or taps a saved history entry, and the key is
 * stored in the circle history before tabbed result pages are built for circleId and that key.
 * setHistoryView reloads the history through the model helpers and redraws one clickable chip per
 * entry. clickToSearch marks that results are showing: search sets it, and clearSearch and the
 * next text edit reset it. While it is set, Cancel and Back hide the results instead of leaving
 * the screen.
 */
package com.ralnenor.module_community.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.model.addCircleHistory
import com.ralnenor.module_community.model.clearCircleHistory
import com.ralnenor.module_community.model.historyCircle
import com.ralnenor.module_community.model.initCircleHistory
import com.ralnenor.module_community.model.saveCircleHistory
import com.ralnenor.module_community.vm.SearchCircleViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivitySearchCircleBinding
import me.drarebex.utils.ktx.onDebouncedClick

class SearchCircleActivity : BaseActivity<SearchCircleViewModel, ActivitySearchCircleBinding>() {
    companion object {
        val CIRCLE_ID = "circle_id"
    }

    private var clickToSearch = false //是否点击搜索按钮

    private var circleId = ""
    var key: String = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_search_circle)
    }

    override fun initParams() {
        circleId = intent.getStringExtra(CIRCLE_ID) ?: ""
    }

    override fun initView() {
        setHistoryView()
        mBinding.etSearch.requestFocus()
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }
                // The first edit after a search drops the results-shown state and moves the cursor
                // to the end, so Cancel and Back then leave the screen.
                if (clickToSearch) {
                    clickToSearch = false
                    mBinding.etSearch.setSelection(s?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Strips every space as it is typed or pasted. For "ab c" the split gives "ab" and
                // "c", the text becomes "abc", and the cursor returns to start, here 2. The
                // setText call fires both watchers again, but the new text has no space, so this
                // branch does not repeat.
                if (s.toString().contains(" ")) {
                    val key = s.toString().split(" ")
                    val buffer = StringBuffer()
                    for (index in key.indices) {
                        buffer.append(key[index])
                    }
                    mBinding.etSearch.setText(buffer.toString())
                    mBinding.etSearch.setSelection(start)
                }
            }
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        // Enter runs the search on key release only and consumes that event; the text is passed as
        // is, including when it is empty, and other keys get default handling.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            false
        }
        mBinding.ivClear.onDebouncedClick {
            clearSearch()
            KeyBoardUtils.showKeyboard(mBinding.etSearch)
        }
        // Wipes the stored history, then redraws the chips from the cleared list.
        mBinding.ivDelete.setOnClickListener {
            clearCircleHistory()
            setHistoryView()
        }
        mBinding.tvCancel.onDebouncedClick {
            if (clickToSearch) {
                clearSearch()
            } else {
                onBackPressed()
            }
        }
    }

    /**
     * The key is added and saved before setHistoryView redraws, so the new entry shows among the
     * chips at once. Each call removes the old tabs and pages and sets a fresh
     * SearchFragmentAdapter with new fragments from the view model.
     */
    private fun search(key: String) {
        addCircleHistory(key)
        saveCircleHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        mBinding.tabResult.removeAllTabs()
        mBinding.vpResult.removeAllViews()
        mBinding.llResult.visible()
        clickToSearch = true
        for (index in mViewModel.titles.indices) {
            mBinding.tabResult.addTab(mBinding.tabResult.newTab().setText(mViewModel.titles[index]))
        }

        mBinding.vpResult.adapter = SearchFragmentAdapter(
            supportFragmentManager,
            mViewModel.getResultFragment(circleId, key),
            mViewModel.titles
        )
        // Keeps up to three pages on each side of the current one alive, so switching result tabs
        // does not rebuild their fragments.
        mBinding.vpResult.offscreenPageLimit = 3
        // With autoRefresh false, the tabs are not repopulated when the adapter later reports data
        // changes.
        mBinding.tabResult.setupWithViewPager(mBinding.vpResult, false)
    }

    private fun setHistoryView() {
        initCircleHistory()
        // Every call rebuilds all chips from scratch; an empty list hides the whole history block.
        if (historyCircle.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            mBinding.groupHistory.removeAllViews()
            for (index in historyCircle.indices) {
                val history = LayoutInflater.from(this)
                    .inflate(R.layout.item_search_history, null) as TextView
                history.text = historyCircle[index]
                // Copies this chip's entry into the search box, then searches for it.
                history.onDebouncedClick {
                    mBinding.etSearch.setText(historyCircle[index])
                    search(mBinding.etSearch.text.toString())
                }
                mBinding.groupHistory.addView(history)
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    private fun clearSearch() {
        clickToSearch = false
        mBinding.llResult.gone()
        mBinding.etSearch.setText("")
    }

    /**
     * 是否加粗显示
     */
    private fun tabTypeface(asView: List<View>, bold: Boolean) {
        asView.forEach {
            if (it is TextView) {
                if (bold) it.typeface = Typeface.DEFAULT_BOLD else it.typeface =
                    Typeface.DEFAULT
            }
        }
    }

    /**
     * Back first closes the results that are showing; a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (clickToSearch) {
            clearSearch()
        } else {
            super.onBackPressed()
        }
    }
}
