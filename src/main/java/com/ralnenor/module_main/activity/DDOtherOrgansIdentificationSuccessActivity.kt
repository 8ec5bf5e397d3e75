/*
 * Shows a read-only summary of the user's other-organization certification and offers editing or
 * cancelling it. initData makes both image lists display-only, attaches the loading state to
 * clLoading, then fetches the certification to fill the name and the two image lists.
 * initViewObservable wires the edit button and the cancel button.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDdotherOrgansIdentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDOtherOrgansIdentificationSuccessActivity :
  BaseActivity<DDEachIdentificationViewModel, ActivityDdotherOrgansIdentificationSuccessBinding>() {

  override fun getDataBindingConfig(): DataBindingConfig {
    return DataBindingConfig(R.layout.activity_ddother_organs_identification_success)
  }

  override fun initData() {
    // Both image lists only display here, with no add tile and no editing.
    mBinding.rvSelectImage.setShowAdd(false)
    mBinding.rvSelectImage.setEdit(false)

    mBinding.ivLA.setShowAdd(false)
    mBinding.ivLA.setEdit(false)

    setLoadSir(mBinding.clLoading)

    mViewModel.getUserCertification(
      onSuccess = {
        mBinding.tvJobName.text = it.name

        val mediaList = mutableListOf<LeaderMsgMediaModel>()
        it.cert_material.forEach {
          // Each entry becomes an IMAGE-type media item, so an empty list leaves the view empty.
          mediaList += LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type)
        }
        mBinding.rvSelectImage.setData(mediaList)

        val aMediaList = mutableListOf<LeaderMsgMediaModel>()
        it.authorization.forEach {
          aMediaList += LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type)
        }
        mBinding.ivLA.setData(aMediaList)
      },
      onFail = {
        toast(it)
      }
    )
  }

  override fun initViewObservable() {
    mBinding.tvEditCer.onDebouncedClick {
      editOtherOrg(true)
    }
    mBinding.tvCancelApply.onDebouncedClick {
      // Only the success path is handled; on success the code shows a toast, calls
      // goFinishDDIdentificationActivity, then finishes this screen.
      mViewModel.resetCertification {
        toast("取消认证成功")
        goFinishDDIdentificationActivity()
        finish()
      }
    }
  }

  override fun pageTitle(): String {
    return "其他组织认证"
  }
}

/**
 * No extras are passed, since the screen loads its own data in initData.
 */
fun Activity.goOtherOrgansIdentificationSuccessActivity() {
  startActivity(Intent(this, DDOtherOrgansIdentificationSuccessActivity::class.java))
}
