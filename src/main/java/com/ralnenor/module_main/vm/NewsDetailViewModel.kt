/*
 * Backs the news detail screen with network calls. Most public methods wrap one service call in a
 * RequestAction, launch it in viewModelScope and pass it to a simpleRequestData overload, and the
 * overload chosen decides how the outcome reaches the caller. Loads deliver a parsed model.
 * Toggles such as like, collection, follow and visibility deliver a success flag, the Int they
 * were sent with and a message. The click report delivers nothing. The overloads declared at the
 * bottom all go through requestDataBlock, and dispatch routes each ResultData by its
 * requestStatus.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_main.body.NewsCollectionModel
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.ChannelCategoryModel
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.NewsExtraBean
import com.ralnenor.module_main.net.ApiService
import kotlinx.coroutines.launch
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.module_main.net.swApiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * The only state this class keeps is the service handle; each result goes straight to the callback
 * given to the method, so no result is stored here.
 */
class NewsDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Resolved once when the view model is built and used by every request here except
     * getRelationNews, which calls swApiService() instead.
     */
    val apiService = NewRetrofitHelper.getService(ApiService::class.java)

    fun getDetailData(
        id: String,
        onSuccess: (HomeNewsBean) -> Unit,
        onError: (AppException) -> Unit
    ) {
        // Only the main detail load calls requestData() first; refreshRewardInfo hits the same
        // getNewsInfo endpoint without it.
        requestData()
        val action = RequestAction<HomeNewsBean>().api { apiService.getNewsInfo(id) }
        viewModelScope.launch {
            // onError is passed as the named error argument, so a failed detail load reaches the
            // caller instead of being dropped.
            simpleRequestData(action, onSuccess, error = onError)
        }
    }

    fun getDetailExtraData(
        id: String,
        uid: Int,
        onSuccess: (NewsExtraBean) -> Unit
    ) {
        // Only a successful NewsExtraBean is handed back; no error callback is given for this
        // load.
        val action = RequestAction<NewsExtraBean>().api { apiService.getNewsExtraData(id, uid) }
        viewModelScope.launch {
            simpleRequestData(action, onSuccess)
        }
    }

    /**
     * Fetches the same record as getDetailData, but takes no error callback, so a failed refresh
     * gives the caller no signal.
     */
    fun refreshRewardInfo(
        id: String, onSuccess: (HomeNewsBean) -> Unit
    ) {
        val action = RequestAction<HomeNewsBean>().api { apiService.getNewsInfo(id) }
        viewModelScope.launch {
            simpleRequestData(action, onSuccess)
        }
    }

    fun getTopicListByManuscriptId(
        id: String,
        onSuccess: (ArrayList<HotTopicModel>) -> Unit
    ) {
        // An empty id gets an empty list at once and sends no request, so the caller still
        // receives a list.
        if (id.isEmpty()) {
            onSuccess(arrayListOf())
            return
        }
        val action =
            RequestAction<ArrayList<HotTopicModel>>().api { topicListRequest(id) }
        viewModelScope.launch {
            simpleRequestData(action, onSuccess)
        }
    }

    /**
     * The request comes from rewardAuthRequest, and only a successful CreationRightModel is
     * delivered.
     */
    fun getRewardAuth(onSuccess: (CreationRightModel) -> Unit) {
        val action =
            RequestAction<CreationRightModel>().api { rewardAuthRequest() }
        viewModelScope.launch {
            simpleRequestData(action, onSuccess)
        }
    }

    fun postLike(
        flag: Int, n_id: String, n_type: Int, n_title: String, n_cover_url: List<String>? = null,
        checkedStatus: Int, u_id: String, callback: ((Boolean, Int, String) -> Unit)
    ) {
        // checkedStatus is also passed through to the callback as an extra value.
        val action = RequestAction<Any>().api {
            // A null or empty cover list is sent as null rather than as an empty JSON array; any
            // other list is turned into one string with toJsonStr.
            apiService.postLike(
                NewsLikeModel(
                    flag,
                    n_id,
                    n_type,
                    n_title,
                    if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                    checkedStatus,
                    u_id
                )
            )
        }
        viewModelScope.launch {
            // error is null, so a failure shows up only as callback(false, checkedStatus,
            // errorMsg); on success the message is the result's tag when it is a String, else
            // empty.
            simpleRequestData<Any>(
                action = action,
                success = callback,
                error = null,
                checkedStatus
            )
        }
    }

    /**
     * Same shape as postLike without a separate status, so flag is both written into the body and
     * echoed back as the callback's Int.
     */
    fun postCollection(
        n_id: String, n_type: Int, n_title: String, n_cover_url: List<String>?,
        flag: Int, u_id: String, callback: ((Boolean, Int, String) -> Unit)
    ) {
        val action = RequestAction<Any>().api {
            apiService.postCollection(
                NewsCollectionModel(
                    n_id, n_type, n_title,
                    if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                    flag, u_id
                )
            )
        }
        viewModelScope.launch {
            simpleRequestData<Any>(
                action = action,
                success = callback,
                error = null,
                flag
            )
        }
    }

    fun postFollow(
        target_id: String, type: Int, callback: ((Boolean, Int, String) -> Unit)
    ) {
        val action =
            RequestAction<Any>().api { apiService.postFollow(mapOf("target_id" to target_id, "type" to type)) }
        viewModelScope.launch {
            // Two extras are passed, but the toggle overload reads only extras[0], so the callback
            // gets type and target_id is not echoed back.
            simpleRequestData<Any>(
                action = action,
                success = callback,
                error = null,
                type, target_id
            )
        }
    }


    /**
     * Uses the two-argument overload: (true, tag text) on success and (false, errorMsg) on
     * failure, with no value echoed.
     */
    fun postDisLike(
        n_id: String, n_type: Int, to_u_id: Int, content: String,
        callback: ((Boolean, String) -> Unit)
    ) {
        val action =
            RequestAction<Any>().api {
                apiService.postDislikeAction(
                    mutableMapOf(
                        "n_id" to n_id,
                        "n_type" to n_type,
                        "to_u_id" to to_u_id,
                        "content" to content
                    )
                )
            }
        viewModelScope.launch {
            simpleRequestData<Any>(action = action, success = callback)
        }
    }

    /**
     * only_me_see is sent in the body and echoed as the callback's Int, so the caller can tell
     * which visibility value the call carried.
     */
    fun postOnlyMine(id: String, only_me_see: Int, callback: ((Boolean, Int, String) -> Unit)) {
        val action =
            RequestAction<Any>().api {
                apiService.postUpdateNewsStatus(
                    mutableMapOf(
                        "id" to id,
                        "only_me_see" to only_me_see,
                    )
                )
            }
        viewModelScope.launch {
            simpleRequestData<Any>(
                action = action,
                success = callback,
                error = null,
                only_me_see
            )
        }
    }

    /**
     * Reports a detail page event; missing ids are sent as "" and 0.
     *
     * @param n_id 稿件id
     * @param n_type 稿件类型
     * @param to_u_id 所属用户id
     * @param type 上报类型, defaults to 1
     */
    fun postDetailClick(
        n_id: String?, n_type: Int?,
        to_u_id: Int?, type: Int = 1
    ) {
        val action = RequestAction<Any>().api {
            apiService.postDetailClick(
                mutableMapOf(
                    "n_id" to (n_id ?: ""),
                    "n_type" to (n_type ?: 0),
                    "to_u_id" to (to_u_id ?: 0),
                    "type" to type,
                )
            )
        }
        viewModelScope.launch {
            // Uses the overload with no callback, so the report's success or error is never seen
            // by the caller.
            simpleRequestData<Any>(action = action)
        }
    }

    fun getCategory(
        n_id: String, category: String, option_type: String,
        onSuccess: (ChannelCategoryModel) -> Unit
    ) {
        // n_id, category and option_type are passed to getCategory unchanged; only a successful
        // ChannelCategoryModel is delivered.
        val action =
            RequestAction<ChannelCategoryModel>().api { apiService.getCategory(n_id, category, option_type) }
        viewModelScope.launch {
            simpleRequestData<ChannelCategoryModel>(action, onSuccess)
        }
    }

    fun getRelationNews(
        id: String, successCallback: (List<HomeNewsBean>) -> Unit
    ) {
        // Errors for the related list are not surfaced; successCallback runs only with a list from
        // a successful request.
        val action =
            RequestAction<List<HomeNewsBean>>().api {
                swApiService().getRelationNews(id)
            }
        viewModelScope.launch {
            simpleRequestData<List<HomeNewsBean>>(action, successCallback)
        }
    }

    private fun getNewsContentByEncodeId(encodeId: String, callback: (String) -> Unit) {
    }

    fun getNewsContentShortLink(encodeId: String, callback: (String) -> Unit) {
    }

}

