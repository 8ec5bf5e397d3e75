/*
 * Loads and deletes the user's saved bank entries through the shared API service and reports each
 * result to callbacks supplied by the caller. Loading the list also sets the base view model's
 * loading, error and empty states, while deletion only reports through its callbacks. Request
 * statuses other than error or success are ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class MyBankListVM(application: Application) : BaseViewModel(application) {

    fun getMyBankList(success: (List<MyBankInfoModel>?) -> Unit, fail: (errorMsg: String) -> Unit) {
        requestData()
        simpleRequestData<List<MyBankInfoModel>>({
            api {
                apiService().getMyBankList()
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.ERROR -> {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                    // When the error carries no message, a fixed fallback text is passed instead.
                    fail(it.error?.errorMsg ?: "获取失败")
                }
                RequestStatus.SUCCESS -> {
                    // A null or empty list marks the empty state, but success still receives the
                    // data, which may be null.
                    if (it.data.isNullOrEmpty())
                        onLoadEmpty()
                    else
                        onLoadSuccess()
                    success(it.data)
                }
                else -> {}
            }
        }
    }

    fun deleteMyBank(id: Int?, success: () -> Unit, fail: (errorMsg: String) -> Unit) {
        // A null id sends no request, and neither callback is called.
        if (id != null) {
            simpleRequestData<Any>({
                api {
                    apiService().deleteMyBank(id = id)
                }
            }) {
                when (it.requestStatus) {
                    RequestStatus.ERROR -> {
                        fail(it.error?.errorMsg ?: "删除失败")
                    }
                    RequestStatus.SUCCESS -> {
                        success()
                    }
                    else -> {}
                }
            }
        }

    }

}
