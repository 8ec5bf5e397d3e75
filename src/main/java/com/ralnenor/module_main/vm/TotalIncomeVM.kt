/*
 * Each method wraps one apiService or userApiService call in simpleRequestData with an api block
 * and turns the stage stream into plain callbacks. Callbacks fire only for SUCCESS or ERROR
 * stages; the empty else branches drop every other status. Error callbacks receive the error's
 * errorMsg, which is null when the stage carries no error.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.model.WalletBalanceModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.userApiService
import com.ralnenor.module_main.model.IdIdentifyModel

/** Total income: the wallet balance, whether cashing out is open, the bound bank cards, the ID photos. */
class TotalIncomeVM(application: Application) : BaseViewModel(application) {

    /**
     * No failure callback exists here, so an error stage reaches no caller; onSuccess gets the
     * data, which may be null.
     */
    fun getBalance(onSuccess: (WalletBalanceModel?) -> Unit) {
        simpleRequestData<WalletBalanceModel>({ api { apiService().getWalletBalance() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) onSuccess(it.data)
        }
    }

    /** onFail gets the server's reason why cashing out is closed. */
    fun getCashStatus(onSuccess: () -> Unit, onFail: (String?) -> Unit) {
        simpleRequestData<Any>({ api { apiService().getCashStatus() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                RequestStatus.ERROR -> onFail(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /**
     * The list is passed on exactly as received, so callers must handle a null list.
     */
    fun getBankList(onSuccess: (List<MyBankInfoModel>?) -> Unit, onFail: (String?) -> Unit) {
        simpleRequestData<List<MyBankInfoModel>>({ api { apiService().getMyBankList() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> onFail(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /** onSuccess gets have_pic: 1 when the ID photos are on file. */
    fun checkPic(onSuccess: (Int?) -> Unit, onFail: (String?) -> Unit) {
        simpleRequestData<IdIdentifyModel>({ api { userApiService().checkIDPic() } }) {
            when (it.requestStatus) {
                // have_pic is also null when the model itself is null.
                RequestStatus.SUCCESS -> onSuccess(it.data?.have_pic)
                RequestStatus.ERROR -> onFail(it.error?.errorMsg)
                else -> {}
            }
        }
    }
}
