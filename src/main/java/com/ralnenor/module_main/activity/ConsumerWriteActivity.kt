/*
 * Collects a consumer complaint (title, body, one problem category, incident location, the
 * business complained about, and up to nine media items) into writeMsgModel, validates it, and
 * passes it with the media list to checkConsumerWriteActivity. Each input arrives by its own path.
 * The category comes from a bottom dialog fed by view-model data. The place name and coordinates
 * come back from a web picker through onActivityResult. Media come from a picture selector and
 * accumulate in resourceUrl. A posted finish event closes the page, and writeConsumerRight opens
 * it only after the login and identity checks pass.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityConsumerWriteBinding
import com.ralnenor.module_main.dialog.AtWriteBottomDialog
import com.ralnenor.module_main.event.FinishWriteLeaderMsgPageEvent
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.AtWriteMessageModel
import com.ralnenor.module_main.model.LeaderMessageInfo
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPicsForLeaderMsg
import com.ralnenor.module_main.utils.location.LocationActivityUtil
import com.ralnenor.module_main.utils.showCenterMsgHintDialog
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.AtMessageWriteVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.map.geolocation.TencentLocation
import java.io.Serializable
import me.drarebex.utils.ktx.isEmpty
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class ConsumerWriteActivity : BaseActivity<AtMessageWriteVM, ActivityConsumerWriteBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_consumer_write)
    }

    /**
     * REQUEST_LOCATION and REQUEST_MEDIA tell the two results apart in onActivityResult, so they
     * must stay distinct.
     */
    private val REQUEST_LOCATION = 1
    /**
     * Stays null until the LocationActivityUtil callback delivers a fix; the area picker then
     * falls back to fixed coordinates.
     */
    private var location: TencentLocation? = null
    private val REQUEST_MEDIA = 2
    /**
     * Media in pick order; it drives both the grid display and how many more items the next pick
     * may add.
     */
    private var resourceUrl = arrayListOf<LeaderMsgMediaModel>()
    private var writeMsgModel = AtWriteMessageModel()
    /**
     * Cached category options; empty means not loaded yet, which getTypeInfo treats as a cue to
     * load.
     */
    private val listSelect = mutableListOf<AtOptionModel>()

    private val locationActivityUtil = LocationActivityUtil(this) {
        location = it
    }
    private var seriesId = ""

    override fun initView() {
        // A missing extra becomes an empty string, used both for category loading and on the
        // model.
        seriesId = intent.getStringExtra("seriesId") ?: ""

        mBinding.rvSelectImage.setColumnCount(4)
        mBinding.rvSelectImage.setMaxShowCount(9)
        mBinding.rvSelectImage.setAddIconResource(R.drawable.dd_leader_write_msg_add_media_icon)
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object : OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // The media picker opens only from the permission callback; the two numeric codes
                // are passed through unchanged.
                checkPermissionsWithDenied(this@ConsumerWriteActivity, {
                    selectMedia()
                }, 65281, 65288)
            }
        })
        writeMsgModel.seriesId = seriesId
    }


    override fun initData() {
        locationActivityUtil.requestLocation()
        loadTypeInfo()
    }

    /**
     * needShow is true only when getTypeInfo found the cache empty, so the dialog opens once data
     * arrives. A null result keeps the old cache and errors are only toasted.
     */
    private fun loadTypeInfo(needShow: Boolean = false) {
        mViewModel.loadSelectInfo(seriesId, {
            if (it == null)return@loadSelectInfo
            listSelect.clear()
            listSelect.addAll(it)
            // Checking isNotEmpty stops an empty result from calling getTypeInfo, which would call
            // loadTypeInfo(true) again in a loop.
            if (needShow && listSelect.isNotEmpty()) {
                getTypeInfo()
            }
        }) {
            it.toastShort()
        }
    }

    override fun initViewObservable() {
        mBinding.tvNextStep.onDebouncedClick {
            nextStep()
        }
        mBinding.tvLeader.onDebouncedClick {
            getTypeInfo()
        }
        mBinding.tvArea.onDebouncedClick {
            // Fixed fallback coordinates are used while no location fix exists.
            val latitude = location?.latitude ?: 34.793251
            val longitude = location?.longitude ?: 113.804632
            val url =
                    "https://mapapi.qq.com/web/mapComponents/locationPicker/v/index.html?policy=1&type=0&coord=$latitude%2C$longitude&backurl=http%3A%2F%2Fcallback.html&key=YOUR_MAP_KEY&referer=com.ralnenor.news"
            // The picked place returns through onActivityResult under REQUEST_LOCATION.
            startAgentWebActivity("", url, REQUEST_LOCATION, true)
        }

        mBinding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the whole field's length rather than the changed range, so pasting or
                // deleting keeps the counter exact.
                mBinding.tvWordNum.text = "${mBinding.etContent.text.length}/2000"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun showHintDialog() {
        val hintMsg = resources.getString(R.string.leader_write_msg_hint)
        showCenterMsgHintDialog(this, "留言须知", hintMsg, "确定", {

        })
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast. The order is
     * title, title length, body, category, location, then business. The phone fields are not
     * validated.
     */
    private fun nextStep() {
        // title
        writeMsgModel.title = mBinding.etTitle.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.title)) {
            toast("请输入标题")
            return
        }
        // For example, a five-character title is rejected even though it is non-empty.
        if ((writeMsgModel.title?.length ?: 0) < 6) {
            toast("标题最少6个字")
            return
        }

        //  context
        writeMsgModel.context = mBinding.etContent.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.context)) {
            toast("请输入正文")
            return
        }

        //  classifyIds
        if (writeMsgModel.classifyIds.isNullOrEmpty()) {
            toast("请选择问题类型")
            return
        }

        //  lngLat
        if (writeMsgModel.lngLat.isNullOrEmpty()) {
            toast("请选择事发地点")
            return
        }

        val business = mBinding.tvBusiness.getContent()
        if (business.isEmpty()) {
            "请输入投诉商家".toastShort()
            return
        }

        writeMsgModel.complaintObject = business
        writeMsgModel.complaintObjectPhone = mBinding.etBusinessPhone.getContent()
        // A missing user phone is sent as an empty string.
        writeMsgModel.userPhone = userInfo.phone ?: ""
        checkConsumerWriteActivity(writeMsgModel, resourceUrl)
    }

    private fun getTypeInfo() {
        if (listSelect.isEmpty()) {
            loadTypeInfo(true)
            return
        }
        // Only the first option is handed to the dialog. Each selection replaces classifyIds with
        // a one-element list, so choosing again overwrites the earlier choice.
        val dialog = AtWriteBottomDialog(this, listSelect[0], null, 1)
        dialog.setOnOptionSelect {
            mBinding.tvLeader.setContent(it.name ?: "")
            writeMsgModel.classifyIds = mutableListOf<String>(it.id.toString())
        }
        dialog.show()
    }

    fun selectMedia() {
        // Scans the existing media for any video entry, which decides the allowed mime types
        // below.
        var hasVideo = false
        resourceUrl.forEach {
            if (it.type == LeaderMsgMediaType.VIDEO.type) {
                hasVideo = true
            }
        }

        // Once a video is picked, only images may be added and no further video is allowed
        if (hasVideo) {
            // The remaining count is 9 minus what is already held. For example, with 2 items
            // picked, up to 7 more are allowed.
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA,
                PictureMimeType.ofImage(),
                9 - resourceUrl.size,
                0,
                0
            )
        } else {
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA,
                PictureMimeType.ofAll(),
                9 - resourceUrl.size,
                0,
                1
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or data-less results leave all state as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_MEDIA) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // JPEG and JPG files use the compressed path; every other type uses the real path.
                val realPath =
                    if (PictureMimeType.isJPEG(media.mimeType) || PictureMimeType.isJPG(
                            media.mimeType
                        )
                    ) {
                        media.compressPath
                    } else {
                        media.realPath
                    }

                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    // Video entries repeat the path in the third field and keep the duration,
                    // while images get an empty string and 0 there.
                    resourceUrl.add(
                        LeaderMsgMediaModel(
                            realPath,
                            LeaderMsgMediaType.VIDEO.type,
                            realPath,
                            media.duration
                        )
                    )
                } else {
                    resourceUrl.add(
                        LeaderMsgMediaModel(
                            realPath,
                            LeaderMsgMediaType.IMAGE.type,
                            "",
                            0
                        )
                    )
                }
            }
            // New picks are appended to earlier ones, and then the whole list is handed back to
            // the grid.
            mBinding.rvSelectImage.data = resourceUrl
        } else if (requestCode == REQUEST_LOCATION) {
            val locationName = data.getStringExtra("locationName") ?: ""
            // The coordinates are read under the key "locaiton" exactly as spelled. A missing
            // value becomes empty, which nextStep reports as no location chosen.
            val lngLat = data.getStringExtra("locaiton") ?: ""
            mBinding.tvArea.setContent(locationName)
            writeMsgModel.complaintObjectAddress = locationName
            writeMsgModel.lngLat = lngLat
        }
    }

    /**
     * Registration comes from useEventBus on the class annotation. Any posted
     * FinishWriteLeaderMsgPageEvent closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: FinishWriteLeaderMsgPageEvent) {
        finish()
    }

    override fun pageTitle(): String {
        return "我要留言"
    }
}

//维权
fun Context.writeConsumerRight(
    seriesId: String,
    params: LeaderMessageInfo? = null,
    activityResult: ActivityResultLauncher<Intent>? = null
) {
    // The login check runs before the identity check. If either fails, the function returns
    // without starting the page.
    when {
        !checkLogin(activityResult = activityResult) -> return
        !checkIDIdentify(this) -> return
        else -> {
            var intent = Intent(this, ConsumerWriteActivity::class.java)
            intent.putExtra("seriesId", seriesId)
            // The cast keeps a null params value allowed while choosing the Serializable overload
            // of putExtra.
            intent.putExtra("params", params as Serializable?)
            this.startActivity(intent)
        }
    }
}
