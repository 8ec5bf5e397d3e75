/*
 * Runs a field-staff clock-in screen. It reads an attendance model and two requirement flags from
 * the launching intent, then follows the user's position on an AMap map and turns each position
 * fix into an address label. A one-second Handler ticker updates the clock shown on the submit
 * button. On submit it checks the required photo and note, uploads the photo if one was chosen,
 * writes the URL into the model, and sends the clock-in through the view model. The result dialog
 * can open the calendar screen, and the MapView's lifecycle calls are forwarded from the
 * activity's.
 */
package com.ralnenor.module_main.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.utils.toastShortCenter
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityFieldPersonnelClockInBinding
import com.ralnenor.module_main.databinding.DiaologOaAttendanceChockInBinding
import com.ralnenor.module_main.interf.IUploadCallBack
import com.ralnenor.module_main.model.AttendanceClickSuccessModel
import com.ralnenor.module_main.model.AttendanceClockInModel
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.dialogSafeShow
import com.ralnenor.module_main.utils.getStringPaths
import com.ralnenor.module_main.utils.goSelectPics
import com.ralnenor.module_main.utils.toBigImgPreview
import com.ralnenor.module_main.utils.uploadFileSync
import com.ralnenor.module_main.vm.AttendanceClockInVM
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The activity is its own geocode listener, so each reverse-geocode query started from the
 * location listener reports back to onRegeocodeSearched.
 */
