/*
 * Lets the user type a query, run a user search on Enter, and return the tapped user to the
 * caller. Text edits only toggle the clear icon and hide the list; the search itself starts only
 * from the key listener, through search(), which asks the view model and rebuilds the list from
 * its callback. A picked user goes back as a Serializable "user" extra, with
 * THREE_CHECK_SELECT_USE_REQUEST_CODE as the result code.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckUserAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchUserBinding
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.vm.ThreeCheckSelectUserViewModel
import com.lxj.androidktx.core.dividerInset
import java.io.Serializable
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ThreeCheckSearchUserActivity : BaseActivity<ThreeCheckSelectUserViewModel, ActivityThreeCheckSearchUserBinding>() {
    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_three_check_search_user)

    override fun initView() {
        super.initView()
        // Focus is requested before the keyboard is opened, so typing goes straight into the
        // search field when the page shows.
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit: an empty field hides the clear icon and the result list, and any
            // text shows the icon; no search is started here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    if (mBinding.ivClear.isVisible()) {
                        mBinding.ivClear.gone()
                    }
                } else {
                    mBinding.ivClear.visible()
                }
                if (s.isNullOrEmpty()) {
                    mBinding.rvUser.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Only the key-up of Enter is handled, so one press searches once instead of on both down
        // and up; other keys return false and reach the field as usual.
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Input is trimmed, so "  " counts as empty and "  ab " searches for "ab".
                val s = mBinding.etSearch.text.toString().trim()
                if (s.isEmpty()) {
                    "输入内容不能为空".toast()
                    mBinding.etSearch.setText("")
                } else {
                    search(s)
                }
                // Consuming Enter keeps it from being inserted into the field.
                return@setOnKeyListener true
            }
            false
        }

        mBinding.ivClear.onDebouncedClick {
            mBinding.rvUser.gone()
            mBinding.etSearch.setText("")
        }
    }

    private fun search(searchText: String) {
        // Null and empty results both show the empty view; otherwise a new adapter replaces the
        // previous one.
        mViewModel.searchUser(searchText) {
            if (it.isNullOrEmpty()) {
                mBinding.emptyView.visible()
            } else {
                mBinding.emptyView.gone()
                mBinding.rvUser.visible()
                mBinding.rvUser.dividerInset(inset = 16.dp)
                mBinding.rvUser.adapter = ThreeCheckUserAdapter(it).apply {
                    setOnItemClick { _, model: ThreeCheckSelectUserModel ->
                        this.selectId = model.u_id
                        val intent = Intent()
                        intent.putExtra("user", model as Serializable)
                        // The request code is also used as the result code, and both
                        // onActivityResult here and the caller match on it.
                        setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored; a result with the shared code is passed up unchanged,
        // so the first caller receives it.
        data ?: return
        when (resultCode) {
            THREE_CHECK_SELECT_USE_REQUEST_CODE -> {
                setResult(THREE_CHECK_SELECT_USE_REQUEST_CODE, data)
                finish()
            }
        }
    }

    override fun pageTitle(): String = "选择用户"
}

/**
 * Starts the search page for a result; the chosen user reaches the caller's onActivityResult under
 * the "user" extra.
 */
fun Activity.searchThreeCheckUser() {
    startActivityForResult(
        Intent(this, ThreeCheckSearchUserActivity::class.java),
        THREE_CHECK_SELECT_USE_REQUEST_CODE
    )
}
