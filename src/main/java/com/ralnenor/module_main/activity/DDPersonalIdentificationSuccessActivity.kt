/*
 * Shows a user's submitted professional certification as read-only and lets them either edit it or
 * withdraw it. initData fills the profession fields and an image grid from the
 * getUserCertification callback. The withdraw button runs resetCertification, and only on success
 * does it close this screen and the related identification flow.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDdpersonalIdentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDPersonalIdentificationSuccessActivity : BaseActivity<DDEachIdentificationViewModel,ActivityDdpersonalIdentificationSuccessBinding>() {
    override fun pageTitle(): String = "职业认证"

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(
        R.layout.activity_ddpersonal_identification_success
    )

    override fun initData() {
        setLoadSir(mBinding.clLoading)
        // Hiding the add tile and turning off edit mode keeps the submitted material display-only
        // on this screen.
        mBinding.rvSelectImage.showAdd = false
        mBinding.rvSelectImage.isEdit = false

        mViewModel.getUserCertification({
            // When profession_type_name.id is 18, a fixed label is shown in place of the
            // server-supplied name.
            mBinding.tvJobType.text = if(it.profession_type_name.id == 18) "其他" else it.profession_type_name.name
            mBinding.tvJobName.text = it.profession_name.name
            val imageList = mutableListOf<LeaderMsgMediaModel>()
            // Each cert_material entry becomes one image-type media model, in server order; an
            // empty list leaves the grid empty.
            it.cert_material.forEach { media ->
                imageList.add(LeaderMsgMediaModel(media,LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.rvSelectImage.setData(imageList)
        },{
            // On failure the error value is only toasted, and the fields keep whatever the layout
            // shows by default.
            it.toast()
        })
    }

    override fun initViewObservable() {
        mBinding.tvEditCer.onDebouncedClick {
            editPerson(true)
        }
        mBinding.tvCancelApply.onDebouncedClick {
            mViewModel.resetCertification {
                "取消认证成功".toast()
                // This runs only inside the success callback, so a failed reset leaves both
                // screens open.
                goFinishDDIdentificationActivity()
                finish()
            }
        }
    }
}

fun Activity.goPersonalIdentificationSuccessActivity(){
    startActivity(Intent(this,DDPersonalIdentificationSuccessActivity::class.java))
}
