package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.apiService as newsApiService
import kotlinx.coroutines.launch

class FansFollowViewModel(application: Application): BaseListViewModel<PersonFollowModel>(application) {

    val apiService = NewRetrofitHelper.getService(ApiService::class.java)
    var type = 0

    override fun load(vararg params: Any?) {
        // Only 0, 1 and 3 are handled; any other value of type, including 2, makes load do
        // nothing.
        when(type){
            0 -> getFollowList()
            1 -> getFansList()
            3 -> getShanhaihaoList()
        }
    }

    // 山海号账号列表
    private fun getShanhaihaoList(){
        // This endpoint returns a bare list rather than an AppListResult wrapper, so the action's
        // result type differs from the fans and follow requests.
        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        simpleRequestData<List<PersonFollowModel>>({
            api {
                newsApiService().getShanhaihaoAccount(pageNumber,pageSize)
            }
        }) { reportList(it) { data -> data } }
    }

    //粉丝列表
    private fun getFansList(){
        simpleRequestData<AppListResult<PersonFollowModel>>({
            api {
                // The fans and follow lists share one endpoint, distinguished only by the "fans"
                // or "follow" string.
                newsApiService().getFollowList("fans",pageNumber, pageSize)
            }
        }) { reportList(it) { data -> data.returnData } }
    }

    //关注列表
    private fun getFollowList(){
        simpleRequestData<AppListResult<PersonFollowModel>>({
            api {
                newsApiService().getFollowList("follow",pageNumber, pageSize)
            }
        }) { reportList(it) { data -> data.returnData } }
    }

    /**
     * 关注
     * @param target_id 被关注人id
     * @param type 关注操作类型
     * @param callback 请求结果回调
     */
    fun postFollow(target_id: String, type: Int, callback: (Boolean, Int, String) -> Unit){
        // The parameter type here shadows the list-mode property type; only the parameter reaches
        // the request.
        simpleRequestData<Any>({
            api { newsApiService().attentionOperate(target_id, type) }
        }) {
            // type goes back with the result so the callback can tell which operation finished.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> callback(true, type, "")
                RequestStatus.ERROR -> callback(false, type, it.error?.errorMsg ?: "")
                else -> {}
            }
        }
    }

    /** Page mode as callers set it (setType(type)). */
    @JvmName("changeType")
    fun setType(value: Int) { type = value }

    private fun <T> reportList(result: ResultData<T>, list: (T) -> List<PersonFollowModel>?) {
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> onLoadListSuccess(result.data?.let(list))
            RequestStatus.ERROR -> onLoadError(result.error?.errCode, result.error?.errorMsg)
            else -> {}
        }
    }
}
