/*
 * Shows a map with the device's location dot and, when a ClockRangeModel is passed in, a marker
 * and a translucent circle marking the clock-in area. initParams reads the model from the intent,
 * and initView configures the location style, camera and overlays. The map view needs each host
 * lifecycle call forwarded to it (create, resume, pause, save state, destroy), and the overrides
 * below do this.
 */
package com.ralnenor.module_main.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CircleOptions
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dpf
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAttendanceClockInMapBinding
import com.ralnenor.module_main.model.ClockRangeModel
import com.ralnenor.module_main.vm.OAApproveManageVM
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick

class AttendanceClockInMapActivity : BaseActivity<OAApproveManageVM, ActivityAttendanceClockInMapBinding>() {


    var model: ClockRangeModel? = null

    override fun initParams() {
        super.initParams()
        // When the extra is absent, model stays null and no marker or circle is drawn; an extra of
        // another type would make this cast throw.
        model = intent.getSerializableExtra("model") as ClockRangeModel?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hands the saved state to the map view so it can create and restore itself; the later
        // overrides continue this forwarding.
        mBinding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this).statusBarView(R.id.viewStatus).init()


        // The style is fully built before it is applied to the map.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        myLocationStyle.interval(2000)
        myLocationStyle.strokeColor(Color.parseColor("#FF2498F3"));
        myLocationStyle.radiusFillColor(Color.parseColor("#262498F3"));

        // 设置定位蓝点的Style
        mBinding.mapView.map.setMyLocationStyle(myLocationStyle)

        // 显示定位蓝点
        mBinding.mapView.map.isMyLocationEnabled = true


        //设置缩放控制按钮
        mBinding.mapView.map.uiSettings.isZoomControlsEnabled = false

        //设置定位按钮
        mBinding.mapView.map.uiSettings.isMyLocationButtonEnabled = true


        mBinding.mapView.map.isMyLocationEnabled = true // 可触发定位并显示当前位置

        // 设置缩放级别
        mBinding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(50f))


        // 注册定位变化的回调
        mBinding.mapView.map.setOnMyLocationChangeListener {

        }


        // Overlays are added only when a model was passed.
        model?.let {
            // LatLng takes latitude first, so the model's fields are passed in that order.
            val lng = LatLng(it.latitude, it.longitude)


            val options = MarkerOptions()
            options.position(lng)

            options.draggable(false) //设置Marker是否可拖动

            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.oa_target_location_icon)))


            val marker: Marker = mBinding.mapView.map.addMarker(options.position(lng).snippet("DefaultMarker"))


            // The radius is the model's distance in metres; the fill alpha is 38 of 255 (about 15%
            // opacity) and the stroke uses the same blue at full opacity.
            mBinding.mapView.map.addCircle(
                CircleOptions().center(lng)
                    .radius(it.distance)
                    .fillColor(Color.argb(38, 36, 152, 243))
                    .strokeColor(Color.argb(255, 36, 152, 243))
                    .strokeWidth(1.dpf)
            )

        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        mBinding.ivBack.onDebouncedClick { finish() }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_attendance_clock_in_map)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed after the base class has finished its own teardown.
        mBinding.mapView.onDestroy()
    }

    /**
     *方法必须重写
     */
    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    /**
     *方法必须重写
     */
    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    /**
     *方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }
}
