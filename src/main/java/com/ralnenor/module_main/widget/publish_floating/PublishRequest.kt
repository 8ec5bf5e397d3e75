/*
 * Publishing requests: uploads local files and posts an article, reporting back through caller
 * callbacks on the UI thread. publishArticle sets the user id, wraps the API call in a
 * RequestAction and runs everything in a GlobalScope coroutine. The coroutine tries a cached
 * result first, then the start state, the network response and the complete state. Each stage's
 * ResultData is checked the same way: SUCCESS calls onSuccess and ERROR calls onFail.
 */
package com.ralnenor.module_main.widget.publish_floating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.utils.runOnUiThread
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.module_main.interf.AliUploadCallBack
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.MediaType
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.uploadFileListSync
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

object PublishRequest {

    fun uploadFileList(
        paths: ArrayList<String>?,
        onSuccess: (ArrayList<Pair<String, String?>>) -> Unit,
        onFail: (String) -> Unit,
        onProgress: (Int, Long) -> Unit
    ) {
        L.e("上传到服务器地址 =" + paths)
        val videoIdList = ArrayList<Pair<String, String?>>()
        // For a null or empty list, onSuccess runs at once on the calling thread, with an empty
        // list and no upload.
        if (paths.isNullOrEmpty()) {
            onSuccess.invoke(videoIdList)
        } else {
            uploadFileListSync(
                BaseApplication.mAppContext,
                paths,
                object : AliUploadCallBack {
                    override fun onNext(complete: Boolean, url: String, coverUrl: String?, videoId: String?) {
                        // Each finished file adds a (url, videoId) pair, so the list fills in
                        // callback order. The same list instance is handed to onSuccess once the
                        // callback reports complete.
                        videoIdList.add(url to videoId)
                        if (complete) runOnUiThread { onSuccess.invoke(videoIdList) }
                    }

                    override fun onProgress(index: Int, percentCurrent: Long) {
                        runOnUiThread { onProgress.invoke(index, percentCurrent) }
                    }

                    override fun onFail(msg: String) {
                        runOnUiThread { onFail.invoke(msg) }
                    }
                }
            )
        }
    }

    /**
     * 发布文章动态
     */
    fun publishArticle(model: ArticleBean, onSuccess: () -> Unit, onFail: (AppException?) -> Unit){
        // The user id is overwritten here, so any value already set on the model is replaced.
        model.userId = userInfo.u_id.toString()
        val permissionResult = RequestAction<String>()
        permissionResult.api { apiService().publishArticle(model) }
        GlobalScope.launch {
            // The cache loader is used only when the action defines one. If the mapped cache value
            // produces a result, the launch ends here and the network call is skipped.
            permissionResult.mLoadCache?.invoke()?.let {
                val result = Transformations.map(MutableLiveData(it.value!!.resultData)){ data -> ResultData.success(data, true)}.value?.run {
                    if (requestStatus == RequestStatus.SUCCESS) runOnUiThread { onSuccess.invoke() }
                    else if (requestStatus == RequestStatus.ERROR) runOnUiThread { onFail.invoke(error) }
                }
                if (result != null) return@launch
            }
            ResultData.start<String>().run {
                if (requestStatus == RequestStatus.SUCCESS) runOnUiThread { onSuccess.invoke() }
                else if (requestStatus == RequestStatus.ERROR) runOnUiThread { onFail.invoke(error) }
            }
            var rData: AppResult<String>? = null
            var resultData: ResultData<String?>? = null
            // Any exception from the API call goes through ExceptionHandle into a response object
            // instead of propagating, so the coroutine continues to the response checks.
            val response = try {
                ApiResponse.create(permissionResult.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            response.run {
                if (this is ApiSuccessResponse) {
                    rData = permissionResult.transformer?.invoke(body)
                    rData?.let { result ->
                        permissionResult.mSaveCache?.let {
                            // A transformed result is saved to the cache on the IO dispatcher
                            // before its code is examined.
                            withContext(Dispatchers.IO) { it.invoke(result) }
                        }
                    }
                    // For example, code 0 gives success with resultData and msg. Codes -1 and
                    // 488888888 both become an error with code -1. Any other code uses resultCode,
                    // or -100 when that is null.
                    when (rData?.code) {
                        0 -> resultData = ResultData.success(rData!!.resultData, false, rData!!.msg)
                        -1,488888888 -> resultData = ResultData.error(AppException(-1, rData?.resultMessage))
                        else -> resultData = ResultData.error(AppException((rData?.resultCode?:-100), rData?.resultMessage))
                    }
                } else if (this is ApiErrorResponse) {
                    L.e("出错数据",this.toString())
                    resultData = ResultData.error(exception)
                }
            }
            resultData?.run {
                if (requestStatus == RequestStatus.SUCCESS) runOnUiThread { onSuccess.invoke() }
                else if (requestStatus == RequestStatus.ERROR) runOnUiThread { onFail.invoke(error) }
            }
            // The complete stage is built from the transformed data, which is null after an error
            // response.
            ResultData.complete(rData?.resultData).run {
                if (requestStatus == RequestStatus.SUCCESS) runOnUiThread { onSuccess.invoke() }
                else if (requestStatus == RequestStatus.ERROR) runOnUiThread { onFail.invoke(error) }
            }
        }
    }

    private fun getType(type: MediaType): Int { //动态类型
        // For example, ONLY_VIDEO maps to 2 and ONLY_IMAGE maps to 3. Every other media type maps
        // to 1.
        return when(type) {
            MediaType.ONLY_VIDEO -> 2
            MediaType.ONLY_IMAGE -> 3
            else -> 1
        }
    }

    private fun List2Json(list: ArrayList<String>?): String {
        // A null or empty list returns "[]" without creating a Gson instance.
        if (list.isNullOrEmpty()) return "[]"
        val gson = Gson()
        return gson.toJson(list)
    }

}
