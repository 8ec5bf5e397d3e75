/*
 * Shows one approval task: loads its detail, turns the form items into typed display rows, and
 * lists them in a RecyclerView under a reused header, followed by a remark row and the
 * approval-flow row. The Cancel, Reject, Agree and Pass On buttons are enabled from the signed-in
 * user's role. One shared input dialog serves all three decisions. Its state (chosen image path,
 * next user) is filled by onActivityResult and read when the user confirms. Every successful
 * operation calls initData again, so the whole list and header are rebuilt from fresh data.
 * initView must inflate dialogBinding before initViewObservable or showOperateDialog touch it.
 */
package com.ralnenor.module_main.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OADisplayStyleAdapter
import com.ralnenor.module_main.databinding.ActivityOaApproveDetailBinding
import com.ralnenor.module_main.databinding.CommonOaDialogInputBinding
import com.ralnenor.module_main.databinding.ItemOaHeaderBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.OAApproveDetailModel
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAOperateModel
import com.ralnenor.module_main.model.OAStreamModel
import com.ralnenor.module_main.model.OATimeIntervalModel
import com.ralnenor.module_main.model.OAFileModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.model.getJsonList
import com.ralnenor.module_main.utils.dialogSafeShow
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.vm.OAApproveDetailVM
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import me.drarebex.utils.ktx.onDebouncedClick

import unnamed.FileDownloaderPreviewer

