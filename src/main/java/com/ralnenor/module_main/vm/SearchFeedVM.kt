/*
 * Loads paged search results and sends follow requests, both through simpleRequestData with a
 * status callback. Search data goes to the inherited handleData or onLoadError, while follow
 * outcomes go back to the caller's callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.SearchServiceVo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class SearchFeedVM(application: Application) : BaseFeedVM(application){
    override fun load(vararg params: Any?) {
        simpleRequestData<List<HomeNewsBean>>({
            api {
                // params needs at least two entries. params[0] must be an Int or the cast throws,
                // and params[1] is stringified, so null becomes "null". Paging comes from
                // inherited pageNumber and pageSize.
                apiService().getSearchList(SearchServiceVo(params[1].toString(),params[0] as Int,pageNumber,pageSize))
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> handleData(it.data)
                // Both values are null when no error object is attached.
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }


    //关注
    fun postFollow(target_id:Int, type:Int,callback: (Boolean,Int,String?)->Unit) {
        simpleRequestData<Any>({
            api {
                apiService().attentionOperate(target_id.toString(), type)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The type is echoed back so the caller can tell which operation succeeded.
                    callback(true,type,null)
                    if (type==1){
                        // Only type 1 records a collection point, tagged with the target id.
                        collectionPoint(CollectPointPostModel(bizCode = "EB1017", eventCode = "UE0009", relationCode = "$target_id"))
                    }
                }
                RequestStatus.ERROR -> {
                    //出错数据
                    callback(false,type,it.error?.errorMsg)
                }
                // Follow toggles the loading indicator, which the search load does not.
                RequestStatus.START -> showLoading()
                RequestStatus.COMPLETE -> hideLoading()
                else -> {}
            }
        }
    }


}
