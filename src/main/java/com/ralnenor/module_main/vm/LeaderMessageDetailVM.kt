/*
 * Wraps three network calls for a leader message screen: fetching the message detail, and posting
 * like and collection actions. Each call goes through simpleRequestData, and only its SUCCESS and
 * ERROR stages reach the caller. Only the detail fetch drives the base view model's load hooks,
 * calling requestData first and then onLoadSuccess or onLoadError. The like and collection posts
 * report solely through their callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.NewsCollectionModel
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.LeaderMessageDetailModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

class LeaderMessageDetailVM  (application: Application
): BaseViewModel(application) {

    fun getMsgDetail(
        msgId: String,
        onSuccess: (LeaderMessageDetailModel) -> Unit,
        onError: (Int?, String?) -> Unit
    ){
        // Called before the request starts, and paired with the onLoadSuccess or onLoadError call
        // below.
        requestData()
        // Every stage of the request (start, cache, result, complete) is passed here;
        // only success and error stages reach the callbacks.
        simpleRequestData<LeaderMessageDetailModel>({
            api { myApiService().getMsgDetail(msgId) }
        }) { result ->
            if (result.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                // A SUCCESS with null data still calls onLoadSuccess but never invokes onSuccess,
                // so the caller gets no callback in that case.
                result.data?.let(onSuccess)
            } else if (result.requestStatus == RequestStatus.ERROR) {
                // The same error code and message, either of which may be null, go first to the
                // base hook and then to the caller.
                onLoadError(result.error?.errCode, result.error?.errorMsg)
                onError(result.error?.errCode, result.error?.errorMsg)
            }
        }
    }



    /** action is the message's current like flag; the callback echoes it back. */
    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url:List<String>,
        action: Int,
        to_u_id:String,
        callback: (Boolean, Int?, String?) -> Unit
    ){
        simpleRequestData<Any>({
            api {
                // An empty cover list is sent as null, while a non-empty one is serialized to a
                // JSON string.
                myApiService().postLike(
                    NewsLikeModel(type, n_id, n_type, n_title, n_cover_url.takeIf { it.isNotEmpty() }?.toJsonStr(), action, to_u_id)
                )
            }
        }) {
            when (it.requestStatus) {
                // The success message is the result's tag only when that tag is a String; any
                // other tag yields null.
                RequestStatus.SUCCESS -> callback(true, action, it.tag as? String)
                RequestStatus.ERROR -> callback(false, action, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /** action is 1 to collect and 2 to cancel; the callback echoes it back. */
    fun postCollection(
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url:List<String>,
        action: Int,
        to_u_id:String,
        callback: (Boolean, Int?, String?) -> Unit
    ){
        simpleRequestData<Any>({
            api {
                myApiService().postCollection(
                    NewsCollectionModel(n_id, n_type, n_title, n_cover_url.takeIf { it.isNotEmpty() }?.toJsonStr(), action, to_u_id)
                )
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> callback(true, action, it.tag as? String)
                RequestStatus.ERROR -> callback(false, action, it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
