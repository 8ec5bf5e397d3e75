/*
 * Runs the youth-mode forgotten-password code step: it requests a code from YouthModeVM as soon as
 * the view is set up, shows the cellphone stored in GlobalData, and collects the code in six
 * single-character boxes. Typing moves focus forward and Delete on an empty box moves back.
 * Confirm joins the boxes, checks them through the view model, then closes and opens
 * YouthModeForgetResetActivity with the value that check hands back.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.clickSpan
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityYouthModeForgetPasswordBinding
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.vm.YouthModeVM
import me.drarebex.utils.ktx.onDebouncedClick

class YouthModeForgetPasswordActivity : BaseActivity<YouthModeVM, ActivityYouthModeForgetPasswordBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_youth_mode_forget_password)
    }

    override fun initView() {

        // 发送验证码
        mViewModel.forgetPasswordSend {}

        // 显示手机号
        mBinding.tvYouthPwMobile.text = GlobalData.youthModeConfig?.ym_cellphone

        // 重新获取验证码
        val clickText = "验证码已失效，再次获取？"
        // The prefix "验证码已失效，" is seven characters, so stIdx is 7 and the span range is 7..11.
        val stIdx = clickText.indexOf("再次获取")
        mBinding.tvYouthPwResend.clickSpan(
            text = clickText,
            clickIndex = stIdx..stIdx + 4,
            color = Color.parseColor("#529AFF")
        ) {
            mViewModel.forgetPasswordSend { }
        }

        // 验证码输入
        val editTextList = arrayListOf(
            mBinding.etYouthPw1,
            mBinding.etYouthPw2,
            mBinding.etYouthPw3,
            mBinding.etYouthPw4,
            mBinding.etYouthPw5,
            mBinding.etYouthPw6
        )

        // Each box gets its own watcher and key listener, and each captures its own index so it
        // knows its position in the list.
        for (index in editTextList.indices) {
            // 输入监听
            editTextList[index].addTextChangedListener(object :TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Focus jumps only when this box holds exactly one character, and it goes to
                    // the first empty box other than this one, which may lie before it: with box 1
                    // empty, typing into box 3 sends focus back to box 1.
                    if (s.length == 1) {
                        // 输入跳格
                        getNextEditText(editTextList, editTextList[index])?.requestFocus()
                    }
                }
            })
            // 删除监听
            editTextList[index].setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete on an empty box other than the first moves focus to the previous box
                    // and clears it, so one keypress removes the previous digit.
                    if (editTextList[index].text.isEmpty() && index > 0) {
                        editTextList[index - 1].apply {
                            // 删除跳格
                            requestFocus()
                            setText("")
                        }
                        return@setOnKeyListener true
                    }
                }
                // Returning false leaves Delete to the box itself when it still has text or is the
                // first box.
                return@setOnKeyListener false
            }
        }

        // 确认修改
        mBinding.tvYouthPwConfirm.onDebouncedClick {
            val password = getPassword(editTextList)
            // An empty box adds nothing to the joined string, so any blank box leaves it under six
            // characters and stops here.
            if (password.length < 6) {
                toastShort("请输入正确的验证码")
                return@onDebouncedClick
            }
            // The value the callback receives, not the typed code, is passed on as the "password"
            // extra.
            mViewModel.forgetPasswordCheck(password) {
                KeyboardUtils.hideSoftInput(editTextList[0])
                finish()
                val pairs = arrayOf(
                    "password" to it,  // 密码
                )
                startActivity(Intent(this, YouthModeForgetResetActivity::class.java).putExtras(pairs.toBundle()!!))
            }
        }

        // 显示键盘
        KeyboardUtils.showSoftInput(editTextList[0])
    }

    // 从密码编辑框获取密码
    private fun getPassword(editTextList: List<EditText>): String {
        // Concatenates the boxes in list order, which keeps the digits in the order they appear on
        // screen.
        val sb = StringBuilder()
        for (editText in editTextList) {
            sb.append(editText.text.toString())
        }
        return sb.toString()
    }

    // 获取下一个密码编辑框
    private fun getNextEditText(editTextList: List<EditText>, editText: EditText): EditText? {
        return editTextList.firstOrNull { it != editText && it.text.isEmpty() }
    }
}
