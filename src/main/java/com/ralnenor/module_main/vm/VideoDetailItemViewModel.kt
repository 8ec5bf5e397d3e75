/*
 * Groups the network calls for a video detail item: fetching related topics, posting likes,
 * follows and detail clicks, and loading the next videos of a collection. Each method builds a
 * RequestAction, puts the ApiService call into its api block, and then runs requestDataBlock
 * inside viewModelScope, so the request is cancelled when the ViewModel is cleared. Results return
 * only through the caller's lambdas. Only the SUCCESS and ERROR statuses reach them, and other
 * statuses fall into empty branches. The methods share nothing but the apiService instance.
 */
package com.ralnenor.module_main.vm

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.ApiService

import kotlinx.coroutines.launch

class VideoDetailItemViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Retrieved once per ViewModel from NewRetrofitHelper and reused by every request method
     * below.
     */
    val apiService = NewRetrofitHelper.getService(ApiService::class.java)
    /**
     * Only a SUCCESS status reaches onSuccess, and its data may be null. Errors and other statuses
     * invoke nothing, so the caller gets no signal on failure.
     */
    fun getTopicListByManuscriptId(id: String, onSuccess: ( ArrayList<HotTopicModel>?) -> Unit) {
        val action = RequestAction<ArrayList<HotTopicModel>?>()
        action.api {
            topicListRequest(id)
        }
        viewModelScope.launch {
            requestDataBlock(action) { if (it.requestStatus == RequestStatus.SUCCESS) onSuccess(it.data) }
        }
    }

    /**
     * The action value is passed to both the request body and the result handler, so the callback can
     * tell which action the result belongs to.
     */
    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url: List<String>? = null,
        action:Int,
        to_u_id:String,
        callback: ((Boolean, Int, String?) -> Unit)
    ) {
        val post = RequestAction<Any?>()
        post.api {
            apiService.postLike(
                NewsLikeModel(
                    type,
                    n_id,
                    n_type,
                    n_title,
                    // Covers go out as a JSON array string, or null when there are none
                    if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                    action,
                    to_u_id
                )
            )
        }
        viewModelScope.launch {
            requestDataBlock(post) {
                // The Boolean reports success and the Int echoes action. The String is null on
                // success and holds the error message on ERROR.
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> callback(true, action, null)
                    RequestStatus.ERROR -> callback(false, action, it.error?.errorMsg)
                    else -> {}
                }
            }
        }
    }

    /**
     * Both type and target_id go to the result handler as well as the request, so the result
     * handler knows which target and follow type it reports on.
     */
    fun postFollow(
        target_id: String, type: Int,
        callback: ((Boolean, Int, String?) -> Unit)
    ) {
        val post = RequestAction<Any?>()
        post.api {
            apiService.postFollow(mutableMapOf("target_id" to target_id, "type" to type))
        }
        viewModelScope.launch {
            requestDataBlock(post) {
                when (it.requestStatus) {
                    // The third argument differs by outcome: it is target_id on success and the
                    // error message on ERROR. Callers must check the Boolean before reading it.
                    RequestStatus.SUCCESS -> callback(true, type, target_id)
                    RequestStatus.ERROR -> callback(false, type, it.error?.errorMsg)
                    else -> {}
                }
            }
        }
    }

    /**
     * Reports a detail view. Its result handler is empty, so every outcome, including errors, is
     * discarded and the caller is never told whether the request went through.
     */
    fun postDetailClick(
        n_id: String,
        n_type: Int,
        to_u_id:String,

    ) {
        val post = RequestAction<Any?>()
        post.api {
            apiService.postDetailClick(
                mutableMapOf(
                    "n_id" to n_id,
                    "n_type" to n_type,
                    "to_u_id" to to_u_id

                )
            )
        }
        viewModelScope.launch { requestDataBlock(post) {} }
    }


    /**
     * Fetches the list for id within the collection nvpl_series_id. Because onErrorResult defaults
     * to null, callers that omit it silently drop failures.
     */
    fun getDetailNextData(
        id: String, nvpl_series_id:String,
        onSuccess: ((ArrayList<HomeNewsBean>?) -> Unit),
        onErrorResult: ((Int, String?) -> Unit)? = null) {
        val getDetailNextData = RequestAction<ArrayList<HomeNewsBean>>()
        getDetailNextData.api {
            apiService.getVideoDetailListFromCollection(id,nvpl_series_id)
        }
        viewModelScope.launch {
            requestDataBlock(getDetailNextData) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> onSuccess(it.data)
                    // On ERROR, the error code and message from the result are forwarded to the
                    // optional error handler.
                    RequestStatus.ERROR -> onErrorResult?.invoke(it.error!!.errCode, it.error.errorMsg)
                    else -> {}
                }
            }
        }
    }

}
