/*
 * Issues the video tab's API requests and routes each outcome either to caller callbacks or to the
 * shared detail list LiveData. Every request goes through the private simpleRequestData wrapper at
 * the end of the file. That wrapper passes a success's data to onSuccees and an error's code and
 * message to onErrorResult. pageNum and pageSize are public state that getDetailData reads when it
 * builds its query.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.module_main.body.CollectModel
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.CreationRightModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData

class VideoTabSelectViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Some methods send their requests through this service instance, while others call
     * myApiService() instead.
     */
    val apiService = NewRetrofitHelper.getService<ApiService>(ApiService::class.java)

    /**
     * 详情列表LiveData
     */
    private val mutableDetailList = MutableLiveData<ArrayList<HomeNewsBean>>()
    /**
     * Returns the same MutableLiveData object. It is filled by the collection overload that has no
     * onSuccess and by getOneVideoDetail.
     */
    val detailList: MutableLiveData<ArrayList<HomeNewsBean>>
        get() = mutableDetailList

    /**
     * 一页的数量
     */
    var pageSize = 20

    /**
     * 当前页码
     */
    var pageNum = 1


    /**
     * 获取详情列表
     */
    fun getDetailData(onSuccess:(ArrayList<HomeNewsBean>)->Unit,onErrorResult: ((resultCode: Int, resultMsg: String) -> Unit)? = null){
        // pageNum and pageSize are read at call time and nothing here changes them, so paging
        // depends on them being set before each call. On success only returnData reaches
        // onSuccess.
        simpleRequestData<AppListResult<HomeNewsBean>>({
            api {
                myApiService().getVideoTabChoiceList(
                    mutableMapOf(
                        "pageNum" to pageNum,
                        "pageSize" to pageSize
                    )
                )
            }
        }, onSuccees = {
            onSuccess(it.returnData)
        }, onErrorResult = onErrorResult)
    }

    /**
     * 点赞
     */
    fun postLike(
        type:Int,
        n_id:String,
        n_type:Int,
        n_title:String,
        n_cover_url:List<String>? = null,
        action:Int,
        to_u_id:String,
        callback:(isSuccess:Boolean,resultCode: Int,resultMsg: String)->Unit
    ){
        // On success the callback's second argument is the requested action rather than a result
        // code; on error it is the server's code. A null or empty cover list is sent as null, any
        // other as a JSON string.
        simpleRequestData<Any?>({
            api {
                apiService.postLike(
                    NewsLikeModel(
                        type,
                        n_id,
                        n_type,
                        n_title,
                        if (n_cover_url.isNullOrEmpty()) null else n_cover_url.toJsonStr(),
                        action,
                        to_u_id
                    )
                )
            }
        }, onSuccees = {
            callback(true, action, "")
        }, onErrorResult = { resultCode, resultMsg->
            callback(false, resultCode, resultMsg)
        })
    }

    /**
     * 关注用户
     */
    fun postFollow(
        target_id:String,
        type:Int,
        callback:(isSuccess:Boolean,resultCode: Int,resultMsg: String)->Unit){
        // On success the callback gets code 0 and an empty message; the type is sent to
        // CollectModel as a string.
        simpleRequestData<Any?>({
            api {
                myApiService().postFollow(
                    CollectModel(
                        type.toString(),
                        target_id
                    )
                )
            }
        }, onSuccees = { callback(true,0,"") }, onErrorResult = {resultCode, resultMsg ->
            callback(false,resultCode,resultMsg
            )
        })
    }


    /**
     * 根据稿件id获取话题列表
     */
    fun getTopicListByManuscriptId(id:String, onSuccess:(ArrayList<HotTopicModel>)->Unit){
        // An empty id skips the request and returns an empty list at once.
        if(id.isEmpty()){
            onSuccess(arrayListOf())
            return
        }
        // Errors are not reported: onSuccess receives an empty list instead, so a failure looks
        // the same as having no topics.
        simpleRequestData<ArrayList<HotTopicModel>>({
            api{
                myApiService().getTopicListByManuId(
                    mutableMapOf(
                        "type" to 4,
                        "vid" to id
                    )
                )
            }
        }, onSuccees = {
            onSuccess(it)
        }, onErrorResult = { resultCode, resultMsg->
            onSuccess(arrayListOf())
        })
    }


    /**
     * 根据精选合集id获取详情列表
     */
    fun getDetailDataByCollectionId(id:String,channel:String,onSuccess:(data:HomeNewsBean)->Unit,onErrorResult: ((resultCode: Int, resultMsg: String) -> Unit)? = null){
        // Only the first item of the returned list reaches onSuccess; an empty list calls neither
        // callback.
        simpleRequestData<ArrayList<HomeNewsBean>>({
            api {
                apiService.getVideoDetailListFromCollection(
                    id,
                    channel
                )
            }
        }, onSuccees = {
            it.firstOrNull()?.let { bean -> onSuccess(bean) }
        }, onErrorResult = { resultCode, resultMsg->
            onErrorResult?.invoke(resultCode,resultMsg)
        })
    }

    /**
     * 根据精选合集id获取详情列表
     */
    fun getDetailDataByCollectionId(id:String,channel:String,onErrorResult: ((resultCode: Int, resultMsg: String) -> Unit)? = null){
        // Unlike the overload above, this one replaces detailList with the whole returned list. It
        // sets the list through value, which LiveData allows only on the main thread.
        simpleRequestData<ArrayList<HomeNewsBean>>({
            api {
                apiService.getVideoDetailListFromCollection(
                    id,
                    channel
                )
            }
        }, onSuccees = {
            mutableDetailList.value = it
        }, onErrorResult = onErrorResult)
    }


    /**
     * 获取打赏权限
     */
    fun getRewardAuth(onSuccess:(CreationRightModel)->Unit){
        // No onErrorResult is passed, so failures reach no callback.
        simpleRequestData<CreationRightModel>({
            api {
                myApiService().getRewardAuth()
            }
        }, onSuccees = {
            onSuccess(it)
        })
    }



    /**
     * 根据id获取稿件详情
     */
    fun getOneVideoDetail(id:String){
        // Wraps the single detail in a one-item list and posts it to detailList, replacing any
        // earlier list; errors go nowhere.
        simpleRequestData<HomeNewsBean>({
            api {
                apiService.getNewsDetail(
                    id
                )
            }
        }, onSuccees = {
            val resultList = arrayListOf(it)
            mutableDetailList.postValue(resultList)
        }, onErrorResult = null)
    }

}

/**
 * The request form this view model uses: onSuccees gets the data of a success, onErrorResult the
 * code and message of an error.
 */
private fun <T> BaseViewModel.simpleRequestData(
    dsl: RequestAction<T>.() -> Unit,
    onSuccees: (T) -> Unit,
    onErrorResult: ((resultCode: Int, resultMsg: String) -> Unit)? = null
) = simpleRequestData(dsl) {
    // Only SUCCESS and ERROR lead to a callback; every other status is ignored.
    when (it.requestStatus) {
        // The cast to T is unchecked at runtime because T is erased.
        RequestStatus.SUCCESS -> onSuccees(it.data as T)
        // A missing error object yields code -1 and an empty message.
        RequestStatus.ERROR -> onErrorResult?.invoke(it.error?.errCode ?: -1, it.error?.errorMsg ?: "")
        else -> {}
    }
}
