/*
 * Loads a paged list of LiveDetailModel items from one of two endpoints and sends subscribe or
 * unsubscribe requests. load builds a LiveListVo from the inherited pageNumber and pageSize and
 * passes the outcome to onLoadListSuccess or onLoadError. subscribe turns the flag into a type
 * code and runs its callback only when the request succeeds.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.config.ListViewModelConfiguration
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.LiveListVo
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.lib_network.request.simpleRequestData

@ListViewModelConfiguration(
    defaultPageNumber = 1,
    defaultPageSize = 10
)
class SubscribeVM(application: Application) : BaseListViewModel<LiveDetailModel>(application) {

    /**
     * At least one argument is required, and the check uses equality with the Int 1, so passing 1L
     * or "1" selects the subscription list.
     */
    override fun load(vararg params: Any?) {
        // params[0] == 1 loads the live notice list, anything else the user's subscriptions
        simpleRequestData<AppListResult<LiveDetailModel>>({
            api {
                if (params[0] == 1) {
                    myApiService().getLiveNoticeList(
                        LiveListVo(
                            pageNumber = pageNumber,
                            pageSize = pageSize,
                        )
                    )
                } else {
                    myApiService().getMySubscribeList(
                        LiveListVo(
                            pageNumber = pageNumber,
                            pageSize = pageSize,
                        )
                    )
                }
            }
        }) {
            // Any status other than SUCCESS or ERROR leaves the list untouched.
            when (it.requestStatus) {
                // A null data or returnData is passed on as null.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {
                }
            }
        }
    }

    fun subscribe(liveId: String, subscribe: Boolean, onSuccess: () -> Unit) {
        simpleRequestData<Any>({
            api {
                myApiService().subscribe(
                    liveId = liveId,
                    type = if (subscribe) {
                        1
                    } else {
                        2
                    }

                )
            }
        }) {
            // Failures are not reported, and onSuccess runs only on SUCCESS.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess()
                else -> {
                }
            }
        }
    }
}
