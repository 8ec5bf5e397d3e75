/*
 * The list shows one tab at a time. showTab records the tab, marks its card selected and asks the
 * view model for that tab's tasks, refilling the shared tasks list the adapter was built on. The
 * form list loads once in initData, and the write button does nothing until it arrives. onResume
 * reloads the current tab and the unread count every time the page comes back. Tapping a task
 * marks it read locally and opens OAApproveDetailActivity with its id.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.gone
import com.ralnenor.lib_base.utils.visible
import com.ralnenor.lib_common.dialog.bottomlist.BottomListDialog
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OAListAdapter
import com.ralnenor.module_main.databinding.ActivityOaManagerBinding
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.fragment.OA_PROCESSED
import com.ralnenor.module_main.fragment.OA_RECEIVE
import com.ralnenor.module_main.fragment.OA_SEND
import com.ralnenor.module_main.fragment.OA_TODO
import com.ralnenor.module_main.model.OAApproveListModel
import com.ralnenor.module_main.model.OAListModel
import com.ralnenor.module_main.vm.OAApproveManageVM
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * OA approvals (Mine → 审批): the cards pick a tab (to do, done, received, sent) whose tasks the list shows;
 * a task opens its detail; the write button offers the forms a new request starts from (web pages).
 */
class OAManagerActivity : BaseActivity<OAApproveManageVM, ActivityOaManagerBinding>() {

    /**
     * Starts on the to-do tab; onResume shows it the first time.
     */
    private var tab = OA_TODO
    /**
     * The adapter holds this same list, so it is cleared and refilled, never replaced.
     */
    private val tasks = ArrayList<OAApproveListModel>()
    private var forms: List<OAListModel> = emptyList()
    /**
     * Marked read only in memory; the row shows it when the list is next redrawn.
     */
    private val adapter = OAListAdapter(tasks) { _, item ->
        item.read = true
        startActivity(Intent(this, OAApproveDetailActivity::class.java).apply {
            // The id travels under the key "taskId", and toBundle's result is forced non-null.
            putExtras(arrayOf<Pair<String, Any?>>("taskId" to item.id).toBundle()!!)
        })
    }

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_oa_manager)

    override fun initView() {
        mBinding.tvTitle.text = "审批"
        mBinding.oaList.layoutManager = LinearLayoutManager(this)
        mBinding.oaList.adapter = adapter
    }

    override fun initViewObservable() {
        mBinding.ivBack.onDebouncedClick { finish() }
        mBinding.clTODO.onDebouncedClick { showTab(OA_TODO) }
        mBinding.clProcessed.onDebouncedClick { showTab(OA_PROCESSED) }
        mBinding.clReceived.onDebouncedClick { showTab(OA_RECEIVE) }
        mBinding.clSend.onDebouncedClick { showTab(OA_SEND) }
        mBinding.ivWriteArticle.onDebouncedClick {
            // Taps made before the forms load, or when there are none, do nothing.
            if (forms.isEmpty()) return@onDebouncedClick
            CommonDialogUtils.showBottomListDialog(this, forms.map { it.name }.toMutableList(),
                object : BottomListDialog.BottomListDialogInterface {
                    override fun onClick(text: String) {
                        // The picked name is matched back to its form; if two forms share a name,
                        // the first one wins.
                        forms.firstOrNull { it.name == text }?.let { startWebActivity(it.name, it.jumpUrl) }
                    }
                })
        }
    }

    override fun initData() {
        // Only the forms load here; the tasks come from onResume.
        mViewModel.getOAList { forms = it }
    }

    override fun onResume() {
        super.onResume()
        // A task handled in its detail leaves the to-do list and count, so both are read again on return.
        showTab(tab)
        mViewModel.getOAUnread {
            // A count of 0 or less hides the badge; a count of 3 shows "3".
            if (it.count > 0) {
                mBinding.tvUnread.visible()
                mBinding.tvUnread.text = it.count.toString()
            } else {
                mBinding.tvUnread.gone()
            }
        }
    }

    private fun showTab(which: Int) {
        tab = which
        mBinding.ivTODO.isSelected = which == OA_TODO
        mBinding.ivProcessed.isSelected = which == OA_PROCESSED
        mBinding.ivReceived.isSelected = which == OA_RECEIVE
        mBinding.ivSend.isSelected = which == OA_SEND
        // Requests can overlap when tabs are switched quickly.
        mViewModel.getApproveList(which) {
            // A reply for a tab that is no longer current is dropped, so a slow to-do reply cannot
            // overwrite the sent list the user switched to.
            if (tab != which) return@getApproveList
            tasks.clear()
            tasks.addAll(it)
            // The whole list is redrawn because the number of tasks can change.
            adapter.notifyDataSetChanged()
        }
    }
}
