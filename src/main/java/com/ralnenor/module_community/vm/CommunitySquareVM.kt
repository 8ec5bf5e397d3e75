/*
 * Loads the paged circle list for a community square screen, plus a recent-circle list and
 * follow/unfollow requests, each through simpleRequestData. The paged load passes its result to
 * the base list view model's success and error hooks. The other two requests report back through
 * callbacks from the caller. Results whose status is neither success nor error are ignored.
 */
package com.ralnenor.module_community.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.net.myApiService
import me.drarebex.utils.ktx.toast
import me.drarebex.utils.ui.ToastUtils
import com.ralnenor.lib_network.request.simpleRequestData

class CommunitySquareVM(application: Application) : BaseListViewModel<CommunityCircleDetailModel>(application) {

    override fun load(vararg params: Any?) {
        // pageNumber and pageSize come from the base class, so the page requested is whatever the
        // base holds when load runs.
        simpleRequestData<AppListResult<CommunityCircleDetailModel>>({
            api {
                myApiService().getCircleList(
                    mutableMapOf(
                        "page" to pageNumber,
                        "size" to pageSize
                    )
                )
            }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> handleData(it.data?.returnData)
                RequestStatus.ERROR -> onLoadError(it.error?.errCode, it.error?.errorMsg)
                else -> {
                }
            }
        }
    }

    /**
     * 处理数据
     */
    fun handleData(data: List<CommunityCircleDetailModel>?) {
        // A null list becomes an empty list so the base still gets a success call; a response
        // without returnData reads as an empty page.
        if (data == null) {
            onLoadListSuccess(ArrayList())
        } else {
            onLoadListSuccess(data)
        }
    }

    /**
     * 获取最近圈子列表
     */
    fun getRecentCircleList(onSuccess: (data: ArrayList<CommunityCircleDetailModel>) -> Unit) {
        simpleRequestData<ArrayList<CommunityCircleDetailModel>>({
            api {
                myApiService().getBrowseCircleList()
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Success with null data calls nothing.
                it.data?.let(onSuccess)
            }
            // An error without a message toasts an empty string.
            if (it.requestStatus == RequestStatus.ERROR) {
                (it.error?.errorMsg ?: "").toast()
            }
        }
    }

    /**
     * 关注/取消关注圈子
     */
    fun followCircle(uuid: String, follow: Boolean, onSuccess: () -> Unit) {
        // Loading is hidden only on success or error; any other status leaves it shown.
        showLoading()
        simpleRequestData<Any>({
            api {
                myApiService().followCircle(uuid, follow)
            }
        }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                hideLoading()
                onSuccess()
            } else if (it.requestStatus == RequestStatus.ERROR) {
                hideLoading()
                ToastUtils.showShort(it.error?.errorMsg)
            }
        }
    }
}
