/*
 * Finishes the youth-mode forgotten-password flow: on confirm it resets with the password from the
 * intent, then posts an "action_youth_change" event with dataInt 2 on the default EventBus and
 * closes.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.CommonEventData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityYouthModeForgetResetBinding
import com.ralnenor.module_main.vm.YouthModeVM
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus

class YouthModeForgetResetActivity : BaseActivity<YouthModeVM, ActivityYouthModeForgetResetBinding>() {
    /**
     * Read lazily on the first click, and a missing extra becomes an empty string.
     */
    private val password: String by lazy {
        intent.getStringExtra("password") ?: ""
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_youth_mode_forget_reset)
    }

    override fun initView() {

        // 修改,确认
        mBinding.tvYouthPwConfirm.onDebouncedClick {
            mViewModel.forgetPasswordReset(password) {
                EventBus.getDefault().post(CommonEventData("action_youth_change", dataInt = 2))
                finish()
            }
        }
    }
}
