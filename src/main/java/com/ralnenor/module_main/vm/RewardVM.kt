/*
 * Requests a reward order for an id and amount through the network helper and reports the outcome
 * to the caller through one of two callbacks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.OrderModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 这个文件是赞赏VM层
 */

class RewardVM: BaseViewModel {

    constructor(application: Application) : super(application)

    /**
     * 获取赞赏订单信息
     */
    fun getOrder(
        n_id: Int,
        money: Float,
        success: ((OrderModel) -> Unit),
        fail: ((String) -> Unit)
    ){
        simpleRequestData<OrderModel>({

            api {
                apiService().getOrder(n_id,money)
            }

        }) { resultData ->
            if (resultData.requestStatus == RequestStatus.SUCCESS) {
                // A successful response with null data is routed to fail with a fixed message
                // instead of success.
                resultData.data?.let {
                    success(it)
                }?:run{
                    fail("获取订单为空")
                }
            } else if (resultData.requestStatus == RequestStatus.ERROR) {
                // Statuses other than SUCCESS or ERROR call neither callback, and an error without
                // a message falls back to a default text.
                fail(resultData.error?.errorMsg?:"获取订单失败")
            }
        }

    }




}
