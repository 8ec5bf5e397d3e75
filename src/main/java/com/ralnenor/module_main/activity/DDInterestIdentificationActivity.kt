/*
 * Runs an interest-certification form. The user picks a field and then a tag from a profession
 * list loaded by the view model, attaches up to five images, ticks the agreement and submits.
 * initData loads that list and, if the launching intent asks for it, fills the form from the
 * user's previous certification. On submit, images that are already remote are kept as they are,
 * local ones are uploaded first, and the combined URL list is posted with the chosen ids. The
 * dialogs, the picker result and the submit handler all share jobType, jobNameId, the selected
 * positions and hasSelected, with -1 meaning nothing is chosen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityDdInterestIdentificationBinding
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
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDInterestIdentificationActivity : BaseActivity<PersonalIdentifyVM, ActivityDdInterestIdentificationBinding>() {

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.activity_dd_interest_identification)

    /**
     * Submit refuses to proceed while this stays -1.
     */
    var jobType = -1 //认证领域 id
    var jobNameId = -1    // 认证标签 id
    /**
     * Request code handed to goSelectPics and matched again in onActivityResult.
     */
    private val REQUEST_IMG = 3
    /**
     * Holds both prefilled server images and picker results, in the order they were added.
     */
    private val hasSelected: MutableList<LeaderMsgMediaModel> = mutableListOf() //已选择图片
    /**
     * Rebuilt on every submit from hasSelected plus the URLs returned by the upload.
     */
    private val uploadImage: MutableList<String> = mutableListOf()
    /**
     * These are indexes into professionList and its children, used to preselect the dialogs; -1
     * means no preselection.
     */
    var selectTypePos = -1
    var selectJobPos = -1
    /**
     * Stays empty until getProfessionList calls back, so the dialogs open with an empty list
     * before then.
     */
    val professionList = ArrayList<ProfessionModel>()
    override fun initView() {
        mBinding.cbAgreement.setCheckBox(
            "我已阅读并同意《用户协议》和《隐私政策》", listOf(Pair("《用户协议》") {
                this@DDInterestIdentificationActivity.startWebActivity("用户协议", USER_AGREEMENT_URL)
            }, Pair("《隐私政策》") {
                this@DDInterestIdentificationActivity.startWebActivity("隐私政策", PRIVACY_POLICY_URL)
            }), resources.getColor(R.color.ff529aff)
        )
        mBinding.tvUploadFileHint.setClickText("最多可上传5张资料图片，具体请参考《顶端认证》中兴趣认证部分", listOf(Pair(
            "《顶端认证》"
        ) {
            this@DDInterestIdentificationActivity.startWebActivity("顶端认证", "${DD_IDENTIFY_URL}#part2")
        }))
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // 权限请求码
                this@DDInterestIdentificationActivity.checkPermissionsWithDenied({
                    selectImage()
                }, 65281, 65288)
            }
        })
        mBinding.tvJobType.onDebouncedClick {
            // Choosing a field clears the tag position, id and text, because a tag belongs to one
            // field; an out-of-range position leaves everything unchanged.
            IdentificationSelectTypeDialog<ProfessionModel>(this, onSubClick = { position ->
                selectTypePos = position
                selectJobPos = -1
                if (selectTypePos < professionList.size) {
                    mBinding.tvJobType.text = professionList[selectTypePos].name
                    jobType =
                        professionList[selectTypePos]?.id ?: -1
                    jobNameId = -1
                    mBinding.tvJobName.text = ""
                }
            }).setTitle("认证领域")
                .setSelectPosition(selectTypePos).build(professionList).show()
        }
        mBinding.tvJobName.onDebouncedClick {
            // After a prefill through initLastData, selectTypePos is still -1, so the field must
            // be picked again before the tag can be changed.
            if (professionList.size <= 0 || selectTypePos < 0 || selectTypePos >= professionList.size) {
                toast("请先选择认证领域")
                return@onDebouncedClick
            }
            // A field without children gives the dialog an empty list, and the size check below
            // then ignores every click.
            val childList = professionList[selectTypePos].children
            IdentificationSelectTypeDialog<ProfessionModel>(this, onSubClick = { position ->
                if (position < (childList?.size ?: 0)) {
                    selectJobPos = position
                    mBinding.tvJobName.text = childList?.get(position)?.name
                    jobNameId = (childList?.get(position)?.id ?: -1)
                }
            }).setTitle("认证标签")
                .setSelectPosition(selectJobPos).build(childList ?: arrayListOf())
                .show()
        }


    }

    override fun initData() {
        super.initData()
        // The callback replaces the list rather than appending, so a repeated load leaves no
        // duplicates.
        mViewModel.getProfessionList(2) {
            professionList.clear()
            professionList.addAll(it)
        }
        // Called without waiting for the profession list, so both requests run at the same time.
        initLastData()
    }

    private fun initLastData() {
        // The flag comes from editInterest; when it is absent or false, the form starts empty.
        if (!intent.getBooleanExtra("isShowLastData", false)) return
        mViewModel.getUserCertification({
            mBinding.tvJobType.text = it.interest_type_name?.name
            mBinding.tvJobName.text = it.interest_name?.name
            jobType = it.interest_type_name?.id ?: -1
            jobNameId = it.interest_name?.id ?: -1
            // Earlier materials are appended to hasSelected, and because they are remote paths,
            // submitImage keeps them without uploading them again.
            it.cert_material.forEach {
                hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.rvSelectImage.setData(hasSelected)
        }, {
            toast(it)
        })
    }

    override fun initViewObservable() {
        mBinding.tvSubmit.onDebouncedClick {
            // Checks run in order and only the first failure is shown; for example, with no field
            // and no images, only the field toast appears.
            when {
                jobType == -1 -> {
                    toast("请选择认证领域")
                    return@onDebouncedClick
                }
                jobNameId == -1 -> {
                    toast("请选择认证标签")
                    return@onDebouncedClick
                }
                hasSelected.size == 0 -> {
                    toast("请上传认证材料")
                    return@onDebouncedClick
                }

                !mBinding.cbAgreement.isChecked -> {
                    toast("请勾选隐私协议")
                    return@onDebouncedClick
                }
            }
            submitImage()
        }
    }

    private fun submitImage() {
        showLoading()
        loadingTxt("提交中...")
        uploadImage.clear()
        val uploadCover = arrayListOf<String>()
        // 已是网络地址的图片直接提交，本地图片需先上传
        hasSelected.forEach {
            // For example, a remote path and a local file give one entry in uploadImage and one in
            // uploadCover, and only the local file is uploaded.
            if (it.path.startsWith("http")) {
                uploadImage.add(it.path)
            } else {
                uploadCover.add(it.path)
            }
        }
        // If every image is already remote, nothing is uploaded and the form is posted right away.
        if (uploadCover.isEmpty()) {
            submitInfo()
            return
        }
        uploadFileListSync(this, uploadCover, object : IUploadCallBack {
            override fun onProgress(index: Int, percentCurrent: Long) {
            }

            // Each returned URL is appended after the remote ones, and the form is posted only
            // once the callback reports completion.
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                uploadImage.add(url)
                if (complete) {
                    submitInfo()
                }
            }

            // The loading indicator is hidden so the user can try again; any partial URLs are
            // cleared by uploadImage.clear() on the next submit.
            override fun onFail(msg: String) {
                toast("上传图片失败，请重试")
                hideLoading()
            }
        })
    }


    private fun submitInfo() {
        // The image URLs are sent as one JSON array string, next to the field and tag ids chosen
        // in the dialogs.
        mViewModel.postCertInfo(
            mutableMapOf(
                "cert_type" to 1,
                "user_cert_type" to 12,
                "interest_img" to Gson().toJson(uploadImage),
                "interest_type_id" to jobType,
                "interest_id" to jobNameId
            ), {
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

    fun selectImage() {
        // The picker limit shrinks with what is already chosen; for example, two images already
        // chosen allow three more.
        goSelectPics(REQUEST_IMG, maxSelectNum = 5 - hasSelected.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns nothing, so the current selection stays as it was.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_IMG) {
            val result = PictureSelector.obtainMultipleResult(data)
            getStringPaths(result).forEach {
                // New picks are appended and the whole list is passed to setData again.
                hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type, "", 0L))
            }
            mBinding.rvSelectImage.setData(hasSelected)
        }
    }

    override fun pageTitle(): String {
        return "兴趣认证"
    }
}

/**
 * Starts the form for a result, and isShowLastData decides whether initLastData prefills it; the
 * default request code is 1.
 */
fun Activity.editInterest(isShowLastData: Boolean? = false, requestCode: Int = 1) {
    val intent = Intent(this, DDInterestIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
