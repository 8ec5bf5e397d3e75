/*
 * Confirms a finished sign-up payment by showing the amount from the "money" extra, then lets the
 * user close the screen or go back to the sign-up list.
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityActivitySignUpSuccessBinding
import me.drarebex.utils.ktx.onDebouncedClick

class ActivitySignUpSuccessActivity: BaseActivity<EmptyViewModel, ActivityActivitySignUpSuccessBinding>(){
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_activity_sign_up_success)
    }

    override fun initView() {
        super.initView()
        // If the extra is missing, Kotlin string concatenation shows the text "null" after the
        // currency sign.
        mBinding.tvMoney.text = "支付¥"+intent.getStringExtra("money")
        mBinding.tvFinish.onDebouncedClick { finish() }
        mBinding.tvGoSignUpList.onDebouncedClick {
            // The list opens before this screen finishes, so Back does not return to the
            // confirmation.
            openMySignUpList()
            finish()
        }
    }
}
