/*
 * Loads paged user search results and sends follow operations, each through simpleRequestData,
 * which reports request status changes to a callback. load sends the caller's params with the
 * current page values and passes results to the base list handlers. postFollow reports the outcome
 * to its callback, shows loading while the request runs, and records a collection point after a
 * successful type 1 operation.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.SearchServiceVo
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 用户搜索结果VM
 */
class ResultUserViewModel(application: Application) :
    BaseListViewModel<PersonFollowModel>(application) {

    override fun load(vararg params: Any?) {
        simpleRequestData<List<PersonFollowModel>>({
            api {
                // params must hold at least two entries, and params[0] must be an Int, or this
                // line throws before any request is sent.
                apiService().getSearchUserList(SearchServiceVo(params[1].toString(), params[0] as Int, pageNumber, pageSize))
            }
        }) {
            // START and COMPLETE fall through to the empty branch, so list loads never show the
            // loading indicator.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    // 回调参数中的第二个值始终为本次操作的 type
    fun postFollow(target_id: String, type: Int, callback: (isSuccess: Boolean, type: Int, errorMsg: String?) -> Unit) {
        simpleRequestData<Any>({
            api {
                apiService().attentionOperate(target_id, type)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    callback.invoke(true, type, null)
                    // The point is recorded only after callback has already run, and only when
                    // type is 1.
                    if (type == 1) collectionPoint(
                        CollectPointPostModel(
                            "EB1017",
                            "UE0009",
                            target_id.toString()
                        )
                    )
                }
                RequestStatus.ERROR -> callback.invoke(false, type, it.error?.errorMsg)
                // Loading shows on START and hides on COMPLETE.
                RequestStatus.START -> showLoading()
                RequestStatus.COMPLETE -> hideLoading()
                else -> {}
            }
        }
    }
}
