/*
 * Shows the signed-in user's profile and lets it be edited: avatar, background image, nickname,
 * description, sex, birthday and region. Each row's click opens a picker or dialog in place, or
 * launches another screen with one of the request codes declared at the bottom, and the answer
 * comes back through onActivityResult. Picked images are uploaded first, and the returned URL is
 * then saved through the view model. The view model's userLiveData triggers a full redraw from
 * getUserInfo(). resultLiveData reports each save, and on success only the preview for the saved
 * field is swapped to the URL held in avatarVerifyUrl or bgVerifyUrl.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.view.WheelView
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.getAssertString
import com.ralnenor.lib_base.utils.getTimeStamp
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayWheelAdapter
import com.ralnenor.module_main.body.EditUserInfoVo
import com.ralnenor.module_main.databinding.ActivityUserInfoBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.ProvinceBean
import com.ralnenor.module_main.utils.getCutPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.vm.EDIT_TYPE_AVATAR
import com.ralnenor.module_main.vm.EDIT_TYPE_BG
import com.ralnenor.module_main.vm.EDIT_TYPE_BIRTHDAY
import com.ralnenor.module_main.vm.EDIT_TYPE_SEX
import com.ralnenor.module_main.vm.UserInfoViewModel
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import me.drarebex.utils.data.TimeUtils
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ktx.visible
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.store.FileUtils
import org.json.JSONArray
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//编辑资料
class UserInfoActivity : BaseActivity<UserInfoViewModel, ActivityUserInfoBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_user_info)
    }

    /**
     * Asks the view model for fresh user data, then at once draws whatever getUserInfo() holds
     * now; the userLiveData observer redraws once the load delivers.
     */
    override fun initView() {
        mViewModel.loadUserInfo()
        showUserInfo(false, "")

    }

    override fun pageTitle(): String {
        return "编辑资料"
    }

    /**
     * Wires every row's click handler and both view-model observers; the results of launched
     * screens are handled separately in onActivityResult.
     */
    override fun initViewObservable() {
        mBinding.layoutAvatar.onDebouncedClick {
            // The review label is shown by showUserInfo when an avatar is awaiting audit or was
            // just saved, and while it is visible the avatar cannot be changed again.
            if (mBinding.tvAvatarVerifyStatus.isVisible) {
                toast("当前信息正在审核")
                return@onDebouncedClick
            }
            // Runs the image picker only through the permission check; the chosen image returns
            // under CODE_SELECT_AVATAR and is uploaded in onActivityResult.
            checkPermissionsWithDenied(
                this@UserInfoActivity,
                { this@UserInfoActivity.goSelectPics(CODE_SELECT_AVATAR, 0, 1, true, 1, 1) },
                65281,
                65288
            )
        }


        //修改昵称
        mBinding.viewName.onDebouncedClick {
            // isShowVerifyStatus reflects the last setVerifyStatus call, made either by
            // showUserInfo from the audit nickname or by onActivityResult after an edit returns.
            if (mBinding.viewName.isShowVerifyStatus) {
                toast("当前信息正在审核")
                return@onDebouncedClick
            }
            // The edit screen's answer comes back under TYPE_INPUT_NAME and is read from the
            // "result" extra.
            startEditUserInfoForResult(this@UserInfoActivity, TYPE_INPUT_NAME, getUserInfo().nickName)
        }

        //修改简介
        mBinding.viewDescription.onDebouncedClick {
            if (mBinding.viewDescription.isShowVerifyStatus) {
                toast("当前信息正在审核")
                return@onDebouncedClick
            }
            startEditUserInfoForResult(this@UserInfoActivity, TYPE_INPUT_DESCRIPTION, getUserInfo().description)
        }
        //选择性别
        mBinding.viewSex.onDebouncedClick {
            // The order of this list is part of the saved value: the sex code is "0" plus the
            // index plus one, so "男" at index 0 is sent as "01" and "女" at index 1 as "02".
            val dataList = arrayListOf<String>("男", "女")
            // The current sexStr picks the starting wheel position, and the callback receives the
            // confirmed index, not the text.
            showSelectDialog(getUserInfo().sexStr, dataList) {
                // The row shows the choice at once, before the save result arrives.
                mBinding.viewSex.setContent(dataList[it])
                //上传性别
                mViewModel.saveUserInfo(
                    EDIT_TYPE_SEX, EditUserInfoVo(
                        sex = "0${it + 1}"
                    )
                )
            }
        }
        //生日
        mBinding.viewBirthday.onDebouncedClick {
            // The picker allows dates from 1900-01-01 up to the current moment.
            val dateRangeStart = Calendar.getInstance().apply {
                time = Date(getTimeStamp("1900-01-01", "yyyy-MM-dd"))
            }
            val dateRangeEnd = Calendar.getInstance().apply {
                time = Date(System.currentTimeMillis())
            }
            val selectedDate = Calendar.getInstance().apply {
                val birthday = getUserInfo().birthday
                // With no stored birthday the wheel opens in the year 2000 on today's month and
                // day, so on a 15 March it starts at 2000-03-15.
                val dateStamp = if (birthday.isNullOrEmpty()) {
                    getTimeStamp("2000-${formatTime(System.currentTimeMillis(), "MM-dd")}", "yyyy-MM-dd")
                } else {
                    getTimeStamp(birthday, "yyyy-MM-dd")
                }
                time = Date(dateStamp)
            }
            // On confirm, the date is formatted as yyyy-MM-dd and saved; the row is not set here
            // and shows the new date only once showUserInfo runs again and getUserInfo() returns
            // it.
            val listener =
                OnTimeSelectListener { date, _ ->
                    //上传
                    mViewModel.saveUserInfo(
                        EDIT_TYPE_BIRTHDAY, EditUserInfoVo(
                            birthday = formatTime(
                                date.time,
                                "yyyy-MM-dd"
                            )
                        )
                    )
                }
            val pickerView = TimePickerBuilder(
                this@UserInfoActivity,
                listener
            ).setRangDate(dateRangeStart, dateRangeEnd).setDate(selectedDate)
                .setCancelColor(resources.getColor(R.color.text_666))
                .setSubmitColor(resources.getColor(R.color.color_primary))
                .build()
            pickerView.show()

        }
        //所在地
        mBinding.viewArea.onDebouncedClick {
            // ProvinceActivity answers under TYPE_SELECT_REGION with the chosen text in the
            // "address" extra.
            startActivityForResult(Intent(this, ProvinceActivity::class.java), TYPE_SELECT_REGION)
        }
        mBinding.layoutBg.onDebouncedClick {
            // The background follows the same audit gate as the avatar, using its own label.
            if (mBinding.tvBgVerifyStatus.isVisible) {
                toast("当前信息正在审核")
                return@onDebouncedClick
            }
            checkPermissionsWithDenied(
                this@UserInfoActivity,
                {
                    this@UserInfoActivity.goSelectPics(
                        CODE_SELECT_BG,
                        0,
                        1,
                        true
                    )
                },
                65281,
                65288

            )
        }
        // The pair's first value is the success flag; on success the second value is the edit type
        // passed to showUserInfo, and on failure it is the message to toast.
        mViewModel.resultLiveData.observe(this) {
            if (it.first) {
                showUserInfo(true, it.second)
                return@observe
            }
            toast(it.second)
        }
        // Any new user value redraws the whole page from getUserInfo(), not from the emitted
        // value.
        mViewModel.userLiveData.observe(this) {
            showUserInfo(false, "")
        }

    }

    /**
     * Works in two modes. With isEdit false it redraws every row, preferring audit values. With
     * isEdit true it refreshes only the sex, birthday and area rows, plus the preview for the type
     * just saved, using the URL kept from the upload, and then returns.
     */
    private fun showUserInfo(isEdit: Boolean, type: String) {
        val userInfo = getUserInfo()
        mBinding.viewSex.setContent(userInfo.sexStr)
        mBinding.viewBirthday.setContent(userInfo.birthday)
        mBinding.viewArea.setContent("${userInfo.address}")
        if (isEdit) {
            // Type "7" swaps in the uploaded background and "1" the uploaded avatar; any other
            // type changes only the three rows above.
            if (type=="7") {
                mBinding.tvBgVerifyStatus.visible()
                mBinding.ivBg.load(
                    bgVerifyUrl,
                    width = 80.dp,
                    height = 80.dp
                )
            }
            if (type=="1") {
                mBinding.tvAvatarVerifyStatus.visible()
                mBinding.ivAvatar.load(
                    avatarVerifyUrl,
                    R.drawable.default_avatar
                )
            }
            return
        }
        mBinding.ivAvatar.load(
            userInfo.avatar,
            R.drawable.default_avatar
        )
        mBinding.ivBg.load(
            userInfo.bgImage,
            width = 80.dp,
            height = 80.dp
        )
        mBinding.viewName.setContent(userInfo.nickName)
        mBinding.viewDescription.setContent(userInfo.description)

        // An avatar still awaiting audit takes precedence over the current one and turns on the
        // review label; a null or empty audit value shows the current avatar and hides the label.
        if (userInfo.userAuditAvatar.isNullOrEmpty()) {
            mBinding.tvAvatarVerifyStatus.gone()
            mBinding.ivAvatar.load(
            userInfo.avatar,
                R.drawable.default_avatar
            )
        } else {
            mBinding.tvAvatarVerifyStatus.visible()
            mBinding.ivAvatar.load(
            userInfo.userAuditAvatar,
                R.drawable.default_avatar
            )
        }

        // Same rule for the background: a pending audit image is shown with its label, otherwise
        // the current image is shown and the label is hidden.
        if (userInfo.userAuditBgImg.isNullOrEmpty()) {
            mBinding.tvBgVerifyStatus.visibility = View.GONE
            mBinding.ivBg.load(
                userInfo.bgImage,
                 width = 80.dp,
                height = 80.dp

            )
        } else {
            mBinding.tvBgVerifyStatus.visibility = View.VISIBLE
            mBinding.ivBg.load(
                userInfo.userAuditBgImg,
                 width = 80.dp,
                height = 80.dp

            )
        }


        // A pending nickname is shown with the review mark, which also makes the click handler
        // refuse further edits; the description below follows the same rule.
        if (userInfo.userAuditNickname.isNullOrEmpty()) {
            mBinding.viewName.setVerifyStatus(false)
            mBinding.viewName.setContent(userInfo.nickName)
        } else {
            mBinding.viewName.setContent(userInfo.userAuditNickname)
            mBinding.viewName.setVerifyStatus(true)
        }
        if (userInfo.userAuditDescription.isNullOrEmpty()) {
            mBinding.viewDescription.setVerifyStatus(false)
            mBinding.viewDescription.setContent(userInfo.description)
        } else {
            mBinding.viewDescription.setVerifyStatus(true)
            mBinding.viewDescription.setContent(userInfo.userAuditDescription)
        }
    }

    override fun initData() {
        initProvinceData()
    }

    /**
     * Builds three lists indexed alike by province: areaOptions1Items[p] is the province name,
     * areaOptions2Items[p][c] a city name, and areaOptions3Items[p][c] that city's district names.
     * For example, the districts of the first province's second city are at
     * areaOptions3Items[0][1].
     */
    private fun initProvinceData() {
        val data = getAssertString(this, "province.json")
        //解析数据
        val options1Items = parseData(data)
        val options1ItemsSize = options1Items.size
        (0 until options1ItemsSize).forEach { index1 ->
            areaOptions1Items.add(options1Items[index1].name)
            val cityList: ArrayList<String> = ArrayList<String>() //该省的城市列表（第二级）
            val province_AreaList: ArrayList<MutableList<String>> =
                ArrayList<MutableList<String>>() //该省的所有地区列表（第三级）
            (0 until options1Items[index1].city.size)
                .forEach { index2 ->  //遍历该省份的所有城市
                    cityList.add(options1Items[index1].city[index2].name)
                    val areaList: MutableList<String> = ArrayList<String>()
                    //该城市的所有地区列表
                    areaList.addAll(options1Items[index1].city[index2].area)
                    province_AreaList.add(areaList)
                }
            areaOptions2Items.add(cityList)
            areaOptions3Items.add(province_AreaList)
        }
    }

    /**
     * Converts each array element back to JSON text and maps it to a ProvinceBean with Gson. Any
     * exception stops the loop and is only printed, so bad input returns the provinces read so
     * far, possibly none.
     */
    private fun parseData(result: String): ArrayList<ProvinceBean> {
        val detail = ArrayList<ProvinceBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            (0 until data.length()).forEach { i ->
                val entity = gson.fromJson(
                    data.optJSONObject(i).toString(),
                    ProvinceBean::class.java
                )
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    /**
     * Kotlin runs these initializers during construction, which comes before any lifecycle call,
     * so they exist by the time initData fills them even though they are declared below it.
     */
    private val areaOptions1Items = ArrayList<String>()
    private val areaOptions2Items = ArrayList<List<String>>()
    private val areaOptions3Items = ArrayList<List<List<String>>>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and every row keeps its current content.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            TYPE_INPUT_NAME -> {
                // Only the row is updated here: it shows the returned text and is marked as under
                // review.
                mBinding.viewName.setContent(data?.getStringExtra("result"))
                mBinding.viewName.setVerifyStatus(true)
            }
            TYPE_INPUT_DESCRIPTION -> {
                mBinding.viewDescription.setContent(data?.getStringExtra("result"))
                mBinding.viewDescription.setVerifyStatus(true)
            }
            CODE_SELECT_AVATAR -> {
                // Only the first cropped path is used; the upload's URL is then saved as the new
                // avatar.
                val images = PictureSelector.obtainMultipleResult(data)
                val path = images.getCutPaths()[0]
                upload(path) {
                    // The URL is stored before saving so that when resultLiveData reports success
                    // with type "1", showUserInfo loads this image into the avatar preview.
                    avatarVerifyUrl = it
                    mViewModel.saveUserInfo(
                        EDIT_TYPE_AVATAR, EditUserInfoVo(avatar = it)
                    )
                }
            }
            CODE_SELECT_BG -> {
                val images = PictureSelector.obtainMultipleResult(data)
                val path = images.getCutPaths()[0]
                upload(path) {
                    bgVerifyUrl = it
                    //上传编辑数据
                    mViewModel.saveUserInfo(
                        EDIT_TYPE_BG, EditUserInfoVo(bgImage = it)
                    )
                }
            }
            TYPE_SELECT_REGION -> {
                mBinding.viewArea.setContent(data?.getStringExtra("address"))
                // Reloads the user so that the userLiveData observer redraws the page with the
                // stored address.
                mViewModel.loadUserInfo()

            }
        }
    }
    /**
     * Hold the latest uploaded avatar and background URLs for showUserInfo's edit mode; they stay
     * empty until an upload completes.
     */
    private var avatarVerifyUrl = ""
    private var bgVerifyUrl = ""

    //上传
    private fun upload(path: String, onUploadSuccess: (url: String) -> Unit) {
        // The loading indicator stays up until onNext reports completion or onFail runs.
        showLoading()
        var endpoint: String? = null
        //是否为图片
        if (AppUtils.isImage(path)) {
            endpoint =
                "/image/" + FileUtils.getFileName(Uri.fromFile(File(path))).let {
                    val currentTime = TimeUtils.nowString(SimpleDateFormat("yyyyMMdd"))

                    "$currentTime/${AppUtils.getCurrentTime()}_$it"
                }

        }

        // Every reported URL is collected, but only the one delivered with complete set to true
        // reaches onUploadSuccess.
        val listUrl = arrayListOf<String>()
        uploadFileSync(
            this,
            path,
            object : IUploadCallBack {
                override fun onNext(complete: Boolean, url: String, coverUrl: String?) {
                    listUrl.add(url)
                    if (complete) {
                        // Each UI change inside the callbacks is posted with runOnUiThread, so it
                        // does not matter which thread the upload reports on.
                        runOnUiThread {
                            hideLoading()
                            onUploadSuccess(url)
                        }
                    }


                }

                override fun onProgress(index: Int, percentCurrent: Long) {
                    runOnUiThread {
                        // Shows the progress percentage in the loading text, for example "上传中40%".
                        loadingTxt("上传中${percentCurrent}%")
                    }
                }

                // On failure the loading indicator is hidden and the message is toasted;
                // onUploadSuccess is never called, so nothing is saved.
                override fun onFail(msg: String) {
                    runOnUiThread {
                        hideLoading()
                        toast("上传失败：$msg")
                    }

                }
            },
            endpoint
        )
    }

    /**
     * Shows a non-cyclic single-wheel picker anchored to the bottom of the screen and returns the
     * confirmed index through onConfirm.
     */
    private fun showSelectDialog(
        select: String = "",
        data: ArrayList<String>,
        onConfirm: (indexSelected: Int) -> Unit
    ) {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.setContentView(R.layout.dialog_pick)
        dialog.findViewById<View>(R.id.root).setDialogPopupColorIsGray()
        val wheelView: WheelView =
            dialog.findViewById<View>(R.id.wheelView) as WheelView
        wheelView.setAdapter(ArrayWheelAdapter(data))
        wheelView.setCyclic(false)
        wheelView.setGravity(Gravity.CENTER)
        // indexOf gives -1 when select is not in the list; only index 0 or 1 is kept and anything
        // else starts at 0, so an empty sexStr opens on "男".
        val selectedIndex = data.indexOf(select)
        wheelView.setCurrentItem(if (selectedIndex==0||selectedIndex==1) selectedIndex else 0)
        dialog.findViewById<View>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            onConfirm(wheelView.currentItem)
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        // The dialog is stretched to full width and given the bottom animation only when it has a
        // window.
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.DialogBottomAnimation)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }


}

/**
 * <p>
 * 输入姓名
 */
const val TYPE_INPUT_NAME = 0

/**
 * <p>
 * 输入简介
 */
const val TYPE_INPUT_DESCRIPTION = 1

/**
 * <p>
 * 选择头像
 */
const val CODE_SELECT_AVATAR = 2

/**
 * <p>
 * 选择背景
 */
const val CODE_SELECT_BG = 3

/**
 * <p>
 * 选择地区
 */
const val TYPE_SELECT_REGION = 10
