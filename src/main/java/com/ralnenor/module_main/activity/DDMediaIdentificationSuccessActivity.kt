/*
 * Shows the user's existing media certification as a read-only page. initData first turns off
 * adding and editing on both image lists. It then asks the view model for the certification and
 * fills the text fields, the works-link list and the two image lists from the result, or toasts
 * the message on failure. initViewObservable wires the edit and cancel buttons, and the extension
 * at the end opens the page.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MediaLinkAdapter
import com.ralnenor.module_main.databinding.ActivityDdmediaIdentificationSuccessBinding
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDMediaIdentificationSuccessActivity : BaseActivity<DDEachIdentificationViewModel, ActivityDdmediaIdentificationSuccessBinding>() {
    override fun pageTitle(): String = "企业/媒体认证"

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_ddmedia_identification_success)

    override fun initData() {
        setLoadSir(mBinding.clLoading)
        mBinding.run {
            // Both image lists are set to display only, with no add tile and no editing, before
            // any data is loaded.
            rvSelectImage.setShowAdd(false)
            rvSelectImage.setEdit(false)
            ivLA.setShowAdd(false)
            ivLA.setEdit(false)
        }
        mViewModel.getUserCertification({ data ->
            mBinding.run {
                tvJobType.text = data.media_type_name
                tvJobName.text = data.name
                tvOrganName.text = data.institution_code
                // The works-link title, list and divider stay visible only when media_type is 3.
                if (data.media_type != 3) {
                    tvWorksLinkTitle.gone()
                    rvLink.gone()
                    line5.gone()
                }
            }
            val mediaLinkAdapter = MediaLinkAdapter(data.original_works)
            mediaLinkAdapter.setShowClearIcon(false)
            mBinding.rvLink.adapter = mediaLinkAdapter

            // Each cert_material and authorization entry is wrapped as an image-typed
            // LeaderMsgMediaModel, then passed to setData as a mutable list.
            val mediaList = data.cert_material.map { LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type) }
            val laList = data.authorization.map { LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type) }
            mBinding.run {
                rvSelectImage.setData(mediaList.toMutableList())
                ivLA.setData(laList.toMutableList())
            }
        }, { message -> message.toast() })
    }

    override fun initViewObservable() {
        mBinding.tvEditCer.onDebouncedClick {
            editMedia(true)
        }
        mBinding.tvCancelApply.onDebouncedClick {
            // After a successful reset, a toast is shown and goDDIdentificationActivity's
            // finishing call runs before this screen itself finishes.
            mViewModel.resetCertification({
                "取消认证成功".toast()
                goFinishDDIdentificationActivity()
                finish()
            })
        }
    }
}

/**
 * Starts the page with no intent extras, since the data is fetched in initData.
 */
fun Activity.goDDMediaIdentificationSuccessActivity() {
    val intent = Intent(this, DDMediaIdentificationSuccessActivity::class.java)
    startActivity(intent)
}
