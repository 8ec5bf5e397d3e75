/*
 * Collects a four-character youth-mode password from four single-character EditTexts and routes it
 * by intent extras into one of three flows. With no flags set, the screen is the first entry. It
 * relaunches itself with "isConfirm" and the typed value as "lastPassword", and clears its boxes
 * when the user returns. In confirm mode it compares the two entries and, on a match, forwards the
 * password to YouthModeMobileActivity. In check mode it calls YouthModeVM.setYouthMode. It then
 * posts an "action_youth_change" event with 0 when the mode was on or 1 when it was off, and an
 * incoming event with value 2 finishes the screen.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.CommonEventData
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityYouthModePasswordBinding
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.vm.YouthModeVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YouthModePasswordActivity : BaseActivity<YouthModeVM, ActivityYouthModePasswordBinding>() {

    private val lastPassword: String? by lazy { intent.getStringExtra("lastPassword") }
    private val isConfirm: Boolean by lazy { intent.getBooleanExtra("isConfirm", false) }
    private val isCheck: Boolean by lazy { intent.getBooleanExtra("isCheck", false) }
    /**
     * Set only in the first-entry flow after launching the confirm step, so that returning here
     * (for example after a mismatch) clears the boxes once; onResume sets it back to false.
     */
    private var isResetOnResume = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_youth_mode_password)
    }

    override fun initView() {
        if (isConfirm) {
            setTitleText("确认密码")
            mBinding.tvYouthPwTitle.text = "再次确认密码"
            mBinding.tvYouthPwContent.text = "将刚才输入的密码再输入一遍"
        }
        if (isCheck) {
            // The current mode state only chooses the wording; a null config counts as off.
            val isOpen = GlobalData.youthModeConfig?.ym_enabled == true
            if (isOpen) {
                setTitleText("关闭未成年人模式")
                mBinding.tvYouthPwTitle.text = "关闭未成年人模式"
                mBinding.tvYouthPwContent.text = "请输入密码，关闭未成年人模式，相关设置将会恢复至正常模式"
                mBinding.tvRightBtn.visibility = View.VISIBLE
                mBinding.tvRightBtn.onDebouncedClick {
                    startActivity(Intent(this, YouthModeForgetPasswordActivity::class.java))
                }
            } else {
                setTitleText("打开未成年人模式")
                mBinding.tvYouthPwTitle.text = "打开未成年人模式"
                mBinding.tvYouthPwContent.text = "请输入密码，打开未成年人模式"
                mBinding.tvRightBtn.visibility = View.VISIBLE
                mBinding.tvRightBtn.onDebouncedClick {
                    startActivity(Intent(this, YouthModeForgetPasswordActivity::class.java))
                }
            }
        }


        val edList = arrayListOf(
            mBinding.etYouthPw1,
            mBinding.etYouthPw2,
            mBinding.etYouthPw3,
            mBinding.etYouthPw4
        )

        //输入框全部输入后再跳转
        for (i in edList.indices) {
            edList[i].addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // When a box reaches one character, focus jumps to the first other empty box; if
                // none is left, all four are filled and the password is submitted. Clearing a box
                // gives length 0 and does nothing.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length == 1) {
                        val edLeft = getNextEditText(edList, edList[i])
                        if (edLeft != null) {
                            edLeft.requestFocus()
                        } else {
                            getPassword(edList)
                        }

                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            // Delete pressed on an already empty box other than the first moves focus back and
            // clears the previous box, consuming the key; returning false lets the EditText handle
            // every other key itself.
            edList[i].setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    if (edList[i].text.isEmpty() && i > 0) {
                        edList[i - 1].requestFocus()
                        edList[i - 1].setText("")
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }

        KeyboardUtils.showSoftInput(edList[0])

    }

    /**
     * Joins the boxes in list order, so box 1 is the first character of the password.
     */
    private fun getPassword(list: List<EditText>) {
        val sb = StringBuilder()
        list.forEach {
            sb.append(it.text.toString())
        }
        val pw = sb.toString()
        if (isConfirm) {
            KeyboardUtils.hideSoftInput(list[0])
            // On a mismatch this confirm screen closes, returning to the first-entry screen, whose
            // onResume clears its boxes for a fresh attempt.
            if (lastPassword != pw) {
                toastShortCenter("两次密码输入不一致")
                finish()
            } else {
                finish()
                startActivity(Intent(this, YouthModeMobileActivity::class.java).apply {
                    putExtras(arrayOf("password" to lastPassword).toBundle()!!)
                })
            }

        } else if (isCheck) {//验证密码
            // Read before the call, so the posted value reflects the state before toggling: 0 when
            // the mode was on and is being closed, 1 when it was off and is being opened.
            val isOpen = GlobalData.youthModeConfig?.ym_enabled == true
            mViewModel.setYouthMode(pw, null) {
                KeyboardUtils.hideSoftInput(list[0])
                if (isOpen) {
                    EventBus.getDefault().post(CommonEventData("action_youth_change", dataInt = 0))
                    finish()

                } else {
                    EventBus.getDefault().post(CommonEventData("action_youth_change", dataInt = 1))
                    finish()
                    startActivity(Intent(this, SettingActivity::class.java))
                }

            }
        } else {
            // First-entry flow: this screen stays in the back stack under the confirm screen it
            // launches.
            isResetOnResume = true
            startActivity(Intent(this, YouthModePasswordActivity::class.java).apply {
                putExtras(arrayOf("lastPassword" to pw, "isConfirm" to true).toBundle()!!)
            })

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: CommonEventData) {
        // Only value 2 closes this screen; the values 0 and 1 that this class posts itself are
        // ignored here.
        if (simpleEvent.action == "action_youth_change" && simpleEvent.dataInt == 2) {
            finish()
        }

    }

    /**
     * Scans in list order, skipping ed, so focus can move back to an earlier gap. Example: typing
     * into box 3 while box 2 is empty returns box 2. Null means every other box is filled.
     */
    private fun getNextEditText(list: List<EditText>, ed: EditText): EditText? {
        list.forEach {
            if (it != ed && it.text.isEmpty()) {
                return it
            }
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        if (isResetOnResume == true) {
            val edList = arrayListOf(
                mBinding.etYouthPw1,
                mBinding.etYouthPw2,
                mBinding.etYouthPw3,
                mBinding.etYouthPw4
            )
            edList.forEach {
                it.setText("")
            }

            // Runs in lifecycleScope, so the delayed keyboard request is cancelled if the activity
            // is destroyed within the 200 ms.
            lifecycleScope.launch {
                delay(200)
                KeyboardUtils.showSoftInput(edList[0])
            }

            isResetOnResume = false
        }
    }
}
