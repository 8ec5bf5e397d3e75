/*
 * Collects an organization name, up to five material images and one authorization image, then
 * uploads the images and submits everything as a certification request. initView wires up the
 * agreement checkbox, the clickable hint texts, the two image grids and a validated submit button.
 * initData can prefill the form from the user's previous certification. Submission runs as a
 * chain: submitImage, then submitLAImage, then submitInfo, and each link starts only after the
 * previous link's uploads report completion. The four lists are state shared between picker
 * results, prefilling and that chain.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.databinding.ActivityDdotherOrgansIdentificationBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class DDOtherOrgansIdentificationActivity :
    BaseActivity<DDEachIdentificationViewModel, ActivityDdotherOrgansIdentificationBinding>() {
    /**
     * Request codes passed to goSelectPics; onActivityResult matches them to decide which list
     * receives the picked paths.
     */
    private val REQUEST_IMG = 3
    private val REQUEST_LA_IMG = 4

    /**
     * Material images shown in rvSelectImage. A path starting with "http" is treated as already
     * uploaded, and any other path as a local file; uploadImage gathers the final URLs and is
     * rebuilt on each submit.
     */
    private var hasSelected = mutableListOf<LeaderMsgMediaModel>()
    private var uploadImage = mutableListOf<String>()
    /**
     * Same pairing as above for the single authorization image shown in selectIvLA.
     */
    private var hasSelectedLA = mutableListOf<LeaderMsgMediaModel>()
    private var uploadImageLA = mutableListOf<String>()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddother_organs_identification)
    }

    override fun initView() {
        mBinding.cbAgreement.setCheckBox(
            "我已阅读并同意《用户协议》和《隐私政策》",
            listOf(
                "《用户协议》" to {
                    startWebActivity("用户协议", USER_AGREEMENT_URL)
                },
                "《隐私政策》" to {
                    startWebActivity("隐私政策", PRIVACY_POLICY_URL)
                }
            ),
            color = resources.getColor(R.color.ff529aff)
        )
        mBinding.tvLAHint.setClickText(
            "授权书需要自行下载，填写完毕后需要加盖公章，上传清晰扫描件 授权书模板",
            listOf(
                "授权书模板" to {
                    openDefaultWeb(this, "https://docs.example/org_authorization.docx")
                }
            )
        )
        mBinding.tvUploadFileHint.setClickText(
            "最多可上传5张资料图片，具体请参考《顶端认证》中其他认证部分",
            listOf(
                "《顶端认证》" to {
                    startWebActivity("顶端认证", DD_IDENTIFY_URL)
                }
            )
        )
        // The picker opens only from the success lambda of the permission check, so a denied
        // permission never reaches selectImage.
        mBinding.rvSelectImage
            .setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
                override fun onClickAddIcon() {
                    // requested permission codes
                    checkPermissionsWithDenied(
                        this@DDOtherOrgansIdentificationActivity,
                        {
                            selectImage()
                        },
                        65281,
                        65288
                    )
                }
            })
        // Shows at most one authorization image, which matches the 1 - size cap in selectLAImage.
        mBinding.selectIvLA
            .setMaxShowCount(1)
        mBinding.selectIvLA
            .setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
                override fun onClickAddIcon() {
                    checkPermissionsWithDenied(
                        this@DDOtherOrgansIdentificationActivity,
                        {
                            selectLAImage()
                        },
                        65281,
                        65288
                    )
                }
            })
        // Checks run in this order, and the first failure shows a toast and stops. Uploading
        // begins only when the name, at least one material image, the authorization image and the
        // agreement tick are all present.
        mBinding.tvSubmit.onDebouncedClick {
            var txt = mBinding.etJobName.text.toString()
            if (txt.isEmpty()) {
                toast("请填写组织名称")
                return@onDebouncedClick
            }

            if (hasSelected.size == 0) {
                toast("请上传认证材料")
                return@onDebouncedClick
            }
            if (hasSelectedLA.size == 0) {
                toast("请上传授权书")
                return@onDebouncedClick
            }
            if (mBinding.cbAgreement.isChecked.not()) {
                toast("请勾选隐私协议")
                return@onDebouncedClick
            }
            submitImage()
        }
    }

    override fun initData() {
        initLastData()
    }

    private fun initLastData() {
        // Prefills only when launched with the extra set, for example editOtherOrg(isShowLastData
        // = true); the default false leaves an empty form.
        if (intent.getBooleanExtra("isShowLastData", false).not()) {
            return
        }
        // Prefilled items come from the server's cert_material and authorization lists. They are
        // appended to the selection lists, which are not cleared first, and they pass the "http"
        // check on submit, so they are reused without being uploaded again.
        mViewModel.getUserCertification({
            mBinding.etJobName.setText(it.name)
            mBinding.etJobName.setSelection(it.name.length)
            it.cert_material.forEach {
                hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.rvSelectImage.setData(hasSelected)
            it.authorization.forEach {
                hasSelectedLA.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type))
            }
            mBinding.selectIvLA.setData(hasSelectedLA)
        }) {
            toast(it)
        }
    }

    private fun submitImage() {
        showLoading()
        loadingTxt("提交中...")
        // Clearing first means a retry after a failed upload does not duplicate URLs; remote paths
        // are copied straight into uploadImage.
        uploadImage.clear()
        var urls = mutableListOf<String>()
        hasSelected.forEach {
            if (it.path.startsWith("http")) {
                uploadImage.add(it.path)
            } else {
                urls.add(it.path)
            }
        }
        // Example: two prefilled remote images and no local ones leave urls empty, so the upload
        // is skipped and the chain moves straight to the authorization step.
        if (urls.isEmpty()) {
            submitLAImage()
            return
        }
        uploadFileListSync(this, urls, object : IUploadCallBack {
            // A failure hides the loading view and ends the chain without calling submitInfo. The
            // selection lists are kept, so the user can tap submit again.
            override fun onFail(msg: String) {
                toast("上传图片失败，请重试")
                hideLoading()
            }

            // Each uploaded URL is appended after the reused remote URLs; the chain continues only
            // on the callback that reports complete.
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                uploadImage.add(url)
                if (complete) {
                    submitLAImage()
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
            }
        })
    }

    /**
     * Second link of the chain. It splits the authorization image into reused remote and
     * local-to-upload paths the same way, then hands over to submitInfo.
     */
    private fun submitLAImage() {
        uploadImageLA.clear()
        var urls = mutableListOf<String>()
        hasSelectedLA.forEach {
            if (it.path.startsWith("http")) {
                uploadImageLA.add(it.path)
            } else {
                urls.add(it.path)
            }
        }
        if (urls.isEmpty()) {
            submitInfo()
            return
        }
        uploadFileListSync(this, urls, object : IUploadCallBack {
            override fun onFail(msg: String) {
                toast("上传图片失败，请重试")
                hideLoading()
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                uploadImageLA.add(url)
                if (complete) {
                    submitInfo()
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
            }
        })
    }

    private fun submitInfo() {
        // Both URL lists are sent as JSON array strings; cert_type and user_cert_type are fixed
        // values for every submission from this screen.
        var map = mutableMapOf<String, Any>()
        map["cert_type"] = 3
        map["user_cert_type"] = 31
        map["cert_material"] = Gson().toJson(uploadImage)
        map["authorization"] = Gson().toJson(uploadImageLA)
        map["name"] = mBinding.etJobName.text.toString()
        // On success, goFinishDDIdentificationActivity runs before this screen finishes. On error,
        // the server message is shown, or a generic text when the error or its message is null.
        mViewModel.postCertInfo(map, {
            hideLoading()
            toast("提交成功")
            goFinishDDIdentificationActivity(this)
            finish()
        }, {
            hideLoading()
            toast(it?.errorMsg ?: "提交失败")
        })
    }

    fun selectImage() {
        // Caps the picker at the remaining slots: with 3 images already selected, up to 2 more can
        // be picked.
        goSelectPics(REQUEST_IMG, maxSelectNum = 5 - hasSelected.size)
    }

    fun selectLAImage() {
        // With the authorization image already chosen this passes 0.
        goSelectPics(REQUEST_LA_IMG, maxSelectNum = 1 - hasSelectedLA.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. New paths are appended to the matching list, and the
        // whole list is then set on its grid again.
        if (resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val paths = getStringPaths(selectList)
            if (requestCode == REQUEST_IMG) {
                paths.forEach {
                    hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type, "", 0L))
                }
                mBinding.rvSelectImage.setData(hasSelected)
            } else if (requestCode == REQUEST_LA_IMG) {
                paths.forEach {
                    hasSelectedLA.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type, "", 0L))
                }
                mBinding.selectIvLA.setData(hasSelectedLA)
            }
        }

    }

    override fun pageTitle() = "其他组织认证"
}

/**
 * Opens the screen for a result. The defaults give an empty form and request code 1, and the
 * caller's onActivityResult receives whatever result this screen sets.
 */
fun Activity.editOtherOrg(isShowLastData: Boolean = false, requestCode: Int = 1) {
    val intent = Intent(this, DDOtherOrgansIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
