/*
 * Wraps the AMap location client and POI search behind one shared object. init creates the single
 * location client. The startLocation variants first read a 15-minute in-memory cache; otherwise
 * they check the permission, and in one variant the location switch, before aMapStartLocation runs
 * the client. Every successful fix passes through saveLocation, which timestamps it for
 * getCacheLocation, and then updates currentLocationCity. Both POI searches build a first-page
 * query, run it asynchronously and hand the callback a list of DDLocationData converted from each
 * result item. init must run before any locating call, since locating silently does nothing while
 * the client is null.
 */
package com.ralnenor.lib_base.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.blankj.utilcode.util.Utils
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.databinding.CommonDialogLocationConfirmBinding

import me.drarebex.utils.ktx.hasPermissions
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.permission.PermissionUtils

object AMapUtils {

    /**
     * Single client shared by every locating call; it stays null if construction in init threw,
     * and then no locating ever starts.
     */
    private var mClient: AMapLocationClient? = null
    /**
     * Last successful fix paired with the wall-clock millisecond it was saved; each success
     * replaces it and nothing clears it.
     */
    private var locationCache: Pair<Long, DDLocationData>? = null

    /**
     * City of the latest successful fix; it stays empty until the first one arrives.
     */
    var currentLocationCity = ""


    fun init(context: Context) {
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)

