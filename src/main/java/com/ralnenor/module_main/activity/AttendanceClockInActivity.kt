/*
 * Drives the attendance clock-in screen: each resume checks GPS, asks for location permission,
 * gets a fix through AMapUtils, then loads the day's home data from the view model and renders the
 * shift card and clock range. State is shared through `currentHomeData`, `locationData`, the
 * `cantLocation`/`cantLocationByGps` flags and a Handler ticker that advances
 * `clockRange.timestamp` once a second. Tapping the card either opens the field clock-in screen
 * for an outside range or clocks in directly and shows a result dialog. Dismissing that dialog
 * reloads everything through `initFirstData`. The constants at the end hold the status codes that
 * match the literals compared here.
 */
package com.ralnenor.module_main.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.invisible
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.AMapUtils
import com.ralnenor.lib_base.utils.DDLocationData
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_community.util.isDestory
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAttendanceChockInBinding
import com.ralnenor.module_main.databinding.DiaologOaAttendanceChockInBinding
import com.ralnenor.module_main.model.AttendanceClickSuccessModel
import com.ralnenor.module_main.model.AttendanceClockInModel
import com.ralnenor.module_main.model.AttendanceHomeModel
import com.ralnenor.module_main.model.ClockRangeModel
import com.ralnenor.module_main.utils.dialogSafeShow
import com.ralnenor.module_main.utils.setClickText
import com.ralnenor.module_main.vm.AttendanceClockInVM
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.permission.PermissionUtils

