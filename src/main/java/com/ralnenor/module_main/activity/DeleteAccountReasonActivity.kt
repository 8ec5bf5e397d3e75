/*
 * Collects an optional deletion reason and free-text note, then hands off to code verification. On
 * click, it builds an intent for CodeVerifyActivity with the user's phone, the delete-account
 * verify type and the typed text. It adds the selected reason code only when a radio button is
 * checked.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.view.View
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAccountDeleteReasonBinding
import com.ralnenor.module_main.manager.userInfo
import me.drarebex.utils.ktx.onDebouncedClick

class DeleteAccountReasonActivity :
    BaseActivity<EmptyViewModel, ActivityAccountDeleteReasonBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(
        R.layout.activity_account_delete_reason
    )
    override fun pageTitle(): String = "注销账号"

    override fun initViewObservable() {
        mBinding.btnLogout.onDebouncedClick {
            val intent = Intent(this, CodeVerifyActivity::class.java)
            intent.putExtra("phone", userInfo.phone)
            intent.putExtra("type", VERIFY_TYPE_DELETE_ACCOUNT)
            intent.putExtra("content", mBinding.etContent.text.toString())
            // A value of -1 means no radio button is selected. In that case the deleteReason extra
            // is left out entirely.
            if (mBinding.groupReason.checkedRadioButtonId != -1)
                // The reason code comes from the selected button's tag, which must be a numeric
                // String. Any other tag throws here.
                intent.putExtra(
                    "deleteReason", (findViewById<View>(mBinding.groupReason.checkedRadioButtonId)
                        .tag as String).toInt()
                )
            startActivity(intent)
        }
    }
}
