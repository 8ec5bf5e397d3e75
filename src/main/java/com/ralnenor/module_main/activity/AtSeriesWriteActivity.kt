/*
 * Screen for writing a message to a series. The user enters a title and a description, picks one
 * option in each option group loaded for the series, attaches images or videos, and submits. The
 * series id comes from the launching intent. If that id is empty, loadAllSeries supplies it,
 * stores it in GlobalData.atSeriesId and then triggers loadSelectInfo. The next-step button runs
 * nextStep, which validates the input and fills writeMsgModel; uploadInfo then uploads images
 * first, videos second, and finally posts the model as JSON through the view model. The media list
 * hasSelected is filled by onActivityResult and read by selectMedia, the image grid and the upload
 * chain.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMessageWriteAtBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.AtWriteMessageModel
import com.ralnenor.module_main.model.ContentAnnex
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.contentAnnexImageType
import com.ralnenor.module_main.model.contentAnnexVideoType
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPicsForLeaderMsg
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.AtMessageWriteVM
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

@ActivityConfiguration(useEventBus = true)
class AtSeriesWriteActivity : BaseActivity<AtMessageWriteVM, ActivityMessageWriteAtBinding>() {

    /**
     * Option groups for the current series, replaced on each successful loadSelectInfo; each
     * group's children become radio buttons, and nextStep requires an answer for every group here.
     */
    private val listSelect = mutableListOf<AtOptionModel>()
    private val REQUESTCODE_LABEL = 4
    /**
     * Request code given to the picker in selectMedia and matched in onActivityResult to read the
     * picked media.
     */
    private val REQUEST_MEDIA = 5
    /**
     * Media picked so far, in pick order; it feeds the grid, the remaining count and video check
     * in selectMedia, and becomes resourceUrl on submit.
     */
    private var hasSelected = arrayListOf<LeaderMsgMediaModel>()
    /**
     * Request body filled by nextStep and the upload callbacks, then serialized by uploadLastInfo.
     */
    private var writeMsgModel = AtWriteMessageModel()
    /**
     * Answer per group: the key is the group id (0 when null), the value is the chosen option id
     * as a string. Picking another option in the same group overwrites the entry, so the size
     * counts answered groups.
     */
    var classifyIds = mutableMapOf<Int, String>()
    private var resourceUrl = arrayListOf<LeaderMsgMediaModel>()
    private var seriesId = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_write_at)
    }

    override fun initParams() {
        // An absent extra becomes empty, which makes the activity look up a series itself.
        seriesId = intent.getStringExtra("seriesId") ?: ""
        if (seriesId.isEmpty()) {
            // On success both the shared GlobalData.atSeriesId and the local id are set before
            // options are loaded, because loadSelectInfo sends seriesId; a null result leaves both
            // empty, and a failure is ignored.
            mViewModel.loadAllSeries({
                GlobalData.atSeriesId = it?.seriesId ?: ""
                seriesId = it?.seriesId ?: ""
                writeMsgModel.seriesId = seriesId
                loadSelectInfo()
            }, {
            })
        }
    }

    override fun initView() {
        mBinding.rvSelectImage.setColumnCount(4)
        mBinding.rvSelectImage.setMaxShowCount(9)
        mBinding.rvSelectImage.setAddIconResource(R.drawable.dd_leader_write_msg_add_media_icon)
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // The picker opens only from the permission check's granted callback.
                checkPermissionsWithDenied(this@AtSeriesWriteActivity, {
                    selectMedia()
                }, 65281, 65288)
            }

        })
        // Copies the intent's id; when that was empty, the loadAllSeries callback sets it again,
        // and nextStep sets it once more before submitting.
        writeMsgModel.seriesId = seriesId
    }

    private fun loadSelectInfo() {
        mViewModel.loadSelectInfo(seriesId, {
            it?.let {
                listSelect.clear()
                listSelect.addAll(it)
                // With no groups no adapter is set, and nextStep then skips option validation
                // because listSelect is empty.
                if (listSelect.isNotEmpty()) {
                    mBinding.rvSelect.adapter =
                        getAdapter(
                            R.layout.view_at_select_info,
                            { binding, group ->
                                val view = binding.itemView
                                val tvAtSelectName = view.findViewById<TextView>(R.id.tvAtSelectName)
                                val idAtSelect = view.findViewById<RadioGroup>(R.id.idAtSelect)
                                tvAtSelectName.text = group.name
                                // One radio button per option (the group's children); the chosen one is stored
                                // under the group's id
                                idAtSelect.removeAllViews()
                                group.children?.forEach { option ->
                                    val radioButton = RadioButton(this@AtSeriesWriteActivity)
                                    radioButton.text = option.name
                                    // Weight 1 gives every option the same share of the group's
                                    // spare space.
                                    val layoutParams = RadioGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        1.0f
                                    )
                                    radioButton.buttonDrawable =
                                        getDrawable(R.drawable.dd_at_select_rb_selector)
                                    radioButton.compoundDrawablePadding = 5
                                    radioButton.setPadding(5, 0, 5, 0)
                                    radioButton.layoutParams = layoutParams
                                    radioButton.setTextColor(getColor(R.color.dd_at_select_rb_color))
                                    radioButton.setOnClickListener {
                                        // A null group id falls back to key 0, the same fallback
                                        // nextStep uses when checking; only this map, not the
                                        // buttons' checked state, is read at submit.
                                        classifyIds[group.id ?: 0] = option.id.toString()
                                    }
                                    idAtSelect.addView(radioButton)
                                }
                            },
                            listSelect
                        )
                }
            }

        }, {
            // Load failures only show the message when one is given; listSelect keeps its previous
            // contents.
            it?.let { toast(it) }
        })
    }

    override fun initData() {
        // Runs only when the intent gave an id; otherwise loading waits for the loadAllSeries
        // callback in initParams, so options aren't requested with an empty id.
        if (seriesId.isNotEmpty()) loadSelectInfo()
    }

    override fun initViewObservable() {
        mBinding.tvCancel.onDebouncedClick {
            finish()
        }
        mBinding.tvMyMsg.onDebouncedClick {
            startMyMessageActivity(this@AtSeriesWriteActivity, TYPE_MY_MESSAGE_AT)
        }
        mBinding.tvNextStep.onDebouncedClick {
            // With no stored series id, one is fetched first and nextStep runs afterwards; a null
            // result still calls nextStep, with an empty global id.
            if (GlobalData.atSeriesId.isNullOrEmpty()) {
                mViewModel.loadAllSeries({
                    GlobalData.atSeriesId = it?.seriesId ?: ""
                    nextStep()
                }, {
                    toast(it ?: "获取系列频道出错")
                })
            } else {
                nextStep()
            }
        }
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 1000, for example 12 characters gives
                // "12/1000".
                mBinding.tvWordNum.text = mBinding.etContent.text.length.toString() + "/1000"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun nextStep() {
        // A local id from the intent or from initParams wins; GlobalData.atSeriesId is used only
        // when the local one is empty.
        writeMsgModel.seriesId = if (seriesId.isEmpty()) GlobalData.atSeriesId else seriesId
        writeMsgModel.title = mBinding.etTitle.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.title)) {
            toast("请输入留言内容")
            return
        } else if ((writeMsgModel?.title?.length?:0) < 6) {
            toast("留言标题最少6个字")
            return
        }
        writeMsgModel.context = mBinding.etContent.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.context)) {
            toast("请输入详细描述")
            return
        }
        // Validation runs only when fewer answers than questions are stored. It then checks the
        // questions in list order (answers are kept under the question's id) and stops at the
        // first missing one, naming that option in the toast.
        if (listSelect.isNotEmpty() && classifyIds.size < listSelect.size) {
            listSelect.forEachIndexed { index, atOptionModel ->
                if (!classifyIds.containsKey(atOptionModel.id ?: 0)) {
                    toast("请选择${atOptionModel.name}")
                    return
                }

            }
        }
        // Only option ids are sent, in the map's insertion order (the order in which groups were
        // first answered); the group ids are dropped.
        writeMsgModel.classifyIds.clear()
        classifyIds.entries.forEach {
            writeMsgModel.classifyIds.add(it.value)
        }

        writeMsgModel.userPhone = getUserInfo().phone ?: ""
        // resourceUrl now refers to the same list as hasSelected, so uploadInfo sees every picked
        // item.
        resourceUrl = hasSelected
        writeMsgModel.nickname = getUserInfo().nickName ?: ""
        uploadInfo()
    }

    private fun uploadInfo() {
        // Clearing keeps annexes from an earlier, interrupted upload from being sent twice.
        writeMsgModel.contentAnnexList?.clear()
        showLoading(false)
        loadingTxt("提交中")
        // Example: 2 images and 1 video call uploadMedia(images, [video], true, false); when the
        // image batch completes, the video batch runs with isLast true and then the model is
        // posted. With no videos the image batch is last; with no images only the video batch
        // runs.
        if (resourceUrl.size > 0) {
            //1、有多媒体文件
            //1.1分离出图片和非图片
            val filePaths = ArrayList<String>()
            val videoPaths = ArrayList<String>()
            // Anything not typed as IMAGE is handled as a video.
            for (model in resourceUrl) {
                if (model.type == LeaderMsgMediaType.IMAGE.type) {
                    filePaths.add(model.path)
                } else {
                    videoPaths.add(model.path)
                }
            }
            //优先上传图片
            if (filePaths.isEmpty()) {
                //如果图片为空直接上传视频
                uploadMedia(videoPaths, arrayListOf(), false, true)
            } else {
                //如果视频为空直接上传数据
                uploadMedia(filePaths, videoPaths, true, videoPaths.size == 0)
            }
        } else {
            //2、无多媒体文件直接上传数据
            uploadLastInfo(writeMsgModel)
        }
    }

    /**
     * Uploads one batch through uploadFileListSync, records an annex per file, and on completion
     * either posts the model or starts the video batch, depending on isLast.
     */
    private fun uploadMedia(
        imgs: ArrayList<String>,
        videos: ArrayList<String>,
        isImg: Boolean,
        isLast: Boolean
    ) {
        uploadFileListSync(this@AtSeriesWriteActivity, imgs, object : IUploadCallBack {
            override fun onFail(msg: String) {
                // A failure only hides the loading view: no message is shown, the chain stops, and
                // annexes added so far stay in writeMsgModel until the next uploadInfo clears
                // them.
                hideLoading()
            }

            override fun onProgress(index: Int, percentCurrent: Long) {

            }

            // Called for each uploaded file; complete marks the last file of this batch.
            override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                var type = ""
                var fileUrl = ""
                // Images use their own url as cover; videos use the returned cover url, or an
                // empty string when none is given.
                if (isImg) {
                    type = contentAnnexImageType
                    fileUrl = url
                } else {
                    type = contentAnnexVideoType
                    fileUrl = coverUrl ?: ""
                }

                // Annexes are appended in callback order, so images come before videos, since the
                // video batch starts only after the image batch completes.
                writeMsgModel.contentAnnexList?.add(
                    ContentAnnex().apply {
                        this.coverImg = fileUrl
                        this.url = url
                        this.type = type
                    }
                )

                if (complete) {
                    if (isLast) {
                        uploadLastInfo(writeMsgModel)
                    } else {
                        uploadMedia(videos, arrayListOf(), false, true)
                    }
                }

            }

        })
    }

    private fun uploadLastInfo(writeMessageModel: AtWriteMessageModel?) {
        if (writeMessageModel == null) {
            toast("上传数据丢失")
            return
        }
        // The whole model is serialized by Gson into the string the view model sends.
        val param = Gson().toJson(writeMessageModel)
        mViewModel.uploadInfo(param, {
            hideLoading()
            toast("提交成功")
            // The screen closes only after a successful post; a failure keeps it open with all
            // input for another try.
            finish()
        }, {
            hideLoading()
            toast(it ?: "提交失败")
        })
    }

    fun selectMedia() {
        var canSelectVideo = true

        // Any video already in the list switches the picker to images only.
        for (i in hasSelected.indices) {
            if (hasSelected[i].type == LeaderMsgMediaType.VIDEO.type) {
                canSelectVideo = false
            }
        }

        if (!canSelectVideo) {
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA,
                PictureMimeType.ofImage(),
                9 - hasSelected.size,
                0,
                if (canSelectVideo) 1 else 0
            )
        } else {
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA,
                PictureMimeType.ofAll(),
                9 - hasSelected.size,
                0,
                if (canSelectVideo) 1 else 0
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        data ?: return
        if (requestCode == REQUESTCODE_LABEL) {

        } else if (requestCode == REQUEST_MEDIA) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // JPEG and JPG files use the compressed path; every other type uses the real path.
                val path: String = if (!PictureMimeType.isJPEG(media.mimeType) && !PictureMimeType.isJPG(media.mimeType)) {
                    media.realPath
                } else {
                    media.compressPath
                }

                // Videos keep their path as cover and their duration; images get an empty cover
                // and duration 0.
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    hasSelected.add(
                        LeaderMsgMediaModel(
                            path,
                            LeaderMsgMediaType.VIDEO.type,
                            path,
                            media.duration
                        )
                    )
                } else {
                    hasSelected.add(
                        LeaderMsgMediaModel(
                            path,
                            LeaderMsgMediaType.IMAGE.type,
                            "",
                            0L
                        )
                    )
                }


            }
            // The grid is refreshed with the whole list, old picks included.
            mBinding.rvSelectImage.setData(hasSelected)
        }
    }

    override fun pageTitle(): String {
        return "留言"
    }
}

/**
 * 写稿，传系列稿件ID
 */
fun Context.writeAtSeries(seriesId: String, activityResult: ActivityResultLauncher<Intent>? = null, targetPage: String = "") {

    // When the login check fails, the screen isn't opened.
    if (!checkLogin(activityResult = activityResult, targetPage = targetPage)) {
        return
    }
    val intent = Intent(this, AtSeriesWriteActivity::class.java)
    // Read by initParams; an empty id makes the screen fetch a series itself.
    intent.putExtra("seriesId", seriesId)
    startActivity(intent)
}

// Also called with the context as first argument.
@JvmName("writeAtSeriesOf")
fun writeAtSeries(context: Context, seriesId: String, activityResult: ActivityResultLauncher<Intent>? = null, targetPage: String = "") =
    context.writeAtSeries(seriesId, activityResult, targetPage)
