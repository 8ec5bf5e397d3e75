package com.ralnenor.module_main.activity

import android.app.Activity
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPasswordBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.net.userApiService
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * Sets the account password, or changes it when one is set (Settings → account → password).
 */
class PasswordActivity : BaseActivity<EmptyViewModel, ActivityPasswordBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_password)

    override fun initView() {
        val hasPassword = getUserInfo().u_password == 1
        mBinding.tvTitle.text = if (hasPassword) "修改密码" else "设置密码"
        mBinding.tvPasswordDesc.text = "密码为6-20位字母或数字"
        mBinding.btn.text = "确定"
    }

    override fun initViewObservable() {
        mBinding.btn.onDebouncedClick {
            val password = mBinding.etPassword1.text.toString()
            when {
                password.length !in 6..20 -> "密码为6-20位字母或数字".toast()
                password != mBinding.etPassword2.text.toString() -> "两次输入的密码不一致".toast()
                else -> savePassword(password)
            }
        }
    }

    private fun savePassword(password: String) {
        mViewModel.simpleRequestData<Any>({
            api { userApiService().pwdUpdate(UserLoginModel(password = password)) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    updateUserInfo(getUserInfo().apply { u_password = 1 })
                    "密码设置成功".toast()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                RequestStatus.ERROR -> (it.error?.errorMsg ?: "密码设置失败").toast()
                else -> {}
            }
        }
    }
}