class AttendanceClockInActivity :
    BaseActivity<AttendanceClockInVM, ActivityAttendanceChockInBinding>() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        // Inflated once with no parent; `showOperateDialog` reuses this binding on every call, so
        // this must run before any clock-in result arrives.
        dialogBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.diaolog_oa_attendance_chock_in,
            null,
            false
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes false only when the single fine-location request came back as -1
        // (PackageManager.PERMISSION_DENIED), and true for every other result.
        setHandlePermissionResult(
            permissions.size != 1
                    || permissions[0] != "android.permission.ACCESS_FINE_LOCATION"
                    || grantResults[0] != -1
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On that same denial, the screen switches to the no-location view, which still loads home
        // data without coordinates.
        if (permissions.size == 1
            && permissions[0] == "android.permission.ACCESS_FINE_LOCATION"
            && grantResults[0] == -1
        ) {
            //定位不可用
            cantLocationView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the GPS settings page retries location
        // automatically.
        if (AMapUtils.isGPSLocationEnabled(this)) {
            // Once the no-location view has been shown, resuming must not start a fresh location
            // request, unless the view was shown because GPS was off and it is now back on.
            if (cantLocation && cantLocationByGps) {
                cantLocation = false
                cantLocationByGps = false
            }
            // A permission denial sets `cantLocation` without `cantLocationByGps`, so later
            // resumes stay on the no-location view rather than asking again.
            if (cantLocation) {
                return
            }
            initFirstData()
        } else {
            // Records that GPS was the cause, so the next resume with GPS on clears both flags and
            // locates again.
            cantLocationByGps = true
            cantLocationView()
        }

    }

    override fun onDestroy() {
        // The ticker exists only after `initRangeView` has run once; the check prevents an
        // uninitialized lateinit access when the screen closes early.
        if (this::updateTimeTask.isInitialized) {
            timeH.removeCallbacks(updateTimeTask)
        }
        super.onDestroy()
    }

    /**
     * The latest fix; it is cleared when refresh is tapped, and until a new fix arrives the
     * clock-in model gets null coordinates and address.
     */
    var locationData: DDLocationData? = null

    /**
     * Runs at most once while `cantLocation` stays true, and fetches home data with null
     * coordinates so the card still renders.
     */
    private fun cantLocationView() {
        if (cantLocation) {
            return
        }
        cantLocation = true
        mViewModel.getCurrentInfo(null, null) {
            currentHomeData = it
            // With `cantLocation` set, an UNABLE range in `initRangeView` hides the location row
            // and shows the enable-location hint.
            initFirstView(it)
        }
        showLocationClock()

    }

    private var cantLocation = false
    private var cantLocationByGps = false
    /**
     * Full reload: permission check with request code 65283, a fresh fix, hiding the bottom hint,
     * then home data for those coordinates, which is stored and rendered.
     */
    private fun initFirstData() {
        fun goLocation() {
            AMapUtils.startAttendanceClockIn { mLocationClient, locationData ->
                hideBottomHint()
                this.locationData = locationData
                //初始化获取
                mViewModel.getCurrentInfo(locationData.longitude, locationData.latitude) {
                    currentHomeData = it
                    initFirstView(it)
                }
            }
        }
        // 65283: location permission request code
        PermissionUtils.checkPermissions(this, {
            goLocation()
        }, 65283)
    }

    /**
     * Read by the click handlers and the ticker; the ticker changes `clockRange.timestamp` on this
     * object in place.
     */
    var currentHomeData: AttendanceHomeModel? = null

    lateinit var updateTimeTask: Runnable

    /**
     * Refreshes only the range for the current group id, or an empty id before home data exists,
     * and leaves the shift times untouched.
     */
    private fun onlyUpdateRange() {
        fun goLocation() {
            AMapUtils.startAttendanceClockIn { mLocationClient, locationData ->
                this.locationData = locationData
                mViewModel.getAttendanceRange(
                    currentHomeData?.id ?: "",
                    locationData.longitude,
                    locationData.latitude
                ) {
                    // A null answer keeps the previous range on `currentHomeData`, and
                    // `initRangeView(null)` returns at once, so the old card stays.
                    if (it != null) {
                        currentHomeData?.clockRange = it
                    }
                    initRangeView(it)
                }
            }
        }
        PermissionUtils.checkPermissions(this, {
            goLocation()
        }, 65283)
    }

    /**
     * Replaced by a new Handler each time `initTimeChange` runs.
     */
    lateinit var timeH: Handler
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_attendance_chock_in)
    }


    override fun initViewObservable() {
        super.initViewObservable()
        onDebouncedClick(mBinding.ivBack) {
            finish()
        }
        onDebouncedClick(mBinding.tvAttendanceList) {
            Intent(this, AttendanceClockInListActivity::class.java).apply {
                putExtras(
                    arrayOf(
                        "id" to currentHomeData?.id,
                        "groupName" to currentHomeData?.name,
                        "userName" to currentHomeData?.userName,
                        "userAvatar" to currentHomeData?.avatar
                    ).toBundle()
                )
            }.run {
                startActivity(this)
            }
        }
        // Needs both home data and a range; an UNABLE range makes the tap do nothing.
        onDebouncedClick(mBinding.cv) {
            val currentUserModel = currentHomeData ?: return@onDebouncedClick
            val rangeModel = currentUserModel.clockRange ?: return@onDebouncedClick
            if (rangeModel.clockRange != "UNABLE") {
                val mode = AttendanceClockInModel(currentUserModel.id ?: "")
                mode.latitude = locationData?.latitude
                mode.longitude = locationData?.longitude
                // With `allowCoverLocation` the device address is sent; otherwise the range's
                // configured location is sent.
                mode.location =
                    if (rangeModel.allowCoverLocation) locationData?.address else rangeModel.location

                // An outside range goes to the field clock-in screen with the photo and notes
                // options and the ticking timestamp, while any other range clocks in here
                // directly.
                if (rangeModel.clockRange == "OUTSIDE") {
                    Intent(this, FieldPersonnelClockInActivity::class.java).apply {
                        putExtras(
                            arrayOf(
                                "model" to mode,
                                "allowPhotos" to rangeModel.allowPhotos,
                                "allowNotes" to rangeModel.allowNotes,
                                "groupName" to currentUserModel.name,
                                "userName" to currentUserModel.userName,
                                "userAvatar" to currentUserModel.avatar,
                                "currentTime" to rangeModel.timestamp
                            ).toBundle()
                        )

                    }.run {
                        startActivity(this)
                    }
                } else {
                    //打卡
                    mViewModel.attendanceClockIn(mode) { model ->
                       showOperateDialog(model)
                    }
                }

            }
        }
    }

    /**
     * Shows the out-of-range hint bar; tapping it opens the map screen with the current clock
     * range, or does nothing while there is no range.
     */
    private fun showOutSideClock() {
        mBinding.clBottomHint.visible()
        mBinding.ivHint.load(R.drawable.attendance_loaction_field_personnel_icon)
        mBinding.tvHint.visible()
        mBinding.tvHintTitle.text = "当前位置超出打卡范围"
        onDebouncedClick(mBinding.clBottomHint) {
            if (currentHomeData == null || currentHomeData?.clockRange == null) {
                return@onDebouncedClick
            }
            Intent(this, AttendanceClockInMapActivity::class.java).apply {
                putExtras(arrayOf("model" to currentHomeData?.clockRange).toBundle())
            }.run {
                startActivity(this)
            }
        }
    }

    /**
     * Shows the location-off hint bar; tapping it offers a confirm dialog that opens the system
     * GPS settings.
     */
    private fun showLocationClock() {
        mBinding.clBottomHint.visible()
        mBinding.ivHint.load(R.drawable.attendance_not_open_location_icon)
        mBinding.tvHint.visible()
        mBinding.tvHintTitle.text = "手机定位服务被关闭，去处理"
        onDebouncedClick(mBinding.clBottomHint) {
            AMapUtils.showConfirmDialog(
                this,
                "定位服务没有开启，请在设置中打开定位服务开关",
                "去设置",
                {
                    AMapUtils.openGPSSettings(this)
                }
            )
        }
    }

    fun hideBottomHint() {
        mBinding.clBottomHint.gone()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initFirstView(homeData: AttendanceHomeModel?) {
        if (homeData == null) {
            return
        }
        if (homeData.avatar.isNullOrEmpty()) {
            val userName = homeData.userName
            val userNameString =
                if (!userName.isNullOrEmpty() && userName.length > 2) userName.substring(userName.length - 2) else userName
            mBinding.tvAvatar.text = userNameString
            mBinding.ivAvatar.load(R.drawable.circle_e9f8ff)
        } else {
            mBinding.ivAvatar.load(homeData.avatar, R.drawable.default_avatar)
        }
        mBinding.tvName.text = homeData.userName
        mBinding.tvGroupName.text = homeData.name
        mBinding.tvTime.text =
            "${homeData.ymdDate} ${homeData.weekDate}${if (homeData.dayStatus == "REST") " (今日休息)" else ""}"
        mBinding.tvStartTime.text = "上班${homeData.duty.workTime}"
        // An empty clock time means that shift is not clocked yet: the text shows "未打卡" with no
        // status icon.
        if (homeData.duty.clockTime.isNullOrEmpty()) {
            mBinding.tvUserStartTime.text = "未打卡"
            mBinding.tvUserStartTime.setDrawableLeft(null)
        } else {
            mBinding.tvUserStartTime.setDrawableLeft(R.drawable.attendance_loaction_status_normal_icon)
            mBinding.tvUserStartTime.text = "${homeData.duty.clockTime}已打卡"

        }

        mBinding.tvEndTime.text = "下班${homeData.off.workTime}"
        if (homeData.off.clockTime.isNullOrEmpty()) {
            mBinding.tvUserEndTime.text = "未打卡"
            mBinding.tvUserEndTime.setDrawableLeft(null)
        } else {
            mBinding.tvUserEndTime.setDrawableLeft(R.drawable.attendance_loaction_status_normal_icon)
            mBinding.tvUserEndTime.text = "${homeData.off.clockTime}已打卡"
        }
        mBinding.tvUserStartStatus.text = homeData.duty.status
        // The status label is hidden only when the status string is null or empty.
        if (homeData.duty.status.isNullOrEmpty()) {
            mBinding.tvUserStartStatus.invisible()
        } else {
            mBinding.tvUserStartStatus.visible()
        }


        mBinding.tvUserEndStatus.text = homeData.off.status
        if (homeData.off.status.isNullOrEmpty()) {
            mBinding.tvUserEndStatus.invisible()
        } else {
            mBinding.tvUserEndStatus.visible()
        }
        initRangeView(homeData.clockRange)
    }

    /**
     * Each tick adds one second to the stored timestamp, shows it as HH:mm:ss and reposts itself,
     * so 1000 becomes 1001 and the formatter receives 1001000 ms.
     */
    private fun initTimeChange() {
        updateTimeTask = Runnable {
            // It reads `currentHomeData.clockRange` rather than the model passed to
            // `initRangeView`; both callers store that model there before the ticker starts.
            currentHomeData?.clockRange?.timestamp = (currentHomeData?.clockRange?.timestamp ?: 0) + 1
            mBinding.tvCurrentTime.text = formatTime(
                (currentHomeData?.clockRange?.timestamp
                    ?: 0) * 1000, "HH:mm:ss"
            )
            timeH.postDelayed(updateTimeTask,1000)
        }
        // Created on the calling thread, so the ticks run where `initRangeView` was called.
        timeH = Handler()
        timeH.postDelayed(updateTimeTask,1000)

    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun initRangeView(rangeModel: ClockRangeModel?) {
        if (rangeModel == null) {
            return
        }
        mBinding.tvCurrentTime.text = formatTime((rangeModel.timestamp) * 1000, "HH:mm:ss")
        // The old task is removed from the old handler before `initTimeChange` replaces both, so
        // only one ticker runs at a time.
        if (this::updateTimeTask.isInitialized) {
            timeH.removeCallbacks(updateTimeTask)
        }
        initTimeChange()
        // The " 刷新" suffix is paired with a refresh action that clears the fix and calls
        // `onlyUpdateRange`.
        val content =
            "${if (rangeModel.allowCoverLocation) locationData?.address else rangeModel.location} 刷新"
        setClickText(
            mBinding.tvLocation, content,
            listOf(" 刷新" to {
                locationData=null
                onlyUpdateRange()
            }),
            Color.parseColor("#2498F3")
        )

        // OUTSIDE is field clock-in. UNABLE cannot clock in, and its hint depends on whether
        // location is blocked. Any other value, including the OFFICE code, counts as in range.
        when (rangeModel.clockRange) {
            "OUTSIDE" -> {
                //创建打卡
                mBinding.tvCurrentStatus.text = "外勤打卡"
                mBinding.clrange.setBackgroundResource(R.drawable.bg_attendance_field_personnel)
                mBinding.ivLocationStatus.load(R.drawable.attendance_loaction_status_normal_icon)
                showOutSideClock()

            }
            "UNABLE" -> {
                //地址获取错误
                mBinding.tvCurrentStatus.text = "无法打卡"
                mBinding.clrange.setBackgroundResource(R.drawable.bg_attendance_cant)
                mBinding.ivLocationStatus.load(R.drawable.attendance_loaction_status_abnormal_icon)
                //手动定位失败
               if(cantLocation){
                   mBinding.tvLocation.gone()
                   mBinding.ivLocationStatus.gone()
                   showLocationClock()
               }else{
                   mBinding.tvLocation.visible()
                   mBinding.ivLocationStatus.visible()
                   showOutSideClock()
               }

            }
            else -> {
                hideBottomHint()
                mBinding.ivLocationStatus.load(R.drawable.attendance_loaction_status_normal_icon)
                // The background follows `late`; a `workStatus` other than OFF or IN leaves the
                // previous status text.
                if (rangeModel.late) {
                    mBinding.clrange.setBackgroundResource(R.drawable.bg_attendance_abnormal)

                } else {
                    mBinding.clrange.setBackgroundResource(R.drawable.bg_attendance_normal)

                }
                when (rangeModel.workStatus) {
                    "OFF" -> {
                        mBinding.tvCurrentStatus.text = "下班打卡"
                    }
                    "IN" -> {
                        mBinding.tvCurrentStatus.text = "上班打卡"
                    }
                }
            }
        }
    }


    /**
     * Shared by every result dialog; it is inflated in `initView`.
     */
    private lateinit var dialogBinding: DiaologOaAttendanceChockInBinding;
    var dialog: AlertDialog? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showOperateDialog(model: AttendanceClickSuccessModel?) {
        // The dialog is built once and reused, and it cannot be cancelled by back or outside
        // touch, so only the two buttons close it.
        if (dialog == null) {
            dialog = AlertDialog.Builder(this).run {
                dialogBinding.root.setDialogPopupColorIsGray()
                setView(dialogBinding.root)
                create()
            }
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        dialogBinding.tvTitle.text = model?.clockMsg;
        dialogBinding.tvTime.text = "打卡时间：${model?.createTime}"

        // Handlers are set again on each call, so they act on the newest result model.
        onDebouncedClick(dialogBinding.tvLookResult) {
            // Only the date part of `createTime` is passed, and the calendar screen opens on that
            // day.
            val time = formatTime(model?.createTime ?: "", "yyyy-MM-dd")
            Intent(this, AttendanceClockInCalendarActivity::class.java).apply {
                putExtras(
                    arrayOf(
                        "id" to currentHomeData?.id,
                        "groupName" to currentHomeData?.name,
                        "date" to time,
                        "userName" to currentHomeData?.userName,
                        "userAvatar" to currentHomeData?.avatar
                    ).toBundle()
                )
            }.run {
                startActivity(this)
            }
            dialog?.dismiss()
        }
        onDebouncedClick(dialogBinding.ivClose) {
            dialog?.dismiss()
        }
        // Each dismissal, including the one after opening the calendar, reloads location and home
        // data unless the activity is already being destroyed.
        dialog?.setOnDismissListener {
            if (isDestory()) {
                return@setOnDismissListener
            }

            initFirstData()
        }
        dialog?.dialogSafeShow(this)
    }
}

/**
 * String codes that match the values this screen compares, such as OUTSIDE, UNABLE, REST, IN and
 * OFF.
 */
const val NO_HOLIDAY = "NO"//非节假日

const val DAY_DUTY = "DUTY"//排班

const val WORK_IN = "IN"//上班

const val WORK_OFF = "OFF"//下班

/**
 * OFFICE has no branch of its own in `initRangeView`; it falls into the in-range branch.
 */
const val RANGE_NORMAL = "OFFICE"//  "在打卡范围"

const val RANGE_OUTSIDE = "OUTSIDE" //"不在打卡范围"

const val RANGE_UNABLE = "UNABLE"  //用户未设置位置信息

const val CLOCK_NORMAL = "NORMAL"  //正常上班

const val CLOCK_EARLY = "EARLY"   //早退

const val CLOCK_LATE = "LATE"     //迟到

const val CLOCK_ABSENT = "ABSENT"  //尚未打卡

const val CLOCK_OVERTIME = "OVERTIME" //加班

const val SHIFT_FIXED = "FIXED"

const val SHIFT_FREE = "FREE"

const val DAY_REST = "REST"
