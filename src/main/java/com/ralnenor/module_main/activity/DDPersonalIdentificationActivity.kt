/*
 * Collects a professional certification: the user picks a profession category and then a
 * profession from a list the view model loads, attaches material images, accepts the agreement and
 * submits. Images live in hasSelected; on submit, local paths are uploaded first. Their returned
 * values join the already-remote paths in uploadImage, and only then does postCertInfo send the
 * form. When launched with isShowLastData true, the previous certification fills the fields and
 * the image grid. editPerson starts this screen for a result.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityDdpersonalIdentificationBinding
import com.ralnenor.module_main.dialog.IdentificationSelectTypeDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.ProfessionModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.PersonalIdentifyVM
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDPersonalIdentificationActivity :
    BaseActivity<PersonalIdentifyVM, ActivityDdpersonalIdentificationBinding>() {
    /**
     * Ids of the chosen category and profession; -1 means nothing is chosen, and submit refuses to
     * proceed while either is -1.
     */
    var jobType = -1
    var jobNameId = -1
    private val REQUEST_IMG = 3
    /**
     * Every image shown in the grid, mixing remote paths restored from the last certification with
     * local paths returned by the picker.
     */
    private val hasSelected = mutableListOf<LeaderMsgMediaModel>()
    /**
     * Rebuilt on each submit: remote paths are copied first, then upload results are appended in
     * the order they arrive.
     */
    private val uploadImage = mutableListOf<String>()

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddpersonal_identification)
    }

    override fun initView() {
        mBinding.cbAgreement.setCheckBox(
            "我已阅读并同意《用户协议》和《隐私政策》", listOf(
                Pair("《用户协议》") {
                    startWebActivity(
                        "用户协议",
                        USER_AGREEMENT_URL
                    )
                },
                Pair("《隐私政策》") {
                    startWebActivity(
                        "隐私政策",
                        PRIVACY_POLICY_URL
                    )
                }
            ),
            resources.getColor(R.color.ff529aff)
        )
        mBinding.tvUploadFileHint.setClickText(
            "最多可上传5张资料图片，具体请参考《顶端认证》中职业认证部分",
            clicks = listOf(Pair("《顶端认证》") { startWebActivity("顶端认证", DD_IDENTIFY_URL) })
        )
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // The picker opens only from the permission callback, so a denied permission
                // leaves the grid unchanged.
                this@DDPersonalIdentificationActivity.checkPermissionsWithDenied({
                    selectImage()
                }, 65281, 65288)
            }
        })
        mBinding.tvJobType.onDebouncedClick {
            // Picking a category clears the profession, because the profession list depends on the
            // category; the bounds check covers a position outside the loaded list.
            IdentificationSelectTypeDialog<ProfessionModel>(this, { pos ->
                selectTypePos = pos
                selectJobPos = -1
                if (selectTypePos < professionList.size) {
                    mBinding.tvJobType.text = professionList[selectTypePos].name
                    // A category without an id maps to -1, which submit treats as not chosen.
                    jobType = professionList[selectTypePos].id ?: -1
                    jobNameId = -1
                    mBinding.tvJobName.text = ""
                }

            }).setTitle("职业类别")
                .setSelectPosition(selectTypePos)
                .build(professionList)
                .show()
        }
        mBinding.tvJobName.onDebouncedClick {
            val size = professionList.size
            // The profession dialog needs a valid category position first, so this also blocks
            // while professionList is still empty.
            if (selectTypePos < 0 || selectTypePos >= size) {
                toast("请先选择职业类别")
                return@onDebouncedClick
            }
            val children = professionList[selectTypePos].children
            IdentificationSelectTypeDialog<ProfessionModel>(this, { pos ->
                if (pos < children?.size ?: 0) {
                    selectJobPos = pos
                    mBinding.tvJobName.text = children?.get(pos)?.name
                    jobNameId = children?.get(pos)?.id ?: -1
                }
            }).setTitle("职业")
                .setSelectPosition(selectJobPos)
                .build(children ?: arrayListOf())
                .show()
        }
    }

    override fun initData() {
        super.initData()
        // professionList fills asynchronously; dialogs opened before the reply arrives show an
        // empty list.
        mViewModel.getProfessionList { profession ->
            professionList.clear()
            professionList.addAll(profession)
        }
        initLastData()
    }

    private fun initLastData() {
        if (!intent.getBooleanExtra("isShowLastData", false)) return
        // Restoring sets jobType and jobNameId directly but leaves selectTypePos at -1, so tapping
        // the profession field still asks for a category first.
        mViewModel.getUserCertification({ it ->
            mBinding.tvJobType.text =
                if (it.profession_type_name.id == 18) "其他" else it.profession_type_name.name
            mBinding.tvJobName.text = it.profession_name.name
            jobType = it.profession_type_name.id
            jobNameId = it.profession_name.id
            // The local list is built but never used; only hasSelected is passed to the grid.
            mutableListOf<LeaderMsgMediaModel>().also { list ->
                for (s in it.cert_material) {
                    list.add(LeaderMsgMediaModel(s, LeaderMsgMediaType.IMAGE.type))
                    hasSelected.add(LeaderMsgMediaModel(s, LeaderMsgMediaType.IMAGE.type))
                }
            }.also {
                mBinding.rvSelectImage.setData(hasSelected)
            }
        }, {
            toast(it)
        })
    }

    var selectTypePos = -1
    var selectJobPos = -1
    val professionList = arrayListOf<ProfessionModel>()
    override fun initViewObservable() {
        // Checks run in order and stop at the first failure: category, profession, at least one
        // image, then the agreement box.
        mBinding.tvSubmit.onDebouncedClick {
            when {
                jobType == -1 -> toast("请选择职业类型")

                jobNameId == -1 -> toast("请选择职业")

                hasSelected.isEmpty() -> toast("请上传认证材料")
                !mBinding.cbAgreement.isChecked -> toast("请勾选隐私协议")

                else -> submitImage()
            }
        }
    }

    private fun submitImage() {
        showLoading()
        loadingTxt("提交中...")
        // Cleared so that a retry after a failed upload or post does not send duplicate entries.
        uploadImage.clear()
        val submitList = arrayListOf<String>()
        hasSelected.forEach {
            // A path starting with "http" counts as already uploaded and is sent as is; any other
            // path is queued for upload.
            if (it.path.startsWith("http")) {
                uploadImage.add(it.path)
            } else submitList.add(it.path)
        }
        // With only remote images, the upload step is skipped entirely.
        if (submitList.isEmpty()) {
            submitInfo()
            return
        }
        uploadFileListSync(this, submitList, object : IUploadCallBack {
            override fun onFail(errorMsg: String) {
                // Results already added stay in uploadImage until the next submit clears it.
                toast("上传图片失败，请重试")
                hideLoading()
            }

            override fun onNext(lastFile: Boolean, videoResult: String, videoCover: String?) {
                // Example: two remote and two local images give uploadImage the two remote paths
                // followed by two upload results, and the form is posted on the onNext call that
                // has lastFile true.
                uploadImage.add(videoResult)
                if (lastFile) submitInfo()
            }

            override fun onProgress(curFile: Int, progress: Long) {
            }
        })
    }

    private fun submitInfo() {
        // cert_material goes out as a JSON array string of the collected paths; cert_type and
        // user_cert_type are fixed values.
        mViewModel.postCertInfo(
            mutableMapOf(
                Pair("cert_type", 1),
                Pair("user_cert_type", 11),
                Pair("cert_material", Gson().toJson(uploadImage)),
                Pair("profession_type_id", jobType),
                Pair("profession_id", jobNameId)
            ), {
                // On success the loading view is hidden and a toast shown before this screen
                // finishes.
                hideLoading()
                toast("提交成功")
                goFinishDDIdentificationActivity(this)
                finish()
            }, {
                hideLoading()
                toast(it?.errorMsg ?: "提交失败")

            }
        )
    }

    override fun pageTitle(): String {
        return "职业认证"
    }

    fun selectImage() {
        // The cap shrinks with what is already attached: with 3 images selected, the picker allows
        // 2 more.
        goSelectPics(
            REQUEST_IMG,
            maxSelectNum = 5 - hasSelected.size
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves hasSelected unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMG) {
            // New picks are appended after the existing images, and the grid is refreshed with the
            // whole list.
            val selectList = PictureSelector.obtainMultipleResult(data)
            selectList.getStringPaths()
                .forEach {
                    hasSelected.add(
                        LeaderMsgMediaModel(
                            it,
                            LeaderMsgMediaType.IMAGE.type,
                            "",
                            0
                        )
                    )
                }
            mBinding.rvSelectImage.setData(hasSelected)
        }
    }
}

/**
 * Starts this screen with startActivityForResult, using request code 1 unless the caller gives
 * another; isShowLastData controls whether the previous certification is loaded.
 */
fun Activity.editPerson(isShowLastData:Boolean? = false,requestCode:Int = 1){
    val intent = Intent(this,DDPersonalIdentificationActivity::class.java)
    intent.putExtra("isShowLastData",isShowLastData)
    startActivityForResult(intent,requestCode)

}
