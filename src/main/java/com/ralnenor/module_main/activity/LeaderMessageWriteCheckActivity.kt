/*
 * Lets the user review a leader message they have already written, confirm a nickname and submit
 * it. The message model comes in as a serializable intent extra and is shown read-only. On submit,
 * attached media are uploaded in sequence, images first and then videos, through
 * uploadFileListSync. The returned URLs are collected into the temp lists and turned into a JSON
 * string, which goes with the model to the view model. A successful submit closes this page and
 * posts an event on EventBus.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMessageWriteCheckBinding
import com.ralnenor.module_main.event.FinishWriteLeaderMsgPageEvent
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.LeaderUploadMediaModel
import com.ralnenor.module_main.model.LeaderUploadMediaSubModel
import com.ralnenor.module_main.model.LeaderWriteMessageModel
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.vm.LeaderMessageCheckVM
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus

class LeaderMessageWriteCheckActivity : BaseActivity<LeaderMessageCheckVM, ActivityMessageWriteCheckBinding>() {
    /**
     * Set in initView from the intent extra; it stays null if the extra is absent.
     */
    private var writeMessageModel :LeaderWriteMessageModel? = null
    private val uploadMediaList = LeaderUploadMediaModel()
    /**
     * Both temp lists collect uploaded URLs across chained upload calls and are cleared at the
     * start of each submit.
     */
    private val uploadTempImgList = mutableListOf<String>()
    private val uploadTempVideoList = mutableListOf<LeaderUploadMediaSubModel>()
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_write_check)
    }

    override fun initView() {
        writeMessageModel = intent.getSerializableExtra("LeaderWriteMessageModel") as LeaderWriteMessageModel?
        mBinding.tvObject.text = "@${writeMessageModel?.leaderName}"
        mBinding.tvTitle.text = writeMessageModel?.title
        mBinding.tvContent.text = writeMessageModel?.content
        mBinding.tvPhone.text = writeMessageModel?.userPhone
        // Seeds userName from the stored nickname; the submit handler later replaces it with
        // whatever is in the name field.
        writeMessageModel?.userName = getUserInfo().nickName?:""
        mBinding.etName.setText(getUserInfo().nickName?:"")
        // The media grid is display-only here: no editing, no add tile, four columns.
        mBinding.showMedia.isEdit = false
        mBinding.showMedia.showAdd = false
        mBinding.showMedia.columnCount = 4
        mBinding.showMedia.data = writeMessageModel?.resourceUrl?: mutableListOf<LeaderMsgMediaModel>()
    }

    override fun initViewObservable() {
        mBinding.tvSubmit.onDebouncedClick {
            if(TextUtils.isEmpty(mBinding.etName.text.toString())){
                toast("请输入您的昵称")
                return@onDebouncedClick
            }
            writeMessageModel?.userName = mBinding.etName.text.toString()
            uploadInfo()
        }
        mBinding.toolbarBackTitle.onDebouncedClick {
            finish()
        }
    }

    private fun uploadInfo(){
        showLoading(false)
        loadingTxt("提交中")
        // Clearing is needed because an earlier failed attempt can leave partial URLs behind.
        uploadTempImgList.clear()
        uploadTempVideoList.clear()
        // Example: two images and one video upload the images with isLast false, then chain the
        // video batch with isLast true. Any entries at all mean at least one list is non-empty.
        if((writeMessageModel?.resourceUrl?.size?:0)>0){
            val imgList = arrayListOf<String>()
            val videoList = arrayListOf<String>()
            writeMessageModel?.resourceUrl?.forEach {
                // Every entry whose type is not IMAGE goes to the video list.
                if(it.type == LeaderMsgMediaType.IMAGE.type){
                    imgList.add(it.path)
                } else {
                    videoList.add(it.path)
                }
            }
            if(imgList.isEmpty()){
                uploadMedia(videoList, arrayListOf(), false, true)
            } else {
                uploadMedia(imgList, videoList,  true, videoList.size==0)
            }
        } else {
            uploadLastInfo(writeMessageModel, "")
        }
    }
    /**
     * isImg picks which temp list receives each result. isLast decides whether finishing this
     * batch triggers the final submit or starts the videoPath upload instead.
     */
    private fun uploadMedia(path: ArrayList<String>, videoPath: ArrayList<String>, isImg : Boolean, isLast : Boolean) {
        uploadFileListSync(this, path, object : IUploadCallBack {
            override fun onProgress(index: Int, percentCurrent: Long) {
            }
            // On failure only the loading dialog is hidden; partial results already in the temp
            // lists stay until the next submit clears them.
            override fun onFail(msg: String) {
                hideLoading()
            }

            // complete marks the last file of the current batch, so the chaining and final-submit
            // steps run once per batch.
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                if(isImg) uploadTempImgList.add(url) else uploadTempVideoList.add(LeaderUploadMediaSubModel(coverUrl, url))
                if (complete) {
                    if(isLast){
                        uploadMediaList.images = uploadTempImgList
                        uploadMediaList.videos = uploadTempVideoList
                        // Both lists are attached to the shared upload model, and its JSON form
                        // becomes the media argument.
                        uploadLastInfo(writeMessageModel, String(uploadMediaList.toJsonStr().toByteArray(), Charsets.UTF_8))
                    } else {
                        uploadMedia(videoPath, arrayListOf(), false,true)
                    }
                }
            }
        })
    }
    /**
     * On success the page closes and posts FinishWriteLeaderMsgPageEvent. On failure only the
     * loading dialog is hidden and the message, or a default text, is shown, so the user can
     * submit again.
     */
    private fun uploadLastInfo(writeMessageModel :LeaderWriteMessageModel?, mediaJson: String){
        mViewModel.uploadInfo(writeMessageModel!!, mediaJson, {
            hideLoading()
            toast("提交成功")
            finish()
            EventBus.getDefault().post(FinishWriteLeaderMsgPageEvent())
        }, {
            hideLoading()
            toast(it?:"提交失败")
        })
    }

    override fun pageTitle(): String {
        return "确认信息"
    }

}

/**
 * The launcher does nothing for a null context; it puts the model under the same key that initView
 * reads.
 */
fun Context?.checkWriteMsgActivity(model: LeaderWriteMessageModel){
    if (this == null) return
    val intent = Intent(this, LeaderMessageWriteCheckActivity::class.java)
    intent.putExtra("LeaderWriteMessageModel",model)
    this?.startActivity(intent)
}
