/*
 * Uploads a local file to cloud storage and reports the result through optional callbacks. A file
 * that AppUtils.isVideo does not match is read into memory and put to an OSS bucket, using
 * credentials fetched from a signed STS URL built from sorted common parameters. A video first
 * gets an upload auth and address from the backend through createUpload. It is then handed to a
 * VOD upload client, and on success a transcode job is submitted. Backend calls go through
 * launchRequest, which runs a RequestAction in a coroutine and passes each stage to dispatch;
 * getObjectName builds the storage keys that both paths use.
 */
package com.ralnenor.module_main.utils.upload

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClient
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult
import com.blankj.utilcode.util.DeviceUtils
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.runOnUiThread
import com.ralnenor.lib_common.utils.AppUtils
import com.ralnenor.lib_network.aLiStsBaseServer
import com.ralnenor.lib_network.aLiVideoBaseServer
import com.ralnenor.lib_network.aliObsBukketName
import com.ralnenor.lib_network.aliObsEndPoint
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.currentAppId
import com.ralnenor.lib_network.currentAppSecret
import com.ralnenor.lib_network.interceptor.CommonParamInterceptor
import com.ralnenor.lib_network.nmServer
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.body.UploadVideoJobVo
import com.ralnenor.module_main.body.UploadVideoVo
import com.ralnenor.module_main.model.AliTranscodeResult
import com.ralnenor.module_main.model.AliyunUploadModel
import com.ralnenor.module_main.net.swApiService
import com.ralnenor.module_main.utils.deviceID
import com.ralnenor.module_main.utils.localUUID
import com.ralnenor.module_main.utils.md5
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.data.TimeUtils
import me.drarebex.utils.stability.L

/**
 * Holds no fields: each upload keeps its state in locals captured by its own callbacks.
 */
