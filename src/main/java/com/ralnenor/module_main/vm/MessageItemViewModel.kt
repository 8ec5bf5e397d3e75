/*
 * Loads a paged list of messages of type "100" through the list base class, and offers a follow or
 * unfollow action. load sends the inherited pageNumber and pageSize with a read flag, then hands
 * the result to onLoadListSuccess or onLoadError. Only after a successful load does it call
 * markMshRead for the same type. postFollow reports each outcome to its callback and wraps its
 * request in showLoading and hideLoading.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.body.MessageItemVO
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.lib_network.request.simpleRequestData

class MessageItemViewModel(application: Application) :
    BaseListViewModel<MessageItemModel>(application) {

    /** 已读 **/
    var isRead = false

    /** 接口 **/
    val apiService: ApiService = NewRetrofitHelper.getService(ApiService::class.java)

    /**
     * 拉取消息类型 "100" 的消息列表，成功后标记为已读
     *
     *   params[0]  是否已读
     */
    override fun load(vararg params: Any?) {
        // Callers must pass at least one argument, and the first must be a Boolean or null, or the
        // cast and index here throw.
        simpleRequestData<AppListResult<MessageItemModel>>({
            api {
                apiService().getMessageItemList(
                    MessageItemVO(listOf("100"), pageNumber, pageSize, params[0] as Boolean?)
                )
            }
        }) {
            // START and COMPLETE fall to else, so list loads show no loading indicator.
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // returnData may be null when the response carries no data.
                    onLoadListSuccess(it.data?.returnData)
                    markMshRead()
                }
                RequestStatus.ERROR -> {
                    onLoadError(it.error?.errCode, it.error?.errorMsg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 已阅读消息
     */
    fun markMshRead() {
        // The callback is empty, so a failed mark-as-read is silently dropped.
        simpleRequestData<Any>({
            api { apiService().markMessageRead("100") }
        }) {
        }
    }

    /**
     * 关注/取消关注
     *
     * type:    1-关注
     */
    fun postFollow(target_id: String, type: Int, callback: (Boolean, Int, String?) -> Unit) {
        simpleRequestData<Any>({
            api { apiService().attentionOperate(target_id, type) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // The callback runs before the collection point is sent, and it gets the
                    // original type back.
                    callback(true, type, null)
                    // Only type 1 records a collection point, keyed by target_id.
                    if (type == 1) {
                        collectionPoint(
                            CollectPointPostModel(
                                "EB1017",
                                "UE0009",
                                "$target_id"
                            )
                        )
                    }
                }
                RequestStatus.ERROR -> {
                    callback(false, type, it.error?.errorMsg)
                }
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
                else -> {
                }
            }
        }
    }

    /** 获取关注列表 **/
    fun getFollowList() {

    }

}
