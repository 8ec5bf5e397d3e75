/*
 * Lets the user search for a creator and returns the tapped entry to whoever opened the screen.
 * Pressing Enter sends the trimmed text to the view model's tryToRefresh. The base list class then
 * delivers the results through onListItemInserted, which fills the ThreeCheckCreatorAdapter list
 * directly. Tapping a row puts that model in the result Intent under "user", sets result code 200
 * and closes the screen. searchThreeCheckUCreator starts the screen, and onActivityResult passes
 * on any code-200 result it receives in the same way.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.isVisible
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ThreeCheckCreatorAdapter
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchCreatorBinding
import com.ralnenor.module_main.model.ThreeCheckCreatorModel
import com.ralnenor.module_main.vm.ThreeCheckSelectCreatorViewModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import androidx.databinding.ObservableList

class ThreeCheckSearchCreatorActivity : BaseListActivity<ThreeCheckSelectCreatorViewModel, ActivityThreeCheckSearchCreatorBinding, ThreeCheckCreatorModel>(){

    override fun pageTitle(): String = "选择用户"

    override fun onListItemInserted(
        totalData: ObservableList<ThreeCheckCreatorModel>,
        nowData: ArrayList<ThreeCheckCreatorModel>,
        isRefresh: Boolean
    ) {
        // A refresh replaces the adapter's whole list, so hits from an earlier search are dropped;
        // any other delivery is treated as a further page and appended.
        if (isRefresh) {
            (mBinding.rvUser.adapter as ThreeCheckCreatorAdapter).list.clear()
            (mBinding.rvUser.adapter as ThreeCheckCreatorAdapter).list.addAll(nowData)
            (mBinding.rvUser.adapter as ThreeCheckCreatorAdapter).notifyDataSetChanged()
        } else {
            // The size is read before addAll so the insert range starts at the old end: with 20
            // rows present and 10 new, this notifies (20, 10).
            val start = (mBinding.rvUser.adapter as ThreeCheckCreatorAdapter).list.size
            (mBinding.rvUser.adapter as ThreeCheckCreatorAdapter).list.addAll(nowData)
            mBinding.rvUser.adapter?.notifyItemRangeInserted(start, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_three_check_search_creator)

    override fun initView() {
        super.initView()
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, this)

        // Pull-to-refresh is off, so only a search fills the list, but the layout is still handed
        // to the base class through setLoadSir and setRefreshLayout.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        setLoadSir(mBinding.smartRefreshLayout)
        setRefreshLayout(mBinding.smartRefreshLayout)

        mBinding.rvUser.visible()
        mBinding.rvUser.dividerInset(inset = 16.dp)
        mBinding.rvUser.adapter = ThreeCheckCreatorAdapter().apply {
            // position is unused; the tapped model is passed to setSelectId before it is returned
            // with result code 200.
            setOnItemClick { position, model ->
                setSelectId(model.id)
                val intent = Intent().apply {
                    putExtra("user", model)
                }
                setResult(200, intent)
                finish()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.etSearch.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon shows only while the field has text. Emptying the field also
                    // hides the list, but typing again does not show it; only search does.
                    if (s.isNullOrEmpty()) {
                        if (mBinding.ivClear.isVisible) {
                            mBinding.ivClear.gone()
                        }
                    } else {
                        mBinding.ivClear.visible()
                    }

                    if (s.isNullOrEmpty()) {
                        mBinding.rvUser.gone()
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }

            })
            // Enter is acted on only at ACTION_UP, so one key press runs one search; returning
            // true consumes it, and other keys return false.
            setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) { //回车键
                    // Input that is only spaces, such as "   ", is refused with a toast, and the
                    // field is emptied, which through the watcher hides the list and the clear
                    // icon.
                    if (mBinding.etSearch.text.toString().trim().isEmpty()) {
                        "输入内容不能为空".toast()
                        mBinding.etSearch.setText("")
                    } else {
                        search(mBinding.etSearch.text.toString().trim())
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }

        mBinding.ivClear.onDebouncedClick {
            mBinding.rvUser.gone()
            mBinding.etSearch.setText("")
        }
    }

    /**
     * The list is made visible before the refresh so the rows that arrive through
     * onListItemInserted can be seen.
     */
    private fun search(trim: String) {
        mBinding.rvUser.visible()
        mViewModel.tryToRefresh(trim)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored; only result code 200 is passed on, together with
        // its data.
        data ?: return
        when (resultCode) {
            200 -> {
                setResult(200, data)
                finish()
            }
        }
    }

}

/**
 * Request code 200; a successful pick comes back with result code 200 and the model under "user".
 */
fun Activity.searchThreeCheckUCreator() {
    startActivityForResult(Intent(this, ThreeCheckSearchCreatorActivity::class.java), 200)
}
