package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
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
        // This is called before the request is built, so the loading state is in place before any
        // stage arrives.
        requestData()
        // Every stage of the request (start, cache, result, complete) is passed here;
        // only success and error stages reach the callbacks.
        simpleRequestData<LeaderMessageDetailModel>({
            api { myApiService().getMsgDetail(msgId) }
        }) { result ->
            if (result.requestStatus == RequestStatus.SUCCESS) {
                onLoadSuccess()
                // A success whose data is null calls neither callback, so the caller gets no
                // result at all in that case.
                result.data?.let(onSuccess)
            } else if (result.requestStatus == RequestStatus.ERROR) {
                // The view model's own load state is set before the caller's error callback runs,
                // and both receive the same code and message, either of which may be null.
                onLoadError(result.error?.errCode, result.error?.errorMsg)
                onError(result.error?.errCode, result.error?.errorMsg)
            }
        }
    }



    fun postLike(
        type: Int,
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url:List<String>,
        action: Int,
        to_u_id:String,
        callback: (Boolean?, Int?, String?) -> Unit
    ){

    }


    fun postCollection(
        n_id: String,
        n_type: Int,
        n_title: String,
        n_cover_url:List<String>,
        action: Int,
        to_u_id:String,
        callback: (Boolean?, Int?, String?) -> Unit
    ){

    }




}
