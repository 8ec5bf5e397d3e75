/*
 * Shows the youth-mode screen, which can be left only through the password check or by closing it.
 * Its close button opens YouthModePasswordActivity in check mode. The nav-back icon and the system
 * back finish just this screen when "isCanBack" is true, and otherwise finish all activities
 * through AppManager. An "action_youth_change" event with value 0, which the password screen posts
 * after turning the mode off, closes it.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.widget.ImageView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.CommonEventData
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityYouthModeShowBinding
import com.ralnenor.module_main.vm.YouthModeVM
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 未成年人模式，展示
 */
class YouthModeShowActivity : BaseActivity<YouthModeVM, ActivityYouthModeShowBinding>() {
    /**
     * Defaults to false, so without this extra any back action finishes every activity rather than
     * only this one.
     */
    private val isCanBack: Boolean by lazy { intent.getBooleanExtra("isCanBack", false) }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_youth_mode_show)
    }

    override fun initView() {
        mBinding.btYouthClose.onDebouncedClick {
            startActivity(Intent(this, YouthModePasswordActivity::class.java).apply {
                putExtras(arrayOf("isCheck" to true).toBundle()!!)
            })
        }
    }

    /**
     * Replaces the base back icon's click so it follows the same rule as onBackPressed; if the
     * icon is not found, nothing is changed.
     */
    override fun onClickSuperBack() {
        this@YouthModeShowActivity.findViewById<ImageView>(com.ralnenor.lib_base.R.id.img_nav_back)
            ?.run {
                this.onDebouncedClick {
                    if (isCanBack) {
                        finish()
                    } else {
                        AppManager.finishAllActivity()
                    }
                }
            }
    }

    override fun onBackPressed() {
        if (isCanBack) {
            finish()
        } else {
            AppManager.finishAllActivity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: CommonEventData) {

        // 只有用户关闭了未成年人模式才关闭该页面
        if (simpleEvent.action == "action_youth_change" && simpleEvent.dataInt == 0) {

            finish()
        }
    }
}
