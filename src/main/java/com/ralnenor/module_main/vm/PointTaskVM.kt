/*
 * Runs the point-related service calls (point detail, monthly sign-in info, sign-in reminder
 * on/off, sign-in) and reports each result through an onSuccess or a fail callback. Each method
 * passes an api block to simpleRequestData and checks the request status in its result handler.
 * Any status other than SUCCESS or ERROR calls neither callback. No state is kept between calls.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.MonthlySignIn
import com.ralnenor.module_main.model.MyPointDetailModel
import com.ralnenor.module_main.net.pointService
import com.ralnenor.module_main.utils.CollectionPointModel
import com.ralnenor.lib_network.request.simpleRequestData

class PointTaskVM(application: Application) : BaseViewModel(application) {

    /**
     * On ERROR, fail gets the error message, which may be null.
     */
    fun loadPointDetail(onSuccess: (data: MyPointDetailModel) -> Unit, fail: (msg: String?) -> Unit) {
        simpleRequestData<MyPointDetailModel>({
            api { pointService().loadPointDetail() }
        }) {
            if (it.requestStatus == RequestStatus.ERROR) {
                fail(it.error?.errorMsg)
            } else if (it.requestStatus == RequestStatus.SUCCESS) {
                // A SUCCESS without data calls neither callback.
                it.data?.let(onSuccess)
            }
        }
    }

    fun loadMonthSignInfo(year: Int, month: Int, onSuccess: (data: MonthlySignIn) -> Unit, fail: (msg: String?) -> Unit) {
        simpleRequestData<MonthlySignIn>({
            api { pointService().loadMonthSignInfo(year, month) }
        }) {
            if (it.requestStatus == RequestStatus.ERROR) {
                fail(it.error?.errorMsg)
            } else if (it.requestStatus == RequestStatus.SUCCESS) {
                // As in loadPointDetail, a SUCCESS whose data is null is dropped without calling
                // either callback.
                it.data?.let(onSuccess)
            }
        }
    }

    fun openSignRemind(onSuccess: () -> Unit, fail: (msg: String?) -> Unit) {
        simpleRequestData<Boolean>({
            api { pointService().openSignRemind() }
        }) {
            // The Boolean payload is not read here, so a SUCCESS carrying false or null still
            // counts as success.
            if (it.requestStatus == RequestStatus.SUCCESS) {
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                fail(it.error?.errorMsg)
            }
        }
    }

    fun closeSignRemind(onSuccess: () -> Unit, fail: (msg: String?) -> Unit) {
        simpleRequestData<Boolean>({
            api { pointService().closeSignRemind() }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Unlike openSignRemind, only a true payload counts as success; false or null data
                // goes to fail with a fixed message.
                if (it.data == true) {
                    onSuccess()
                } else {
                    fail("关闭签到提醒失败")
                }
            } else if (it.requestStatus == RequestStatus.ERROR) {
                // Uses the same fixed message when the error has no text.
                fail(it.error?.errorMsg ?: "关闭签到提醒失败")
            }
        }
    }

    fun signIn(complement: Boolean, onSuccess: (data: CollectionPointModel?) -> Unit, fail: (msg: String?) -> Unit) {
        simpleRequestData<CollectionPointModel>({
            api { pointService().signIn(complement) }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Data is passed on even when null, so the caller must handle a missing model.
                onSuccess(it.data)
            } else if (it.requestStatus == RequestStatus.ERROR) {
                fail(it.error?.errorMsg)
            }
        }
    }

}
