/*
 * Collects a cellphone number to turn on youth mode, using the password handed over in the intent.
 * A watcher shows the clear icon only while the field has text, and tapping the icon empties the
 * field. Confirm checks the number before calling setYouthMode, and that call's callback hides the
 * keyboard and opens SettingActivity without closing this screen.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityYouthModeMobileBinding
import com.ralnenor.module_main.vm.YouthModeVM
import me.drarebex.utils.ktx.onDebouncedClick

class YouthModeMobileActivity : BaseActivity<YouthModeVM, ActivityYouthModeMobileBinding>() {
    /**
     * Read lazily, and an absent extra gives an empty string, which is still passed to
     * setYouthMode.
     */
    private val password: String by lazy {
        intent.getStringExtra("password") ?: ""
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_youth_mode_mobile)
    }

    override fun initView() {

        // 手机号输入
        mBinding.etYouthMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field directly, which gives the same text as s because this watcher is
                // attached to that field.
                mBinding.ivYouthMobileClear.visibility = if (mBinding.etYouthMobile.text.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // 清除手机号
        mBinding.ivYouthMobileClear.onDebouncedClick {
            mBinding.etYouthMobile.setText("")
        }

        // 马上设置
        mBinding.tvYouthMobileConfirm.onDebouncedClick {
            val mobile = mBinding.etYouthMobile.text.toString()
            if (mobile.isEmpty()) {
                toastShortCenter("请输入手机号")
                return@onDebouncedClick
            }
            // Only the length is checked: "1380013" (7 characters) is rejected here, while 11 or
            // more characters pass with no further check.
            if (mobile.length < 11) {
                toastShortCenter("请输入正确的手机号")
                return@onDebouncedClick
            }
            mViewModel.setYouthMode(password, mobile) {
                KeyboardUtils.hideSoftInput(mBinding.etYouthMobile)
                startActivity(Intent(this, SettingActivity::class.java))
            }
        }

        // 显示键盘
        KeyboardUtils.showSoftInput(mBinding.etYouthMobile)
    }
}
