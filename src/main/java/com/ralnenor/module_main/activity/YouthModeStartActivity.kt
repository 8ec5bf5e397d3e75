/*
 * Shows the youth-mode start screen. A policy checkbox carries a tappable link to the
 * child-information policy page, and the start button opens the password screen only once the box
 * is checked.
 */
package com.ralnenor.module_main.activity

import android.graphics.Color
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.YOUTH_MODE_POLICY_URL
import com.ralnenor.module_main.databinding.ActivityYouthModeStartBinding
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.vm.YouthModeVM
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast

class YouthModeStartActivity : BaseActivity<YouthModeVM, ActivityYouthModeStartBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_youth_mode_start
        )
    }

    override fun initView() {
        super.initView()
        // The clickable text in the pair repeats the policy title inside the label text, so keep
        // both strings identical when editing either one.
        mBinding.cbYouthStart.setCheckBox(
            "  我已阅读并同意遵守《示例资讯儿童信息保护政策》", listOf(
                "《示例资讯儿童信息保护政策》" to {
                    startWebActivity(
                        this,
                        "示例资讯儿童信息保护政策",
                        YOUTH_MODE_POLICY_URL
                    )
                }
            ), Color.parseColor("#529AFF")
        )
        mBinding.btYouthStart.onDebouncedClick {
            // The checkbox is read at click time, so the button stays enabled and only shows a
            // toast while the box is unchecked.
            if (!mBinding.cbYouthStart.isChecked) {
                toast("请勾选示例资讯儿童信息保护政策")
                return@onDebouncedClick
            }
            start(YouthModePasswordActivity::class.java)
        }
    }
}
