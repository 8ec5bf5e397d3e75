/*
 * Lets a signed-in user compose a message to a leader: title, body, category, field, leader and up
 * to nine media items, then hands the filled model to checkWriteMsgActivity. initView sets up the
 * media grid and fills in choices passed as the "params" extra. initData starts loading the field,
 * category and three leader lists into fields that the picker dialogs read later. Each picker
 * writes its choice into writeMsgModel and the matching text view, nextStep validates the draft
 * and attaches hasSelected, and picked media come back through onActivityResult. The page closes
 * itself when a FinishWriteLeaderMsgPageEvent arrives.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMessageWriteBinding
import com.ralnenor.module_main.dialog.LinkageBottomDialogInterface
import com.ralnenor.module_main.dialog.SingleChoiceBottomDialogInterface
import com.ralnenor.module_main.dialog.initLinkageBottomDialog
import com.ralnenor.module_main.dialog.initSingleChoiceBottomDialog
import com.ralnenor.module_main.dialog.showLeaderSelectBottomDialog
import com.ralnenor.module_main.event.FinishWriteLeaderMsgPageEvent
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.LeaderLevelModel
import com.ralnenor.module_main.model.LeaderMessageInfo
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.LeaderWriteMessageModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPicsForLeaderMsg
import com.ralnenor.module_main.utils.showCenterMsgHintDialog
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.LeaderMessageWriteVM
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class LeaderMessageWriteActivity : BaseActivity<LeaderMessageWriteVM, ActivityMessageWriteBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_message_write)
    }

    /**
     * Request code given to the media picker and matched in onActivityResult; the 0x04 branch
     * there is a separate request.
     */
    private val REQUEST_MEDIA = 0x05
    /**
     * Grows with every pick. Its size sets the picker's remaining slots as 9 minus size, so with 3
     * items the next pick allows 6. nextStep also sends this list as the resource list.
     */
    private var hasSelected: MutableList<LeaderMsgMediaModel> = mutableListOf()

    /**
     * Draft that the prefill, the pickers and nextStep write into; nextStep treats -1 in
     * classifyId, fieldId or leaderId as not chosen.
     */
    private var writeMsgModel = LeaderWriteMessageModel()

    //分类列表
    private var classifyList = listOf<SingleChoiceEntity>()
    //地区列表
    private var fieldList = listOf<LinkageEntity>();

    // 城市领导人 列表
    private var cityLeaderList: ArrayList<LeaderLevelModel> = arrayListOf()

    // 大厅领导人 列表
    private var hallLeaderList: ArrayList<LeaderLevelModel> = arrayListOf()

    //服务号列表
    private var serviceLeaderList: ArrayList<LeaderLevelModel> = arrayListOf()

    /**
     * 是否显示服务号tab
     */
    private var isShowServiceTab = true

    override fun initView() {
        // The maximum of 9 matches the 9 that selectMedia uses to work out how many more items may
        // be picked.
        mBinding.rvSelectImage.setColumnCount(4);
        mBinding.rvSelectImage.setMaxShowCount(9)
        mBinding.rvSelectImage.setAddIconResource(R.drawable.dd_leader_write_msg_add_media_icon)
        mBinding.rvSelectImage.setOnClickAddImgItemListener(object :
            OnClickAddImgItemListener {
            override fun onClickAddIcon() {
                // selectMedia runs only through the callback passed here, so the picker opens only
                // after this permission check calls it.
                checkPermissionsWithDenied(
                    this@LeaderMessageWriteActivity,
                    { selectMedia() },
                    65281,
                    65288
                )
            }

        })

        // Shown on every creation; the tvWriteMessageHint click shows it again.
        showHintDialog()

        // A missing extra yields null, and the apply block is skipped. writeLeaderMessage below
        // stores this extra as Serializable.
        val infoModel = this.intent.getSerializableExtra("params") as LeaderMessageInfo?
        infoModel?.apply {
            writeMsgModel.leaderId = this.leader?.id
            writeMsgModel.leaderName = this.leader?.name
            mBinding.tvLeader.setContent(this.leader?.name ?: "")

            writeMsgModel.fieldId = this.field?.id
            mBinding.tvArea.setContent(this.field?.name ?: "")

            writeMsgModel.classifyId = this.classify?.id
            mBinding.tvCategory.setContent(this.classify?.name ?: "")


        }
    }

    /**
     * Each observer replaces its list whenever the data emits, so the reloads started from
     * initCategory and initAreaDialog refresh the lists without a new observer.
     */
    override fun initData() {
        mViewModel.loadAreaData()
        mViewModel.getAreaData().observe(this, Observer {
            fieldList = it
        })

        mViewModel.loadCategoryData()
        mViewModel.getCategoryData().observe(this, Observer {
            classifyList = it

        })
        loadLeaderInfo()

    }

    /**
     * The tree type sets the target list: 1 fills cityLeaderList, 0 fills hallLeaderList and 2
     * fills serviceLeaderList. Each success swaps in a fresh copy. The failure callbacks are
     * empty, so a failed load leaves that list as it was.
     */
    private fun loadLeaderInfo() {
        mViewModel.loadLeaderTree(1, {
            cityLeaderList = arrayListOf<LeaderLevelModel>().apply {
                clear()
                addAll(it)
            }
        }, {
        })

        mViewModel.loadLeaderTree(0, {
            hallLeaderList = arrayListOf<LeaderLevelModel>().apply {
                clear()
                addAll(it)
            }
        }, {
        })

        mViewModel.loadLeaderTree(2, {
            serviceLeaderList = arrayListOf<LeaderLevelModel>().apply {
                clear()
                addAll(it)
            }
        }, {
        })
    }

    override fun initViewObservable() {
        mBinding.tvNextStep.onDebouncedClick() {
            //下一步
            nextStep()
        }

        mBinding.tvLeader.onDebouncedClick {
            //选择领导人
            getLeaderInfo()
        }

        mBinding.tvArea.onDebouncedClick {
            //选择领域
            initAreaDialog()
        }

        mBinding.tvCategory.onDebouncedClick {
            //选择分类
            initCategory()
        }

        // Only shows the count, for example "12/1000" after 12 characters; the limit itself is not
        // enforced here.
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.tvWordNum.text = mBinding.etContent.text.length.toString() + "/1000"
            }

        })
        mBinding.tvWriteMessageHint.onDebouncedClick{
            showHintDialog()
        }

    }

    private fun showHintDialog() {
        showCenterMsgHintDialog(
            this, "留言须知",
            resources.getString(R.string.leader_write_msg_hint), "确定", {}
        )
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. The title is not
     * trimmed, so a 5-character title such as "hello" fails the minimum of 6.
     */
    private fun nextStep() {
        writeMsgModel.title = mBinding.etTitle.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.title)) {
            toast("请输入标题")
            return
        }

        if ((writeMsgModel.title?.length ?: 0) < 6) {
            toast("标题最少6个字")
            return
        }
        writeMsgModel.content = mBinding.etContent.text.toString()
        if (TextUtils.isEmpty(writeMsgModel.content)) {
            toast("请输入正文")
            return
        }

        if (writeMsgModel.classifyId == -1) {
            //分类id未设置
            toast("请选择分类")
            return
        }

        if (writeMsgModel.fieldId == -1) {
            //领域 id未设置
            toast("请选择领域")
            return
        }

        if (writeMsgModel.leaderId == -1) {
            //领导人未设置
            toast("请选择领导")
            return
        }

        // A missing phone becomes an empty string rather than null.
        writeMsgModel.userPhone = getUserInfo().phone ?: ""
        writeMsgModel.resourceUrl = hasSelected
        checkWriteMsgActivity(writeMsgModel)
    }

    /**
     * If the categories are not loaded yet, this starts a reload and returns without a dialog, so
     * the user has to tap again once the data arrives.
     */
    private fun initCategory() {
        if (classifyList.size == 0) {
            mViewModel.loadCategoryData()
            return
        }

        initSingleChoiceBottomDialog(this, "选择分类", classifyList, object : SingleChoiceBottomDialogInterface {
            override fun confirm(data: SingleChoiceEntity) {
                writeMsgModel.classifyId = data.id
                mBinding.tvCategory.setContent(data.classify_name ?: "")
            }

        }).show()
    }

    /**
     * Needs both city and hall lists to be non-empty, or it reloads all three and returns; the
     * service list may be empty.
     */
    private fun getLeaderInfo() {
        if (cityLeaderList.size == 0 || hallLeaderList.size == 0) {
            loadLeaderInfo()
            return
        }
        showLeaderSelectBottomDialog(
            this, cityLeaderList, hallLeaderList,
            serviceLeaderList, isShowServiceTab, {
                if (it == null) {
                    toast("请选择领导")
                } else {
                    writeMsgModel.leaderId = it?.id
                    // The label is region, position and name joined by spaces, with the name only
                    // when is_show is 0. Region "A", position "B" and is_show 1 give "A B ". The
                    // same text is stored as leaderName and shown.
                    writeMsgModel.leaderName =
                        (it.last_region ?: "") + " " + (it.position ?: "") + " " +
                                (if (it.is_show == 0) it.name else "")
                    mBinding.tvLeader.setContent(
                        (it.last_region ?: "") + " " + (it.position ?: "") + " " +
                                (if (it.is_show==0) it.name else "")
                    )
                }
            })
    }

    /**
     * Like initCategory, an empty field list starts a reload instead of opening the dialog.
     */
    private fun initAreaDialog() {
        if (fieldList.size == 0) {
            mViewModel.loadAreaData()
            return
        }
        initLinkageBottomDialog(this, "选择领域", fieldList, object : LinkageBottomDialogInterface {
            override fun confirm(onePositionData: LinkageEntity?, twoPositionData: LinkageEntity?) {
                // The second-level choice wins when present; otherwise the first-level id and name
                // are used.
                writeMsgModel.fieldId = twoPositionData?.id ?: onePositionData?.id
                mBinding.tvArea.setContent(
                    if (twoPositionData != null) twoPositionData.field_name ?: ""
                    else onePositionData?.field_name ?: ""
                )
            }
        }).show()

    }

    /**
     * Once any video is in hasSelected, the picker offers images only and the last argument is 0.
     * Otherwise it offers all media types with 1.
     */
    fun selectMedia() {
        var showVideo = true
        hasSelected.forEach {
            if (it.type == LeaderMsgMediaType.VIDEO.type) {
                showVideo = false
            }
        }

        if (!showVideo)
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA, PictureMimeType.ofImage(), 9 - hasSelected.size, 0,
                if (showVideo) 1 else 0
            )
        else
            goSelectPicsForLeaderMsg(
                REQUEST_MEDIA, PictureMimeType.ofAll(), 9 - hasSelected.size, 0,
                if (showVideo) 1 else 0
            )
    }

    /**
     * Results with a status other than RESULT_OK, or with no data, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        if (data == null)
            return

        // Only the location name is shown; a missing name clears the field to an empty string.
        if (requestCode == 0x04) {
            val locationName = data.getStringExtra("locationName") ?: ""
            data.getStringExtra("locaiton")
            mBinding.tvLocation.setContent(locationName)
        }

        if (requestCode == REQUEST_MEDIA) {
            val images: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            images.forEach {
                // JPEG and JPG items use their compressed path, and every other type uses the real
                // path. A PNG, for example, keeps realPath.
                val path = if (PictureMimeType.isJPEG(it.mimeType) || PictureMimeType.isJPG(it.mimeType)) it.compressPath else it.realPath
                // A video keeps its own path as the second path and its duration. An image gets an
                // empty string and 0.
                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    hasSelected.add(
                        LeaderMsgMediaModel(
                            path, LeaderMsgMediaType.VIDEO.type,
                            path, it.duration
                        )
                    )
                } else {
                    hasSelected.add(LeaderMsgMediaModel(path, LeaderMsgMediaType.IMAGE.type, "", 0L))
                }
            }
            // New items are appended, never replaced, and the whole list is handed back to the
            // grid.
            mBinding.rvSelectImage.setData(hasSelected)
        }
    }

    /**
     * 页面标题
     */
    override fun pageTitle(): String {
        return "我要留言"
    }

    /**
     * Runs on the main thread, so finish() is called there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(simpleEvent: FinishWriteLeaderMsgPageEvent) {
        finish()
    }
}

private const val REQUESTCODE_LABEL = 0x004
/**
 * @param isFromService 是否是从客服进入
 */
fun Context.writeLeaderMessage(
    isFromService: Boolean = false,
    params: LeaderMessageInfo? = null,
    activityResult: ActivityResultLauncher<Intent>
) {
    if (!checkLogin(activityResult = activityResult)) return
    if (!checkIDIdentify()) return
    val intent = Intent(this, LeaderMessageWriteActivity::class.java)
    intent.putExtra("isFromService", isFromService)
    // The cast needs LeaderMessageInfo to be Serializable; a null params passes through, and the
    // page then skips its prefill.
    intent.putExtra("params", params as Serializable?)
    // Started with startActivity, so this call gets no result back from the page.
    startActivity(intent)
}
