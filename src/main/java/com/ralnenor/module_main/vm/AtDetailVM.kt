package com.ralnenor.module_main.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_main.model.AtDetailCommentLikeNumModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtMessageReplyModel

import kotlinx.coroutines.launch

/**
 * View model for one @-mention detail screen; the list it pages through holds reply items for that
 * mention.
 */
class AtDetailVM(application: Application) : BaseListViewModel<AtMessageReplyModel>(application) {

    fun getAtDetail(atId:String, onSuccess:(AtMessageDetailModel) -> Unit, onError:(Int, String) -> Unit){
        // The base class's request hook runs before the detail request is launched.
        requestData()

        viewModelScope.launch(block =  RequestAction<AtMessageDetailModel>()
            .api {
                getAtDetailRequest(atId)
            }
            .getAtDetailBlock(this, onError, onSuccess)
        )
    }

    override fun load(vararg params: Any?) {
        viewModelScope.launch(block = RequestAction<AppListResult<AtMessageReplyModel>>()
        .api {
            // All vararg params are passed through unchanged; their count and order are decided by
            // the caller.
            loadRequest(params,this)
        }
        .loadBlock(this)
        )
    }

    /**
     * 点赞
     *
     * @param id 文章id
     * @param action 操作类型
     */
    fun postLike(id: String, action: String, callback: ((success: Boolean, message: String, action: String) -> Unit)) {
        viewModelScope.launch(block = RequestAction<Any>()
            .api {
                postLikeRequest(id,action)
            }
            .postLikeBlock( callback, action)
        )
    }
    /**
     * The action string is handed back through the callback so the caller can tell which action
     * finished.
     */
    fun postCollection(id: String, action: String, callback: (success: Boolean, message: String, action: String) -> Unit) {
        viewModelScope.launch(block = RequestAction<Any>()
            .api {
                postCollectionRequest(id,action)
            }
            .postCollectionBlock(callback,action)
        )
    }
    /**
     * Holds the reply list result; it starts with no value until a result is posted.
     */
    val replayData = MutableLiveData<AppListResult<AtMessageReplyModel>>()
    /**
     * Starts as true, so the first toggle asks to go offline.
     */
    var liveDataOnLine = MutableLiveData<Boolean>(true)

    /**
     * 查询评论点赞收藏数接口
     */
    fun getCommentLikeNum(bizType:String,bizId:String,onSuccess:(AtDetailCommentLikeNumModel) -> Unit,onFailed:(String) -> Unit){

        viewModelScope.launch(block =  RequestAction<AtDetailCommentLikeNumModel>()
            .api {
                getCommentLikeNumRequest(bizType,bizId)
            }
            .getCommentLikeNumBlock(onSuccess, onFailed)
        )
    }

    /**
     * 修改在线状态
     */
    fun onLineStatus(id: String){
        // An empty id sends nothing and leaves the online state as it is.
        if(id.isEmpty()) return
        // The request toggles the current state: it asks to open only when the state is explicitly
        // false, so an unset or true value is sent as close.
        val openStatus: Boolean = liveDataOnLine.value == false
        viewModelScope.launch(block =  RequestAction<Any>()
            .api {
                onLineStatusRequest(id)
            }
            .onLineStatusBlock(openStatus)
        )
    }

}
