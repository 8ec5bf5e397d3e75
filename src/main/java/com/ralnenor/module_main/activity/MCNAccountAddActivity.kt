/*
 * Collects five people, each a name and an 11-digit phone number, for an MCN certification request
 * and submits them as a JSON array. Entries live in peopleList, which the RecyclerView adapter and
 * the input dialog share. The tvAdd button opens the add dialog, and clicking a row reopens the
 * dialog prefilled to edit that entry. In edit mode the list is seeded from the "mcn_info" extra
 * and each entry's id is sent. Once five entries exist, tvAdd becomes a submit button that calls
 * either the view model's editCommit or commit, and failures are shown as toasts.
 */
package com.ralnenor.module_main.activity

import android.app.AlertDialog
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MCNPeapleAdapter
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.databinding.ActivityMcnAccountAddBinding
import com.ralnenor.module_main.databinding.DialogMcnInputBinding
import com.ralnenor.module_main.model.RedPeopleList
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.vm.McnAddVM
import com.ralnenor.module_main.widget.DividerMiddleItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast

/**
 * MCN认证-新增/编辑
 */
class MCNAccountAddActivity:BaseActivity<McnAddVM,ActivityMcnAccountAddBinding>() {

    /**
     * The adapter holds this same list by reference, so each change here must be followed by
     * notifyDataSetChanged before the rows redraw. Reaching a size of five switches tvAdd from
     * adding to submitting.
     */
    internal val peopleList = ArrayList<RedPeopleList>()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_mcn_account_add)
    }

    override fun initView() {
        mBinding.tvInfo.setClickText("需填写5名已完成注册并实名认证的用户信息，提交认证后将会给填写的5名红人发送确认信息，确认完成后方可填写认证信息，具体请参考《顶端认证》中MCN认证部分",listOf(
            "《顶端认证》" to {
                // Appends an anchor fragment to the page URL so the web view opens at that
                // section.
                startWebActivity("顶端认证", DD_IDENTIFY_URL+"#part5")
            }))

        val isEdit:Boolean = intent.getBooleanExtra("is_edit",false)
        if (isEdit) {
            // A missing extra falls back to an empty list, so an edit with no data starts out like
            // an add, except that ids are still sent on submit.
            val intent: ArrayList<RedPeopleList> = intent.getParcelableArrayListExtra("mcn_info") ?: ArrayList()
            peopleList.addAll(intent)
        }

        mBinding.rv.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        mBinding.rv.addItemDecoration(DividerMiddleItem(this, RecyclerView.VERTICAL, R.drawable.divider_f2_wh1))
        // The callback receives the clicked position. The dialog writes the new name and phone
        // into that same entry object, so the assignment stores the identical instance back and
        // the notify call redraws the row.
        mBinding.rv.adapter = MCNPeapleAdapter(this,peopleList){
            showInputDialog({
                peopleList[it] = this
                mBinding.rv.adapter?.notifyDataSetChanged()
            },peopleList[it])
        }
        // The counter reads, for example, "(3/5)". When five entries are seeded in edit mode, the
        // button starts out as the submit button.
        mBinding.tvNum.text = "(${peopleList.size}/5)"
        if (peopleList.size >= 5) mBinding.tvAdd.text = "提交"
    }

    override fun initViewObservable() {
        mBinding.tvAdd.onDebouncedClick {
            // Only a size of exactly five submits. Any other size makes the same button open the
            // add dialog.
            if (peopleList.size == 5) {
                val jsonArray = JsonArray()
                val isEdit: Boolean = intent.getBooleanExtra("is_edit", false)
                peopleList.forEach {
                    val jsonObject = JsonObject()
                    // Only edit mode includes each entry's id, and it is sent as a string.
                    if (isEdit) jsonObject.addProperty("id", "${it.id}")
                    jsonObject.addProperty("name", it.name)
                    jsonObject.addProperty("cellphone", it.cellphone)
                    jsonArray.add(jsonObject)
                }

                if (isEdit) {
                    // Edits return RESULT_OK to the caller and close. A new submission instead
                    // opens the checking screen.
                    mViewModel.editCommit(jsonArray.toString(),{
                        setResult(RESULT_OK)
                        finish()
                    },{
                        toast(it)
                    })
                } else {
                    mViewModel.commit(jsonArray.toString(),{
                        start(DDMCNAccountCheckingActivity::class.java)
                        finish()
                    },{
                        toast(it)
                    })
                }
            } else {
                showInputDialog({
                    // The divider line is revealed only by the first add, when the list was still
                    // empty.
                    if (peopleList.size == 0) mBinding.line.visible()
                    peopleList.add(this)
                    mBinding.rv.adapter?.notifyDataSetChanged()
                    mBinding.tvNum.text = "(${peopleList.size}/5)"
                    if (peopleList.size >= 5) mBinding.tvAdd.text = "提交"
                })
            }
        }
    }


    /**
     * Builds a dialog with name and phone fields, prefilled from info when it is given. On confirm
     * it checks both fields, writes them into info or into a new RedPeopleList, and runs action
     * with that object as its receiver. The close icon dismisses the dialog without calling
     * action.
     */
    private fun showInputDialog(action: RedPeopleList.() -> Unit, info: RedPeopleList? = null) {
        val builder = AlertDialog.Builder(this)
        val binding: DialogMcnInputBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.dialog_mcn_input, null, false
        )
        binding.root.setDialogPopupColorIsGray()
        if (info != null) {
            binding.etName.setText(info.name ?: "")
            binding.etPhone.setText(info.cellphone ?: "")
        }

        builder.setView(binding.root)
        val dialog = builder.create()
        binding.tvAdd.onDebouncedClick {
            if (binding.etName.text.toString().isEmpty()) {
                toast("请输入红人的姓名"); return@onDebouncedClick
            }
            // The phone number must be exactly 11 characters long. For example, a 7-character
            // entry such as "1380000" triggers this toast and leaves the dialog open for
            // correction.
            if (binding.etPhone.text.toString().isEmpty() || binding.etPhone.text.toString().length != 11) {
                toast("请输入红人的11位手机号"); return@onDebouncedClick
            } else {
                // Dismissal happens only after both checks pass, and the code then goes on to
                // build the result.
                dialog.dismiss()
            }

            // When editing, info itself is changed, so the list entry already holds the new values
            // before action runs.
            val resultInfo = info ?: RedPeopleList()
            resultInfo.apply {
                this.name = binding.etName.text.toString()
                this.cellphone = binding.etPhone.text.toString()
            }
            action(resultInfo)
        }
        binding.ivClose.onDebouncedClick {
            dialog.dismiss()
        }
        dialog.show()
    }
    override fun pageTitle(): String  = "MCN认证"
}
