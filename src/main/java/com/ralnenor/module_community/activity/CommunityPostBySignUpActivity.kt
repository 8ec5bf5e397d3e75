package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.model.PublicSignUpModel
import com.ralnenor.module_community.model.SignUpModel
import com.ralnenor.module_community.model.SingUpAttribItem
import com.ralnenor.module_community.util.goCommunitySelectPics
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommunitySignUpCustomItemAdapter
import com.ralnenor.module_main.databinding.ActivityCommunitySignUpBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.getGifPaths
import com.ralnenor.module_main.utils.uploadFileListSync
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.drarebex.utils.ktx.checkPermissions
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.stability.L

/**
 * Request code passed to the picker in showBackgroundPhoto and matched in onActivityResult;
 * results with any other request code are ignored here.
 */
private const val REQUESTCODE_ADDIMG_BACKGROUND = 0x001

class CommunityPostBySignUpActivity :
    BaseActivity<CommunitPublicViewModel, ActivityCommunitySignUpBinding>() {
    /**
     * Form model; its exfieldRel list is the same list given to the adapter, so rows edited in
     * place show in the UI only after notifyItemChanged.
     */
    var publicSingUpModel: PublicSignUpModel = PublicSignUpModel()
    /**
     * Row index waiting for an uploaded image; -1 means no row has asked yet, and
     * onUploadMediaFile writes only to an index inside the list.
     */
    private var selectPicPos = -1

    override fun getDataBindingConfig(): DataBindingConfig {

        return DataBindingConfig(R.layout.activity_community_sign_up)
    }

    override fun pageTitle(): String? = "报名"

    override fun initParams() {
        super.initParams()
        // If the "model" extra is absent or of another type, the default empty PublicSignUpModel
        // stays.
        val ser = intent.getSerializableExtra("model")
        if (ser != null) {
            if (ser is PublicSignUpModel) this.publicSingUpModel = ser
        }
    }

    override fun initView() {

        mBinding.rvInput.layoutManager = LinearLayoutManager(this)
        // The adapter is built from publicSingUpModel.exfieldRel as it stands here, so initParams
        // must have set the model before this runs.
        mBinding.rvInput.adapter =
            CommunitySignUpCustomItemAdapter(this.publicSingUpModel.exfieldRel).apply {
                // The listener gets the row position; it is kept so the upload result can later be
                // written back to that row.
                setOnAddPicListener {
                    selectPicPos = it
                    showBackgroundPhoto()
                }
                // Deleting a picture clears that row's value and redraws only that row.
                setOnDeletePicListener {
                    this@CommunityPostBySignUpActivity.publicSingUpModel.exfieldRel[it].extfieldVal =
                        null
                    mBinding.rvInput.adapter?.notifyItemChanged(it)
                }
            }
    }

    fun onClick(view: View) {
        // The keyboard is hidden for every click, before the view id is checked.
        KeyBoardUtils.hideKeyboard(view)
        when (view.id) {
            R.id.sign_up -> {
                submit()
            }
        }
    }

    /**
     * Builds a SignUpModel from the rows in list order and returns at the first required row
     * (extMust "1") with a null or empty value, sending nothing. For example, a required nickname
     * row left empty shows the nickname toast and stops. Rows with ids other than 1, 3, 13 and 14
     * are skipped.
     */
    private fun submit() {
        val p = SignUpModel()
        publicSingUpModel?.let { mPublicSingUpModel ->
            if (p.activityExtFieldRel == null) p.activityExtFieldRel = ArrayList()
            for (i in mPublicSingUpModel.exfieldRel) {
                when (i.extfieldId.toInt()) {
                    1 -> {//昵称
                        if (i.extMust == "1" && (i.extfieldVal.isNullOrEmpty())) {
                            toastShort("昵称不可为空")
                            return
                        }
                        // Only a nickname row sets activityId on the request.
                        p.activityId =i.activityId
                        p.activityExtFieldRel?.add(i.run {
                            SingUpAttribItem(
                                extfieldId,
                                activityId,
                                uuid,
                                extfieldVal
                            )
                        })
                    }
                    3 -> {//电话
                        if (i.extMust == "1" && (i.extfieldVal.isNullOrEmpty())) {
                            toastShort("电话不可为空")
                            return
                        }
                        p.activityExtFieldRel?.add(i.run {
                            SingUpAttribItem(
                                extfieldId,
                                activityId,
                                uuid,
                                extfieldVal
                            )
                        })
                    }
                    13 -> {//图片
                        if (i.extMust == "1" && (i.extfieldVal.isNullOrEmpty())) {
                            toastShort("图片不可为空")
                            return
                        }
                        // An optional image row with no value is left out, while the other
                        // optional types are added even when their value is null.
                        if (i.extfieldVal != null) {
                            p.activityExtFieldRel?.add(i.run {
                                SingUpAttribItem(
                                    extfieldId,
                                    activityId,
                                    uuid,
                                    extfieldVal
                                )
                            })
                        }
                    }
                    14 -> {//自定义属性
                        if (i.extMust == "1" && (i.extfieldVal.isNullOrEmpty())) {
                            toastShort("${i.extFieldName}不可为空")
                            return
                        }
                        p.activityExtFieldRel?.add(i.run {
                            SingUpAttribItem(
                                extfieldId,
                                activityId,
                                uuid,
                                extfieldVal
                            )
                        })
                    }
                }
            }
        }
        // Nothing was collected, for example an empty list or only unknown ids, so the request is
        // not sent.
        if (p.activityExtFieldRel.isNullOrEmpty()) {
            toast("暂时无法报名，稍后重试")
            return
        }

        // On success the caller receives RESULT_OK and the screen closes. On failure the server
        // errorMsg is shown, or a default text if there is none.
        mViewModel.singUp(p, {
            setResult(Activity.RESULT_OK)
            finish()
        }) {
            toast(it?.errorMsg ?: "报名失败")
        }
    }

    /**
     * 展示背景图相册选择页面
     */
    fun showBackgroundPhoto() {
        // The picker launch is passed as the callback to checkPermissions together with the two
        // codes.
        checkPermissions({
            // Opens the image-only picker with the request code that onActivityResult checks.
            this@CommunityPostBySignUpActivity.goCommunitySelectPics(
                REQUESTCODE_ADDIMG_BACKGROUND,
                PictureMimeType.ofImage(),
                1,
                true,
                16,
                9
            )
        }, 65281, 65288)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, not resultCode; PictureSelector.obtainMultipleResult
        // reads whatever media the data intent carries.
        if (requestCode == REQUESTCODE_ADDIMG_BACKGROUND) {
            val localMedias: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            val allPicPath = getCutPaths(localMedias)
            val gifPaths = getGifPaths(localMedias)
            L.e("allpics =$allPicPath")
            L.e("gifs =$gifPaths")
            // Drops every path that getGifPaths also returned, so GIFs are not uploaded. For
            // example, picks of [a.jpg, b.gif] leave only the path for a.jpg.
            allPicPath.removeAll(gifPaths)
            L.e("jpgs =$allPicPath")
            // The test is on localMedias, not on the filtered path list.
            if (localMedias.isNotEmpty()) {
                onUploadMediaFile(allPicPath)
            }
        }
    }


    /**
     *上传图片
     */
    private fun onUploadMediaFile(imgs: ArrayList<String>) {
        L.e("上传到服务器地址 =$imgs")
        showLoading()
        // Collects each uploaded url, but only the url from the final onNext is written back to
        // the row.
        val listUrl = ArrayList<String>()
        uploadFileListSync(this@CommunityPostBySignUpActivity, imgs, object : IUploadCallBack {
            // Upload callbacks are switched to the UI thread before they touch views. The index
            // starts at 0 and is shown from 1, so index 0 of 3 images at 40 reads "1/3个  40%".
            override fun onProgress(index: Int, percentCurrent: Long) {
                runOnUiThread {
                    loadingTxt("${index + 1}/${imgs.size}个  $percentCurrent%")
                }
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                listUrl.add(url)
                if (complete) {
                    //所有图片上传完成
                    runOnUiThread {
                        hideLoading()
                        //重新赋值list
                        if (publicSingUpModel.exfieldRel.size > selectPicPos && selectPicPos >= 0) {
                            publicSingUpModel.exfieldRel[selectPicPos].extfieldVal = url
                            mBinding.rvInput.adapter?.notifyItemChanged(selectPicPos)
                        }
                    }
                }
            }

            // On failure the loading state is cleared and the upload's message is added to the
            // toast.
            override fun onFail(msg: String) {
                runOnUiThread {
                    hideLoading()
                    toast("上传失败," + msg)
                }
            }

        })

    }
}
