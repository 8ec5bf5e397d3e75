/*
 * Shows the user's current interest certification and lets them edit it or cancel it. On start,
 * `initData` asks the view model for the certification and fills the type and name labels and a
 * read-only image grid. The edit and cancel buttons are wired in `initViewObservable`. Cancelling
 * calls `resetCertification`, and only its success callback leaves this screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDdInterestIdentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDInterestIdentificationSuccessActivity :
    BaseActivity<DDEachIdentificationViewModel, ActivityDdInterestIdentificationSuccessBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_dd_interest_identification_success)
    }

    override fun pageTitle(): String {
        return "兴趣认证"
    }

    override fun initData() {
        setLoadSir(mBinding.clLoading)

        // The grid only displays submitted material, so the add tile and editing are turned off
        // before data arrives.
        mBinding.rvSelectImage.apply {
            setShowAdd(false)
            setEdit(false)
        }

        mViewModel.apply {
            getUserCertification({
                mBinding.apply {
                    tvJobType.text = it.interest_type_name.name
                    tvJobName.text = it.interest_name.name

                    val list = mutableListOf<LeaderMsgMediaModel>()
                    // Each `cert_material` entry becomes one IMAGE-typed media item: three entries
                    // give three tiles, and an empty list gives an empty grid.
                    it.cert_material.forEach {
                        list.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type))
                    }

                    rvSelectImage.setData(list)
                }
            },{
                // The failure callback's value is shown directly as a toast.
                it.toast()
            })
        }
    }

    override fun initViewObservable() {
        mBinding.tvEditCer.onDebouncedClick {
            editInterest(true)
        }

        mBinding.tvCancelApply.onDebouncedClick {
            mViewModel.apply {
                resetCertification {
                    "取消认证成功".toast()
                    // Runs only after the reset succeeds, and before this activity finishes
                    // itself.
                    goFinishDDIdentificationActivity()
                    finish()
                }
            }
        }
    }
}

/**
 * Starts the screen with no extras, because it loads its own data in `initData`.
 */
fun Activity.goInterestIdentificationSuccessActivity() {
    startActivity(
        Intent(
            this, DDInterestIdentificationSuccessActivity::class.java
        )
    )
}
