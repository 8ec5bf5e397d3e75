/*
 * Runs the search screen, which has three parts: saved history entries, a pager of hot tabs, and a
 * results pager that appears after a query. Pressing Enter or tapping a history entry calls
 * search. That call records and saves the term, redraws the history, hides the keyboard and
 * rebuilds the result tabs and pager from the view model's titles and the fragments for that text.
 * The clickToSearch flag is true while results are shown, and both the cancel button and back use
 * it to close the results before leaving. clearSearch undoes a search and releases any video that
 * is playing.
 */
package com.ralnenor.module_community.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.model.addHistory
import com.ralnenor.module_community.model.clearHistory
import com.ralnenor.module_community.model.history
import com.ralnenor.module_community.model.initHistory
import com.ralnenor.module_community.model.saveHistory
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityCommunitySearchBinding
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class CommunitySearchActivity :
    BaseActivity<CommunitySearchViewModel, ActivityCommunitySearchBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_community_search)
    }

    /**
     * History is drawn before the listeners are attached. The hot pager is set up last, after the
     * tab listener is already in place.
     */
    override fun initView() {
        setHistoryView()
        mBinding.etSearch.requestFocus()
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or empty text hides the clear icon, and any text shows it.
                if (s == null || s.isEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }
                // The flag is one-shot and is reset before the cursor moves, so later typing never
                // jumps the cursor. Tapping the history entry "abc" puts the cursor at position 3.
                if (moveCursorToEnd) {
                    moveCursorToEnd = false
                    mBinding.etSearch.setSelection(s?.length ?: 0)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Only the Enter key-up runs a search, so one press searches once. The key-down and all
        // other keys return false and are left to the default handling.
        mBinding.etSearch.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Text made only of spaces counts as empty and resets the screen. A non-empty
                // query is passed on untrimmed.
                if (mBinding.etSearch.text.toString().trim().isEmpty()) {
                    toast("输入内容不能为空")
                    clearSearch()
                } else {
                    search(mBinding.etSearch.text.toString())
                }
                true
            } else {
                false
            }
        }
        mBinding.ivClear.onDebouncedClick {
            clearSearch()
        }
        // Selection makes every TextView child of the tab view bold, and unselection sets it back
        // to normal.
        mBinding.tabHot.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.view is ViewGroup) {
                    (tab.view as ViewGroup).let {
                        val list = (0 until it.childCount).map { view ->
                            it.getChildAt(view)
                        }
                        tabTypeface(list, true)
                    }
                }
                // A null tab also gives a position other than 0, so it records 1.
                if (tab?.position == 0) {
                    mHotTabSelected = 0
                } else {
                    mHotTabSelected = 1
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.view is ViewGroup) {
                    (tab.view as ViewGroup).let {
                        val list = (0 until it.childCount).map { view ->
                            it.getChildAt(view)
                        }
                        tabTypeface(list, false)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // After history is cleared, redrawing hides the history layout because the list is now
        // empty.
        mBinding.ivDelete.setOnClickListener {
            clearHistory()
            setHistoryView()
        }
        // While results are shown, cancel clears them and keeps the screen open; otherwise it acts
        // like back.
        mBinding.tvCancel.onDebouncedClick {
            if (clickToSearch) {
                clearSearch()
            } else {
                onBackPressed()
            }
        }
        initHot()
    }

    /**
     * Tab 0 is made bold directly here so the first hot tab starts out bold.
     */
    private fun initHot() {
        mBinding.vpHot.adapter = SearchFragmentAdapter(
            supportFragmentManager,
            mViewModel.hotFragment,
            mViewModel.hotTitles
        )
        mBinding.vpHot.offscreenPageLimit = 4
        mBinding.tabHot.setupWithViewPager(mBinding.vpHot, false)
        mBinding.tabHot.getTabAt(0)?.apply {
            (view as ViewGroup?)?.let { group ->
                val list = (0 until group.childCount).map { group.getChildAt(it) }
                tabTypeface(list, true)
            }
        }
    }


    /**
     * initHistory reloads the list, and the chips are removed and rebuilt on each call so they
     * never pile up. Each chip keeps its own index i, which is passed to search and from there to
     * addHistory.
     */
    private fun setHistoryView() {
        initHistory()
        if (history.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            mBinding.groupHistory.removeAllViews()
            for (i in history.indices) {
                mBinding.groupHistory.addView(
                    (LayoutInflater.from(this)
                        .inflate(R.layout.item_search_history, null) as TextView).apply {
                        text = history[i]
                        onDebouncedClick {
                            // The flag must be set before setText, because setText triggers the
                            // text watcher that reads it.
                            moveCursorToEnd = true
                            mBinding.etSearch.setText(history[i])
                            search(mBinding.etSearch.text.toString(), i)
                        }
                    }
                )
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    private fun clearSearch() {
        clickToSearch = false
        mBinding.llResult.gone()
        // Clearing fires onTextChanged with empty text, which hides the clear icon. moveCursorToEnd
        // is false here, so the cursor step is skipped.
        mBinding.etSearch.setText("")
        // Videos are released only when the manager exists and is playing.
        GSYVideoManager.instance()?.let {
            if (it.isPlaying) {
                GSYVideoManager.releaseAllVideos()
            }
        }
    }

    /**
     * A search from the Enter key uses the Int.MIN_VALUE default, and a history tap passes the
     * index of its entry.
     */
    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {
        addHistory(content, deleteIndex)
        // The term is added, then saved, then redrawn, so the new entry appears in the history at
        // once.
        saveHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        mBinding.etSearch.setSelection(content.length)

        // Old result tabs and pages are removed first, so repeated searches do not stack up.
        mBinding.tabResult.removeAllTabs()
        mBinding.vpResult.removeAllViews()

        mBinding.llResult.visible()
        clickToSearch = true
        for (i in mViewModel.titles.indices) {
            mBinding.tabResult.addTab(
                mBinding.tabResult.newTab()
                    .setText(mViewModel.titles[i])
            )
        }

        // Each search builds a new adapter with the fragments for this content.
        mBinding.vpResult.adapter = SearchFragmentAdapter(
            supportFragmentManager,
            mViewModel.getResultFragment(content),
            mViewModel.titles
        )

        mBinding.vpResult.offscreenPageLimit = 4
        mBinding.tabResult.setupWithViewPager(mBinding.vpResult, false)
    }

    /**
     * Children that are not TextViews are skipped.
     */
    private fun tabTypeface(asView: List<View>, boolean: Boolean) {
        for (view in asView) {
            if (view is TextView) {
                if (boolean) {
                    view.typeface = Typeface.DEFAULT_BOLD
                } else {
                    view.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    /**
     * Set by search and cleared by clearSearch; back and cancel read it.
     */
    private var clickToSearch = false
    private var moveCursorToEnd = false
    /**
     * Set to 0 for the first hot tab and 1 for any other.
     */
    private var mHotTabSelected = 0
    /**
     * The first back press closes the results, and the second leaves the screen.
     */
    override fun onBackPressed() {
        if (clickToSearch) {
            clearSearch()
            return
        }
        super.onBackPressed()
    }

    override fun initViewObservable() {

    }
}
