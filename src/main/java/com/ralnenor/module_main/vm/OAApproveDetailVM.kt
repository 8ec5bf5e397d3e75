/*
 * Wraps two OA approval calls on swApiService in simpleRequestData and sorts each reported status.
 * SUCCESS goes to the caller's lambda, ERROR goes to a failure handler or a toast, and every other
 * status is ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.model.OAApproveDetailModel
import com.ralnenor.module_main.model.OAOperateModel
import com.ralnenor.module_main.net.swApiService
import me.drarebex.utils.ktx.toast

/** One OA approval: its detail, and the approve/reject/withdraw/transfer operations on it. */
class OAApproveDetailVM(application: Application) : BaseViewModel(application) {

    /**
     * onFail defaults to a no-op, so callers that omit it drop errors silently; a SUCCESS with
     * null data also calls nothing.
     */
    fun getOADetail(taskId: String, onSuccess: (OAApproveDetailModel) -> Unit, onFail: (Int?, String?) -> Unit = { _, _ -> }) {
        simpleRequestData<OAApproveDetailModel>({ api { swApiService().getOAApproveDetail(taskId) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> it.data?.let(onSuccess)
                RequestStatus.ERROR -> onFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

    fun operate(model: OAOperateModel, onSuccess: () -> Unit) {
        simpleRequestData<Any>({ api { swApiService().oaApproveOperate(model) } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                // The message is shown only when both the error and its message are non-null.
                RequestStatus.ERROR -> it.error?.errorMsg?.toast()
                else -> {}
            }
        }
    }
}