object AliyunUpload {
    /**
     * 上传图片或视频
     * @param path String 文件路径
     * @param onSuccess Function3<String?, String?, String?, Unit>? 返回三个参数：上传后的地址、videoId 和封面地址
     * @param onFail Function1<String?, Unit>?
     * @param onProgress Function1<Int, Unit>?
     * @param fileName String? 为空时使用 path
     */
    fun uploadWithPath(path: String,
                       success: ((String?, String?, String?) -> Unit)? = null,
                       fail: ((String?) -> Unit)? = null,
                       progress: ((Int) -> Unit)? = null,
                       name: String? = null,
                       videoProgress: ((Int, Long, Long) -> Unit)? = null,
                       needTrans: Boolean = false// 是否强制转码
    ) {
        // The callers name the callbacks success/fail/progress/name/videoProgress.
        val onSuccess = success; val onFail = fail; val onProgress = progress
        val fileName = name; val onProgressWithTotal = videoProgress
        // Everything not matched as a video takes this OSS branch and returns at its end, so only
        // videos reach createUpload below.
        if (!AppUtils.isVideo(path)) { //上传图片
            val map: MutableMap<String, String> = HashMap()
            map["app_id"] = currentAppId
            // Seconds, not milliseconds: 1234567 ms becomes "1234" by integer division.
            map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            map["appCurrentVersion"] = getVersionName()
            map["platformPublic"] = "Android"
            map["phoneModel"] =
                Build.BRAND.toString() + " " + DeviceUtils.getModel()
            map["systemOS"] = DeviceUtils.getSDKVersionName()
            map["channelPackage"] = "pro"
            map["deviceId"] = deviceID
            // The token is signed and sent only when set, so the signature covers exactly the keys
            // that go into the query.
            if (TextUtils.isEmpty(CommonParamInterceptor.token).not()) {
                map["token"] = CommonParamInterceptor.token
            }
            // compareTo is case-sensitive by code point, so appCurrentVersion sorts before app_id
            // because 'C' is below '_'. The signing string and the query are both built from this
            // single order.
            val sortedMap: MutableMap<String, String> =
                map.toSortedMap { o1, o2 -> o1.compareTo(o2) }
            val sb = StringBuilder()
            val stsUrl =
                StringBuilder(nmServer() + "/api/aliyunnm/sts?")
            // sb gets raw key=value pairs with no separator between them. The query gets encoded
            // values, each followed by '&', so the trailing '&' is ready for the sign parameter.
            for ((key, value) in sortedMap) {
                sb.append(key)
                    .append("=")
                    .append(value)
                // Encoded in the query: phoneModel holds a space, which a request line can't carry.
                stsUrl.append(key)
                    .append("=")
                    .append(URLEncoder.encode(value, "UTF-8"))
                    .append("&")
            }
            // The secret is appended after the last pair and the whole string is hashed with md5,
            // so the secret never appears in the URL.
            sb.append(currentAppSecret)
            stsUrl.append("sign=" + sb.toString().md5())

            // 不输出带 token 和签名的查询参数
            logError("upload image url: " + stsUrl.toString().substringBefore("?"))
            // The key comes from the given name when there is one, otherwise from the path, so the
            // folder and extension follow that name.
            val obsName = getObjectName(fileName ?: path)
            val credentialProvider = OSSAuthCredentialsProvider(stsUrl.toString())
            // The endpoint is an IP address: the SDK sends the Host header it is given here, and joins
            // the key to it with "//", which the local server takes only as an absolute URI (proxy form).
            val endPoint = URL(aliObsEndPoint())
            val conf = ClientConfiguration().apply {
                // authority keeps host:port for the Host header, while host and port are split out
                // for the proxy settings.
                ipWithHeader = endPoint.authority; proxyHost = endPoint.host; proxyPort = endPoint.port
            }
            // The endpoint string is passed unchanged, and conf adds the Host and proxy overrides
            // on top of it.
            val oss = OSSClient(
                BaseApplication.mAppContext,
                aliObsEndPoint(),
                credentialProvider,
                conf
            )

            // The whole file is buffered in memory before the put; the 4096-byte chunks only drive
            // the read loop.
            val fileIn = FileInputStream(File(path))
            val out = ByteArrayOutputStream(4096)
            val buf = ByteArray(4096)
            while (true) {
                val len: Int = fileIn.read(buf)
                if (len == -1) {
                    break
                }
                out.write(buf, 0, len)
            }
            fileIn.close()
            out.close()
            val bytes = out.toByteArray()
            // The same bucket and obsName are used again on success to build the returned address.
            val put = PutObjectRequest(aliObsBukketName(), obsName, bytes)
            put.progressCallback =
                OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                    // request表示OSS请求，currentSize表示已经上传的大小，totalSize表示上传文件的总大小。
                    logError("onProgress ------------------ " + currentSize + " " + totalSize)
                    // Integer percent, truncated: 512 of 2048 bytes gives 25, and 2047 of 2048
                    // gives 99. Both progress callbacks receive the same value.
                    val progress = (currentSize * 1.0 / totalSize * 100).toInt()
                    onProgress?.invoke(progress)
                    onProgressWithTotal?.invoke(progress, currentSize, totalSize)
                }
            //oss put object result
            oss.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest,
                        result: PutObjectResult?
                    ) {
                        val presignPublicObjectURL =
                            oss.presignPublicObjectURL(
                                aliObsBukketName(),
                                obsName
                            )

                        logError("onSuccess ------------------ presignPublicObjectURL $presignPublicObjectURL")
                        // Only the path of the presigned public URL is kept. It is appended to
                        // aLiStsBaseServer, so the caller gets that host instead of the
                        // endpoint's.
                        val resultUrl =
                            aLiStsBaseServer() + URL(presignPublicObjectURL).path


                        logError("onSuccess ------------------ resultUrl $resultUrl")
                        // Images report only the address; videoId and cover stay null.
                        onSuccess?.invoke(resultUrl, null, null)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // 请求异常。
                        clientException?.printStackTrace()
                        // The caller gets the service message when there is one, otherwise the
                        // generic text. A client-side error only has its stack trace printed.
                        val failMsg = serviceException?.message ?: "上传失败"
                        onFail?.invoke(failMsg)
                        if (serviceException != null) {
                            // 服务异常。
                            logError("onFailure ------------------ ErrorCode " + serviceException.errorCode)
                            logError("onFailure ------------------ RequestId " + serviceException.requestId)
                            logError("onFailure ------------------ HostId " + serviceException.hostId)
                            logError("onFailure ------------------ RawMessage " + serviceException.rawMessage)
                        }
                    }
                })
            return
        }

        //上传视频
        createUpload(path, fileName, { aliyunUploadModel ->
            if (aliyunUploadModel == null) {
                // A null model from the backend and an empty auth or address below both end with
                // the same generic failure.
                onFail?.invoke("上传失败")
                return@createUpload
            }
            // This is a var because onUploadTokenExpired replaces it and onUploadStarted reads it.
            // A file that starts after a refresh binds the new auth.
            var auth = aliyunUploadModel.UploadAuth
            val address = aliyunUploadModel.UploadAddress
            val vidId = aliyunUploadModel.VideoId
            // Both auth and address are required before any client is created; vidId may be null
            // and is passed on unchanged.
            if (auth.isNullOrEmpty() || address.isNullOrEmpty()) {
                onFail?.invoke("上传失败")
                return@createUpload
            }

            //startUpload
            val uploader: VODUploadClient = VODUploadClientImpl(BaseApplication.mAppContext)

            // UploadFile
            val callback: VODUploadCallback = object : VODUploadCallback() {
                override fun onUploadSucceed(info: UploadFileInfo?, result: VodUploadResult?) {
                    //上传成功的回调
                    logError("onsucceed ------------------" + info?.toJsonStr())

                    // This is the uploaded object's key; an empty key counts as failure even
                    // though the upload reported success.
                    val url = info?.`object`
                    if (url.isNullOrEmpty()) {
                        onFail?.invoke("上传失败")
                    } else if (AppUtils.isVideo(path)) { // 如果是视频，提交后台转码，封面取 t_1000 处的帧
                        // The job carries 1 or 0 from needTrans, the video id, the full object URL
                        // and the size in whole megabytes. For example, 15000000 bytes gives
                        // 15000000/1024/1024 = 14 by integer division, sent as "14".
                        val action = RequestAction<AliTranscodeResult>()
                        action.api {
                            swApiService().submitTranscodeJobs(
                                UploadVideoJobVo(
                                    if (needTrans) 1 else 0,
                                    vidId,
                                    aLiVideoBaseServer() + "/" + url,
                                    (File(path).length() / 1024 / 1024).toString()
                                )
                            )
                        }
                        // The caller's address is the url from the transcode result, or "" when
                        // the result or its url is null. The cover is a snapshot of the uploaded
                        // original at t_1000, the same suffix as ALI_VIDEO_FIRST_CUT.
                        launchRequest(action, { response ->
                            val funUrl = response?.url ?: ""

                            onSuccess?.invoke(
                                funUrl, vidId,
                                aLiVideoBaseServer() + "/" + url + "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"
                            )
                        }, { msg ->
                            //获取错误信息
                            onFail?.invoke(msg)
                        })
                    } else { //图片
                        onSuccess?.invoke(
                            aLiVideoBaseServer() + "/" + url,
                            vidId,
                            null
                        )
                    }
                }

                override fun onUploadFailed(info: UploadFileInfo?, code: String?, message: String?) {
                    //上传失败的回调
                    logError("onfailed ------------------ " + info?.filePath + " " + code + " " + message)
                    // message may be null and is passed to the caller unchanged.
                    onFail?.invoke(message)
                }

                override fun onUploadProgress(
                    info: UploadFileInfo?,
                    uploadedSize: Long,
                    totalSize: Long
                ) {
                    logError("onProgress ------------------ " + info?.filePath + " " + uploadedSize + " " + totalSize)
                    val progress = (uploadedSize * 1.0 / totalSize * 100).toInt()
                    onProgress?.invoke(progress)
                    onProgressWithTotal?.invoke(progress, uploadedSize, totalSize)
                }


                //token过期的回调，重新获取上传凭证后继续上传
                override fun onUploadTokenExpired() {
                    logError("onExpired ------------- ")
                    // Only the auth is refreshed, not the address. The new auth is written back to
                    // the shared var, so later onUploadStarted calls use it too.
                    createUpload(path, fileName, { uploadModel ->
                        auth = uploadModel?.UploadAuth
                        // As at the start, the upload does not go on without an auth.
                        if (auth.isNullOrEmpty()) {
                            onFail?.invoke("上传失败")
                            return@createUpload
                        }
                        // Upload resumes only with a non-empty auth. If the refresh request itself
                        // fails, the caller gets the generic failure instead.
                        uploader.resumeWithAuth(auth)
                    }, {
                        onFail?.invoke("上传失败")
                    })
                }

                //网络中断重试的回调
                override fun onUploadRetry(code: String, message: String) {
                    logError("onUploadRetry ------------- ")
                }

                //网络恢复的回调
                override fun onUploadRetryResume() {
                    logError("onUploadRetryResume ------------- ")
                }

                //开始上传的回调，设置上传凭证和地址
                override fun onUploadStarted(uploadFileInfo: UploadFileInfo) {
                    logError("onUploadStarted ------------- ")
                    // Binds the current auth and the original address to the file as it starts.
                    uploader.setUploadAuthAndAddress(uploadFileInfo, auth, address)
                }
            }
            // The order used here is: register the callback with init, add the file with its
            // title, then start.
            uploader.init(callback)

            val info = VodInfo()
            // The title is a fresh object name rather than the one sent to createUpload, because
            // every getObjectName call hashes the current time.
            info.title = getObjectName(fileName ?: path)
            uploader.addFile(path, info)
            uploader.start()
        }, {
            // This is a failure of the credential request itself; the generic text is used when it
            // carries no message.
            onFail?.invoke(it ?: "上传失败")
        })

    }

    /**
     * Asks the backend for upload credentials under a newly generated object name. Videos call
     * createUploadVideo with that name as both fields, and other files call createUploadImage. The
     * model or error message reaches the caller on the UI thread through launchRequest.
     */
    private fun createUpload(
        path: String,
        fileName: String?,
        onSuccess: (AliyunUploadModel?) -> Unit,
        onFail: (String?) -> Unit
    ) {
        val objectName = getObjectName(fileName ?: path)
        val action = RequestAction<AliyunUploadModel>()
        action.api {
            if (AppUtils.isVideo(path)) {
                swApiService().createUploadVideo(UploadVideoVo(objectName, objectName))
            } else {
                swApiService().createUploadImage(objectName)
            }
        }
        launchRequest(action, onSuccess, onFail)
    }

    /**
     * Runs a RequestAction on GlobalScope, so it is not tied to any lifecycle. A value from
     * mLoadCache, when present, is dispatched as success and ends the request. Otherwise the api
     * block runs, and its outcome is wrapped in ApiResponse and mapped to success or error. Start
     * and complete stages are dispatched as well.
     */
    private fun <T> launchRequest(
        action: RequestAction<T>,
        onSuccess: (T?) -> Unit,
        onFail: (String?) -> Unit
    ) {

        GlobalScope.launch {
            //缓存数据
            action.mLoadCache?.invoke()?.let {
                val resultData =
                    Transformations.map(MutableLiveData(it.value!!.resultData)) { data ->
                        ResultData.success(data, true)
                    }
                resultData.value?.let { value ->
                    dispatch(value, onSuccess, onFail)
                    return@launch
                }
            }
            //请求网络
            //1、开始请求网络
            dispatch(ResultData.start(), onSuccess, onFail)

            //2、请求网络数据
            val response: ApiResponse<AppResult<T>> = try {
                //3、包装网络返回数据
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Anything thrown, including from the api block, is turned into an error response
                // instead of escaping the coroutine.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            //4、对请求结果处理
            var appResult: AppResult<T>? = null

            // An ApiEmptyResponse sets no appResult and dispatches neither success nor error, so
            // neither callback runs.
            when (response) {
                is ApiEmptyResponse -> {
                }
                is ApiSuccessResponse -> {
                    //5、获取数据，转换服务端返回的数据库与前端约定的数据结构
                    appResult = action.transformer?.invoke(response.body)
                    // The transformed result is saved to cache on the IO dispatcher before its
                    // code is checked, so results with a non-zero code are saved too.
                    val repResult = appResult
                    repResult?.let { data ->
                        //6、保存网络数据
                        action.mSaveCache?.let { cache ->
                            withContext(Dispatchers.IO) {
                                cache(data)
                            }
                        }
                    }
                    //7、处理网络错误
                    //与后台约定错误码为0的时候数据没有问题，否则都是数据有问题，
                    val errorCode = appResult?.code
                    // Code 0 is the only success. Codes -1 and 488888888 are both reported as -1,
                    // and any other code keeps resultCode, or -100 when that is null. A null
                    // appResult, as when transformer is null, also ends here with -100.
                    if (appResult == null || errorCode != 0) {
                        val throwable = if (errorCode == -1 || errorCode == 488888888) {
                            AppException(-1, appResult?.resultMessage)
                        } else {
                            AppException(appResult?.resultCode ?: -100, appResult?.resultMessage)
                        }
                        dispatch(ResultData.error(throwable), onSuccess, onFail)
                    } else {
                        //7、处理网络正确返回数据
                        dispatch(
                            ResultData.success(
                                appResult.resultData,
                                false,
                                appResult.msg
                            ),
                            onSuccess,
                            onFail
                        )
                    }
                }
                is ApiErrorResponse -> {
                    L.e("出错数据", response.toString())
                    // The exception carried by the error response becomes the caller's message
                    // through its errorMsg.
                    dispatch(ResultData.error(response.exception), onSuccess, onFail)
                }
            }

            //8、请求完毕
            dispatch(ResultData.complete(appResult?.resultData), onSuccess, onFail)
        }
    }

    /**
     * Passes only SUCCESS and ERROR to the callbacks, each posted through runOnUiThread. The start
     * and complete stages from launchRequest are dropped here.
     */
    private fun <T> dispatch(
        data: ResultData<T>,
        onSuccess: (T?) -> Unit,
        onFail: (String?) -> Unit
    ) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                runOnUiThread {
                    onSuccess.invoke(data.data)
                }
            }
            RequestStatus.ERROR -> {
                runOnUiThread {
                    onFail.invoke(data.error?.errorMsg)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns the running app's version name, or "-1" when the package lookup throws; the value
     * goes into the signed STS parameters.
     */
    fun getVersionName(): String {
        return try {
            val app = BaseApplication.mAppContext
            val versionName =
                app.packageManager.getPackageInfo(app.packageName, 0).versionName
            versionName
        } catch (exception: Exception) {
            "-1"
        }
    }


    /**
     * Builds the key folder/yyyyMMdd/hash.ext, where the hash is the md5 of the current time,
     * localUUID and the name, so two calls with the same name give different keys. The text after
     * the last dot picks the folder, and the match is case-sensitive. For example, clip.MOV goes
     * to upload/ with ".MOV", and a name with no dot uses the whole string as its extension.
     */
    private fun getObjectName(fileName: String): String {
        val ext = fileName.split(".").last()

        val folderName = when (ext) {
            "mp4", "mov" -> "video" //视频
            "jpg", "png", "jpeg", "bmp", "gif" -> "image" //图片
            else -> "upload"
        }
        val format =
            "$folderName/" + TimeUtils.nowString(SimpleDateFormat("yyyyMMdd")) + "/" + "${
                "${AppUtils.getCurrentTimeMill()}$localUUID$fileName".md5()
            }." + ext
        return format
    }

}

/**
 * This is the same snapshot suffix that uploadWithPath builds inline for the video cover.
 */
const val ALI_VIDEO_FIRST_CUT = "?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto"

/**
 * 是否为阿里云的路径
 */
fun String?.isAliyunPath(): Boolean {
    // Null gives false. Otherwise the result is true only for the two fixed VOD prefixes, compared
    // case-sensitively.
    this ?: return false
    return startsWith("https://vod.alpha-site.example") || startsWith("https://vod.beta-site.example")
}
