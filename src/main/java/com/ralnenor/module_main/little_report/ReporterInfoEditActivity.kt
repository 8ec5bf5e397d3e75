/*
 * Edits one reporter field in a single text box and hands the text back to the caller. The "type"
 * extra picks the label used for the title, hint and empty-input toast, and for the two contact
 * types it switches the box to numeric input. The "content" extra prefills the box. A text watcher
 * drives the clear icon and the complete button, and completing returns the text under "result"
 * with RESULT_OK and finishes. type is read in initParams, before the title and initView use it.
 */
package com.ralnenor.module_main.little_report

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityReporterInfoInputBinding
import com.ralnenor.module_main.little_report.vm.ReporterInfoVM
import me.drarebex.utils.ktx.colorOf
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ReporterInfoEditActivity : BaseActivity<ReporterInfoVM, ActivityReporterInfoInputBinding>() {

    /**
     * Defaults to 0 when the extra is missing. A type matching no constant gives an empty label,
     * so the title is blank and the hint is only the prompt prefix.
     */
    private var type: Int = 0
    /**
     * Used only to cap the cursor position when prefilling; nothing here limits how much text is
     * entered.
     */
    private var maxLength = 30

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_reporter_info_input)
    }

    override fun initParams() {
        type = intent.getIntExtra("type", 0)
    }

    override fun pageTitle() = getTypeName()

    private fun getTypeName(): String {
        return when (type) {
            REPORTER_TYPE_INPUT_ID -> "身份证号"
            REPORTER_TYPE_INPUT_SCHOOL -> "学校"
            REPORTER_TYPE_INPUT_CLASS -> "班级"
            REPORTER_TYPE_INPUT_FATHER_CELL -> "父亲联系方式"
            REPORTER_TYPE_INPUT_MOTHER_CELL -> "母亲联系方式"
            REPORTER_TYPE_INPUT_NAME -> "小记者姓名"
            else -> ""
        }
    }

    override fun initView() {
        mBinding.etInput.height(ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding.etInput.setLines(2)

        // setRawInputType changes only the keyboard type, so prefilled or pasted non-digit text is
        // kept.
        if (type == REPORTER_TYPE_INPUT_FATHER_CELL || type == REPORTER_TYPE_INPUT_MOTHER_CELL) {
            //联系方式
            mBinding.etInput.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        }
        mBinding.etInput.hint = "请输入" + getTypeName()

        // The 200 ms delay lets the view settle before it takes focus and the keyboard opens.
        mBinding.etInput.postDelayed({
            mBinding.etInput.requestFocus()
            mBinding.etInput.isFocusableInTouchMode = true
            mBinding.etInput.isFocusable = true

            KeyBoardUtils.openKeybord(mBinding.etInput, this)
        }, 200L)
    }

    override fun initViewObservable() {
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }

                // A null Editable leaves the button unchanged; empty text disables it and greys
                // it.
                s?.run {
                    val haveContent = this.isNotEmpty()
                    mBinding.tvComplete.isEnabled = haveContent
                    mBinding.tvComplete.setTextColor(
                        colorOf(
                            if (haveContent) R.color.color_primary else R.color.common_ccc
                        )
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        mBinding.ivClear.onDebouncedClick {
            mBinding.etInput.setText("")
        }

        mBinding.tvComplete.onDebouncedClick {

            // The button's state is set only by the watcher, so emptiness is checked again before
            // returning.
            if (mBinding.etInput.text.toString().isEmpty()) {
                toast("请输入" + getTypeName())
                return@onDebouncedClick
            }

            // Reuses the launching intent, so its type and content extras go back with the result.
            intent.putExtra("result", mBinding.etInput.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()

        }

        // Runs after the watcher is added so the prefill updates the clear icon and button. A
        // 35-character prefill puts the cursor at 30, and a 12-character one puts it at 12.
        mBinding.etInput.setText(intent.getStringExtra("content") ?: "")
        if (!intent.getStringExtra("content").isNullOrEmpty()) {
            mBinding.etInput.setSelection(
                if (intent.getStringExtra("content")?.length ?: 0 > maxLength) maxLength
                else intent.getStringExtra("content")?.length ?: 0
            )
        }
    }
}
