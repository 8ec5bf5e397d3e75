/*
 * Collects an enterprise/media certification application, made of a type chosen from a
 * server-loaded list, a name, an institution code, optional work links, certification images and
 * an authorization image, and posts it. initView wires the lists to their RecyclerViews, dialogs
 * and image pickers. initData loads the type list and, when the launching intent asks, prefills
 * the form from the user's last certification. Picked images come back through onActivityResult
 * and are appended to listIdentifyInfo or listAuthInfo. Tapping apply validates the form, then
 * runs submitImage, submitLAImage and submitInfo in that order, each starting only after the
 * previous step's uploads finish, so both URL lists are complete before the form is posted.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.MediaLinkAdapter
import com.ralnenor.module_main.config.DD_IDENTIFY_URL
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.config.USER_AGREEMENT_URL
import com.ralnenor.module_main.databinding.ActivityDdmediaIdentificationActivityBinding
import com.ralnenor.module_main.dialog.IdentificationSelectTypeDialog
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.MediaListModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.utils.showInputDialog
import com.ralnenor.module_main.utils.uploadFileListSync
import com.ralnenor.module_main.view.OnClickAddImgItemListener
import com.ralnenor.module_main.vm.DDEachIdentificationViewModel
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible

class DDMediaIdentificationActivity: BaseActivity<DDEachIdentificationViewModel, ActivityDdmediaIdentificationActivityBinding>() {
    /**
     * Index into professionList of the type picked in the dialog. It is -1 until a pick and stays
     * -1 when the type is prefilled by initLastData.
     */
    var selectTypePos = -1
    /**
     * Work link strings shared with MediaLinkAdapter. Edits change this list in place and then
     * refresh rvLink, and it is sent as original_works only for type 3.
     */
    val listLink = arrayListOf<String>()
    /**
     * Certification images, held either as local paths from the picker or as http URLs from
     * prefilled data; submitImage splits them by that prefix.
     */
    val listIdentifyInfo = arrayListOf<LeaderMsgMediaModel>()
    private val listAuthInfo = arrayListOf<LeaderMsgMediaModel>()
    val professionList = arrayListOf<MediaListModel>()
    private var uploadImage = mutableListOf<String>() // 用于记录上传返回的url，方便提交的时候取用
    private var uploadImageLA = mutableListOf<String>() // 用于记录上传返回的url，方便提交的时候取用

    /**
     * Type code sent as media_type. A value of -1 means nothing is chosen and blocks submission,
     * and the value 3 turns on the work link section and its required check.
     */
    var mediaType = -1

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_ddmedia_identification_activity)
    }

    override fun initView() {
        super.initView()
        mBinding.rvLink.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter holds the same listLink instance, so the edits below need only
        // notifyDataSetChanged.
        MediaLinkAdapter(listLink).apply {
            // Editing a link replaces it at the same position, so the order is kept: for item 1,
            // the old text is removed at index 1 and the edited text is inserted at index 1.
            setOnItemClick { _pos, link ->
               showInputDialog(this@DDMediaIdentificationActivity, "原创作品链接", "确认添加", link, onConfirmListener = {
                   listLink.removeAt(_pos)
                   listLink.add(_pos, it)
                   mBinding.rvLink.adapter?.notifyDataSetChanged()
               })
            }
            setOnItemClearClick {
                listLink.removeAt(it)
                mBinding.rvLink.adapter?.notifyDataSetChanged()
            }
            mBinding.rvLink.adapter = this
        }

        // New links are appended at the end of listLink.
        mBinding.tvAddLinks.onDebouncedClick {
            showInputDialog(this@DDMediaIdentificationActivity, "原创作品链接", "确认添加", null, onConfirmListener = {
                listLink.add(it)
                mBinding.rvLink.adapter?.notifyDataSetChanged()
            })
        }

        mBinding.tvUploadFileHint.setClickText("最多可上传5张资料图片，具体请参考《顶端认证》中企业/媒体认证部分", listOf(Pair("《顶端认证》") {
            startWebActivity(
                "顶端认证",
                DD_IDENTIFY_URL)
        }))

        mBinding.tvLAHint.setClickText("授权书需要自行下载，填写完毕后需要加盖公章，上传清晰扫描件 授权书模版",
            listOf(Pair("授权书模版") {
        openDefaultWeb(this, "https://files.example/com_authorization.docx")
        }))

        mBinding.cbAgreement.setClickText("我已阅读并同意《用户协议》和《隐私政策》", listOf(Pair("《用户协议》") {
            startWebActivity("用户协议", USER_AGREEMENT_URL)
        }, Pair("《隐私政策》") {
            startWebActivity("隐私政策", PRIVACY_POLICY_URL)
        }
        ))

        // The certification grid shows up to 5 images in 3 columns.
        mBinding.rvSelectImage.apply {
            setColumnCount(3)//每列显示几张
            setMaxShowCount(5)//最多显示数量
            setOnClickAddImgItemListener(object : OnClickAddImgItemListener{
                override fun onClickAddIcon() {
                    checkPermissionsWithDenied(this@DDMediaIdentificationActivity, {
                        // The picker limit is the room left in the grid: with 2 images already
                        // listed, at most 3 more can be chosen.
                        this@DDMediaIdentificationActivity.goSelectPics(
                            requestCode = CODE_SELECT_VERIFY_INFO,
                            maxSelectNum = 5 - listIdentifyInfo.count()
                        )
                    }, 65281, 65288)
                }
            })
        }

        // The authorization grid shows at most one image, and its picker call passes no
        // maxSelectNum.
        mBinding.rvAuth.apply {
            setColumnCount(3)//每列显示几张
            setMaxShowCount(1)//最多显示数量
            setOnClickAddImgItemListener(object : OnClickAddImgItemListener{
                override fun onClickAddIcon() {
                    checkPermissionsWithDenied(this@DDMediaIdentificationActivity, {
                        this@DDMediaIdentificationActivity.goSelectPics(
                            requestCode = CODE_SELECT_AUTH
                        )
                    }, 65281, 65288)
                }
            })
        }

        // The dialog lists professionList, which initData fills asynchronously, and opens with the
        // current selectTypePos preselected.
        mBinding.tvJobType.onDebouncedClick {
            IdentificationSelectTypeDialog<MediaListModel>(
                this,
                {
                    selectTypePos = it
                    // mediaType comes from the chosen model's type, not from its position in the
                    // list.
                    mediaType = professionList[selectTypePos].type!!
                    mBinding.tvJobType.text = professionList[selectTypePos].name
                    mBinding.tvJobType.setTextColor(resources.getColor(R.color.common_333))
                    initWorkLinkStatus()
                })
                .setTitle("类型")
                .setSelectPosition(selectTypePos)
                .build(professionList).show()
        }
    }

    /**
     * Shows or hides the four work-link views together. It is called after every change of
     * mediaType, both from the dialog and from the prefill.
     */
    fun initWorkLinkStatus() {
        if (mediaType == 3) {
            mBinding.tvWorksLinkTitle.visible()
            mBinding.rvLink.visible()
            mBinding.tvAddLinks.visible()
            mBinding.line5.visible()
        } else {
            mBinding.tvWorksLinkTitle.gone()
            mBinding.rvLink.gone()
            mBinding.tvAddLinks.gone()
            mBinding.line5.gone()
        }
    }

    override fun initData() {
        super.initData()

        // Replaces the contents of professionList with the server's types when the callback fires.
        mViewModel.getMediaType {
            professionList.clear()
            professionList.addAll(it)
        }

        initLastData()

    }
    private fun initLastData() {
        // The prefill runs only when the screen was launched with isShowLastData set to true,
        // which editMedia can do.
        if (!intent.getBooleanExtra("isShowLastData", false)) return
        mViewModel.getUserCertification({
            mBinding.tvJobType.text = it.media_type_name
            mBinding.tvJobType.setTextColor(resources.getColor(R.color.common_333))
            mediaType = it.media_type
            initWorkLinkStatus()
            mBinding.etJobName.setText(it.name)
            mBinding.etJobName.setSelection(it.name.length)
            mBinding.etOrganName.setText(it.institution_code)
            mBinding.etOrganName.setSelection(it.institution_code.length)
            // Prefilled values are appended to the current lists, not swapped in. The http URLs
            // added here are later reused by the submit steps without being uploaded again.
            listLink.addAll(it.original_works)
            mBinding.rvLink.adapter?.notifyDataSetChanged()
            for (img in it.cert_material) {
                listIdentifyInfo.add(
                    LeaderMsgMediaModel(img,
                        LeaderMsgMediaType.IMAGE.type
                    )
                )
            }
            for (img in it.authorization) {
                listAuthInfo.add(
                    LeaderMsgMediaModel(img,
                        LeaderMsgMediaType.IMAGE.type
                    )
                )
            }
            mBinding.rvSelectImage.setData(listIdentifyInfo)
            mBinding.rvAuth.setData(listAuthInfo)
        }, {
            toast(it)
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The checks run in order, and the first one that fails shows its toast and stops; for
        // example, type 3 with no links stops before the image checks.
        mBinding.tvApply.onDebouncedClick {
            if (mediaType == -1){
                toast("请选择类型")
                return@onDebouncedClick
            }
            if (mBinding.etJobName.text.toString().isEmpty()){
                toast("请输入企业名称")
                return@onDebouncedClick
            }
            if (mBinding.etOrganName.text.toString().isEmpty()){
                toast("请输入机构代码")
                return@onDebouncedClick
            }
            if (mediaType == 3){
                if (listLink.isEmpty()){
                    toast("请添加原创作品链接")
                    return@onDebouncedClick
                }
            }
            if (listIdentifyInfo.isEmpty()){
                toast("请上传认证材料")
                return@onDebouncedClick
            }
            if (listAuthInfo.isEmpty()){
                toast("请上传授权书")
                return@onDebouncedClick
            }
            if (!mBinding.cbAgreement.isChecked){
                toast("请勾选隐私协议")
                return@onDebouncedClick
            }
            submitImage()
        }
    }

    private fun submitImage() {
        showLoading()
        loadingTxt("提交中...")
        // The list is cleared first so that a retry after a failed upload does not keep URLs from
        // the earlier attempt.
        uploadImage.clear()
        // 已是网络地址的图片直接复用，本地图片需要先上传
        val imageList = listIdentifyInfo.mapNotNull { item ->
            if (item.path.startsWith("http")) {
                uploadImage.add(item.path)
                null
            } else {
                item.path
            }
        }
        // When every image is already remote, no upload runs and the chain moves on at once.
        // Reused URLs always come before newly uploaded ones in uploadImage, because they are
        // added during mapNotNull.
        if (imageList.isEmpty()) {
            submitLAImage()
        } else {
            uploadFileListSync(this, imageList, object : IUploadCallBack {
                override fun onProgress(index: Int, percentCurrent: Long) {}

                // Each finished upload appends its URL, and only the callback with isFinished set
                // to true moves on to the authorization step.
                override fun onNext(isFinished: Boolean, url: String, coverUrl: String?) {
                    uploadImage.add(url)
                    if (isFinished) {
                        submitLAImage()
                    }
                }

                // On failure the chain stops here and the loading view is hidden, so nothing is
                // posted.
                override fun onFail(msg: String) {
                    toast("上传图片失败，请重试")
                    hideLoading()
                }
            })
        }
    }

    /**
     * Uses the same split-and-upload pattern as submitImage, taking listAuthInfo into
     * uploadImageLA and ending in submitInfo.
     */
    private fun submitLAImage() {
        uploadImageLA.clear()
        val imageList = listAuthInfo.mapNotNull { item ->
            if (item.path.startsWith("http")) {
                uploadImageLA.add(item.path)
                null
            } else {
                item.path
            }
        }
        if (imageList.isEmpty()) {
            submitInfo()
        } else {
            uploadFileListSync(this, imageList, object : IUploadCallBack {
                override fun onProgress(index: Int, percentCurrent: Long) {}

                override fun onNext(isFinished: Boolean, url: String, coverUrl: String?) {
                    uploadImageLA.add(url)
                    if (isFinished) {
                        submitInfo()
                    }
                }

                override fun onFail(msg: String) {
                    toast("上传图片失败，请重试")
                    hideLoading()
                }
            })
        }
    }

    private fun submitInfo() {
        // Both maps share every key except original_works, which is added only for type 3. The
        // image and link lists are sent as JSON array strings built by Gson.
        mViewModel.postCertInfo(
            if (mediaType == 3) {
                mutableMapOf(
                    "cert_type" to 2,
                    "user_cert_type" to 21,
                    "media_type" to mediaType,
                    "cert_material" to Gson().toJson(uploadImage),
                    "authorization" to Gson().toJson(uploadImageLA),
                    "original_works" to Gson().toJson(listLink),
                    "name" to mBinding.etJobName.text.toString(),
                    "institution_code" to mBinding.etOrganName.text.toString())
            } else {
                mutableMapOf(
                    "cert_type" to 2,
                    "user_cert_type" to 21,
                    "media_type" to mediaType,
                    "cert_material" to Gson().toJson(uploadImage),
                    "authorization" to Gson().toJson(uploadImageLA),
                    "name" to mBinding.etJobName.text.toString(),
                    "institution_code" to mBinding.etOrganName.text.toString())
            }, {
                // On success, the loading view is hidden, goFinishDDIdentificationActivity is
                // called and this screen closes. On failure, the form stays so the user can retry,
                // and the server's errorMsg or a fallback text is shown.
                hideLoading()
                toast("提交成功")
                goFinishDDIdentificationActivity(this@DDMediaIdentificationActivity)
                finish()
            },{
                hideLoading()
                toast(it?.errorMsg ?: "提交失败")
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent ends handling before resultCode is read, so a result without data
        // changes neither list.
        if (data == null) {
            return
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // These request codes match the ones passed to goSelectPics for the
                // certification and authorization grids.
                CODE_SELECT_VERIFY_INFO -> {
                    val selector = PictureSelector.obtainMultipleResult(data)
                    for (media in selector) {
                        // Each picked item is stored by its compressPath, so the later upload
                        // sends the compressed file.
                        listIdentifyInfo.add(LeaderMsgMediaModel(media.compressPath, LeaderMsgMediaType.IMAGE.type, "", 0L))
                    }
                    // setData receives the whole list each time, so the grid shows earlier and
                    // newly picked images together.
                    mBinding.rvSelectImage.setData(listIdentifyInfo)
                }
                CODE_SELECT_AUTH -> {
                    val selector = PictureSelector.obtainMultipleResult(data)
                    for (media in selector) {
                        listAuthInfo.add(LeaderMsgMediaModel(media.compressPath, LeaderMsgMediaType.IMAGE.type, "", 0L))
                    }
                    mBinding.rvAuth.setData(listAuthInfo)
                }
            }
        }
    }

    override fun pageTitle(): String {
        return "企业/媒体认证"
    }
}

/**
 * Request codes for the two image pickers; onActivityResult matches them to decide which list to
 * extend.
 */
private const val CODE_SELECT_VERIFY_INFO = 1

private const val CODE_SELECT_AUTH = 2

/**
 * Starts the certification screen for a result. isShowLastData becomes the extra that initLastData
 * reads, and requestCode defaults to CODE_SELECT_VERIFY_INFO.
 */
fun Activity.editMedia(isShowLastData: Boolean = false, requestCode: Int = CODE_SELECT_VERIFY_INFO) {
    val intent = Intent(this, DDMediaIdentificationActivity::class.java)
    intent.putExtra("isShowLastData", isShowLastData)
    startActivityForResult(intent, requestCode)
}
