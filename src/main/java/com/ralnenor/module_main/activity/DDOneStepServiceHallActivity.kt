/*
 * Shows a service hall: a vertical list of service groups loaded through the view model, and a
 * recently used strip drawn as a child recycler view of the main adapter. Taps in either list go
 * through recordUsed, which edits the uuid list and the strip adapter together. After each
 * successful load, saved uuids from SPUtils are matched against the loaded children to fill the
 * strip. On destroy the uuids are written back as one semicolon-joined string.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.logInfo
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.DDOneStepServiceHallAdapter
import com.ralnenor.module_main.databinding.DdActivityOneStepServiceHallBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.vm.OneStepServiceHallViewModel
import com.lxj.androidktx.core.divider

import me.drarebex.utils.ktx.toast
import me.drarebex.utils.store.SPUtils

class DDOneStepServiceHallActivity :
    BaseActivity<OneStepServiceHallViewModel, DdActivityOneStepServiceHallBinding>() {

    /**
     * Item clicks from the main list reach recordUsed through this callback.
     */
    private val adapter by lazy {
        DDOneStepServiceHallAdapter(this, arrayListOf()) {
            recordUsed(it)
        }
    }
    /**
     * Assigned in initView from the main adapter; it must be set before recordUsed or
     * loadRecentUse run.
     */
    private lateinit var recentUseAdapter: Adapter<OneStepServiceHallModel>

    /**
     * Holds uuids in the same order as the items in recentUseAdapter, so each removal or insert by
     * index must be done on both.
     */
    private val recentUserList = arrayListOf<String>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.dd_activity_one_step_service_hall)
    }

    override fun initView() {
        setLoadSir(mBinding.rv)
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.search) {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtras(arrayOf("onlyShowService" to true).toBundle()!!)
                startActivity(intent)
            }
            return@setOnMenuItemClickListener true
        }
        recentUseAdapter = adapter.renderChildRecyclerView(
            mBinding.rvRecent, arrayListOf()
        ) {
            recordUsed(it)
        }
        // The refresh indicator is stopped at once rather than when the data arrives.
        mBinding.refresh.setOnRefreshListener {
            mBinding.refresh.finishRefresh()
            loadData()
        }
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.divider(0, 8.dp, marginEnd = 20.dp)
        mBinding.rv.adapter = adapter
    }

    override fun initData() {
        loadData()
    }

    // Keeps at most 4 recently used services, newest first
    private fun recordUsed(modelItem: OneStepServiceHallModel) {
        mBinding.llRecentUse.visibility = View.VISIBLE
        val uuidStr = modelItem.uuid
        var removePosition = -1
        // The return inside forEach leaves recordUsed itself, so tapping the newest item changes
        // nothing. For example, with [a,b,c,d], tapping c sets removePosition to 2.
        recentUserList.forEachIndexed { index, s ->
            if (s == uuidStr) {
                if (index == 0) {
                    return
                } else {
                    removePosition = index
                }
            }
        }
        try {
            // A new uuid with four already stored drops the last one: [a,b,c,d] plus e gives
            // [e,a,b,c].
            if (removePosition < 0) {
                if (recentUserList.size >= 4) {
                    val removeIndex = recentUserList.size - 1
                    recentUserList.removeAt(removeIndex)
                    recentUseAdapter.removeAt(removeIndex)
                }
            } else {
                recentUserList.removeAt(removePosition)
                recentUseAdapter.removeAt(removePosition)
            }
            // Both branches put the item first; an empty list just takes a plain append.
            if (recentUserList.size > 0) {
                recentUserList.add(0, uuidStr)
                recentUseAdapter.addData(0, modelItem)
            } else {
                recentUserList.add(uuidStr)
                recentUseAdapter.addData(modelItem)
            }
        } catch (e: Exception) {
        }
    }

    private fun saveRecentUse() {
        // An empty list is never written, so a string saved earlier stays in storage.
        if (recentUserList.isEmpty()) return
        val s = recentUserList.joinToString(separator = ";")
        logInfo("---------saveStr=$s")
        SPUtils.get().put("serviceHallRecent", s)
    }

    private fun loadRecentUse() {
        // A visible strip means it was already filled, so a refresh doesn't append the saved items
        // a second time.
        if (mBinding.llRecentUse.visibility == View.VISIBLE) return
        val str = SPUtils.get().getString("serviceHallRecent")
        if (TextUtils.isEmpty(str))
            return
        val idArr = str!!.split(";")
        if (idArr.isEmpty()) return
        val useList = arrayListOf<OneStepServiceHallModel>()
        // Only children whose uuid appears in the saved string are kept; a repeated uuid keeps the
        // last child seen.
        val map = linkedMapOf<String, OneStepServiceHallModel>()
        adapter.data.forEach {
            it.children?.forEach { child ->
                if (idArr.contains(child.uuid)) {
                    map[child.uuid] = child
                }
            }
        }
        // The strip follows the saved order, and uuids missing from the current data are dropped.
        idArr.forEach {
            val netData = map[it]
            if (netData != null) {
                recentUserList.add(it)
                useList.add(netData)
            }
        }
        if (useList.size > 0) {
            mBinding.llRecentUse.visibility = View.VISIBLE
            recentUseAdapter.addData(useList)
        }
    }

    override fun initViewObservable() {

    }

    override fun pageTitle(): String {
        return "一站式办事大厅"
    }

    override fun onRetryBtnClick() {
        loadData()
    }

    private fun loadData() {
        // The second lambda hands the view model a way to check isFinishing; results that arrive
        // after finishing are ignored.
        mViewModel.loadDDServiceList({ netData ->
            if (isFinishing) return@loadDDServiceList
            loadSuccess(netData)
        }, { isFinishing })
    }

    private fun loadSuccess(netData: ArrayList<OneStepServiceHallModel>?) {
        if (netData == null) {
            toast("可办事项为空")
            return
        }
        // The first load inserts a range, and later loads replace the whole list and redraw it.
        if (adapter.data.size > 0) {
            adapter.data.clear()
            adapter.data.addAll(netData)
            adapter.notifyDataSetChanged()
        } else {
            adapter.data.addAll(netData)
            adapter.notifyItemRangeInserted(0, netData.size)
        }
        // A targetId of 0 means no target; otherwise it is matched as a decimal string, so 12
        // matches uuid "12".
        val targetId = intent.getIntExtra("targetId", 0)
        if (targetId != 0) {
            for ((index, it) in netData.withIndex()) {
                if (it.uuid == targetId.toString()) {
                    mBinding.rv.scrollToPosition(index)
                    break
                }
            }
        }
        loadRecentUse()
    }

    /**
     * Recent use is only saved when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        saveRecentUse()
    }
}
