/*
 * A feedback form needing question text, at least one picked image and a contact. Images come from
 * a picker that opens after a permission check; results arrive in onActivityResult, build up in
 * hasSelected and show in selectImageView. Submit validates the form, uploads the selected files
 * and collects the returned server paths. When the upload reports complete, it sends the text, the
 * joined paths and the phone through the view model. A loading indicator covers the whole submit
 * and is hidden on every outcome.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityFeedBackBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPicsForLeaderMsg
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.FeedBackVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class FeedBackActivity:BaseActivity<FeedBackVM,ActivityFeedBackBinding>() {

    /**
     * Links the picker launch in selectMedia to the result check in onActivityResult.
     */
    private val REQUEST_MEDIA = 5
    /**
     * Builds up across picker sessions; new picks are appended and nothing here removes entries.
     */
    private var hasSelected = mutableListOf<LeaderMsgMediaModel>()
    /**
     * Cleared before each submit so a retry does not carry paths from an earlier attempt.
     */
    private var uploadTempImgList = mutableListOf<String>()


    override fun pageTitle(): String = "意见反馈"
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_feed_back)
    }

    override fun initView() {
        mBinding.selectImageView.setColumnCount(4)
        // The cap of 9 matches the remaining count computed in selectMedia.
        mBinding.selectImageView.setMaxShowCount(9)
        mBinding.selectImageView.setAddIconResource(R.drawable.dd_leader_write_msg_add_media_icon)
        mBinding.selectImageView.setOnClickAddImgItemListener(object :OnClickAddImgItemListener{
            override fun onClickAddIcon() {
                // The picker opens only through the permission helper's granted callback, with the
                // two permission codes passed as given.
                checkPermissionsWithDenied({ selectMedia() },
                    65281, 65288)
            }
        })

        mBinding.etContent.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the field's current length over 200, for example 37 characters shows
                // "37/200".
                mBinding.tvWordNum.text = "${mBinding.etContent.text.length}/200"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
         mBinding.tvSubmit.onDebouncedClick {
             checkMustInsertData()
         }
    }

    /**
     * Checks text, then images, then phone; the first one missing shows a toast and stops the
     * submit.
     */
    private fun checkMustInsertData() {
        val question = mBinding.etContent.text.toString()
        if (question.isEmpty()) {
            toast("请输入您的问题和建议")
            return
        }

        if (hasSelected.isEmpty()) {
            toast("请选择图片说明")
            return
        }

        val phone = mBinding.etPhone.text.toString()
        if (phone.isEmpty()) {
            toast("请输入您的联系方式")
            return
        }


        // Only file paths are uploaded; media type and duration are dropped.
        val selectedList = mutableListOf<String>()
        hasSelected.forEach {
            selectedList.add(it.path)
        }

        showLoading()
        uploadTempImgList.clear()
        uploadFileListSync(this,selectedList,object:IUploadCallBack{
            // A failed upload only hides the loading indicator and shows no message.
            override fun onFail(msg: String) {
                hideLoading()
            }
            override fun onNext(
                complete: Boolean,
                dataServicePath: String,
                coverImage: String?,
            ) {
                // Each onNext appends one server path in arrival order, and complete marks the
                // last one.
                uploadTempImgList.add(dataServicePath)

                if (complete) {
                    // For example, uploads returning "a" and "b" give "a,b".
                    val imgUrl = uploadTempImgList.joinToString(separator = ",")
                    // Reads both fields again now, so edits made during the upload are sent.
                    // Success shows a toast, hides loading and closes the screen; failure hides
                    // loading and shows the message.
                    mViewModel.uploadInfo(mBinding.etContent.text.toString(),imgUrl,mBinding.etPhone.text.toString(),{
                        toast("提交成功")
                        hideLoading()
                        finish()
                    }){
                        hideLoading()
                        toast(it)
                    }
                }
            }

            override fun onProgress(index: Int, percentCurrent: Long) {
            }

        })



    }

    /**
     * 选择图片
     */
     fun selectMedia() {
        // Asks only for the remaining room, for example 3 already picked allows up to 6 more.
        goSelectPicsForLeaderMsg(REQUEST_MEDIA,PictureMimeType.ofImage(),9 - hasSelected.size,0,0)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == REQUEST_MEDIA) {
            PictureSelector.obtainMultipleResult(data).apply {

                this.forEach {
                    val path = when {
                        // JPEG/JPG items use the compressed file, all other types use the real
                        // path.
                        PictureMimeType.isJPEG(it.mimeType) || PictureMimeType.isJPG(it.mimeType) -> it.compressPath
                        else -> it.realPath
                    }
                    // Videos keep their path as cover and their duration; images get an empty
                    // cover and zero duration.
                    if (PictureMimeType.isHasVideo(it.mimeType)) {
                        hasSelected.add(LeaderMsgMediaModel(path,LeaderMsgMediaType.VIDEO.type,path,
                            it.duration)
                        )
                    } else {
                        hasSelected.add(LeaderMsgMediaModel(path,LeaderMsgMediaType.IMAGE.type,"",0))
                    }
                }

                // Passes the whole list so the view shows earlier picks together with the new
                // ones.
                mBinding.selectImageView.setData(hasSelected)
            }
        }

    }
}
