/*
 * Adds a shared set of app, device and session parameters to outgoing OkHttp requests and signs
 * them with MD5. intercept sends GET, PUT and DELETE through addGetBaseParams and POST through
 * addPostBaseParams; other methods, and URLs containing either excluded host, pass unchanged.
 * Every signing path collects the parameters, sorts them by key, joins them as key=value with no
 * separator, appends currentAppSecret and hashes the result with md5. The companion token is
 * shared by all instances and read on each request, so setToken must run before calls that need
 * it.
 */
package com.ralnenor.lib_network.interceptor

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ralnenor.lib_network.currentAppId
import com.ralnenor.lib_network.currentAppSecret
import com.ralnenor.module_main.utils.deviceID
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 *at需要的统一参数拦截处理
 */
class AtCommonParamInterceptor : Interceptor {
    /**
     * Process-wide state: token is sent as authorization on every signed request, and also as
     * token when it is non-empty.
     */
    companion object {
        var token : String = ""
            private set
        var versionName : String = ""

        fun setToken(value: String) {
            token = value
        }
    }
    /**
     * Methods outside these four, such as PATCH, fall through the when in intercept and are sent
     * unchanged.
     */
    val REQUEST_METHOD_GET = "GET"
    val REQUEST_METHOD_POST = "POST"
    val REQUEST_METHOD_PUT = "PUT"
    val REQUEST_METHOD_DELETE = "DELETE"
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Matched as substrings of the whole URL, so a path or query that contains one of these
        // strings also skips the common parameters.
        if(request.url.toString().contains("apis.map.qq.com") || request.url.toString().contains("appapi.sample-news.example")){
            return  chain.proceed(request)
        }
        when (request.method) {
            REQUEST_METHOD_GET, REQUEST_METHOD_PUT, REQUEST_METHOD_DELETE -> {
                request = addGetBaseParams(request)
            }
            REQUEST_METHOD_POST -> {
                request = addPostBaseParams(request)
            }
        }
        return chain.proceed(request)
    }

    private fun addGetBaseParams(request: Request): Request {
        // The host check is a substring match, so any host containing this text anywhere skips
        // signing.
        if (request.url.host.contains("baidu")) {
            return request
        }

        // A non-empty app_id marks the URL as already handled, so the parameters and sign are not
        // added a second time.
        if(!TextUtils.isEmpty(request.url.queryParameter("app_id"))){
            return request
        }

        // authorization is added even when token is empty, and the signed string then contains
        // "authorization=" with no value.
        var url = request.url.newBuilder()
                .addQueryParameter("app_id", currentAppId)
                .addQueryParameter("appCurrentVersion", CommonParamInterceptor.ddVersionName)
                .addQueryParameter("platformPublic", "Android")
                .addQueryParameter("phoneModel", Build.BRAND + " " + DeviceUtils.getModel())
                .addQueryParameter("systemOS", DeviceUtils.getSDKVersionName())
                .addQueryParameter("timestamp", (System.currentTimeMillis() / 1000).toString())
                .addQueryParameter("channelPackage", "pro")
                .addQueryParameter("deviceId", deviceID)
                .addQueryParameter("screenW", ScreenUtils.getScreenWidth().toString())
                .addQueryParameter("screenH", ScreenUtils.getScreenHeight().toString())
                .addQueryParameter("authorization", token).build()
        // Added before the parameters are read back below, so it is part of the signed string.
        if(!TextUtils.isEmpty(token)){
            url = url.newBuilder().addQueryParameter("token",token).build()
        }
        // Reads the parameters back from the built URL, so the sign covers the caller's own query
        // parameters as well as the common ones.
        val paramNames = url.queryParameterNames
        val map = mutableMapOf<String, String>()
        paramNames.forEach { name ->
            val value = url.queryParameter(name)
            // queryParameter returns the first value of a repeated name and null for a bare name
            // such as "?flag", so later repeats and bare names are left out of the signed string.
            if (value != null) {
                map[name] = value
            }
        }
        // String.compareTo compares UTF-16 code units, so upper case sorts before "_" and lower
        // case: "appCurrentVersion" comes before "app_id".
        val sortMapByKey = map.toSortedMap(object : Comparator<String> {
            override fun compare(p0: String?, p1: String?): Int {
                return p0!!.compareTo(p1!!)
            }
        })
        val builder = StringBuilder()
        for ((key, value) in sortMapByKey) {
            // No separator between pairs: {b=2, a=1} is joined as "a=1b=2", and then the app
            // secret is appended before hashing.
            builder.append("$key=$value")
        }
        builder.append(currentAppSecret)
        // sign is added after hashing, so it is never part of its own input.
        url = url.newBuilder().addQueryParameter("sign", md5(builder.toString())).build()
        return request.newBuilder().url(url).build()
    }

    fun addPostBaseParams(request: Request): Request {
        // A form body is rebuilt with the common fields and sign added as fields; any other POST,
        // including one with no body, keeps its body and gets them in the query instead.
        if (request.body is FormBody) {
            val oldBody = request.body as FormBody
            val builder = FormBody.Builder()
            val map = mutableMapOf<String, String>()
            // Each original field is copied into the new body and into the map; with a repeated
            // name the body keeps every copy, but the map, and so the sign, keeps only the last.
            for (index in 0 until oldBody.size) {
                oldBody.value(index)?.let {
                    builder.add(oldBody.name(index), oldBody.value(index))
                    map[oldBody.name(index)] = oldBody.value(index)
                }
            }
            // Putting the common names into the same map means a form field with the same name is
            // replaced by the common value in the signed string.
            map["app_id"] = currentAppId
            // This timestamp is read once and the body reuses it, so the body value matches the
            // signed one.
            map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            map["appCurrentVersion"] = CommonParamInterceptor.ddVersionName
            map["platformPublic"] = "Android"
            map["phoneModel"] = Build.BRAND + " " + DeviceUtils.getModel()
            map["systemOS"] = DeviceUtils.getSDKVersionName()
            map["channelPackage"] = "pro"
            map["deviceId"] = deviceID
            map["screenW"] = ScreenUtils.getScreenWidth().toString()
            map["screenH"] = ScreenUtils.getScreenHeight().toString()
            map["authorization"] = token
            if(!TextUtils.isEmpty(token)){
                map["token"] = token
            }
            val sortMapByKey = map.toSortedMap(object : Comparator<String> {
                override fun compare(p0: String?, p1: String?): Int {
                    return p0!!.compareTo(p1!!)
                }
            })
            val sign = StringBuilder()
            for ((key, value) in sortMapByKey) {
                sign.append("$key=$value")
            }
            sign.append(currentAppSecret)
            builder.add("app_id", currentAppId)
                    .add("timestamp", map.getValue("timestamp"))
                    .add("appCurrentVersion", CommonParamInterceptor.ddVersionName)
                    .add("platformPublic", "Android")
                    .add("phoneModel", Build.BRAND + " " + DeviceUtils.getModel())
                    .add("systemOS", DeviceUtils.getSDKVersionName())
                    .add("sign", md5(sign.toString()))
                    .add("channelPackage", "pro")
                    .add("deviceId", deviceID)
                    .add("screenW", ScreenUtils.getScreenWidth().toString())
                    .add("screenH", ScreenUtils.getScreenHeight().toString())
                    .add("authorization", token)

            if (!TextUtils.isEmpty(token)) {
                builder.add("token", token)
            }

            val body = builder.build()
            // post(body) swaps in the rebuilt form body and keeps the original request's URL and
            // headers.
            return request.newBuilder().post(body).build()

        } else {
            // Unlike the GET path, this branch does not check for an existing app_id, so every
            // pass through it adds the parameters and sign again.
            var url = request.newBuilder().removeHeader("from").build().url.newBuilder()
                    .addQueryParameter("app_id", currentAppId)
                    .addQueryParameter("appCurrentVersion", CommonParamInterceptor.ddVersionName)
                    .addQueryParameter("platformPublic", "Android")
                    .addQueryParameter("phoneModel", Build.BRAND + " " + DeviceUtils.getModel())
                    .addQueryParameter("systemOS", DeviceUtils.getSDKVersionName())
                    .addQueryParameter("timestamp", (System.currentTimeMillis() / 1000).toString())
                    .addQueryParameter("channelPackage", "pro")
                    .addQueryParameter("deviceId", deviceID)
                    .addQueryParameter("screenW", ScreenUtils.getScreenWidth().toString())
                    .addQueryParameter("screenH", ScreenUtils.getScreenHeight().toString())
                    .addQueryParameter("authorization", token).build()
            if(!TextUtils.isEmpty(token)){
                url = url.newBuilder().addQueryParameter("token",token).build()
            }
            val paramNames = url.queryParameterNames
            val map = mutableMapOf<String, String>()
            paramNames.forEach { name ->
                val value = url.queryParameter(name)
                if (value != null) {
                    map[name] = value
                }
            }
            val sortMapByKey = map.toSortedMap(object : Comparator<String> {
                override fun compare(p0: String?, p1: String?): Int {
                    return p0!!.compareTo(p1!!)
                }
            })
            val builder = StringBuilder()
            for ((key, value) in sortMapByKey) {
                builder.append("$key=$value")
            }
            builder.append(currentAppSecret)
            // The sign covers the URL's query parameters only; the POST body here is neither read
            // nor hashed.
            url = url.newBuilder().addQueryParameter("sign", md5(builder.toString())).build()
            return request.newBuilder().url(url).build()
        }
    }

    /**
     * Returns the 16-byte MD5 of the UTF-8 text as 32 lowercase hex characters, or an empty string
     * if MD5 is unavailable, and requests then go out with an empty sign.
     */
    fun md5(text: String): String {
        try {
            val instance = MessageDigest.getInstance("MD5") // 创建一个md5算法对象
            val messageByte = text.toByteArray(charset("UTF-8"))
            val md5Byte = instance.digest(messageByte) // 获得MD5字节数组,16*8=128位
            val sb = StringBuffer()
            // 转换为16进制字符串
            for (i in md5Byte) {
                // and 0xFF maps the signed byte into 0..255, so byte -1 becomes "ff" rather than
                // "ffffffff".
                var hex = Integer.toHexString(i.toInt() and 0xFF)
                // Pads single-digit values: byte 0x0A gives "a", which becomes "0a", so every byte
                // takes exactly two characters.
                if (hex.length < 2) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
    }
}
