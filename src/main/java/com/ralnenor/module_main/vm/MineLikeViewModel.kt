/*
 * Loads the current user's liked or collected news list, one page at a time, and hands the outcome
 * to the feed base class. load picks the endpoint, builds the request from the inherited paging
 * values and the user's id, and routes success to handleData and errors to onLoadError.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.NewsListVO
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.net.apiService
import com.ralnenor.lib_network.request.simpleRequestData

class MineLikeViewModel(application: Application) :
    BaseFeedVM(application) {


    /**
     * Needs at least one param, since an empty call throws at params[0]. Because the check uses
     * toString, both the Int 3 and the string "3" select collections, and null selects likes.
     */
    override fun load(vararg params: Any?) {
        simpleRequestData<List<HomeNewsBean>>({
            api {
                // "3" requests the collection list, anything else the like list
                if (params[0].toString() == "3") {
                    apiService().getMyCollectionList(
                        NewsListVO(type = 0, pageNumber = pageNumber, pageSize = pageSize, u_id = userInfo.u_id.toString())
                    )
                } else {
                    apiService().getMyLikeList(
                        NewsListVO(type = 0, pageNumber = pageNumber, pageSize = pageSize, u_id = userInfo.u_id.toString())
                    )
                }
            }
        }) {
            // Any status other than SUCCESS or ERROR is ignored.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> handleData(it.data)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {
                }
            }
        }
    }

}
