package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.apiService as newsApiService
import kotlinx.coroutines.launch

class FansFollowViewModel(application: Application): BaseListViewModel<PersonFollowModel>(application) {

    val apiService = NewRetrofitHelper.getService(ApiService::class.java)
    var type = 0

    override fun load(vararg params: Any) {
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
        val action = RequestAction<AppResult<List<PersonFollowModel>>>().apply {
            api {
                newsApiService().getShanhaihaoAccount(pageNumber,pageSize)
            }
        }
        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            simpleRequestData(action, this@FansFollowViewModel)
        }
    }

    //粉丝列表
    private fun getFansList(){
        val action = RequestAction<AppResult<AppListResult<PersonFollowModel>>>().apply {
            api {
                // The fans and follow lists share one endpoint, distinguished only by the "fans"
                // or "follow" string.
                newsApiService().getFollowList("fans",pageNumber, pageSize)
            }
        }
        viewModelScope.launch {
            simpleRequestData(action, this@FansFollowViewModel)
        }
    }

    //关注列表
    private fun getFollowList(){
        val action = RequestAction<AppResult<AppListResult<PersonFollowModel>>>().apply{
            api{
                newsApiService().getFollowList("follow",pageNumber, pageSize)
            }
        }
        viewModelScope.launch {
            simpleRequestData(action, this@FansFollowViewModel)
        }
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
        val action = RequestAction<Any>().apply {
            api {
                followRequest(target_id, type)
            }
        }
        viewModelScope.launch {
            // Passing type and target_id along lets the callback tell which target and operation
            // the result belongs to.
            simpleRequestData(action, this@FansFollowViewModel, callback, type, target_id)
        }
    }
}