// The request forms this view model runs in its scope. A load reports its data to success (and its
// error to error); a toggle reports (ok, the value it was sent with, message); a report reports nothing.
private suspend fun <T> simpleRequestData(action: RequestAction<T>, success: (T) -> Unit, error: (AppException) -> Unit) =
    requestDataBlock(action) { r -> r.dispatch({ success(it) }, { error(it) }) }

/**
 * Needs at least one extra, and the first must be an Int, since both paths read extras[0] as Int.
 * On failure, success(false, ...) runs before the optional error handler.
 */
private suspend fun <T> simpleRequestData(action: RequestAction<T>, success: (Boolean, Int, String) -> Unit, error: ((AppException) -> Unit)?, vararg extras: Any?) =
    requestDataBlock(action) { r ->
        r.dispatch({ success(true, extras[0] as Int, (r.tag as? String).orEmpty()) }, { success(false, extras[0] as Int, it.errorMsg); error?.invoke(it) })
    }

/**
 * The String in both cases is a message: the result's tag, or "" when the tag is not a String, on
 * success, and errorMsg on failure.
 */
private suspend fun <T> simpleRequestData(action: RequestAction<T>, success: (Boolean, String) -> Unit) =
    requestDataBlock(action) { r -> r.dispatch({ success(true, (r.tag as? String).orEmpty()) }, { success(false, it.errorMsg) }) }

/**
 * requestDataBlock still runs the action, but the empty block means the ResultData is never
 * dispatched.
 */
private suspend fun <T> simpleRequestData(action: RequestAction<T>) = requestDataBlock(action) {}

/**
 * Routes a finished ResultData to one of two handlers. If the status is neither SUCCESS nor ERROR,
 * neither handler is called.
 */
private fun <T> ResultData<T>.dispatch(success: (T) -> Unit, error: (AppException) -> Unit) {
    when (requestStatus) {
        // data is cast to T without a check, so the handler gets whatever the result holds.
        @Suppress("UNCHECKED_CAST")
        RequestStatus.SUCCESS -> success(data as T)
        // If the result carries no error, a new AppException(-100, null) is passed, so the error
        // handler always gets a non-null exception.
        RequestStatus.ERROR -> error(this.error ?: AppException(-100, null))
        else -> {}
    }
}
