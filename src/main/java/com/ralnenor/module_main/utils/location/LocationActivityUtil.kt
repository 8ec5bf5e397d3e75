/*
 * Wraps the Tencent location manager for one activity that can both show UI and resolve permission
 * results, and passes every fix with error code 0 to the callback given at construction.
 * requestLocationWithoutPermissionRequest skips the permission step and registers the shared
 * locationListener for ongoing updates. That listener unregisters itself after its first
 * successful fix. requestLocation goes through checkPermissionsWithDenied and uses a single fresh
 * request with its own listener. destroy removes the shared listener in case no fix ever arrived.
 */
package com.ralnenor.module_main.utils.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.showConfirmDialog
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.permission.PermissionResultResolver

class LocationActivityUtil <T>(
    private val activity: T,
    private val onLocationChangedListener: (TencentLocation)->Unit,
) where T: Activity,T: PermissionResultResolver {
    private val locationManager: TencentLocationManager =
        TencentLocationManager.getInstance(BaseApplication.mAppContext)

    /**
     * Kept as a field so that both its own callback and destroy unregister this same object.
     */
    private val locationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
            logError("much onLocationChanged error=" + error)
            // A non-zero error leaves the listener registered, so updates keep coming until a fix
            // succeeds or destroy runs.
            if (error == 0) {
                onLocationChangedListener(location)
                // Removing itself right after the first delivery makes the ongoing update request
                // behave as a one-shot.
                locationManager.removeUpdates(this)
            }
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

        }
    }

    /**
     * 不请求权限直接定位
     */
    fun requestLocationWithoutPermissionRequest(){
        // Only the GPS provider is checked; when it is off the method returns silently, with no
        // prompt, and the callback is never called.
        val gpsStatus = (activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        if (gpsStatus) {
            val request = TencentLocationRequest.create()
            // 定位结果带街道名称
            request.setRequestLevel(4)
            //表示打开GPS。
            request.setAllowGPS(true)
            //获取方位角
            request.setAllowDirection(true)
            request.setIndoorLocationMode(true)
            //首次定位成功后即移除监听
            locationManager.requestLocationUpdates(request,locationListener, Looper.getMainLooper())
        }
    }

    /**
     * 请求权限定位
     */
    fun requestLocation(){
        // The body is handed to checkPermissionsWithDenied together with 65283, the same value
        // requestSingleLocation passes.
        activity.checkPermissionsWithDenied({
            val gpsStatus = (activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            // Showing the dialog does not stop this pass: the single fresh request below is still
            // made while GPS is off.
            if (!gpsStatus) {
                //没打开位置服务开关，转跳到系统位置设置页面
                activity.showConfirmDialog("请前往设置打开位置服务开关", {
                    val locationService = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    if (locationService.resolveActivity(activity.packageManager) != null) {
                        // 153 is the request code the activity receives back when the settings
                        // screen returns.
                        activity.startActivityForResult(locationService, 153)
                    } else {
                        "该设备不支持位置服务".toast()
                    }
                })
            }
            val request = TencentLocationRequest.create()
            // 定位结果带街道名称
            request.setRequestLevel(4)
            //表示打开GPS。
            request.setAllowGPS(true)
            //获取方位角
            request.setAllowDirection(true)
            request.setIndoorLocationMode(true)
            //实现单次定位
            locationManager.requestSingleFreshLocation(request,
                object : TencentLocationListener {
                    // Non-zero errors are dropped without logging, and the caller's callback is
                    // not called.
                    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String) {
                        if (error == 0) {
                            onLocationChangedListener(location)
                        }
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                    }
                }, Looper.getMainLooper())
        }, 65283)
    }
    
    /**
     * Only the shared locationListener is removed; the anonymous listener from requestLocation is
     * not held anywhere and is not touched.
     */
    fun destroy(){
        locationManager.removeUpdates(locationListener)
    }
}
