/*
 * Shows the user's real-name verification details. initData asks the view model for them, caches
 * the result, and fills the info block only when both u_cert and u_status equal 1. Tapping the
 * picture row opens IdentifyPicAddActivity for a result unless the cached model already has
 * have_pic 1. A RESULT_OK coming back then marks the picture as uploaded.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityIdIdentifiedBinding
import com.ralnenor.module_main.model.IdIdentifyModel
import com.ralnenor.module_main.vm.IDIdentifiedVM
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * 实名认证页面
 */
class IDIdentifiedActivity : BaseActivity<IDIdentifiedVM, ActivityIdIdentifiedBinding>() {

    override fun pageTitle(): String = "实名信息"

    /**
     * Null until the load succeeds. While it is null, tapping the picture row still opens the
     * upload screen.
     */
    private var identifyModel: IdIdentifyModel? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_id_identified)
    }

    override fun initData() {
        super.initData()

        mViewModel.getIdVerifyInfo({
            identifyModel = it

            // Any other combination, such as u_cert 1 with u_status 0, leaves the info views
            // unchanged and only shows a toast.
            if (it.u_cert == 1 && it.u_status == 1) {
                mBinding.layoutInfo.visible()
                mBinding.tvID.text = it.u_idcard ?: ""
                mBinding.tvRealName.text = it.u_realname
                mBinding.tvPicDesc.visible()
                // Only have_pic 1 counts as uploaded; any other value shows the pending label.
                if (it.have_pic == 1){
                    mBinding.tvPicDesc.text = "已上传"
                } else {
                    mBinding.tvPicDesc.text = "待上传"
                }
            } else {
                toast("未实名认证成功")
            }
        }, {
            // Error callback: the message it receives is shown as a toast as it is.
            toast(it)
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.layoutPicture.onDebouncedClick {
            if (identifyModel == null || identifyModel!!.have_pic != 1){
                // a negative request code would never deliver onActivityResult
                startActivityForResult(Intent(this, IdentifyPicAddActivity::class.java), 1)
            }
        }

    }

    /**
     * requestCode is not checked, so a RESULT_OK from any request started by this activity marks
     * the picture as uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the label and cached have_pic are updated locally without
        // reloading, so later taps are ignored.
        if (resultCode == RESULT_OK){
            mBinding.tvPicDesc.text = "已上传"
            identifyModel?.have_pic = 1
        }
    }

}
