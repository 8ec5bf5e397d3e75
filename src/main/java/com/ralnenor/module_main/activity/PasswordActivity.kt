/*
 * The two password fields are checked locally, and then the password goes to CodeVerifyActivity,
 * which does the rest. Only when that page returns RESULT_OK is the saved user info marked as
 * having a password and this page finished with RESULT_OK. The verify launcher is a property, so
 * it is registered while the activity is constructed, before any click can launch it.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPasswordBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.updateUserInfo
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * Sets the account password, or changes it when one is set (Settings → account → password).
 */
class PasswordActivity : BaseActivity<EmptyViewModel, ActivityPasswordBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_password)

    override fun initView() {
        // A u_password of 1 means a password exists; any other value shows the set-password title.
        val hasPassword = getUserInfo().u_password == 1
        mBinding.tvTitle.text = if (hasPassword) "修改密码" else "设置密码"
        mBinding.tvPasswordDesc.text = "密码为6-20位字母或数字"
        mBinding.btn.text = "确定"
    }

    override fun initViewObservable() {
        mBinding.btn.onDebouncedClick {
            val password = mBinding.etPassword1.text.toString()
            when {
                // Only the length is checked: 5 characters fails, while 6 through 20 pass.
                password.length !in 6..20 -> "密码为6-20位字母或数字".toast()
                // Matching is checked after length, so a short pair shows only the length message.
                password != mBinding.etPassword2.text.toString() -> "两次输入的密码不一致".toast()
                else -> savePassword(password)
            }
        }
    }

    /** The code page (CodeVerifyActivity, VERIFY_TYPE_CHANGE_PASSWORD) sends the code and posts the password. */
    private val verify = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only the locally saved user info is updated here.
            updateUserInfo(getUserInfo().apply { u_password = 1 })
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun savePassword(password: String) {
        // The phone number comes from the saved user info.
        verify.launch(Intent(this, CodeVerifyActivity::class.java).putExtra("type", VERIFY_TYPE_CHANGE_PASSWORD)
            .putExtra("phone", getUserInfo().phone).putExtra("password", password))
    }
}