        // A constructor failure is only logged, leaving mClient null so later locating requests
        // are skipped rather than thrown.
        try {
            mClient = AMapLocationClient(context)
        } catch (e: Exception) {
            logError("AMapUtils location init failed! error=${e}")
        }
    }


    /**
     * Returns a location cached within the last 15 minutes if there is one; otherwise starts locating,
     * asking for the permission first when it is missing and an activity is given.
     */
    fun startLocation(
        activity: BaseActivity<*, *>? = null,
        successCallback: (DDLocationData) -> Unit
    ) {
        // read from cache
        val location = getCacheLocation()
        // A cache hit returns synchronously without touching permissions or the client.
        if (location != null) {
            successCallback(location)
            return
        }

        // The prompt needs an activity, so with a null activity the client is started directly
        // even when the permission is missing; with an activity, locating starts from the
        // permission grant callback.
        if (!hasPermissions(65283) && activity != null) {
            PermissionUtils.checkPermissions(activity, { aMapStartLocation(successCallback) }, 65283)
        } else {
            aMapStartLocation(successCallback)
        }
    }

    /**
     * Like startLocation, but also checks the location switch and asks the user to open the settings when it is off.
     */
    fun startLocationActivityNotNull(
        activity: BaseActivity<*, *>,
        successCallback: (DDLocationData) -> Unit
    ) {
        // read from cache
        val location = getCacheLocation()
        if (location != null) {
            successCallback(location)
            return
        }

        // The switch is checked before the permission; when it is off only the dialog is shown,
        // and successCallback is not called for this request.
        if (activity.isGPSLocationEnabled()) {
            if (hasPermissions(65283)) {
                aMapStartLocation(successCallback)
            } else {
                PermissionUtils.checkPermissions(activity, { aMapStartLocation(successCallback) }, 65283)
            }
        } else {
            // Confirming opens the system location settings; the request is not retried after the
            // user returns.
            showConfirmDialog(activity as Context, "定位服务没有开启，请在设置中打开定位服务开关", "去设置", onConfirmListener = { activity.openGPSSettings() })
        }
    }

    /**
     * Configures continuous locating with a one-second interval, but the listener stops the client
     * after the first result, success or failure, so each start yields at most one callback.
     * Failures are only logged and successCallback is not invoked.
     */
    private fun aMapStartLocation(
        successCallback: (DDLocationData) -> Unit
    ) {
        mClient?.let { client ->
            val mOption = AMapLocationClientOption().apply {
                // 可选，设置定位间隔。默认为2秒
                interval = 1000
                // 可选，设置是否返回逆地理地址信息。默认是true
                isNeedAddress = true
                setMockEnable(false)

                // The SDK's own cache is off; freshness is handled by locationCache instead.
                isLocationCacheEnable = false
                isOnceLocation = false
            }
            val listener = AMapLocationListener { location ->
                if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    val locationData = DDLocationData(
                        location.latitude,
                        location.longitude,
                        location.province,
                        location.city,
                        location.district,
                        location.adCode
                    )
                    // Saved before the callback, so a startLocation call made inside the callback
                    // already hits the cache.
                    saveLocation(locationData)
                    successCallback(locationData)
                    // Updated after the callback runs, so code inside the callback still reads the
                    // previous city.
                    currentLocationCity = location.city

                    logInfo("AMapUtils location success, looper=${Looper.myLooper()}")
                    logInfo("AMapUtils location success, [${location.latitude}, ${location.longitude}], type=${location.locationType}, city=[${location.province}, ${location.city}, ${location.district}, ${location.cityCode}] address=${location.address}")
                } else {
                    logError("AMapUtils location error, code=${location.errorCode}, msg=${location.errorInfo}")
                }
                //停止定位
                client.stopLocation()
            }

            // The option is set on each call so these settings apply even if
            // startAttendanceClockIn configured the same client last.
            client.setLocationOption(mOption)
            client.setLocationListener(listener)
            client.startLocation()
        }
    }

    /**
     * One-shot fix that skips the cache check, includes the address in the result and passes the
     * client to the callback with the data. The result is still saved, so later startLocation
     * calls within 15 minutes reuse it.
     */
    fun startAttendanceClockIn(
        successCallback: (AMapLocationClient, DDLocationData) -> Unit
    ) {
        mClient?.let { client ->
            val mOption = AMapLocationClientOption().apply {
                // One-shot mode; the stopLocation call in the listener still runs after the
                // result.
                isOnceLocation = true
                isOffset = true
                isNeedAddress = true
                setMockEnable(false)
                isLocationCacheEnable = false
            }
            val listener = AMapLocationListener { location ->
                if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    val locationData = DDLocationData(
                        location.latitude,
                        location.longitude,
                        location.province,
                        location.city,
                        location.district,
                        location.adCode,
                        location.address
                    )
                    saveLocation(locationData)
                    successCallback(client, locationData)
                    currentLocationCity = location.city

                    logInfo("AMapUtils location success, looper=${Looper.myLooper()}")
                    logInfo("AMapUtils location success, [${location.latitude}, ${location.longitude}], type=${location.locationType}, city=[${location.province}, ${location.city}, ${location.district}, ${location.cityCode}] address=${location.address}")
                } else {
                    logError("AMapUtils location error, code=${location.errorCode}, msg=${location.errorInfo}")
                }
                //停止定位
                client.stopLocation()
            }

            client.setLocationOption(mOption)
            client.setLocationListener(listener)
            client.startLocation()

        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    fun Activity.isGPSLocationEnabled() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // On KitKat and later any location mode other than off counts as enabled, and a missing
        // setting counts as disabled.
        try {
            Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    } else {
        // Older releases list the allowed providers instead; a non-empty list counts as enabled.
        Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED).isNotEmpty()
    }

    /**
     * 跳转定位开关设置
     */
    fun Activity.openGPSSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    // Call forms taking the activity first (AMapUtils.isGPSLocationEnabled(this)).
    @JvmName("isGPSLocationEnabledOf") fun isGPSLocationEnabled(activity: Activity) = activity.isGPSLocationEnabled()
    /**
     * Distinct JVM names are needed because each wrapper would otherwise compile to the same
     * signature as its extension, which also takes the Activity as its only parameter.
     */
    @JvmName("openGPSSettingsOf") fun openGPSSettings(activity: Activity) = activity.openGPSSettings()

    /**
     * 定位不到时候提示前往设置
     */
    fun showConfirmDialog(
        context: Context,
        title: String = "确认继续操作吗",
        confirmButtonText: String? = "确定",
        onConfirmListener: (() -> Unit)? = null,
        onCancelListener: (() -> Unit)? = null,
        onDismissListener: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        // Built with a custom style and a data-bound layout; the dialog's own listeners wire the
        // three optional callbacks.
        Dialog(context, R.style.common_style_dialog2).apply {
            val binding = DataBindingUtil.inflate<CommonDialogLocationConfirmBinding>(LayoutInflater.from(context), R.layout.common_dialog_location_confirm, null, false)
            binding.cl.setDialogPopupColorIsGray()
            binding.tvContent.text = title

            // A null or empty label keeps the text the layout defines.
            if (!confirmButtonText.isNullOrEmpty()) {
                binding.tvConfirm.text = confirmButtonText
            }

            setContentView(binding.root)

            // cancelable governs both the back button and taps outside the dialog.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)

            // Both buttons dismiss before invoking their listener, so onDismissListener fires for
            // button presses as well as for back or outside taps.
            binding.tvConfirm.onDebouncedClick {
                dismiss()
                onConfirmListener?.invoke()
            }

            binding.tvCancel.onDebouncedClick {
                dismiss()
                onCancelListener?.invoke()
            }

            setOnDismissListener {
                onDismissListener?.invoke()
            }

            // For a finishing or destroyed activity the dialog is built but never shown.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            } else {
                show()
            }
        }
    }

    private fun saveLocation(location: DDLocationData) {
        logInfo("AMapUtils location save. location=[${location.latitude}, ${location.longitude}]")
        // Wall-clock time is stored with the data for the 15-minute age check.
        locationCache = System.currentTimeMillis() to location
    }

    private fun getCacheLocation(): DDLocationData? {
        val cache = locationCache
        // Valid for 900,000 ms: an entry saved at t is returned by a read at t + 899,999 and not
        // at t + 900,000. Expired entries are kept, so getLastLocation can still return them.
        if (cache != null && System.currentTimeMillis() - cache.first < 15 * 60 * 1000) {
            return cache.second
        }
        return null
    }

    /**
     * Returns the last fix regardless of age, or null before any success.
     */
    fun getLastLocation(): DDLocationData? {
        return locationCache?.second
    }

    /**
     * Searches the first page of up to 30 points of interest around the given location. The
     * keyword, type and city strings are empty, so only the bound set below narrows the search.
     */
    @Throws(AMapException::class)
    fun getNearByPoi(
        location: DDLocationData,
        callback: (ArrayList<DDLocationData>) -> Unit
    ) {
        val query = PoiSearchV2.Query("", "", "").apply {
            pageSize = 30// 设置每页返回的POI数量
            pageNum = 1// 设置查询第几页
        }

        val poiSearch = PoiSearchV2(Utils.getApp(), query)
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
                // A null result or any code other than 1000 returns without invoking callback, so
                // callers get no signal on failure.
                if (result == null) return
                if (rCode != 1000) {
                    logInfo("AMapUtils location. poi nearby failed! errorCode=$rCode")
                    return
                }

                val locations = ArrayList<DDLocationData>()

                result.pois.forEach {
                    logInfo("AMapUtils location. poi=[${it.title}, ${it.snippet}]")
                    locations.add(DDLocationData.poiItemToDDLocation(it))
                }

                callback(locations)
            }

            override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {
            }
        })
        // The bound is set after the listener and before the async call, with radius 1000 around
        // the given coordinates.
        poiSearch.bound = PoiSearchV2.SearchBound(LatLonPoint(location.latitude, location.longitude), 1000)// 设置检索中心点和检索范围
        // 调用POI搜索异步查询接口
        poiSearch.searchPOIAsyn()
    }

    /**
     * 关键字搜索接口
     * @param keyword
     * @param city
     * @param callback
     */
    @Throws(AMapException::class)
    fun searchPoi(keyword: String, city: String, callback: (ArrayList<DDLocationData>) -> Unit) {
        // Keyword search within the given city, first page of up to 20 items, with no location
        // bound.
        val query = PoiSearchV2.Query(keyword, "", city).apply {
            pageSize = 20// 设置每页返回的POI数量
            pageNum = 1// 设置查询第几页
        }

        val poiSearch = PoiSearchV2(Utils.getApp(), query)
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, rCode: Int) {
                if (result == null) return
                // Same failure handling as getNearByPoi, including its log text.
                if (rCode != 1000) {
                    logInfo("AMapUtils location. poi nearby failed! errorCode=$rCode")
                    return
                }

                val locations = ArrayList<DDLocationData>()

                result.pois.forEach {
                    logInfo("AMapUtils location. poi=[${it.title}, ${it.snippet}, ${Thread.currentThread().name}]")
                    locations.add(DDLocationData.poiItemToDDLocation(it))
                }

                callback(locations)
            }

            override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {
            }
        })
        // 调用POI搜索异步查询接口
        poiSearch.searchPOIAsyn()
    }

}
