/*
 * Shows the user's saved certification as a read-only screen. initData fetches it through the view
 * model and fills two text fields, two image lists and a three-column grid. initView disables
 * editing before any data arrives. Cancelling resets the certification, then leaves; editing opens
 * DDMCNAccountCheckingActivity.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.McnCheckingAdapter
import com.ralnenor.module_main.databinding.ActivityDdmcnidentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDMCNIdentificationSuccessActivity : BaseActivity<DDEachIdentificationViewModel, ActivityDdmcnidentificationSuccessBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_ddmcnidentification_success)

    override fun initView() {
        super.initView()

        // Both image lists only display fetched material, so edit mode and the add button are
        // turned off.
        mBinding.rvSelectImage.isEdit = false
        mBinding.rvSelectImage.isShowAdd = false

        mBinding.ivLA.isEdit = false
        mBinding.ivLA.isShowAdd = false

        // The grid gets its adapter later, only once the fetch succeeds.
        mBinding.rvHot.layoutManager = GridLayoutManager(this, 3)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.tvCancelApply.onDebouncedClick { v ->
            mViewModel.resetCertification {
                // This runs only inside the reset callback, so the next screen starts before this
                // one finishes.
                goFinishDDIdentificationActivity()

                finish()
            }
        }

        mBinding.tvEditCer.onDebouncedClick { v ->
            val intent = Intent(this, DDMCNAccountCheckingActivity::class.java)
            // Passes isEdit = true as an extra; the toBundle result is force-unwrapped, so a null
            // result would throw.
            intent.putExtras(arrayOf<Pair<String, Any?>>("isEdit" to true).toBundle()!!)
            startActivity(intent)
        }

    }

    override fun initData() {
        super.initData()

        // The first lambda handles success and the second handles failure. Each URL becomes an
        // image-type entry, so an empty list shows no images.
        mViewModel.getUserCertification({
            mBinding.tvJobName.setText(it.name)
            mBinding.tvOrganName.setText(it.institution_code)

            val certData = mutableListOf<LeaderMsgMediaModel>()
            it.cert_material.forEach { url ->
                certData.add(LeaderMsgMediaModel(url, LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.rvSelectImage.setData(certData)

            val ivLAData = mutableListOf<LeaderMsgMediaModel>()
            it.authorization.forEach { url ->
                ivLAData.add(LeaderMsgMediaModel(url, LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.ivLA.setData(ivLAData)

            mBinding.rvHot.adapter = McnCheckingAdapter(this, it.red_people_list)
        }, {
            // On failure the message is only toasted, and the fields keep their layout defaults.
            toast(it)
        })
    }

    override fun pageTitle(): String = "MCN认证"
}

/**
 * Starts this screen without extras, because it loads its own data in initData.
 */
fun Activity.goDDMCNSuccessActivity() {
    startActivity(Intent(this, DDMCNIdentificationSuccessActivity::class.java))
}
