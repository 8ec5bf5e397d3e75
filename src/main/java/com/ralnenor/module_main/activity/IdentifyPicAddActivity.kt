/*
 * Lets the user pick the front and back ID card photos, uploads each one as soon as it is chosen,
 * and then submits both uploaded URLs. A tap on a card area checks permissions and opens the
 * picker with a request code. onActivityResult previews the chosen image and calls uploadCard,
 * which stores the returned URL in idCardUrls. The upload button only calls the view model once
 * both slots are filled.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.net.Uri
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityIdentifyPicAddBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.vm.IdentifyPicAddVM
import com.luck.picture.lib.PictureSelector
import java.io.File
import java.text.SimpleDateFormat
import me.drarebex.utils.data.TimeUtils
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.store.FileUtils

/**
 * 上传实名认证照片
 */
class IdentifyPicAddActivity : BaseActivity<IdentifyPicAddVM, ActivityIdentifyPicAddBinding>() {

    /**
     * The two card areas differ only in the request code passed to the picker, which
     * onActivityResult uses to tell which side was chosen.
     */
    override fun initViewObservable() {
        mBinding.layoutCardFront.onDebouncedClick {
            // 先申请所需权限再选图
            checkPermissionsWithDenied({
                goSelectPics(CODE_CARD_FRONT)
            }, 65288, 65281)
        }
        mBinding.layoutCardBack.onDebouncedClick {
            checkPermissionsWithDenied({
                goSelectPics(CODE_CARD_BACK)
            }, 65288, 65281)
        }
        // A slot stays null until its upload reports completion, so a tap while an upload is still
        // running shows the missing-side toast.
        mBinding.tvUpload.onDebouncedClick {
            //上传照片
            val urlCardFront = idCardUrls[0]?: run {
                toastShort("请上传身份证正面")
                return@onDebouncedClick
            }
            val urlCardBack = idCardUrls[1]?: run {
                toastShort("请上传身份证反面")
                return@onDebouncedClick
            }
            showLoading()
            // On success the activity returns RESULT_OK to its caller and closes; on failure it
            // hides the loading view and shows the error message.
            mViewModel.addPic(urlCardFront, urlCardBack, {
                hideLoading()
                setResult(RESULT_OK)
                finish()
            }, {
                hideLoading()
                toastShort(it)
            })

        }
    }

    /**
     * 身份证正反面上传后的地址
     */
    private val idCardUrls: Array<String?> = arrayOfNulls(2)

    private fun uploadCard(imagePath: String, type: Int) {
        val fileName = FileUtils.getFileName(Uri.fromFile(File(imagePath)))
        // Builds the remote path from /image/, a yyyyMMdd folder for today, then the current
        // milliseconds, an underscore and the file name, so repeated uploads of one file get
        // different names.
        val ossImagePath = "/image/${TimeUtils.nowString(SimpleDateFormat("yyyyMMdd"))}/${AppUtils.getCurrentTimeMill()}_${fileName}"
        showLoading()
        // Each callback hands its work to runOnUiThread before touching the loading view or
        // idCardUrls.
        uploadFileSync(this@IdentifyPicAddActivity, imagePath, object : IUploadCallBack{
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toastShort("上传失败,$msg")
                }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                // onNext calls with complete false are ignored; only the final call stores the URL
                // and ends loading.
                if (complete){
                    runOnUiThread {
                        hideLoading()
                        idCardUrls[type] = url
                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    // For example, 42 shows 上传中42%.
                    loadingTxt("上传中${percentCurrent}%")
                }
            }
        }, ossImagePath)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if (resultCode ==  RESULT_OK){
            when(requestCode){
                CODE_CARD_FRONT -> {
                    //身份证正面
                    PictureSelector.obtainMultipleResult(data).getStringPaths().takeIf {
                        !it.isNullOrEmpty()
                    } ?: return
                    val path = PictureSelector.obtainMultipleResult(data).getStringPaths()[0]
                    mBinding.ivCardFront.visible()
                    mBinding.ivCardFront.setImageURI(Uri.parse(path))
                    // The slot index here is 0, while the front request code is 1.
                    uploadCard(path, 0)
                }
                CODE_CARD_BACK -> {
                    //身份证反面
                    PictureSelector.obtainMultipleResult(data).getStringPaths().takeIf {
                        !it.isNullOrEmpty()
                    } ?: return
                    val path = PictureSelector.obtainMultipleResult(data).getStringPaths()[0]
                    mBinding.ivCardBack.visible()
                    mBinding.ivCardBack.setImageURI(Uri.parse(path))
                    // The back picture goes to slot 1, while its request code is 2.
                    uploadCard(path, 1)
                }
            }
        }
    }

    override fun pageTitle(): String = "实名认证"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_identify_pic_add)
    }
}

/**
 * These picker request codes are separate from the slot indexes 0 and 1 used in idCardUrls.
 */
const val CODE_CARD_FRONT = 1
const val CODE_CARD_BACK = 2
