/*
 * Search screen for news items: a query comes from the edit field on Enter or from a tapped
 * history chip, and search() records it, hides the history and asks the view model to refresh.
 * Results arrive through onListItemInserted, which copies them into the list the adapter was
 * given. History lives in memory, in the chip group and in a JSON-array preference, and every
 * change to it is followed by saveHistory and setHistoryView. Pull-to-refresh and load-more
 * re-read the current field text and send it with the type read in initParams.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesString
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckNewsAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchBinding
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.vm.ThreeCheckSearchListViewModel
import com.lxj.androidktx.core.divider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ktx.onDebouncedClick
import org.json.JSONArray

class ThreeCheckSearchActivity: BaseListActivity<ThreeCheckSearchListViewModel, ActivityThreeCheckSearchBinding, ThreeCheckNewsModel>() {

    /**
     * Newest term first, capped at ten entries by search.
     */
    private val history = ArrayList<String>()
    private var adapter = ThreeCheckNewsAdapter()
    /**
     * The adapter holds this same list after setNewInstance, so it is changed in place and
     * followed by a notify call.
     */
    private var data = ArrayList<ThreeCheckNewsModel>()
    /**
     * Falls back to "normal" when the intent has no "type" extra, and is sent with every view
     * model request.
     */
    private var type = "normal"

    override fun onListItemInserted(
        totalData: ObservableList<ThreeCheckNewsModel>,
        nowData: ArrayList<ThreeCheckNewsModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces everything, while a next page is appended, for example 20 items plus
        // 10 new gives notifyItemRangeInserted(20, 10).
        if(isRefresh) {
            data.clear()
            data.addAll(nowData)
            adapter.notifyDataSetChanged()
        }else {
            val start = data.size
            data.addAll(nowData)
            adapter.notifyItemRangeInserted(start, nowData.size)
        }
    }

    override fun initParams() {
        super.initParams()
        type = intent.getStringExtra("type")?:"normal"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_three_check_search)
    }

    override fun initView() {
        setLoadSir(mBinding.layoutResult)
        setRefreshLayout(mBinding.layoutResult)
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)

        // The default "[]" yields an empty history, so setHistoryView hides the history section.
        val setting = getPreferencesString("three_check_search_history", "[]")
        val settingArray = JSONArray(setting)
        for (i in 0 until  settingArray.length()) {
            history.add(settingArray.get(i).toString())
        }
        setHistoryView()
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.divider(0, 8.getDp())
        adapter.setNewInstance(data)
        adapter.setOnItemClickListener { _, _, position ->
            data[position].let {
                val intent = Intent(this, AuditDetailActivity::class.java)
                // The clicked item's id is passed to the detail screen under the key "id".
                val bundle: Bundle? = arrayOf<Pair<String, Any?>>("id" to it.id).toBundle()
                intent.putExtras(bundle!!)
                startActivity(intent)
            }
        }
    }

    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.ivDelete.onDebouncedClick {
            // With the list emptied, saveHistory stores "[]" and setHistoryView hides the section.
            history.clear()
            mBinding.groupHistory.removeAllViews()
            saveHistory()
            setHistoryView()
        }
        // Key events arrive for both down and up, so only ACTION_UP with Enter and non-empty text
        // triggers one search, and returning true consumes it.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if((keyCode == KeyEvent.KEYCODE_ENTER) && mBinding.etSearch.text.toString().isNotEmpty()
                &&
                event.action == KeyEvent.ACTION_UP
            ) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        mBinding.layoutResult.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Both callbacks use the field's current text, which may differ from the last
                // searched term.
                mViewModel.tryToRefresh(mBinding.etSearch.text.toString(), type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.tryToNextPage(mBinding.etSearch.text.toString(), type)
            }
        })
    }

    private fun setHistoryView() {
        if (history.isNotEmpty()) {
            mBinding.layoutHistory.visible()
            mBinding.groupHistory.removeAllViews()

            for (i in 0 until history.size) {
                val view =
                    LayoutInflater.from(this).inflate(R.layout.item_search_history, null) as TextView

                view.apply {
                    text = history[i]
                    // The chip's index is passed so search removes that exact entry instead of
                    // looking it up by text.
                    onDebouncedClick {
                        mBinding.etSearch.setText(history[i])
                        search(mBinding.etSearch.text.toString(), i)
                    }
                }
                mBinding.groupHistory.addView(view)
            }
        } else {
            mBinding.layoutHistory.gone()
        }
    }

    // Moves the searched term to the front of the history (at most 10 entries) and runs the search
    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {
        // The default Int.MIN_VALUE is out of range, so the lookup falls back to indexOf, for
        // example [a, b, c] searching "c" removes index 2 and gives [c, a, b].
        val index = if (deleteIndex in 0 until history.size) {
            deleteIndex
        } else {
            history.indexOf(content)
        }
        if (index > -1) {
            history.removeAt(index)
        }
        history.add(0, content)
        // Adding a new term to ten entries makes eleven, and the oldest is dropped.
        while (history.size > 10) {
            history.removeLast()
        }
        saveHistory()
        setHistoryView()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        // setHistoryView may have just shown the history, so it is hidden again here to leave only
        // the results.
        mBinding.layoutHistory.gone()
        mBinding.layoutResult.visible()
        mViewModel.tryToRefresh(content, type)
    }

    private fun saveHistory() {
        putPreferencesString(
            "three_check_search_history",
            JSONArray(history).toString()
        )
    }
}
