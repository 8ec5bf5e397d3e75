/*
 * Runs the MCN certification form: the user enters a company name and code, picks up to five
 * material images and one authorization image, and submits them. In edit mode the form is first
 * filled from getUserCertification, with the server images flagged isNetRes so they are not
 * uploaded again. Submission goes in a fixed chain: the tvApply checks, then commit uploads the
 * local material images, uploadAuth uploads the authorization image, and uploadAllInfo posts every
 * URL through postCertInfo. The two image lists are shared by the picker results, the image grids
 * and the submit chain.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityMcnIdentifyBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import com.luck.picture.lib.PictureSelector
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDMCNIdentifyActivity : BaseActivity<DDEachIdentificationViewModel, ActivityMcnIdentifyBinding>() {

    /**
     * Material images, mixing server entries (isNetRes) and locally picked files; its size limits
     * how many more the picker may add.
     */
    val listIdentifyInfo = arrayListOf<LeaderMsgMediaModel>()
    /**
     * Authorization images; only index 0 is ever submitted.
     */
    private val listAuthInfo = arrayListOf<LeaderMsgMediaModel>()

    override fun pageTitle() = "MCN认证"

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_mcn_identify)

    override fun initView() {
        super.initView()
        mBinding.tvPre.onDebouncedClick {
            finish()
        }

        // Each pair maps a substring of the hint to the action run when that part of the text is
        // tapped.
        mBinding.tvUploadFileHint.setClickText("最多可上传5张资料图片，具体请参考《顶端认证》中MCN认证部分", listOf("《顶端认证》" to {
            startWebActivity("顶端认证", DD_IDENTIFY_URL)
        }))

        mBinding.tvLAHint.setClickText("授权书需要自行下载，填写完毕后需要加盖公章，上传清晰扫描件 授权书模版", listOf("授权书模版" to {
            openDefaultWeb("https://downloads.example/mcn_authorization.docx")
        }))

        mBinding.cbAgreement.setClickText("我已阅读并同意《用户协议》和《隐私政策》", listOf("《用户协议》" to {
            startWebActivity("用户协议", USER_AGREEMENT_URL)
        }, "《隐私政策》" to {
            startWebActivity("隐私政策", PRIVACY_POLICY_URL)
        }))

        mBinding.rvSelectImage.setColumnCount(3)
        // Five matches the limit used for the picker count below, so the grid and the picker agree
        // on the maximum.
        mBinding.rvSelectImage.setMaxShowCount(5)
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                checkPermissionsWithDenied({
                    // The picker is asked only for the remaining slots, e.g. with 2 images already
                    // chosen it allows 5 - 2 = 3 more.
                    goSelectPics(CODE_SELECT_VERIFY_INFO, maxSelectNum = 5 - listIdentifyInfo.size)
                }, 65281, 65288)
            }
        })

        mBinding.rvAuth.setColumnCount(3)
        // The grid shows a single authorization image.
        mBinding.rvAuth.setMaxShowCount(1)
        mBinding.rvAuth.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                checkPermissionsWithDenied({
                    goSelectPics(CODE_SELECT_AUTH)
                }, 65281, 65288)
            }
        })
    }

    override fun initData() {
        super.initData()
        // Only the "isEdit" extra triggers loading of earlier data; without it the form starts
        // empty.
        if (intent.getBooleanExtra("isEdit", false)) {
            //查看信息
            showLoading()
            mViewModel.getUserCertification({
                hideLoading()
                mBinding.etJobName.setText(it.name)
                // Puts the cursor after the prefilled name.
                mBinding.etJobName.setSelection(it.name.length)
                mBinding.etCode.setText(it.institution_code)
                val certMaterials = arrayListOf<LeaderMsgMediaModel>()
                // Server paths are wrapped with isNetRes = true so commit passes them through as
                // URLs instead of uploading them.
                it.cert_material.forEach { res ->
                    certMaterials.add(LeaderMsgMediaModel(res, LeaderMsgMediaType.IMAGE.type, isNetRes = true))

                }
                listIdentifyInfo.addAll(certMaterials)
                mBinding.rvSelectImage.setData(listIdentifyInfo)
                val authorizations = arrayListOf<LeaderMsgMediaModel>()
                it.authorization.forEach { res ->
                    authorizations.add(LeaderMsgMediaModel(res, LeaderMsgMediaType.IMAGE.type, isNetRes = true))

                }
                listAuthInfo.addAll(authorizations)
                mBinding.rvAuth.setData(listAuthInfo)

            }, {
                hideLoading()
                toast(it)
            })
        }
    }

    override fun initViewObservable() {
        mBinding.tvPre.onDebouncedClick {
            finish()
        }

        // Checks run in order and the first failure shows its toast and stops, so commit only runs
        // with both text fields filled, at least one image in each list and the agreement checked.
        mBinding.tvApply.onDebouncedClick {
            val jobName = mBinding.etJobName.text.toString()
            if (jobName.isEmpty()) {
                toast("请输入企业名称")
                return@onDebouncedClick
            }
            val code = mBinding.etCode.text.toString()
            if (code.isEmpty()) {
                toast("请输入企业代码")
                return@onDebouncedClick
            }
            if (listIdentifyInfo.isEmpty()) {
                toast("请上传认证材料")
                return@onDebouncedClick
            }
            // This check is what lets uploadAuth read listAuthInfo[0] without a bounds check.
            if (listAuthInfo.isEmpty()) {
                toast("请上传授权书")
                return@onDebouncedClick
            }
            if (!mBinding.cbAgreement.isChecked) {
                toast("请先同意用户协议")
                return@onDebouncedClick
            }
            commit()
        }
    }

    /**
     * Loading stays shown across the whole upload chain and is hidden only by a failure callback
     * or by the final post result.
     */
    private fun commit() {
        showLoading()
        val listIdentifyUrl = arrayListOf<String>()
        val notUploadList = arrayListOf<String>()
        // Splits materials by origin, e.g. 1 server image and 2 local ones give listIdentifyUrl
        // with 1 URL and notUploadList with 2 paths.
        listIdentifyInfo.forEach {
            if (it.isNetRes) {
                listIdentifyUrl.add(it.path)
            } else {
                notUploadList.add(it.path)
            }
        }
        if (notUploadList.isNotEmpty()) {
            uploadFileListSync(this, notUploadList, object : IUploadCallBack {
                // A failed upload ends the chain here: loading is hidden and nothing is posted.
                override fun onFail(msg: String) {
                    hideLoading()
                }


                override fun onProgress(index: Int, percentCurrent: Long) {
                }

                override fun onNext(complete: Boolean, result: String, cover: String?) {
                    // Uploaded URLs are appended after the server URLs, so in the example above
                    // the final list holds the server URL first and then the 2 new ones.
                    listIdentifyUrl.add(result)
                    if (complete) {
                        uploadAuth(listIdentifyUrl)
                    }
                }
            })
        } else {
            // With no local images the existing URLs go straight to the authorization step.
            uploadAuth(listIdentifyUrl)
        }
    }

    private fun uploadAuth(listIdentifyUrl: ArrayList<String>) {
        // A server image is reused by its path; a local one must be uploaded first.
        if (listAuthInfo[0].isNetRes) {
            uploadAllInfo(listIdentifyUrl, listAuthInfo[0].path)
        } else {
            uploadFileSync(this, listAuthInfo[0].path, object : IUploadCallBack {
                override fun onFail(msg: String) {
                    hideLoading()
                }


                override fun onProgress(index: Int, percentCurrent: Long) {
                }

                // Only the callback that reports completion moves on, and it passes its result as
                // the authorization URL.
                override fun onNext(complete: Boolean, result: String, cover: String?) {
                    if (complete) {
                        uploadAllInfo(listIdentifyUrl, result)
                    }
                }
            })
        }
    }

    /**
     * The materials list and the single authorization URL are each sent as JSON array strings, and
     * the name and code are read again from the fields at post time.
     */
    private fun uploadAllInfo(listIdentifyUrl: ArrayList<String>, result: String) {
        val params = mutableMapOf<String, Any>()
        params["cert_type"] = "2"
        params["user_cert_type"] = "23"
        params["cert_material"] = listIdentifyUrl.toJsonStr()
        params["name"] = mBinding.etJobName.text.toString()
        params["institution_code"] = mBinding.etCode.text.toString()
        params["authorization"] = listOf(result).toJsonStr()
        mViewModel.postCertInfo(params, {
            hideLoading()
            toast("已提交认证")
            goFinishDDIdentificationActivity()
            finish()
        }, {
            hideLoading()
            // Falls back to a fixed message when no error object or message is given.
            toast(it?.errorMsg ?: "提交失败")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back without data are ignored.
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CODE_SELECT_VERIFY_INFO -> {
                    //选择认证信息
                    val result = PictureSelector.obtainMultipleResult(data)
                    result.forEach {
                        // The compressed path is stored and isNetRes is left unset, unlike the
                        // edit-mode entries built in initData.
                        listIdentifyInfo.add(LeaderMsgMediaModel(it.compressPath, LeaderMsgMediaType.IMAGE.type, "", 0L))
                    }
                    mBinding.rvSelectImage.setData(listIdentifyInfo)
                }
                CODE_SELECT_AUTH -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    result.forEach {
                        listAuthInfo.add(LeaderMsgMediaModel(it.compressPath, LeaderMsgMediaType.IMAGE.type, "", 0L))
                    }

                    // The grid is refreshed with the whole list, not just the new picks.
                    mBinding.rvAuth.setData(listAuthInfo)
                }
            }
        }
    }
}

/**
 * 选择认证材料
 */
private const val CODE_SELECT_VERIFY_INFO = 1
/**
 * 选择授权书
 */
private const val CODE_SELECT_AUTH = 2

/**
 * Opens the form for a result; isShowLastData is written to both extras, and the activity reads
 * only "isEdit".
 */
fun Activity.editMCN(isShowLastData: Boolean = false, requestCode: Int) {
    val intent = Intent(this, DDMCNIdentifyActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    intent.putExtra("isEdit", isShowLastData)
    startActivityForResult(intent, requestCode)
}
