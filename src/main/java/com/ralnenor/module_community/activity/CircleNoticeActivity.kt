/*
 * Shows a circle notice either as editable text or read-only, depending on an int passed in the
 * launching intent. initParams copies the type, notice text, circle id and title from the extras
 * into fields. initView reads those fields to pick a mode and records the starting text. In edit
 * mode, a changed notice is sent to the view model, and initViewObservable closes the screen once
 * the view model publishes a post result.
 */
package com.ralnenor.module_community.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.vm.CircleNoticeViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityCircleNoticeBinding
import me.drarebex.utils.ui.ToastUtils

class CircleNoticeActivity : BaseActivity<CircleNoticeViewModel,ActivityCircleNoticeBinding>(){

    private var title:String? = null
    /**
     * Falls back to 0 when the extra is absent, which selects the read-only branch.
     */
    private var type = 0
    private var notice = ""
    private var circleId = ""
    /**
     * Holds the text the screen opened with, so the finish button can skip calling the view model
     * when nothing was changed.
     */
    private var primaryNotice = ""


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_circle_notice)
    }

    override fun initParams() {

        type = intent.getIntExtra(TYPE,0)
        notice = intent.getStringExtra(NOTICE) ?: ""
        circleId = intent.getStringExtra(CIRCLE_ID)?:""
        title = intent.getStringExtra(TITLE)
    }

    override fun initView() {
        // A null or empty title leaves whatever text the layout already gives the title view.
        title?.let {
            if(it.isNotEmpty()){
                mBinding.title.text = it
            }
        }

        primaryNotice = notice

        mBinding.cancel.setOnClickListener {
            finish()
        }

        // types 1 and 2 allow editing, any other type only shows the notice
        when(type){
            1,2 ->{
                mBinding.editNotice.visible()
                mBinding.showNotice.gone()

                mBinding.finish.visible()

                mBinding.editNotice.setText(notice)

                mBinding.finish.setOnClickListener {
                    val content = mBinding.editNotice.text.toString()
                    // The comparison is exact. If the notice "abc" is left alone, the screen just
                    // closes. If it is edited to "abcd", finishEditNotice("abcd", circleId) runs
                    // and the screen stays open until the observer fires. Even a whitespace-only
                    // change counts as an edit.
                    if(content == primaryNotice){
                        finish()
                    }else{
                        mViewModel.finishEditNotice(content,circleId)
                    }

                }
            }
            else ->{
                mBinding.editNotice.gone()
                mBinding.showNotice.visible()

                mBinding.finish.gone()

                mBinding.showNotice.text = notice

            }
        }

    }

    override fun initViewObservable() {

        // Any emission, whatever its value, shows the toast and closes the screen.
        mViewModel.postNoticeResult.observe(this){
            ToastUtils.showShort("编辑成功")
            finish()
        }

    }

    /**
     * Callers must use these extra keys when launching. TITLE's key string differs from the
     * constant's name.
     */
    companion object{
        val TYPE = "type"
        val NOTICE = "notice"
        val CIRCLE_ID = "circle_id"

        val TITLE = "window_title"

    }
}
