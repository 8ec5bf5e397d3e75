/*
 * Fetches the bank card list via the request helper and passes the result to caller callbacks,
 * with a null list becoming empty and a missing error message replaced by fixed text.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.BankCardModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class SelectBankVM(application: Application) : BaseViewModel(application) {

    fun getBankList(success: (List<BankCardModel>) -> Unit, fail: (String) -> Unit) {
        simpleRequestData<List<BankCardModel>>({
            api { apiService().getBankList() }
        }) {
            // Statuses other than SUCCESS and ERROR call neither callback.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> success(it.data.orEmpty())
                RequestStatus.ERROR -> fail(it.error?.errorMsg ?: "获取失败")
                else -> {
                }
            }
        }
    }

}
