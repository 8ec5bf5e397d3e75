/*
 * Backs an at-message detail screen: it fetches the message detail, pages its replies through
 * BaseListViewModel's paging state, and sends like, collection, comment-count and online-status
 * requests. Each request goes through simpleRequestData and branches on requestStatus, ignoring
 * any status other than SUCCESS and ERROR. liveDataOnLine is shared state: getAtDetail seeds it
 * from the server's online flag, and onLineStatus reads it to choose which request to send, then
 * stores the new value on success. On a refresh, replayData keeps the whole first-page result,
 * while the list items go to the base class.
 */
package com.ralnenor.module_main.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.AtDetailCommentLikeNumModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.net.atMessageApiService


class AtDetailVM(application: Application) : BaseListViewModel<AtMessageReplyModel>(application) {

    fun getAtDetail(atId: String, success: (AtMessageDetailModel) -> Unit, error: (Int?, String?) -> Unit) {
        simpleRequestData<AtMessageDetailModel>({ api { AtDetailFetch(atId).fetch() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadSuccess()
                    // A success with null data still clears the load state but calls neither
                    // liveDataOnLine nor the success callback.
                    it.data?.let { data ->
                        liveDataOnLine.value = data.online
                        success(data)
                    }
                }
                RequestStatus.ERROR -> {
                    // The base-class error state is updated before the caller's own error callback
                    // runs.
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                    error(it.error?.errCode, it.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * params[0] is the message id and params[1] the sort value; a refresh also posts the page to
     * replayData.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<AtMessageReplyModel>>({
            api {
                // A missing id is sent as an empty string and a missing sort as 0; page and size
                // come from the base class's paging state.
                atMessageApiService().getAtDetailReplyList(
                    mapOf("leaveMessageId" to (params.getOrNull(0) ?: ""), "sort" to (params.getOrNull(1) ?: 0),
                        "page" to pageNumber, "size" to pageSize)
                )
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // Only a refresh replaces replayData, so loading later pages leaves the first
                    // page's full result there.
                    if (isRefresh) replayData.value = it.data
                    // A null body is passed on as an empty list rather than skipped.
                    onLoadListSuccess(it.data?.returnData ?: emptyList())
                }
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * 点赞
     *
     * @param itemId 文章id
     * @param action 操作类型
     */
    fun postLike(itemId: String, action: String, callback: (success: Boolean, action: String, message: String?) -> Unit) {
        simpleRequestData<Any?>({ api { atMessageApiService().likeAt(itemId, action) } }) {
            when (it.requestStatus) {
                // The action is echoed back so the caller can tell which toggle finished; the
                // message is the result tag only if that tag is a String.
                RequestStatus.SUCCESS -> callback(true, action, it.tag as? String)
                RequestStatus.ERROR -> callback(false, action, it.error?.errorMsg)
                else -> {}
            }
        }
    }
    fun postCollection(itemId: String, action: String, success: (success: Boolean, action: String, message: String?) -> Unit) {
        simpleRequestData<Any?>({ api { postCollectionApi(itemId, action) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> success(true, action, it.tag as? String)
                RequestStatus.ERROR -> success(false, action, it.error?.errorMsg)
                else -> {}
            }
        }
    }
    val replayData = MutableLiveData<AppListResult<AtMessageReplyModel>>()
    /**
     * Starts as true, so before any detail has loaded, onLineStatus sends the offline request.
     */
    var liveDataOnLine = MutableLiveData<Boolean>(true)

    /**
     * 查询评论点赞收藏数接口
     */
    fun getCommentLikeNum(bizType: String, bizId: String, success: (AtDetailCommentLikeNumModel?) -> Unit, error: (String?) -> Unit) {
        simpleRequestData<AtDetailCommentLikeNumModel>({ api { fetchCommentLikeNum(bizType, bizId) } }) {
            when (it.requestStatus) {
                // The data may be null even on success and is handed on unchanged.
                RequestStatus.SUCCESS -> success(it.data)
                RequestStatus.ERROR -> error(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * 修改在线状态
     */
    fun onLineStatus(id: String){
        if(id.isEmpty()) return
        // It asks to open only when the state is explicitly false, so an unset or true value is
        // sent as close.
        val openStatus: Boolean = liveDataOnLine.value == false
        simpleRequestData<Any?>({ api { if (openStatus) atMessageApiService().atSeriesOnLine("", id) else atMessageApiService().atSeriesOffLine("", id) } }) {
            when (it.requestStatus) {
                // Only success stores the new state: from false it sends online and stores true,
                // so the next call sends offline; an error keeps the old state and shows a toast.
                RequestStatus.SUCCESS -> liveDataOnLine.value = openStatus
                RequestStatus.ERROR -> toastShort(it.error?.errorMsg)
                else -> {}
            }
        }
    }

}
