/*
 * Collects an audit opinion and submits it as one of three operations chosen by the "opinionType"
 * intent extra: final audit, return, or self-return. initView wires the buttons, caps and counts
 * the typed text, and sets the header labels for the chosen type. publish reads the text and calls
 * the matching view-model method with the id, user id and user name taken from the intent. In the
 * callback each call receives, it closes AuditDetailActivity through AppManager and then finishes
 * this screen.
 */
package com.ralnenor.module_main.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAuditOpinionBinding
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_LAST_AUDIT
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_RETURN
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_SELF_RETURN
import com.ralnenor.module_main.utils.InputUtils
import com.ralnenor.module_main.vm.AuditDetailVM
import me.drarebex.utils.ktx.onDebouncedClick

class AuditPublishOpinionActivity : BaseActivity<AuditDetailVM, ActivityAuditOpinionBinding>() {
    //类型
    private val mOpinionType by lazy { intent.getIntExtra("opinionType", AUDIT_OPERATION_LAST_AUDIT) }
    /**
     * A missing id becomes 0, and missing user fields below become empty strings, which then
     * appear blank in the return labels.
     */
    private val id by lazy { intent.getIntExtra("id",0) }
    private val userId by lazy { intent.getStringExtra("userId")?:"" }
    private val userName by lazy { intent.getStringExtra("userName")?:"" }

    override fun initView() {
        mBinding.btPublish.onDebouncedClick {
            publish()
        }
        mBinding.btCancel.onDebouncedClick {
            finish()
        }
        // Uses the same 500 that the counter label below displays as its maximum.
        mBinding.etPublishAbstract.filters = arrayOf<InputFilter>(InputUtils.getLengthFilter(500))
        mBinding.etPublishAbstract.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Counts the field's whole text rather than the changed span, so typing 12
                // characters shows "12/500字"; until the first edit the label keeps its layout
                // text.
                val length = mBinding.etPublishAbstract.text.toString().length
                mBinding.tvPublishAbstractLen.text = length.toString() + "/500字"
            }
        })
        // A type outside these three leaves the layout's default labels, and publish then makes no
        // call.
        when (mOpinionType) {
            AUDIT_OPERATION_LAST_AUDIT -> {
                mBinding.tvNavTitle.text = "终审"
                mBinding.tvOpinionTopLeft.text = "稿件库"
                mBinding.tvOpinionTopRight.text = "默认到发布库"
            }
            AUDIT_OPERATION_RETURN -> {
                mBinding.tvNavTitle.text = "退回"
                mBinding.tvOpinionTopLeft.text = "退回给"
                mBinding.tvOpinionTopRight.text = "${userName}，不可修改"
            }
            AUDIT_OPERATION_SELF_RETURN -> {
                mBinding.tvNavTitle.text = "撤回"
                mBinding.tvOpinionTopLeft.text = "撤回给"
                mBinding.tvOpinionTopRight.text = "${userName}，不可修改"
            }
        }
    }

    private fun publish() {
        // The text is sent as typed, even when empty; nothing here checks it.
        val s = mBinding.etPublishAbstract.text.toString()
        when (mOpinionType) {
            AUDIT_OPERATION_LAST_AUDIT -> {
                mViewModel.operateLastCheck(id,s,
                    userId, userName) {
                    // The detail screen is closed as well, so both screens are gone after the
                    // callback runs.
                    AppManager.finishActivity(AuditDetailActivity::class.java)
                    finish()
                }
            }
            AUDIT_OPERATION_RETURN -> {
                mViewModel.operateReturn(id,s, userId, userName) {
                    AppManager.finishActivity(AuditDetailActivity::class.java)
                    finish()
                }
            }
            AUDIT_OPERATION_SELF_RETURN -> {
                mViewModel.operateSelfReturn(id,s, userId, userName) {
                    AppManager.finishActivity(AuditDetailActivity::class.java)
                    finish()
                }
            }
        }
    }

    /**
     * Binds this screen to activity_audit_opinion, the layout the mBinding views come from.
     */
    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.activity_audit_opinion)
}