class OAApproveDetailActivity : BaseActivity<OAApproveDetailVM, ActivityOaApproveDetailBinding>() {
    /**
     * Task id sent to every detail and operate request.
     */
    var taskId = ""
    var taskDetailModel : OAApproveDetailModel ?=null
    /**
     * Inflated without a parent and kept for the activity's lifetime, so each reload reattaches
     * this same header view to a new adapter.
     */
    private val headerBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.item_oa_header,
            null,
            false
        ) as ItemOaHeaderBinding
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_oa_approve_detail)
    }

    override fun initParams() {
        super.initParams()
        // Falls back to "2" when the launching intent carries no "taskId" extra.
        taskId = intent.getStringExtra("taskId") ?: "2"
    }

    override fun initData() {
        super.initData()
        // Success callback: rebuilds the list, header and button states from the response; it also
        // runs after each operation through initData or updateUI.
        mViewModel.getOADetail(taskId, {
            taskDetailModel = it
            val newStyleList = arrayListOf<OADisplayStyleModel>()
            val isHostUser = it?.basic?.userId == GlobalData.threeCheckUserId
            // Each form item object is tagged in place by its type string; types matching no
            // branch keep whatever app_oa_type they already had.
            it?.form?.forEach { item ->
                when(item.type){
                    "input" , "date" ,"address", "radio","textarea" , "select"-> {item.app_oa_type = OADisplayStyleType.NORMAL}
                    "calendarComputed" -> {
                        item.app_oa_type = OADisplayStyleType.DATE
                        // Date-range items parse their JSON payload into time intervals for the
                        // DATE row.
                        item.timeInterval = item.getJsonList<OATimeIntervalModel>()
                    }
                    "checkbox" -> {
                        item.app_oa_type = OADisplayStyleType.MULTIPLE_CHOICE
                        item.multChoiceList = item.getJsonList<ArrayList<String>>()
                    }
                    "upload" -> {
                        item.app_oa_type = OADisplayStyleType.FILE
                        item.fileList = item.getJsonList<ArrayList<OAFileModel>>()
                    }
                }
            }
            // Form rows come first, then the remark (HINT) row, then the APPROVE row, in that
            // order.
            newStyleList.addAll(it?.form ?: arrayListOf())

            // 事件内容
            val needWithDraw = it?.basic?.status == 2
            val displayStyleModel = OADisplayStyleModel(it?.basic?.remark,"-1", needWithDraw = needWithDraw, stream = it?.stream , carbonCopy = it?.carbonCopy)
            displayStyleModel.app_oa_type = OADisplayStyleType.HINT
            newStyleList.add(displayStyleModel)

            // 处理流程

            val availableList = arrayListOf<OAStreamModel>()
            // Only stream nodes marked available reach the flow row and the permission check.
            it?.stream?.forEach { item ->
                if(item.available){
                    availableList.add(item)
                }
            }
            // Computed before any carbon-copy node is appended, so that synthetic node never
            // affects whether the user may act.
            val canOperate = checkOperate(availableList,false)
            // carbon copy entries are appended as an extra node unless rejected or withdrawn
            if(it?.basic?.status != 2 && it?.basic?.status != 4 && !it?.carbonCopy.isNullOrEmpty())
            {
                availableList.add(OAStreamModel(type = 4, carbonCopy = it?.carbonCopy))
            }

            val approveModel = OADisplayStyleModel(null, "-1", stream = availableList)
            approveModel.app_oa_type = OADisplayStyleType.APPROVE
            newStyleList.add(approveModel)

            // Tapping a file row downloads and previews it, using an empty string when the file
            // has no URL.
            val adapter = OADisplayStyleAdapter {
                FileDownloaderPreviewer(this).downloadAndPreviewFile(it.url.orEmpty())
            }
            (headerBinding.root.parent as? ViewGroup)?.removeAllViews()
            adapter.addHeaderView(headerBinding.root)
            mBinding.rvList.adapter = adapter
            adapter.setList(newStyleList)

            initHeaderData(it)

            // Only the user who started the task may withdraw it; the three decision buttons
            // follow canOperate.
            mBinding.tvCancel.isEnabled = isHostUser
            mBinding.tvReject.isEnabled = canOperate
            mBinding.tvAgree.isEnabled = canOperate
            mBinding.tvPassOn.isEnabled = canOperate

            // Enabled actions get a dark tint and disabled ones a grey tint, so the icon matches
            // the button state.
            val passOnIcon = ContextCompat.getDrawable(this, R.drawable.oa_approve_pass_on)
            if (canOperate) {
                passOnIcon?.setColorFilter(ContextCompat.getColor(this, R.color.common_333),
                    PorterDuff.Mode.SRC_IN)
            } else {
                passOnIcon?.setColorFilter(ContextCompat.getColor(this, R.color.font999), PorterDuff.Mode.SRC_IN)
            }
            mBinding.tvPassOn.setCompoundDrawablesWithIntrinsicBounds(null, passOnIcon, null, null)



            val cancelIcon = ContextCompat.getDrawable(this, R.drawable.oa_approve_cancel_icon)
            if (isHostUser) {
                cancelIcon?.setColorFilter(ContextCompat.getColor(this, R.color.common_333),
                    PorterDuff.Mode.SRC_IN)
            } else {
                cancelIcon?.setColorFilter(ContextCompat.getColor(this, R.color.font999), PorterDuff.Mode.SRC_IN)
            }
            mBinding.tvCancel.setCompoundDrawablesWithIntrinsicBounds(null, cancelIcon, null, null)
        },{
            // On failure only a toast appears, using the server message or a default text; the
            // list is left unchanged.
            code, msg ->
            toastShortCenter(msg ?: "获取详情出错")
        })
    }

    /**
     * Each loop pass overwrites canOperate, so the loop stops at the first node with status 0
     * whose userId is the current user and returns true. For an empty list the passed-in result is
     * returned. Example: nodes [(status 1, me), (status 0, me)] give false, then true, so the
     * result is true.
     */
    private fun checkOperate(list: ArrayList<OAStreamModel>, result: Boolean) : Boolean{
        var canOperate = result
        for (item in list) {
            canOperate = item.status == 0 && item.userId == GlobalData.threeCheckUserId
            if(canOperate){
                break
            }
        }
        return canOperate
    }

    /**
     * Sets title, department, number and a coloured status label with icon. A status other than 0,
     * 1, 2 or 4, or null, leaves the status views as they were, which on a reload means the
     * previous values.
     */
    private fun initHeaderData(model: OAApproveDetailModel?) {

        headerBinding.tvTitle.text = model?.basic?.title
        headerBinding.tvDepContent.text = model?.basic?.depName
        headerBinding.tvNumContent.text = model?.basic?.taskNo
        val status = model?.basic?.status
        when(status){
            0 -> {
                headerBinding.tvStatus.text = "审批中"
                headerBinding.tvStatus.setTextColor(Color.parseColor("#FF9B00"))
                headerBinding.ivStatus.load(R.drawable.oa_status_in_approval_icon)
            }
            1 -> {
                headerBinding.tvStatus.text="审批通过"
                headerBinding.tvStatus.setTextColor(Color.parseColor("#16C227"))
                headerBinding.ivStatus.load(R.drawable.oa_status_pass_on_icon)
            }
            2->{
                headerBinding.tvStatus.text="审批拒绝"
                headerBinding.tvStatus.setTextColor(Color.parseColor("#F32432"))
                headerBinding.ivStatus.load(R.drawable.oa_status_approval_rejected_icon)
            }
            4->{
                headerBinding.tvStatus.text="已撤销"
                headerBinding.tvStatus.setTextColor(Color.parseColor("#666666"))
                headerBinding.ivStatus.load(R.drawable.oa_status_cancel_icon)
            }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mBinding.viewStatus).init()
        // dialogBinding is lateinit; this inflation must happen before initViewObservable wires
        // its click handlers.
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.common_oa_dialog_input, null, false) as CommonOaDialogInputBinding
    }

    override fun initViewObservable() {
        mBinding.ivBack.onDebouncedClick { finish() }
        // Withdraw sends status 4 after confirmation, then reloads the detail to show the new
        // state.
        mBinding.tvCancel.onDebouncedClick {
            showConfirmDialog(this, "确认撤销吗？", {
                mViewModel.operate(OAOperateModel(taskId, status = 4)){
                    toastShortCenter("操作成功")
                    initData()
                }
            })
        }
        // The numbers passed here (3 pass on, 2 reject, 1 agree) become the status field of the
        // operate request.
        mBinding.tvPassOn.onDebouncedClick {
            showOperateDialog(3)
        }

        mBinding.tvReject.onDebouncedClick {
            showOperateDialog(2)
        }
        mBinding.tvAgree.onDebouncedClick {
            showOperateDialog(1)
        }
        // The preview opens only once a picture has been chosen in the dialog.
        dialogBinding.ivShowImage.onDebouncedClick {
            if(imageLocalPath != null){
                previewMediaActivity(imageLocalPath!!)
            }
        }
        // Removes the chosen picture, so the next confirm sends the opinion without an upload.
        dialogBinding.clearImage.onDebouncedClick {
            imageLocalPath = null
            dialogBinding.frameShowImage.gone()
            dialogBinding.addImage.visible()
        }
        // The picked user comes back through onActivityResult under
        // THREE_CHECK_SELECT_USE_REQUEST_CODE.
        dialogBinding.llSelectUser.onDebouncedClick {
            selectThreeCheckUserSub()
        }
    }

    /**
     * Set only from the user-selection result and never cleared when the dialog reopens; every
     * confirm sends these values, whatever the chosen status.
     */
    var nextUserId: String? = null
    var nextUsername: String? = null
    var nextUserAvatar : String ?= null
    /**
     * Built on the first showOperateDialog call and reused afterwards, together with
     * dialogBinding.
     */
    private var dialog : AlertDialog? =null
    lateinit var dialogBinding: CommonOaDialogInputBinding

    /**
     * Each call resets the title, button label, opinion text and picture, and shows the user
     * picker only for pass on. Click listeners are replaced on each call, but every call adds one
     * more TextWatcher; all of them write the same counter.
     */
    private fun showOperateDialog(status: Int) {
        if(dialog == null)
        {
            val builder = AlertDialog.Builder(this@OAApproveDetailActivity)
            setDialogPopupColorIsGray(dialogBinding.root)
            builder.setView(dialogBinding.root)
            dialog = builder.create()
            dialog?.setCancelable(false);
            dialog?.setCanceledOnTouchOutside(false);

        }
        dialogBinding.tvTitle.text = when(status){
            1 -> "确认同意"
            2 -> "确认拒绝"
            3 -> "转交"
            else -> ""
        }
        // Only reject gets a reject label; agree and pass on both read "同意".
        dialogBinding.tvConfirm.text = if(status == 2) "确认拒绝" else "同意"
        dialogBinding.etContent.hint = "请输入审批意见"
        dialogBinding.etContent.setText("")

        if(status == 3){
            // 转交添加人员
            dialogBinding.llSelectUser.visible()
            dialogBinding.selectUserLine.visible()
        }
        else{
            dialogBinding.llSelectUser.gone()
            dialogBinding.selectUserLine.gone()
        }
        imageLocalPath = null
        dialogBinding.frameShowImage.gone()
        dialogBinding.addImage.visible()
        // The dialog closes before the request. Without a picture the operation is sent at once;
        // otherwise the picture is uploaded first and its returned value t goes into the request.
        dialogBinding.tvConfirm.onDebouncedClick {
            dialog?.dismiss()
            if(imageLocalPath.isNullOrEmpty()){
                val content  = dialogBinding.etContent.text.toString()
                mViewModel.operate(OAOperateModel(taskId, nextUserId, nextUsername,nextUserAvatar, content, null, status = status)){
                    updateUI()
                }
            }
            else{
                // onNext may be called off the main thread, so reading the EditText and starting
                // the operation are posted to the UI thread. A false flag results in no request.
                uploadFileSync(this,imageLocalPath.toString(), object : IUploadCallBack {

                    override fun onNext(b: Boolean, t: String, img: String?) {
                        if(b){
                            runOnUiThread{
                                val content  = dialogBinding.etContent.text.toString()
                                mViewModel.operate(OAOperateModel(taskId, nextUserId, nextUsername,nextUserAvatar, content,t,  status = status)){
                                    updateUI()
                                }
                            }
                        }
                    }

                    override fun onProgress(type: Int, per: Long) {

                    }

                    override fun onFail(msg: String) {
                        // A failed upload ends the loading state and sends no operation.
                        hideLoading()
                        toastShort("上传图片失败")
                    }
                })
            }
        }
        dialogBinding.addImage.onDebouncedClick {
            checkPermissionsWithDenied({
                // The picker result is read in onActivityResult under request code 1, and only its
                // first image is used.
                goSelectPics(1, PictureMimeType.ofImage(), 1)
            }, 65288, 65281)
        }
        dialogBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length against a 500-character limit, e.g.
                // "12/500字".
                dialogBinding.num.text = "${dialogBinding.etContent.text.length}/500字"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        dialogBinding.ivClose.onDebouncedClick { dialog?.dismiss() }
        dialogBinding.tvCancel.onDebouncedClick { dialog?.dismiss() }
        dialog?.dialogSafeShow(this@OAApproveDetailActivity)
    }

    /**
     * Just reloads the detail, which rebuilds the list, header and button states.
     */
    fun updateUI()
    {
        initData()
    }

    private var imageLocalPath: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, such as a closed picker, are ignored.
        if (data == null) return
        // The user selection is recognised by its result code, not by its request code.
        if (resultCode == THREE_CHECK_SELECT_USE_REQUEST_CODE) {
            //选择负责人

            val model = data.getSerializableExtra("user") as ThreeCheckSelectUserModel?
            nextUserId = model?.u_id
            nextUsername = model?.u_name
            nextUserAvatar = model?.u_avatar
            dialogBinding.tvNextUserName.text = model?.u_name
        } else if (resultCode == RESULT_OK) {
            // Only the first selected path is kept, shown as a thumbnail, and later uploaded on
            // confirm.
            if (requestCode == 1) {//获取图片
                val selectPicList = PictureSelector
                    .obtainMultipleResult(data)
                val images = selectPicList.getStringPaths()

                imageLocalPath = images.get(0)
                AppUtils.getBitmapWH(images.get(0))
                dialogBinding.ivShowImage.load(images.get(0))
                dialogBinding.frameShowImage.visible()
                dialogBinding.clearImage.visible()
                dialogBinding.addImage.gone()
            }
        }
    }

    private fun openFilePreview(file: File) {
        val uri = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, getMimeType(file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Starts nothing when no installed app can handle the intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Matches on the extension in lowercase, so "Report.PDF" gives "application/pdf"; any other
     * extension, or none, gives "application/octet-stream".
     */
    private fun getMimeType(file: File): String {
        return when (file.extension.lowercase()) {
            "jpg" -> "image/jpeg"
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "jpeg" -> "image/jpeg"
            else -> "application/octet-stream"
        }
    }
}
