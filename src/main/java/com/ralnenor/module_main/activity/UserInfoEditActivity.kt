/*
 * Edit screen for either the user's name or description, chosen by the "type" intent extra.
 * pageTitle and initView depend on type, which initParams reads. initView sets the height, clear
 * button and maxLength, and a length filter enforces that limit. A text watcher keeps the counter,
 * clear button and complete button in sync. Complete rejects empty text, otherwise sends an
 * EditUserInfoVo through saveUserInfo. A true resultLiveData returns the text with RESULT_OK, and
 * a false one toasts its message.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.body.EditUserInfoVo
import com.ralnenor.module_main.databinding.ActivityUserInfoInputBinding
import com.ralnenor.module_main.vm.EDIT_TYPE_DESC
import com.ralnenor.module_main.vm.EDIT_TYPE_NAME
import com.ralnenor.module_main.vm.UserInfoViewModel
import me.drarebex.utils.ktx.colorOf
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * <p>
 * 用户信息输入页
 */

class UserInfoEditActivity : BaseActivity<UserInfoViewModel, ActivityUserInfoInputBinding>() {

    /**
     * Starts at 20, and any type other than the two handled ones keeps it. It is shared by the
     * length filter, the counter and the cursor clamp.
     */
    private var maxLength = 20

    /**
     * Stays 0 when the intent has no "type" extra.
     */
    private var type = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_user_info_input)
    }

    override fun initParams() {
        type = intent.getIntExtra("type", 0)
    }

    override fun pageTitle(): String = when (type) {
        TYPE_INPUT_NAME -> "姓名"
        TYPE_INPUT_DESCRIPTION -> "简介"
        else -> ""
    }

    override fun initView() {
        when (type) {
            TYPE_INPUT_NAME -> {
                maxLength = 20
                mBinding.etInput.height(ViewGroup.LayoutParams.WRAP_CONTENT)
                mBinding.etInput.setLines(2)
            }
            TYPE_INPUT_DESCRIPTION -> {
                maxLength = 200
                mBinding.etInput.height(280.getDp())
                mBinding.ivClear.gone()
            }
        }
        // The filter caps both typing and setText, so content longer than maxLength is cut when
        // loaded.
        mBinding.etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun initViewObservable() {
        mBinding.run {
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Counts against the current limit, e.g. 5 characters in the description shows
                    // "5/200".
                    tvNums.text = "${etInput.text.length}/${maxLength}"
                    if (type == TYPE_INPUT_NAME) {
                        // The clear button is only toggled for the name, because initView hides it
                        // for the description.
                        if (null == s || s.isEmpty()) ivClear.gone()
                        else ivClear.visible()
                    }
                    // A null Editable leaves the complete button's state unchanged.
                    s?.run {
                        tvComplete.isEnabled = isNotEmpty()
                        tvComplete.setTextColor(if (isNotEmpty()) R.color.color_primary.colorOf() else R.color.common_ccc.colorOf())
                    }
                }
            })
            ivClear.onDebouncedClick { etInput.setText("") }
            tvComplete.onDebouncedClick {
                val result = etInput.text.toString()
                if (result.isEmpty()) {
                    // Any type other than the name gets the description wording.
                    toast("请输入${if (type == TYPE_INPUT_NAME) "姓名" else "简介"}")
                    return@onDebouncedClick
                }
                // The name is sent as nickName with EDIT_TYPE_NAME, and any other type as
                // description with EDIT_TYPE_DESC.
                mViewModel.saveUserInfo(
                    if (type == TYPE_INPUT_NAME) EDIT_TYPE_NAME else EDIT_TYPE_DESC, if (type == TYPE_INPUT_NAME)
                        EditUserInfoVo(nickName = result)
                    else EditUserInfoVo(description = result)
                )
            }
            // Set after the watcher is added, so the watcher runs and sets up the counter and
            // button state for the preloaded text.
            etInput.setText(intent.getStringExtra("content") ?: "")
            if (!intent.getStringExtra("content").isNullOrEmpty()) {
                // Clamped because the filter may have cut the text: 250 characters in description
                // mode puts the cursor at 200.
                etInput.setSelection(
                    if ((intent.getStringExtra("content")?.length ?: 0) > maxLength) maxLength
                    else intent.getStringExtra("content")?.length ?: 0
                )
            }
            // first marks success and second carries the message to show on failure.
            mViewModel.resultLiveData.observe(this@UserInfoEditActivity) {
                if (it.first) {
                    // The edited text is returned under "result" in the same intent that started
                    // this screen.
                    intent.putExtra("result", etInput.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    return@observe
                }
                toast(it.second)
            }
        }
    }

}

/**
 * Uses the type as the request code, so the caller's onActivityResult can tell which field was
 * edited.
 */
fun Activity.startEditUserInfoForResult(type: Int, content: String? = null) {
    val intent = Intent(this, UserInfoEditActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("content", content)
    startActivityForResult(intent, type)
}

// Callers pass the activity as the first argument.
@JvmName("startEditUserInfoForResultWith")
fun startEditUserInfoForResult(activity: Activity, type: Int, content: String? = null) =
    activity.startEditUserInfoForResult(type, content)
