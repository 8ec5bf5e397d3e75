/*
 * Shows a confirmation screen for logging in with a scanned key. The key arrives as the "key"
 * Intent extra, and the agreement checkbox must be ticked before a debounced tap hands the key to
 * ScanLoginVM.scanLogin. On success the screen closes; on failure the returned message appears in
 * tvError. The scanLogin extension and its wrapper that takes the activity as an argument build
 * the Intent that starts this screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityScanLoginBinding
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.vm.ScanLoginVM
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ScanLoginActivity : BaseActivity<ScanLoginVM, ActivityScanLoginBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_scan_login)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested on every API level except 26 (Android O), and before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .init()

        mBinding.cbPhone.setCheckBox(
            "已阅读并同意《用户协议》和《隐私政策》", listOf(Pair("《用户协议》", {
                startWebActivity(
                    context = this,
                    title = "用户协议",
                    url = USER_AGREEMENT_URL
                )
            }), Pair("《隐私政策》") {
                startWebActivity(
                    context = this,
                    title = "隐私政策",
                    url = PRIVACY_POLICY_URL
                )
            })

        )

        mBinding.tvHint.text = "确认后将登录顶端号“${userInfo.nickName}”"
        mBinding.tvLogin.onDebouncedClick {
            // The checkbox is read on every tap, so with it unticked only a toast is shown and
            // login() is not reached.
            if (!mBinding.cbPhone.isChecked) {
                toast("请阅读并同意《用户协议》与《隐私政策》")
                return@onDebouncedClick
            }
            login()
        }
    }

    private fun login() {
        val key = intent.getStringExtra("key")
        // A missing extra becomes an empty key. The first callback closes the screen, and the
        // second shows the error text, or a default message when that text is null.
        mViewModel.scanLogin(key ?: "", {
            finish()
        }, {
            mBinding.tvError.text = it ?: "一键登录失败"
        })
    }
}

fun Activity.scanLogin(key: String?) {
    // A null or empty key starts nothing.
    if (key.isNullOrEmpty()) return
    Intent(
        this,
        ScanLoginActivity::class.java
    ).run {
        putExtra("key", key)
        startActivity(this)
    }


}

// Also called with the activity as first argument.
@JvmName("scanLoginOf") fun scanLogin(activity: Activity, key: String?) = activity.scanLogin(key)
