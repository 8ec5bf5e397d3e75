/*
 * Holds the latest successful Tencent location in process memory together with its save time, and
 * serves it for 30 minutes before asking the SDK again. requestLocationWithoutPermissionRequest
 * tries the fresh cache first. Otherwise, when GPS is on, it starts a single fresh request and
 * stores the result through saveCache before handing it to the caller. Other code, such as
 * requestSingleLocation, also feeds saveCache. getLastLocation reads the entry regardless of age,
 * and being a singleton the cache is shared by every caller for the life of the process.
 */
package com.ralnenor.module_main.utils.location

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.ralnenor.lib_base.utils.logError
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import me.drarebex.utils.UtilsApp

object LocationCacheUtil {
    /**
     * 定位结果缓存
     */
    private var locationCache: Pair<Long,TencentLocation>? = null

    /**
     * 默认缓存时间
     */
    private const val defaultCacheTime = 30*60*1000

    /**
     * 保存缓存结果
     */
    fun saveCache(location: TencentLocation){
        // Each save overwrites the previous pair and restarts the 30-minute window.
        locationCache = Pair(System.currentTimeMillis(),location)
    }

    /**
     * 获取定位
     */
    private fun getCacheLocation(): TencentLocation? {
        locationCache?.let {
            // Strictly less than: for a save at t = 0, a read at t = 1,799,999 returns the
            // location and a read at t = 1,800,000 returns null.
            return if (System.currentTimeMillis() - it.first < defaultCacheTime) {
                it.second
            } else {
                null
            }
        }?:return null
    }

    /**
     * 不请求权限直接定位
     */
    fun requestLocationWithoutPermissionRequest(locationSuccessCallback:(TencentLocation)->Unit): Boolean {
        val cacheLocation = getCacheLocation()
        if (cacheLocation != null) {
            locationSuccessCallback(cacheLocation)
            // true here means the callback already ran synchronously, before this method returns.
            return true
        }
        val gpsStatus = (UtilsApp.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
        // true only means a request was started: the callback comes later on the main looper, and
        // not at all if the fix fails. false means GPS was off and the callback is never called.
        return if (gpsStatus) {
            val request = TencentLocationRequest.create()
            // 定位结果带街道名称
            request.setRequestLevel(4)
            //表示打开GPS。
            request.setAllowGPS(true)
            //获取方位角
            request.setAllowDirection(true)
            request.setIndoorLocationMode(true)
            //实现单次定位
            TencentLocationManager.getInstance(UtilsApp.getApp()).requestSingleFreshLocation(
                request,
                object : TencentLocationListener {
                    override fun onLocationChanged(
                        location: TencentLocation,
                        error: Int,
                        reason: String
                    ) {
                        if (error == 0) {
                            saveCache(location)
                            locationSuccessCallback(location)
                        } else {
                            logError("LocationCacheUtil onLocationChanged error=" + error)
                        }
                    }

                    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

                    }
                }, Looper.getMainLooper()
            )
            true
        } else {
            false
        }
    }

    /**
     * 获取上次定位的数据
     */
    fun getLastLocation(): TencentLocation? {
        // Skips the age check, so this can return a location older than 30 minutes; null if
        // nothing was ever saved.
        return locationCache?.second
    }
}
