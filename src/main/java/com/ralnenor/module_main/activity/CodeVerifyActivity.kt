/*
 * Verifies an SMS code for one of two actions picked by the "type" extra: deleting the account or
 * changing the password. A code is requested as soon as the view is built and again on each click
 * of cv, which is started after a successful send and reset after a failed one. The confirm button
 * is enabled only while exactly six characters are entered. Its click builds a request from the
 * entered code, the phone extra and other extras, and passes it to the view model with success and
 * failure callbacks.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.view.View
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCodeVerifyBinding
import com.ralnenor.module_main.manager.invalidateLogin
import com.ralnenor.module_main.model.post.UserLoginModel
import com.ralnenor.module_main.model.post.UserLoginOffModel
import com.ralnenor.module_main.vm.CodeVerifyViewModel
import com.ralnenor.module_main.widget.CodeEditText
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class CodeVerifyActivity : BaseActivity<CodeVerifyViewModel, ActivityCodeVerifyBinding>() {
    /**
     * Falls back to account deletion when the intent has no "type" extra; a value matching neither
     * constant makes the confirm click do nothing.
     */
    private var type = VERIFY_TYPE_DELETE_ACCOUNT

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_code_verify)
    }

    override fun initParams() {
        type = intent.getIntExtra("type", VERIFY_TYPE_DELETE_ACCOUNT)
    }

    override fun initView() {
        mBinding.cv.mTips = "获取验证码"
        mBinding.cv.mTotalSecond = 60
        mBinding.cv.format = "%s 秒后可重新发送验证码"

        // 按钮禁用
        mBinding.btn.isEnabled = false

        val phone = intent.getStringExtra("phone") ?: ""
        // replaceRange(3, 7) needs at least 7 characters, so 13812345678 is shown as 138****5678.
        mBinding.tvPhone.text = "验证码已发送至：${phone.replaceRange(3, 7, "****")}"

        mBinding.cv.onDebouncedClick {
            sendMessage(phone)
        }

        mBinding.code.setOnCodeFinishListener(object : CodeEditText.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {
                // 输入前按钮禁用，输入完成后按钮启用
                mBinding.btn.isEnabled = content != null && content.length == 6
            }

            override fun onComplete(view: View?, content: String?) {
            }
        })

        mBinding.btn.onDebouncedClick {
            when (type) {
                VERIFY_TYPE_DELETE_ACCOUNT -> {
                    // 删除账户
                    val code = mBinding.code.result
                    val data = UserLoginOffModel(code, phone)
                    // 删除账户页面会有内容
                    val content = intent.getStringExtra("content")
                    if (!content.isNullOrEmpty()) {
                        data.content = content
                    }
                    // -1 marks a missing extra, so the model keeps its own type unless a reason
                    // was passed.
                    val deleteReason = intent.getIntExtra("deleteReason", -1)
                    if (deleteReason != -1) {
                        data.type = deleteReason
                    }
                    mViewModel.delAccount(data, {
                        // 退出登录
                        this@CodeVerifyActivity.invalidateLogin(true)
                        finish()
                    }, {
                        toast(it)
                    })

                }
                VERIFY_TYPE_CHANGE_PASSWORD -> {
                    val code = mBinding.code.result
                    val password: String = intent.getStringExtra("password") ?: ""
                    mViewModel.changePassword(
                        UserLoginModel(code, phone, password),
                        {
                            toast("修改密码成功")
                            // Hands the launching intent back unchanged, so the caller only learns
                            // that the change succeeded.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        },
                        {
                            toast(it)
                        })
                }
            }
        }
        // Requests the first code right away, without waiting for a click.
        sendMessage(phone)
    }

    private fun sendMessage(phone: String) {
        mViewModel.sendMsg(phone, {
            toast("发送成功")
            mBinding.cv.start()
        }, {
            mBinding.cv.reset()
            toast(it)
        })
    }
}

/**
 * 验证码类型 - 删除账户
 */
const val VERIFY_TYPE_DELETE_ACCOUNT = 1

/**
 * 验证码类型 - 修改密码
 */
const val VERIFY_TYPE_CHANGE_PASSWORD = 2
