/*
 * Collects an institution name, one authorization-letter image and an agreement tick, then submits
 * them as a certification request. When launched with the isShowLastData flag, initData prefills
 * the name and images from the previous certification. Picker results are appended to hasSelected
 * in onActivityResult, and that list feeds both the image view and submission. On submit, after
 * validation, submitImage keeps remote paths as they are, uploads local ones through
 * uploadFileListSync, and collects every URL in uploadImage. submitInfo then posts that list as
 * JSON.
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
import com.ralnenor.module_main.databinding.ActivityDdgovernmentIdentificationBinding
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

class DDGovernmentIdentificationActivity :
    BaseActivity<DDEachIdentificationViewModel, ActivityDdgovernmentIdentificationBinding>() {
    /**
     * Matches picker results in onActivityResult to the request made by selectImage.
     */
    private val REQUEST_IMG = 3
    /**
     * Holds prefilled entries and newly picked local paths side by side; it is the same list
     * handed to rvSelectImage, so the view and the submission always agree.
     */
    private val hasSelected = arrayListOf<LeaderMsgMediaModel>()
    /**
     * Final URL list for cert_material; it is cleared at the start of every submit, so a failed
     * earlier attempt leaves nothing behind.
     */
    private val uploadImage = arrayListOf<String>()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddgovernment_identification)
    }

    override fun initView() {
        // Works together with maxSelectNum = 1 - hasSelected.size in selectImage to cap the
        // selection at one image.
        mBinding.rvSelectImage.setMaxShowCount(1)
        mBinding.cbAgreement.setCheckBox(
            "我已阅读并同意《用户协议》和《隐私政策》",
            listOf("《用户协议》" to {
                startWebActivity(title = "用户协议", url = USER_AGREEMENT_URL)
            }, "《隐私政策》" to {
                startWebActivity(title = "隐私政策", url = PRIVACY_POLICY_URL)
            }),
            resources.getColor(R.color.ff529aff)
        )
        mBinding.tvLAHint.setClickText(
            "授权公函需要自行下载，填写完毕后需要加盖公章，上传清晰扫描件 授权公函模板",
            listOf("授权公函模板" to {
                openDefaultWeb("https://files.example/gov_authorization.docx")
            })
        )
        mBinding.tvLAHint2.setClickText(
            "具体请参考《顶端认证》中政府机构认证部分",
            listOf("《顶端认证》" to {
                startWebActivity(title = "顶端认证", url = DD_IDENTIFY_URL+"#part4")
            })
        )
    }

    override fun pageTitle(): String {
        return "政府机构认证"
    }

    override fun initData() {
        // Runs only when the extra is true, as set by editGovernment; otherwise the form starts
        // empty.
        if (intent.getBooleanExtra("isShowLastData", false)) {
            mViewModel.getUserCertification({
                mBinding.etJobName.setText(it.name)
                // Places the cursor after the prefilled name.
                mBinding.etJobName.setSelection(it.name.length)
                it.cert_material.forEach {
                    hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type))
                }
                mBinding.rvSelectImage.setData(hasSelected)
            }, {
                it.toast()
            })
        }
    }

    override fun initViewObservable() {
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // selectImage is reached only through this callback, after the permission check
                // passes.
                checkPermissionsWithDenied({
                    this@DDGovernmentIdentificationActivity.selectImage()
                }, 0xff01, 0xff08)
            }
        })
        mBinding.tvSubmit.onDebouncedClick {
            val name = mBinding.etJobName.text.toString()
            // Checks run in order (name, image, agreement); the first failure shows a toast and
            // stops, so no upload starts.
            if (name.isEmpty()) {
                "请填写机构名称".toast()
                return@onDebouncedClick
            }
            if (hasSelected.size == 0) {
                "请上传确认公函".toast()
                return@onDebouncedClick
            }
            if (!mBinding.cbAgreement.isChecked) {
                "请勾选隐私协议".toast()
                return@onDebouncedClick
            }
            submitImage()
        }
    }

    private fun submitImage() {
        showLoading()
        loadingTxt("提交中...")
        uploadImage.clear()
        // Remote images are reused as they are; only local files get uploaded
        val needUploadList = arrayListOf<String>()
        hasSelected.forEach {
            if (it.path.startsWith("http")) {
                uploadImage.add(it.path)
            } else {
                needUploadList.add(it.path)
            }
        }
        // When every image is already remote, the upload step is skipped and the form is posted at
        // once.
        if (needUploadList.isEmpty()) {
            submitInfo()
            return
        }
        uploadFileListSync(
            this,
            needUploadList,
            object : IUploadCallBack {
                // Only hides the loading view; uploadImage may hold a partial list, which the next
                // submit clears.
                override fun onFail(msg: String) {
                    "上传图片失败，请重试".toast()
                    hideLoading()
                }

                override fun onNext(
                    complete: Boolean,
                    url: String,
                    coverUrl: String?
                ) {
                    // Each uploaded URL is appended after the remote ones, so the final order is
                    // remote images first, then uploads. Only the callback marked complete
                    // triggers submitInfo.
                    uploadImage.add(url)
                    if (complete) {
                        submitInfo()
                    }
                }

                override fun onProgress(index: Int, percentCurrent: Long) {

                }
            })
    }

    private fun submitInfo() {
        mViewModel.postCertInfo(mutableMapOf(
            "cert_type" to 2,
            "user_cert_type" to 22,
            "cert_material" to Gson().toJson(uploadImage),
            "name" to mBinding.etJobName.text.toString()
        ), {
            hideLoading()
            "提交成功".toast()
            goFinishDDIdentificationActivity()
            finish()
        }, {
            // Falls back to a generic message when the error object or its message is null.
            hideLoading()
            (it?.errorMsg ?: "提交失败").toast()
        })
    }

    fun selectImage() {
        // With no image selected this asks for 1 picture; once one is selected it passes 0.
        goSelectPics(REQUEST_IMG, maxSelectNum = 1 - hasSelected.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMG) {
            val charts = PictureSelector.obtainMultipleResult(data)
            getStringPaths(charts).forEach {
                // Picked paths are local, so submitImage will route them through the upload step.
                hasSelected.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type, "", 0L))

            }
            mBinding.rvSelectImage.setData(hasSelected)
        }
    }
}

/**
 * Launches the screen for a result, passing the prefill flag that initData reads; requestCode
 * defaults to 1.
 */
fun Activity.editGovernment(
    isShowLastData: Boolean = false,
    requestCode: Int = 1
) {
    val intent =
        Intent(this, DDGovernmentIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
