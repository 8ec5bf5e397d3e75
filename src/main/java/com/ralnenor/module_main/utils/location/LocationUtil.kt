/*
 * Extension functions that each fetch one Tencent location fix through requestSingleFreshLocation
 * on the main looper, acting only when the error code is 0. getLocationBackground works from any
 * Context with no permission step and stores latitude and longitude in Constant.MOB_LOCATION.
 * requestSingleLocation runs on an activity that resolves permission results and goes through
 * checkPermissionsWithDenied first. It then passes a fix to the caller and into LocationCacheUtil.
 * When GPS is off it offers to open the system location settings instead of requesting.
 */
package com.ralnenor.module_main.utils.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.ralnenor.lib_base.constant.Constant
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.showConfirmDialog
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.permission.PermissionResultResolver

/**
 * 获取后台定位
 */
fun Context.getLocationBackground(){
    // Only the GPS provider is checked; when it is off the function returns with no request and
    // nothing stored.
    val gpsStatus = (applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )

    if (gpsStatus) {
        val locationManager = TencentLocationManager.getInstance(this)
        val request = TencentLocationRequest.create()
        //单次定位， 并表示只注册期间定位一次。接口不会保活，期间关闭就不会在接受到位置
        request.setRequestLevel(3)
        locationManager.requestSingleFreshLocation(request,
            object : TencentLocationListener {
                override fun onLocationChanged(
                    location: TencentLocation,
                    error: Int,
                    reason: String
                ) {
                    if (error == 0) {
                        //解析location，并且获取经纬度
                        Constant.MOB_LOCATION = listOf(location.latitude,location.longitude)
                        locationManager.removeUpdates(this)
                    }
                }

                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                }

            }, Looper.getMainLooper())
    }

}


/**
 *  请求单次定位
 */
fun <T> T.requestSingleLocation(success:(TencentLocation)->Unit)where T:Activity,T:PermissionResultResolver{
    val activity = this
    // The body is handed to checkPermissionsWithDenied together with 65283, the same value
    // LocationActivityUtil.requestLocation passes.
    this.checkPermissionsWithDenied({

        val gpsStatus = (activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        // Unlike LocationActivityUtil.requestLocation, an off GPS leads only to the settings
        // dialog with no request, so success is not called until the user turns GPS on and this is
        // called again.
        if (gpsStatus) {
            val locationManager = TencentLocationManager.getInstance(this)
            val request = TencentLocationRequest.create()
            //单次定位， 并表示只注册期间定位一次。接口不会保活，期间关闭就不会在接受到位置
            request.setRequestLevel(3)
            // request.setLocMode(10): the newest served location SDK (7.2.8) has no location-mode
            // setting, so the request keeps its default mode.
            locationManager.requestSingleFreshLocation(request,
                object : TencentLocationListener {
                    override fun onLocationChanged(
                        location: TencentLocation,
                        error: Int,
                        reason: String
                    ) {
                        // Every callback is logged, failures included; on failure success is not
                        // called and nothing is cached.
                        logError("onLocationChanged error=" + error)
                        if (error == 0) {
                            //解析location，并且获取经纬度
                            success(location)
                            locationManager.removeUpdates(this)
                            // The fix is cached only after success returns, so getLastLocation
                            // read inside success still gives the earlier entry.
                            LocationCacheUtil.saveCache(location)
                        }
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                    }

                }, Looper.getMainLooper())

        } else {
            //没打开位置服务开关，转跳到系统位置设置页面
            activity.showConfirmDialog("请前往设置打开位置服务开关", {
                val locationService = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (locationService.resolveActivity(activity.packageManager) != null) {
                    // Uses 153 as the request code, the same as
                    // LocationActivityUtil.requestLocation.
                    activity.startActivityForResult(locationService, 153)
                } else {
                    "该设备不支持位置服务".toast()
                }
            })
        }
    }, 65283)
}
