/*
 * Loads a paged list of another user's fans or follows and sends follow operations for a target
 * user. Setting type rewrites requestType, which load sends to getFollowList along with the paging
 * fields and uId, passing results to onLoadListSuccess or onLoadError. postFollow reports its
 * outcome through a callback and shows loading between START and COMPLETE.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * @Title: 他人关注粉丝
 */
class OtherFollowViewModel(application: Application) : BaseListViewModel<PersonFollowModel>(application) {

    // 1 lists fans, anything else lists follows
    var type : Int = 1
    set(value) {
        field = value
        // Type 1 maps to "fans"; any other value, such as 0 or 2, maps to "follow".
        requestType = if(value==1) "fans"  else "follow"

    }

    /**
     * Sent unchanged to getFollowList, so it stays empty unless assigned before load.
     */
    var uId : String ="";

    /**
     * The default matches type's default of 1, because the setter does not run for the initial
     * value.
     */
    var requestType : String = "fans"

    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<PersonFollowModel>>({
            api {
                apiService().getFollowList(requestType, pageNumber, pageSize,uId)
            }
        }) {
            // START and COMPLETE are ignored here, so list loads show no loading indicator.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun postFollow(target_id: String, type: Int, callback: (success:Boolean,i:Int,msg:String?) -> Unit) {


        simpleRequestData<Any>({
            api { apiService().attentionOperate(target_id, type) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The callback gets type back, so the caller knows which operation finished;
                    // it runs before the tracking call.
                    callback(true,type,null)

                    // Only type 1 records a collection point, carrying the target id.
                    if(type==1){
                        collectionPoint(CollectPointPostModel("EB1017","UE0009","$target_id"))
                    }
                }
                RequestStatus.ERROR -> {
                    callback(false,type,it.error?.errorMsg)
                }
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
                else -> {}
            }
        }
    }
}
