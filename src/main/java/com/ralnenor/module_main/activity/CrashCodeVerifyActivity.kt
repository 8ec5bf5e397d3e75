/*
 * Verifies an SMS code before a cash-out request. A code is sent as soon as the page opens, and a
 * 60-second countdown view controls re-sending. The submit button is enabled only while the
 * entered code has exactly 6 characters. On submit, the code is sent through the view model
 * together with the amount and bank card taken from Intent extras. On success the page opens the
 * result page and closes.
 */
package com.ralnenor.module_main.activity

import android.view.View
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCodeVerifyBinding
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.vm.CashOutCodeViewModel
import com.ralnenor.module_main.widget.CodeEditText
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class CrashCodeVerifyActivity : BaseActivity<CashOutCodeViewModel, ActivityCodeVerifyBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_code_verify)
    }

    override fun initParams() {
    }

    override fun initView() {
        mBinding.cv.mTips = "获取验证码"
        mBinding.cv.setMTotalSecond(60)
        // %s receives the remaining seconds while the countdown runs.
        mBinding.cv.setFormat("%s 秒后可重新发送验证码")
        mBinding.btn.isEnabled = false

        val phone = userInfo.phone ?: ""
        // 手机号不足 7 位时无法打码，直接显示
        val maskedPhone = if (phone.length >= 7) phone.replaceRange(3, 7, "****").toString() else phone
        // Example: an 11-digit number keeps digits 0–2 and 7–10, and indices 3 to 6 become ****.
        mBinding.tvPhone.text = "验证码已发送至：" + maskedPhone
        mBinding.cv.onDebouncedClick {
            sendMessage(phone)
        }
        mBinding.code.setOnCodeFinishListener(object : CodeEditText.OnCodeFinishListener {
            override fun onComplete(view: View?, content: String?) {
            }

            override fun onTextChange(view: View?, content: String?) {
                // Any length other than 6 disables the button again.
                mBinding.btn.isEnabled = content != null && content.length == 6
            }
        })
        mBinding.btn.onDebouncedClick {
            // Missing extras are sent as empty strings.
            mViewModel.crash(
                mBinding.code.result,
                intent.getStringExtra("withdraw_amount") ?: "",
                intent.getStringExtra("user_bankcard") ?: "",
                {
                    crashResultActivity(it)
                    finish()
                },
                {
                    toast(it)
                }
            )
        }
        sendMessage(phone)
    }

    private fun sendMessage(phone: String?) {
        mViewModel.sendMsg({
            toast("发送成功")
            // The countdown starts only after a successful send; a failure resets the view so a
            // new code can be requested at once.
            mBinding.cv.start()
        }, {
            mBinding.cv.reset()
            toast(it)
        })
    }
}