class FieldPersonnelClockInActivity :
    BaseActivity<AttendanceClockInVM, ActivityFieldPersonnelClockInBinding>(),
    GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Filled from the "model" extra; coordinates, notes and the photo URL are written into it
     * before sending, and when it is null clockIn returns without sending.
     */
    @JvmField
    var model: AttendanceClockInModel? = null

    /**
     * When true, the button refuses to submit until a photo path is set; it also switches the
     * photo label between required and optional.
     */
    private var allowPhotos: Boolean = false

    private var allowNotes: Boolean = false

    /**
     * Advanced by one on each ticker tick and multiplied by 1000 before formatting, so the display
     * treats it as seconds.
     */
    private var currentTime = System.currentTimeMillis()

    /**
     * Created lazily on the first successful clock-in and reused for later ones.
     */
    var dialog: AlertDialog? = null
    lateinit var timeH: Handler
    /**
     * Null or empty means no photo; this decides both what tapping the image does and whether
     * submit uploads first.
     */
    private var imageLocalPath: String? = null
    /**
     * Inflated once in initView with no parent, so its root can be handed to the dialog builder.
     */
    private lateinit var dialogBinding: DiaologOaAttendanceChockInBinding

    /**
     * Missing booleans default to false, and a missing time falls back to the current clock
     * reading.
     */
    override fun initParams() {
        super.initParams()
        model = intent.getSerializableExtra("model") as AttendanceClockInModel?
        allowPhotos = intent.getBooleanExtra("allowPhotos", false)
        allowNotes = intent.getBooleanExtra("allowNotes", false)
        currentTime = intent.getLongExtra("currentTime", System.currentTimeMillis())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view needs its own lifecycle calls; this one gives it the saved state so it can
        // restore itself.
        mBinding.mapView.onCreate(savedInstanceState)
    }

    lateinit var updateTimeTask: Runnable
    /**
     * The runnable posts itself again every 1000 ms, so once started it keeps ticking until
     * onDestroy removes it; the field is assigned before the first post because the runnable
     * refers to it.
     */
    private fun initTimeChange() {
        updateTimeTask = Runnable {
            currentTime++
            mBinding.btn.text =
                "${currentTime.times(1000).formatTime("HH:mm:ss")} 外勤打卡"
            timeH.postDelayed(updateTimeTask, 1000)
        }

        // The no-argument Handler binds to the calling thread's looper, so the ticks run on the
        // thread that called initView.
        timeH = Handler()
        timeH.postDelayed(updateTimeTask, 1000);
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()
        val from = LayoutInflater.from(this)
        dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(
            from,
            R.layout.diaolog_oa_attendance_chock_in,
            null,
            false
        ) as DiaologOaAttendanceChockInBinding

        // For example, with allowPhotos true the label reads 拍照（必填）, and with it false it reads
        // 拍照（选填）.
        mBinding.tvPhonto.text = "拍照" + (if (allowPhotos) "（必填）" else "（选填）")
        mBinding.tvNote.text = "备注" + (if (!allowNotes) "（选填）" else "（必填）")
        mBinding.btn.text = "${currentTime.times(1000).formatTime("HH:mm:ss")} 外勤打卡"

        initTimeChange()

        //设置定位的类型为 定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.parseColor("#FF2498F3"))
        myLocationStyle.radiusFillColor(Color.parseColor("#262498F3"))

        mBinding.mapView.map.setMyLocationStyle(myLocationStyle)
        mBinding.mapView.map.isMyLocationEnabled = true
        mBinding.mapView.map.uiSettings.isZoomControlsEnabled = false
        mBinding.mapView.map.uiSettings.isMyLocationButtonEnabled = true
        mBinding.mapView.map.isMyLocationEnabled = true
        mBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(15f));

        // Each fix overwrites the model's coordinates and starts a new reverse-geocode query with
        // a 200 radius; the answer arrives asynchronously in onRegeocodeSearched.
        mBinding.mapView.map.setOnMyLocationChangeListener {
            model?.longitude = it.longitude
            model?.latitude = it.latitude
            //逆地理编码查询类
            val geocodeSearch = GeocodeSearch(this)
            //添加监听
            geocodeSearch.setOnGeocodeSearchListener(this)
            //发起
            val regeocodeQuery = RegeocodeQuery(
                LatLonPoint(it.latitude, it.longitude),
                200F,
                GeocodeSearch.AMAP
            )
            geocodeSearch.getFromLocationAsyn(regeocodeQuery)
        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 100, for example 37 characters display 37/100字;
                // only the display is updated here.
                mBinding.tvNum.text = "${mBinding.etInput.text.length}/100字"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // With no picture yet, a tap checks permissions and opens a single-image picker with
        // request code 1, which onActivityResult handles; once a picture exists, a tap previews it
        // full screen instead.
        mBinding.ivLocation.onDebouncedClick {
            if (imageLocalPath.isNullOrEmpty()) {
                checkPermissionsWithDenied(this, {
                    goSelectPics(1, PictureMimeType.ofImage(), 1)
                }, 65288, 65281)
            } else {
                imageLocalPath?.let { toBigImgPreview(this@FieldPersonnelClockInActivity, 0, arrayListOf(it)) }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.ivBack.onDebouncedClick {
            finish()
        }

        // The photo is checked before the note; the first missing item shows a centred toast and
        // stops the submission.
        mBinding.btn.onDebouncedClick {
            if (allowPhotos) {
                if (imageLocalPath.isNullOrEmpty()) {
                    "请上传图片".toastShortCenter()
                    return@onDebouncedClick
                }
            }

            if (allowNotes) {
                if (mBinding.etInput.text.length == 0) {
                    "请填写备注".toastShortCenter()
                    return@onDebouncedClick
                }
            }
            submit()
        }
    }

    /**
     * Results without data or not RESULT_OK are ignored; for request code 1 the first returned
     * path becomes both the stored photo and the thumbnail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 1) {//图片单选
            val localMedia: List<LocalMedia> =
                PictureSelector.obtainMultipleResult(data)

            val stringPaths = localMedia.getStringPaths()
            imageLocalPath = stringPaths[0]
            AppUtils.getBitmapWH(stringPaths[0])
            mBinding.ivLocation.load(stringPaths[0], cornerRadius = 4.dp)
        }
    }

    /**
     * Without a photo it clocks in at once; otherwise clockIn runs only from onNext once isFinish
     * is true, and a failed upload toasts and leaves the model unsent.
     */
    fun submit() {
        if (imageLocalPath.isNullOrEmpty()) {
            clockIn()
            return
        }
        uploadFileSync(this,
            imageLocalPath.toString(),
            object : IUploadCallBack {
                override fun onProgress(current: Int, total: Long) {
                }

                override fun onFail(e: String) {
                    hideLoading()
                    "上传图片失败".toastShort()
                }

                override fun onNext(isFinish: Boolean, url: String, coverUrl: String?) {
                    if (isFinish == true) {
                        // runOnUiThread moves the model update and the request onto the main
                        // thread, whatever thread the callback arrives on.
                        runOnUiThread {
                            model?.photos = url
                            clockIn()
                        }
                    }
                }

            })
    }

    /**
     * Copies the note text into the model, which may be empty when notes are optional, and shows
     * the result dialog from the view model's callback.
     */
    fun clockIn() {
        model?.notes = mBinding.etInput.text.toString()
        mViewModel.attendanceClockIn(model ?: return) { model ->
            showOperateDialog(model)
        }
    }

    /**
     * The first call builds a dialog that cannot be cancelled by back or by an outside touch;
     * every call rewrites the title and time and binds the click handlers again, so they capture
     * the latest result.
     */
    private fun showOperateDialog(model: AttendanceClickSuccessModel?) {
        if (dialog == null) {
            val builder = AlertDialog.Builder(this)
            dialogBinding.root.setDialogPopupColorIsGray()
            builder.setView(dialogBinding.root)
            dialog = builder.create()
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        dialogBinding.tvTitle.text = model?.clockMsg
        dialogBinding.tvTime.text = "打卡时间：${model?.createTime}"
        dialogBinding.tvLookResult.onDebouncedClick {
            // Nothing happens unless the result carries clockTime; the date passed on is
            // createTime formatted as yyyy-MM-dd.
            model?.clockTime ?: return@onDebouncedClick
            val date = formatTime(model?.createTime, "yyyy-MM-dd")
            // this.model is the activity's attendance model, not the result parameter of the same
            // name; group name, user name and avatar are passed through from the launching intent.
            val pairs = arrayOf<Pair<String, Any?>>(
                "id" to this.model?.id,
                "groupName" to intent.getStringExtra("groupName"),
                "date" to date,
                "userName" to intent.getStringExtra("userName"),
                "userAvatar" to intent.getStringExtra("userAvatar"),
            )
            // After starting the calendar, the dialog is dismissed and this screen finishes.
            val calendarIntent = Intent(this@FieldPersonnelClockInActivity, AttendanceClockInCalendarActivity::class.java)
            calendarIntent.putExtras(pairs.toBundle()!!)
            startActivity(calendarIntent)
            dialog?.dismiss()
            finish()
        }

        // Closing only dismisses the dialog; the activity stays open and the button can be pressed
        // again.
        dialogBinding.ivClose.onDebouncedClick {
            dialog?.dismiss()
        }
        dialog?.dialogSafeShow(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_field_personnel_clock_in)
    }

    override fun onDestroy() {
        // The ticker is removed first so that no further tick touches the binding after teardown.
        timeH.removeCallbacks(updateTimeTask)
        super.onDestroy()
        mBinding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // A null result or address leaves the label empty; rCode is not checked.
        mBinding.tvLocation.text = result?.regeocodeAddress?.formatAddress
    }
}
