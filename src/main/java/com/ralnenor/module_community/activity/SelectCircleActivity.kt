/*
 * Lets the user pick a circle and hands it back to the caller as the activity result. Two lists
 * share the screen: circles the user has joined, which getFirstData loads once into joinAdapter,
 * and a paged hot list that the base list class pushes page by page into hotAdapter through
 * onListItemInserted. A search swaps the refresh layout for searchRV, which gets a fresh adapter
 * of matches each time, and the clear button swaps back. Tapping any circle in any list, or the
 * "none" row, ends in setResultData, which returns the choice and finishes.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.adapter.CommunityCircleAdapter
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_community.vm.CommunityCircleSelectVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectCircleBinding
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ui.ToastUtils

class SelectCircleActivity : BaseListActivity<CommunityCircleSelectVM, ActivitySelectCircleBinding, CommunityCircleDetailModel>() {

    /**
     * Filled only through onListItemInserted, so it holds the pages loaded so far.
     */
    private var hotAdapter = CommunityCircleAdapter(false)
    /**
     * Filled only by getFirstData's callback.
     */
    private var joinAdapter = CommunityCircleAdapter(false)
    /**
     * Last submitted search term; it is reset to empty whenever the field is emptied or cleared.
     */
    private var keyword = ""

    override fun onListItemInserted(
        totalData: ObservableList<CommunityCircleDetailModel>,
        nowData: ArrayList<CommunityCircleDetailModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the whole list, while a later page is appended.
        if (isRefresh) {
            hotAdapter.data?.clear()
            hotAdapter.data?.addAll(nowData)
            hotAdapter.notifyDataSetChanged()
        } else {
            // The old size is read before addAll so that the range starts at the first new row;
            // with 20 rows shown and a 10-row page, this notifies insertion at 20 for 10 rows.
            val positionStart = hotAdapter.data?.size ?: 0
            hotAdapter.data?.addAll(nowData)
            hotAdapter.notifyItemRangeInserted(positionStart, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_select_circle)

    override fun initView() {
        setLoadSir(mBinding.hotLayout.recyclerView)
        setRefreshLayout(mBinding.smartRefreshLayout)
        // Replaces the text and image of the empty view on the hot list.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(getDrawable(R.drawable.base_empty))
        }
        mBinding.joinLayout.recyclerView.adapter = joinAdapter
        mBinding.hotLayout.recyclerView.adapter = hotAdapter
        // Pull-to-refresh is disabled, so the hot list loads only through tryToRefresh, which
        // getFirstData calls after the joined list arrives.
        getFirstData()
        mBinding.smartRefreshLayout.setEnableRefresh(false)
    }

    /**
     * The choice goes under the key "model"; null stands for the "none" row.
     */
    private fun setResultData(model: CommunityCircleDetailModel?) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtras(Bundle().apply {
                putSerializable("model", model)
            })
        })
        finish()
    }


    override fun initViewObservable() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the field by typing resets the keyword and reloads the hot list.
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                    keyword = ""
                    mViewModel.tryToRefresh()
                } else mBinding.ivClear.visible()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The check on ACTION_UP makes one Enter press search once rather than on both key down
        // and key up; for an empty field it returns false, so the event is not consumed.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && mBinding.etSearch.text.toString()
                    .isNotEmpty() && event.action == KeyEvent.ACTION_UP
            ) {
                search(mBinding.etSearch.text.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // Reloads both lists and swaps searchRV back out for the refresh layout.
        mBinding.ivClear.onDebouncedClick {
            mBinding.etSearch.setText("")
            keyword = ""
            getFirstData()
            mBinding.smartRefreshLayout.visible()
            mBinding.searchRV.gone()
        }
        mBinding.tvSearch.setOnClickListener {
            if (mBinding.etSearch.text.toString().isNotEmpty())
                search(mBinding.etSearch.text.toString())
            else ToastUtils.showShort("请输入搜索内容")
        }
        mBinding.noneLayout.root.onDebouncedClick { setResultData(null) }
        joinAdapter.setOnClickListener { setResultData(it) }
        hotAdapter.setOnClickListener { setResultData(it) }
    }

    /**
     * The keyboard is closed first so that it does not cover the results.
     */
    private fun search(content: String, deleteIndex: Int = Int.MIN_VALUE) {
        mBinding.smartRefreshLayout.gone()
        mBinding.searchRV.visible()
        KeyBoardUtils.closeKeybord(mBinding.etSearch, this)
        keyword = content
        mViewModel.searchCircle(keyword) {
            // Each search builds a new adapter with the search content, so results from an earlier
            // search are never mixed in.
            mBinding.searchRV.adapter =
                CommunityCircleAdapter(false, content).apply {
                    if (it != null) data.addAll(it)
                    setOnClickListener { setResultData(it) }
                }
        }

    }

    fun getFirstData() {
        mViewModel.getJoinCircleList {
            // A null or empty joined list hides the whole joined section.
            if (it.isNullOrEmpty()) mBinding.joinLayout.root.gone()
            else {
                mBinding.joinLayout.root.visible()
                with(joinAdapter.data) {
                    clear()
                    addAll(it)
                }
            }
            // This sits inside the callback, so the hot list request starts only after the joined
            // list has returned.
            mViewModel.tryToRefresh()
        }
    }

}
