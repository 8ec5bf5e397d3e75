/*
 * Loads a user's personal page feed page by page, sending a mapped tab code and user id, then
 * hands results to handleData or errors to onLoadError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.PersonNewsListVO
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

/**
 * 我的主页列表数据
 */
class PersonalPageListViewModel(application: Application) : BaseFeedVM(application) {

    /**
     * Every model passed here gets from set to 2; extra params are ignored.
     */
    override fun setData(model: HomeNewsBean, vararg params: Any?) {
        model.from = 2      //区别来源
    }

    override fun load(vararg params: Any?) {
        // params[0] is the tab and params[1] the user id; both are read unchecked, so fewer than
        // two params fails.
        simpleRequestData<List<HomeNewsBean>>({
            api {
                // Map the page tab to the type code expected by the server
                val type: Int = when (params[0].toString().tryToInt()) {
                    // Tabs 6 and 7 swap codes (tab 6 is sent as 7); any other result becomes 0.
                    5 -> 5
                    6 -> 7
                    7 -> 6
                    1 -> 1
                    else -> 0
                }
                val vo = PersonNewsListVO(
                    pageNum = pageNumber,
                    pageSize = pageSize,
                    userId = params[1].toString(),
                    tab = type
                )
                apiService().getPersonalNewsList(vo = vo)
            }
        }) { result ->
            when (result.requestStatus) {
                RequestStatus.SUCCESS -> handleData(result.data)
                // Statuses other than SUCCESS and ERROR are ignored.
                RequestStatus.ERROR -> onLoadError(result.error?.errCode, result.error?.errorMsg)
                else -> {
                }
            }
        }
    }
}
