/*
 * Shows a finished government-institution certification. On start it loads the user's
 * certification through the view model, shows its name, and turns each cert_material string into
 * an image in the read-only media grid. The cancel button resets the certification, then calls
 * goFinishDDIdentificationActivity and closes this screen, while the edit button hands off to
 * editGovernment(true).
 */
package com.ralnenor.module_main.activity

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDdgovernmentIdentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDGovernmentIdentificationSuccessActivity :
    BaseActivity<DDEachIdentificationViewModel, ActivityDdgovernmentIdentificationSuccessBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddgovernment_identification_success)
    }

    override fun initData() {
        setLoadSir(mBinding!!.clLoading)
        // Editing and the add tile are turned off so the grid only displays uploaded materials.
        mBinding!!.ivLA.setEdit(false)
        mBinding!!.ivLA.setShowAdd(false) // 不显示加号
        // The first lambda receives the certification on success; the second receives an error
        // message, which is shown as a toast.
        mViewModel!!.getUserCertification({
            mBinding!!.tvJobName.setText(it.name)
            val list: MutableList<LeaderMsgMediaModel> = ArrayList()
            // Each material string becomes one IMAGE item in the same order, so an empty list
            // leaves the grid empty.
            for (str in it.cert_material) {
                list.add(
                    LeaderMsgMediaModel(
                        str,
                        LeaderMsgMediaType.IMAGE.type
                    )
                )
            }
            mBinding!!.ivLA.setData(list)
        }, {
            toast(it)
        })
    }

    override fun initViewObservable() {
        mBinding!!.tvCancelApply.onDebouncedClick {
            // Only a success callback is passed, so the toast and the closing steps run only after
            // the reset succeeds.
            mViewModel!!.resetCertification {
                toast("取消认证成功")
                goFinishDDIdentificationActivity()
                finish()
            }
        }
        //编辑信息
        mBinding!!.tvEditCer.onDebouncedClick {
            editGovernment(true)
        }
    }

    override fun pageTitle(): String {
        return "政府机构认证"
    }
}
