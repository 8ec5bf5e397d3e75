/*
 * Fetches an appreciation income summary and a paged list of appreciated articles through
 * simpleRequestData, branching on each result's request status. The summary is handed to caller
 * callbacks, while the list goes to the inherited list hooks.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.model.AppreciativeArticleModel
import com.ralnenor.module_main.model.AppreciativeIncomeModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class AppreciativeIncomeVM(application: Application) : BaseListViewModel<AppreciativeArticleModel>(application) {
    //获取赞赏数据
    fun getAppreciativeIncome(onSuccess: (AppreciativeIncomeModel?) -> Unit, onError: (String) -> Unit) {
        simpleRequestData<AppreciativeIncomeModel>({
            api {
                apiService().getAppreciativeIncome()
            }
        }) {
            // Statuses other than SUCCESS and ERROR do nothing, so neither callback fires for
            // them.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> onSuccess(it.data)
                // A null error or message falls back to the fixed text.
                RequestStatus.ERROR -> onError(it.error?.errorMsg ?: "获取赞赏数据失败")
                else -> {}
            }
        }
    }

    //获取我的赞赏列表
    override fun load(vararg params: Any?) {
        simpleRequestData<AppListResult<AppreciativeArticleModel>>({
            api {
                // Paging comes from the inherited pageNumber and pageSize; params are ignored.
                apiService().getAppreciativeArticleList(pageNumber, pageSize)
            }
        }) {
            when (it.requestStatus) {
                // A null body passes null on.
                RequestStatus.SUCCESS -> onLoadListSuccess(it.data?.returnData)
                RequestStatus.ERROR -> onLoadListFail(it.error?.errCode, it.error?.errorMsg)
                else -> {}
            }
        }
    }

}
