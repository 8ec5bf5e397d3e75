/*
 * Loads the home follow feed page by page and sends like actions through one network service. load
 * asks for the current pageNumber. On success the news list goes to the base list handling, and on
 * a refresh the followed list is also posted to followList. postLike reports its outcome through a
 * callback rather than LiveData.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.NewsLikeModel
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * @property followList MutableLiveData<List<FollowModel>>
 */
@ListViewModelConfiguration(defaultPageNumber = 1,defaultPageSize = 5)
class FollowViewModel(
    application: Application
) : BaseListViewModel<FollowModel>(application) {

    /**
     * Obtained once per view model and shared by load and postLike.
     */
    val apiService = NewRetrofitHelper.getService(ApiService::class.java)

    /**
     * Only refresh loads update this, so loading further pages keeps the followed list unchanged.
     */
    var followList = MutableLiveData<List<FollowModel>>()

    override fun load(vararg params: Any?) {
        simpleRequestData<FollowNewsModel>({
            api { apiService.getHomeFollowList(pageNumber) }
        }) {
            // Statuses other than SUCCESS and ERROR are ignored.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    onLoadListSuccess(it.data?.attentionNewsList?.returnData)
                    if(isRefresh) {
                        // A missing attentionList is posted as an empty list, so observers get an
                        // empty list instead of keeping old entries.
                        followList.postValue(it.data?.attentionList?: arrayListOf())
                    }
                }
                RequestStatus.ERROR -> {
                    // Both values are null when the response carries no error object.
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
                else -> {}
            }
        }
    }


    /**
     * 点赞
     * @param callback Function3<Boolean, Int, String?, Unit>
     */
    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url: List<String>?=null,
        action: Int,
        to_u_id: String, callback: (Boolean, Int, String?) -> Unit) {

        simpleRequestData<Any>({
            api {
                // A null or empty cover list is sent as null. Otherwise the list is serialized to
                // a JSON string.
                apiService.postLike(NewsLikeModel(type,n_id,n_type,n_title,
                    if(n_cover_url.isNullOrEmpty()) null else toJsonStr(n_cover_url)
                    ,action,to_u_id))
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The action is passed back so the caller can tell which like action finished.
                    // The message is null on success.
                    callback.invoke(true,action,null)
                }
                RequestStatus.ERROR -> {
                    callback.invoke(false,action,it.error?.errorMsg)
                }
                else -> {}
            }
        }
    }

}
