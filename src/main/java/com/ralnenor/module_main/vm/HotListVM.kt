/*
 * Fetches the hot list through the network helper and passes the caller either the entries that
 * hold items or an error message, calling base-class load hooks before the request and on each
 * outcome.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.HotListModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class HotListVM(application: Application) : BaseViewModel(application) {


    fun load(onSuccess: (List<HotListModel>) -> Unit,fail:(String)->Unit){
        requestData()
        simpleRequestData<List<HotListModel>>({
                api {
                    apiService().getTalkingList()
                }
            }) {
                // Statuses other than success and error fall to the empty branch, so neither
                // callback fires for them.
                when(it.requestStatus){
                    RequestStatus.SUCCESS ->{
                        onLoadSuccess()
                        val list = mutableListOf<HotListModel>()
                        // Null data yields an empty list, and entries whose list is null or empty
                        // are dropped: three entries with one empty list give two.
                        it.data?.forEach { ite->
                            if(ite.list.isNullOrEmpty().not()){
                                list.add(ite)
                            }
                        }
                        onSuccess.invoke(list)
                    }
                    RequestStatus.ERROR ->{
                        onLoadError(it.error?.errCode,it.error?.errorMsg)
                        // Uses the fixed text when the error or its message is null.
                        fail.invoke(it.error?.errorMsg?:"加载失败")
                    }
                    else -> {}
                }
            }
    }


}
