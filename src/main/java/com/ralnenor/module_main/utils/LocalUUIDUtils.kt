/*
 * Builds two device identifiers and caches them in preferences: a random local UUID, and a device
 * ID hashed from hardware, settings and build values. Each getter reads its key first, and it
 * computes and stores a value only when the stored one is null or empty. getDeviceID calls
 * getLocalUUID, so on a first run the local UUID is saved before the device ID. The identifier
 * getters turn any exception into an empty string, and that string adds nothing to the hash.
 */
package com.ralnenor.module_main.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesStringCommit

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Preference key for the cached 32-character local UUID.
 */
private val uuidKey = "localUUIDKey"

// Read as a property by the callers.
val localUUID: String @JvmName("localUUIDValue") get() = getLocalUUID()

/**
 * A UUID is generated only when nothing is stored, so calls return the same value until
 * setLocalUUID overwrites it.
 */
fun getLocalUUID(): String {
    var localUUID = getPreferencesString(uuidKey,"")
    if (localUUID.isNullOrEmpty()){
        localUUID = getUuid() ?: ""// Global Unique Identify, 全局唯一标识(UUID)
        setLocalUUID(localUUID)
    }
    return localUUID
}

fun setLocalUUID(uuid: String) {
    putPreferencesStringCommit(uuidKey,uuid)
}

private val deviceIDKey = "deviceIDKey"

/**
 * The hash input includes System.currentTimeMillis(), so it cannot be recomputed later; the stored
 * preference is what keeps this ID stable.
 */
fun getDeviceID(): String {
    var deviceID = getPreferencesString(deviceIDKey,"")
    if (deviceID.isNullOrEmpty()){
        // The IMEI joins the hash only on API 26 (O) and above; older versions hash the remaining
        // parts alone.
        deviceID = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMEI	国际移动设备身份码（International Mobile Equipment Identity）是国际移动通信委员会为了区别和识别移动终端设备而制定的。
            // SSAid	Secure settings Android ID 唯一识别码。
            // BTMAC	bluetooth mac address 蓝牙MAC地址。
            // WM-MAC	wifi mac address 无线网卡MAC地址。
            // UUID		全局唯一识别码（UUID）。
            md5(getIMEI() + getAndroidId() + getBTMAC() + getMAC() + getUniqueId() + getLocalUUID() + System.currentTimeMillis())
        } else {
            md5(getAndroidId() + getBTMAC() + getMAC() + getUniqueId() + getLocalUUID() + System.currentTimeMillis())
        }
        setDeviceID(deviceID)
    }
    return deviceID
}

/** The property form of getDeviceID(). */
val deviceID: String
    /**
     * JvmName keeps this getter from clashing on the JVM with the getDeviceID function;
     * localUUIDValue does the same for getLocalUUID.
     */
    @JvmName("deviceIDValue") get() = getDeviceID()

/**
 * 设置DeviceID
 */
fun setDeviceID(uuid: String) {
    putPreferencesStringCommit(deviceIDKey,uuid)
}

/**
 * IMEI and MEID are joined with "_"; any exception from the telephony calls yields "".
 */
fun getIMEI(): String {
    return try {
        val tm = BaseApplication.mAppContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.imei + "_" + tm.meid
    } catch (e: Exception) {
        ""
    }

}

fun getAndroidId(): String {
    return  try {
        Settings.Secure.getString(BaseApplication.mAppContext.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
        ""
    }
}

/**
 * The string is concatenated left to right, so each length % 10 appends one digit rather than
 * being summed: "35" plus 13 digits gives 15 characters. A BRAND of length 6 adds "6", and a
 * length of 12 adds "2".
 */
fun getUniqueId(): String {
    return try {
        "35" +
                Build.BOARD.length % 10 +
                Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 +
                Build.HOST.length % 10 +
                Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 +
                Build.TYPE.length % 10 +
                Build.USER.length % 10 //13简易位数
    } catch (e: Exception) {
        ""
    }
}

fun getMAC(): String {
    return  try {
        val wifiManager = BaseApplication.mAppContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.connectionInfo.macAddress
    } catch (e: Exception) {
        ""
    }
}

fun getBTMAC(): String {
    return  try {
        BluetoothAdapter.getDefaultAdapter().address
    } catch (e: Exception) {
        ""
    }

}

fun getUuid(): String {
    // A random UUID has 36 characters including 4 hyphens; removing them leaves 32 hex characters.
    return UUID.randomUUID().toString().replace("-".toRegex(), "")//uuid(32) + 4(-)
}


/**
 * 用MD5算法计算摘要
 *
 * @param text 需要计算摘要的内容
 * @return MD5摘要的十六进制字符串
 */
fun md5(text: String): String {
    var digest: ByteArray? = null
    try {
        val md = MessageDigest.getInstance("MD5")
        digest = md.digest(text.toByteArray())
        val hexString = StringBuffer()
        // 字节数组转换为 十六进制 数
        for (b in digest) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and a one-digit
            // result such as "a" is padded to "0a", so the 16-byte digest always becomes 32 hex
            // characters.
            var shaHex = Integer.toHexString(b.toInt() and 0xFF)
            if (shaHex.length < 2) {
                hexString.append(0)
            }
            hexString.append(shaHex)
        }
        return hexString.toString()

    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    // This is reached only when MD5 is unavailable, and callers then get an empty string.
    return ""
}
