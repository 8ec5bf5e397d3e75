/*
 * Wraps four cash-out requests (withdrawable balance, bank card list, tax for an amount, and
 * whether an amount can be withdrawn) and hands their results to callbacks. Each method passes an
 * api block calling apiService to simpleRequestData, then switches on the result's requestStatus.
 * On SUCCESS it forwards the data, and on ERROR it forwards the error message, except in
 * getBalance. Every other status is ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application

import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.CashOutBalanceTaxationModel
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.model.WalletBalanceModel
import com.ralnenor.module_main.net.apiService

/** A success callback; the data may be absent. */
typealias OnSuccess<T> = (T?) -> Unit

/**
 * 提现VM
 */
class CreativeCashOutVM(application: Application) : BaseViewModel(application) {
    // 获取达人可提现数据
    fun getBalance(onSuccess: OnSuccess<WalletBalanceModel>) {
        simpleRequestData<WalletBalanceModel>({
            api { apiService().getWalletBalance() }
        }) {
            // There is no error callback here, so ERROR and every other status are dropped and the
            // caller gets no signal on failure.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                else -> {}
            }
        }
    }

    // 获取我的银行卡列表
    fun getBankList(onSuccess: OnSuccess<List<MyBankInfoModel>>, onError: (String?) -> Unit) {
        simpleRequestData<List<MyBankInfoModel>>({
            api { apiService().getMyBankList() }
        }) {
            when (it.requestStatus) {
                // A SUCCESS result may still carry null data, so the caller's callback must handle
                // a null list.
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> onError(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    // 获取提现税费信息
    fun getTaxationInfo(
        money: String,
        onSuccess: OnSuccess<CashOutBalanceTaxationModel>,
        onError: (String?) -> Unit
    ) {
        simpleRequestData<CashOutBalanceTaxationModel>({
            api {
                // The amount string goes to the service unchanged, with no parsing or validation
                // here.
                apiService().getTaxationInfo(money)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                RequestStatus.ERROR -> onError(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    // 查询该金额是否可提现
    fun getCashStatus(amount: String, onSuccess: () -> Unit, onFail: (msg: String) -> Unit) {
        // The type is Any because only the status is used and the response body is discarded.
        simpleRequestData<Any>({
            api {
                apiService().getCashStatusWithAmount(amount)
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                // When error or errorMsg is null, onFail still gets this fixed message, so its
                // argument is never null, unlike onError in the other methods.
                RequestStatus.ERROR -> onFail(it.error?.errorMsg ?: "获取是否可提现状态失败")
                else -> {}
            }
        }
    }


}
