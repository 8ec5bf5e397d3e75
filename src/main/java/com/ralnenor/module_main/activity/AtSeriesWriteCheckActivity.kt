/*
 * Shows a confirmation screen for a message draft passed in through the intent, lets the user edit
 * the nickname, uploads any attached media and then submits the draft as JSON through the view
 * model. A submit click runs uploadInfo, which splits the media into images and videos.
 * uploadMedia uploads the images first, then chains itself to upload the videos. uploadLastInfo
 * sends the result. The draft's contentAnnexList is shared state: uploads append to it, and
 * annexBaseCount lets each new submit trim it back first.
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
import com.ralnenor.module_main.model.LeaderUploadMediaModel
import com.ralnenor.module_main.model.LeaderUploadMediaSubModel
import com.ralnenor.module_main.model.contentAnnexImageType
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.AtMessageWriteVM
import com.google.gson.Gson
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class AtSeriesWriteCheckActivity : BaseActivity<AtMessageWriteVM, ActivityMessageWriteAtCheckBinding>() {
    private var writeMessageModel: AtWriteMessageModel? = null
    private var resourceUrl: ArrayList<LeaderMsgMediaModel>? = null
    private var uploadMediaList: LeaderUploadMediaModel = LeaderUploadMediaModel()
    private var uploadTempImgList: List<String> = ArrayList()
    private var uploadTempVideoList: List<LeaderUploadMediaSubModel> = ArrayList()
    /**
     * Number of annexes the draft held on arrival; uploaded media is appended after this index.
     */
    private var annexBaseCount = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_write_at_check)
    }

    override fun initView() {
        // The draft is required for submission; if the extra is missing, uploadLastInfo later
        // stops with a toast.
        writeMessageModel = intent.getSerializableExtra("LeaderWriteMessageModel") as AtWriteMessageModel?
        annexBaseCount = writeMessageModel?.contentAnnexList?.size ?: 0
        resourceUrl = intent.getSerializableExtra("resourceUrl") as ArrayList<LeaderMsgMediaModel>?
        mBinding.tvPhone.text = writeMessageModel?.userPhone
        writeMessageModel?.run {
            // The draft's nickname starts as the signed-in user's nickname, and the same value
            // fills the editable field.
            nickname = userInfo.nickName ?: ""
        }
        mBinding.etName.setText(userInfo.nickName ?: "")
    }

    override fun initViewObservable() {
        mBinding.tvSubmit.onDebouncedClick {
            // Only an empty field is rejected; a field of spaces passes because isEmpty checks
            // length alone.
            if (TextUtils.isEmpty(mBinding.etName.text.toString())) {
                "请输入您的昵称".toast()
                return@onDebouncedClick
            }
            writeMessageModel?.nickname = mBinding.etName.text.toString()

            uploadInfo()
        }


        mBinding.toolbarBackTitle.onDebouncedClick { finish() }
    }


    private fun uploadInfo() {
        showLoading(false)
        loadingTxt("提交中")
        // Drops annexes appended by an earlier failed attempt so a retry doesn't duplicate them,
        // e.g. base 2 with 3 added earlier gives size 5, trimmed back to 2.
        writeMessageModel?.contentAnnexList?.let { list ->
            while (list.size > annexBaseCount) list.removeAt(list.size - 1)
        }
        if ((resourceUrl?.size ?: 0) > 0) {
            val imgList: ArrayList<String> = ArrayList()
            val videoList: ArrayList<String> = ArrayList()
            resourceUrl?.forEach {
                // Any media whose type isn't IMAGE is treated as a video.
                if (it.type == LeaderMsgMediaType.IMAGE.type) {
                    imgList.add(it.path)
                } else {
                    videoList.add(it.path)
                }
            }
            // Images are uploaded first; videos follow once the image batch completes
            if (imgList.isEmpty()) {
                uploadMedia(videoList, ArrayList(), false, true)
            } else {
                // isLast is true only when there are no videos. With 2 images and 1 video, images
                // upload with isLast false, then completion starts the video batch with isLast
                // true.
                uploadMedia(imgList, videoList, true, videoList.size == 0)
            }
        } else {
            uploadLastInfo(writeMessageModel)
        }
    }

    private fun uploadMedia(
        path: ArrayList<String>,
        videoPath: ArrayList<String>,
        isImg: Boolean,
        isLast: Boolean
    ) {
        uploadFileListSync(this, path, object : IUploadCallBack {
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                val t: String
                val cover: String

                // An image annex reuses its own URL as the cover; a video uses the returned cover
                // URL or an empty string.
                if (isImg) {
                    cover = url
                    t = contentAnnexImageType
                } else {
                    cover = coverUrl ?: ""
                    t = contentAnnexVideoType
                }

                val annex = ContentAnnex()
                annex.coverImg = cover
                annex.url = url
                annex.type = t
                writeMessageModel?.contentAnnexList?.add(annex)
                // An annex is added on every onNext, but the chain moves on only when the batch
                // reports complete.
                if (complete) {
                    if (isLast) {
                        uploadLastInfo(writeMessageModel)
                    } else {
                        uploadMedia(videoPath, ArrayList(), false, true)
                    }
                }
            }

            override fun onFail(msg: String) {
                // Only the loading state is cleared; annexes already appended stay until the next
                // submit trims them.
                hideLoading()
            }

            override fun onProgress(index: Int, percentCurrent: Long) {

            }
        })
    }

    private fun uploadLastInfo(writeMessageModel: AtWriteMessageModel?) {
        if (writeMessageModel == null) {
            "上传数据丢失".toast()
            return
        }
        val str = Gson().toJson(writeMessageModel)
        // On success the page closes and posts FinishWriteLeaderMsgPageEvent; on failure the
        // server message is shown, or a default text if it is null.
        mViewModel.uploadInfo(str, {
            hideLoading()
            "提交成功".toast()
            finish()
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
 * Does nothing for a null context; without resourceUrl the extra is absent, so submission skips
 * uploading and sends the draft directly.
 */
fun Context?.checkWriteAtActivity(model: AtWriteMessageModel, resourceUrl: ArrayList<LeaderMsgMediaModel>? = null){
    val intent = Intent()
    intent.putExtra("LeaderWriteMessageModel",model)
    resourceUrl?.let {
        intent.putExtra("resourceUrl",it)
    }
    this?.let { it.startActivity(intent.setClass(it, AtSeriesWriteCheckActivity::class.java)) }
}
