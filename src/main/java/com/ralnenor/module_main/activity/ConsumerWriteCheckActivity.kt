/*
 * Shows a confirmation page for a message model passed in by Intent, lets the user edit the
 * nickname, then uploads any attached media and submits the model. Images are uploaded as one
 * batch through uploadFileListSync. Videos go next, started from the image batch's last callback,
 * or alone if there are no images. Each uploaded file is appended to the model's contentAnnexList.
 * After the final batch, the model is serialized to JSON and sent through the view model. On
 * success the page closes and a FinishWriteLeaderMsgPageEvent is posted.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMessageWriteAtCheckBinding
import com.ralnenor.module_main.event.FinishWriteLeaderMsgPageEvent
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.AtWriteMessageModel
import com.ralnenor.module_main.model.ContentAnnex
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.contentAnnexImageType
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AtMessageWriteVM
import com.google.gson.Gson
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class ConsumerWriteCheckActivity :
    BaseActivity<AtMessageWriteVM, ActivityMessageWriteAtCheckBinding>() {

    private var writeMessageModel: AtWriteMessageModel? = null

    private var resourceUrl: ArrayList<LeaderMsgMediaModel>? = null

    /**
     * Number of annexes the model already had on arrival. uploadInfo trims the list back to this
     * size before uploading, so a repeated submit does not keep entries appended by an earlier
     * attempt. Example: 2 annexes on arrival, 3 appended, then a failure leaves 5; the next submit
     * removes 3 and starts again from 2.
     */
    private var annexBaseCount = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_write_at_check)
    }

    override fun initView() {
        writeMessageModel = intent.getSerializableExtra("LeaderWriteMessageModel") as AtWriteMessageModel?
        annexBaseCount = writeMessageModel?.contentAnnexList?.size ?: 0
        resourceUrl =
            intent.getSerializableExtra("resourceUrl") as ArrayList<LeaderMsgMediaModel>?
        mBinding.tvPhone.text = writeMessageModel?.userPhone
        // Preset from the stored user info; the submit handler replaces it with whatever is in the
        // name field.
        writeMessageModel?.nickname = userInfo.nickName ?: ""
        mBinding.tvSubmit.setBackgroundResource(R.drawable.bg_rights_r8)
        mBinding.etName.setText(userInfo.nickName ?: "")
    }

    override fun initViewObservable() {
        mBinding.tvSubmit.onDebouncedClick {
            // A blank nickname stops submission before any upload starts.
            if (TextUtils.isEmpty(mBinding.etName.text.toString())) {
                "请输入您的昵称".toast()
                return@onDebouncedClick
            }
            writeMessageModel?.nickname = mBinding.etName.text.toString()
            uploadInfo()
        }

        mBinding.toolbarBackTitle.onDebouncedClick {
            finish()
        }
    }

    private fun uploadInfo() {
        showLoading(false)
        loadingTxt("提交中")
        writeMessageModel?.contentAnnexList?.let { list ->
            while (list.size > annexBaseCount) list.removeAt(list.size - 1)
        }
        if ((resourceUrl?.size ?: 0) > 0) {
            val resourceList = ArrayList<String>()
            val videoList = ArrayList<String>()
            resourceUrl?.forEach {
                if (it.type == LeaderMsgMediaType.IMAGE.type) {
                    resourceList.add(it.path)
                } else {
                    videoList.add(it.path)
                }
            }
            // Example: 2 images and 1 video give uploadMedia(images, [video], true, false); the
            // video batch starts after the last image. With videos only, they form the single,
            // final batch.
            if (resourceList.isEmpty()) {
                uploadMedia(videoList, ArrayList(), false, true)
            } else {
                uploadMedia(resourceList, videoList, true,  videoList.size == 0)
            }
        } else {
            uploadLastInfo(writeMessageModel)
        }
    }

    private fun uploadMedia(
        resourceList: ArrayList<String>,
        videoList: ArrayList<String>,
        isImg: Boolean,
        isLast: Boolean
    ) {
        uploadFileListSync(this, resourceList, object : IUploadCallBack {
            override fun onFail(msg: String) {
                // Only the loading indicator is hidden; annexes appended so far stay in the model
                // until the trim on the next submit.
                hideLoading()
            }

            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                var cUrl: String? = null
                val cType: String
                // 判断是图片还是视频 是的话会有cover image
                if (isImg) {
                    cType = contentAnnexImageType
                    cUrl = url
                } else {
                    // A video annex takes the cover URL from the callback, or an empty string; an
                    // image annex uses its own URL as the cover.
                    cUrl = coverUrl ?: ""
                    cType = contentAnnexVideoType
                }
                writeMessageModel?.contentAnnexList?.add(ContentAnnex().apply {
                    coverImg = cUrl
                    this.url = url
                    type = cType
                })
                // complete marks the last file of the current batch; earlier files only append
                // their annex.
                if (complete) { // 是否最后一个
                    if (isLast) { // 最后需要上传信息
                        uploadLastInfo(writeMessageModel)
                    } else {
                        // 递归上传视频
                        uploadMedia(videoList, ArrayList(), false, true)
                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
            }
        })
    }

    /**
     * 上传信息
     */
    private fun uploadLastInfo(writeMessageModel: AtWriteMessageModel?) {
        if (writeMessageModel == null) {
            "上传数据丢失".toast()
            return
        }
        // The JSON includes every annex appended during this submit.
        val gson = Gson().toJson(writeMessageModel)
        mViewModel.uploadInfo(gson, {
            hideLoading()
            "提交成功".toast()
            finish()
            // Posted after finish() so other pages listening for this event can close as well.
            EventBus.getDefault().post(FinishWriteLeaderMsgPageEvent())
        }, {
            hideLoading()
            (it ?: "提交失败").toast()
        })
    }

    override fun pageTitle(): String {
        return "确认信息"
    }
}

/**
 * Does nothing when the context is null. resourceUrl is attached only when non-null; without it
 * the page submits the model with no uploads.
 */
fun Context?.checkConsumerWriteActivity(
    model: AtWriteMessageModel,
    resourceUrl: ArrayList<LeaderMsgMediaModel>? = null
) {
    if (this == null) return
    Intent(this, ConsumerWriteCheckActivity::class.java)
        .apply {
            putExtra("LeaderWriteMessageModel", model)
            resourceUrl?.let {
                putExtra("resourceUrl", resourceUrl)
            }
        }
        .let { this?.startActivity(it) }
}
