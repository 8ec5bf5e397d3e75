/*
 * Holds the selectable report reasons for a report screen and sends one report to the server
 * through ApiService. initReasonData fills reasonList with fixed labels, while requestReport packs
 * every report field into one map, posts it, and turns the request's status updates into loading
 * calls plus a single success-or-failure callback.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_common.model.SelectStrModel
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.module_main.net.ApiService
import com.ralnenor.lib_network.request.simpleRequestData

class ReportViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Starts empty and only initReasonData adds to it, without clearing first, so each call
     * appends the eight labels again.
     */
    var reasonList: MutableList<SelectStrModel> = mutableListOf()

    var apiService: ApiService = NewRetrofitHelper.getService(ApiService::class.java)

    fun initReasonData() {
        // Each label becomes a SelectStrModel in the order listed; map is used only for its side
        // effect and its returned list is discarded.
        mutableListOf(
                "内容质量差", "旧闻重复", "内容不实",
                "标题夸张", "文不对题", "广告软文",
                "低俗色情", "抄袭侵权"
        ).map {
            reasonList.add(SelectStrModel(it))
        }
    }

    fun requestReport(n_id: String, n_type: Int, n_title: String, n_cover_url: List<String>,
                      to_u_id: Int, r_reason: Int, article_url: String,
                      complainant: String, complainant_cellphone: String, complainant_content: String,
                      complainant_resources: String, callBack: (success: Boolean, msg: String) -> Unit
    ) {
        simpleRequestData<Any>({
            api {
                // type is always sent as 1, and the cover list is passed through toJsonStr so it
                // travels as one map value; the other arguments go in unchanged.
                apiService.postReport(
                    mutableMapOf(
                        "type" to 1,
                        "n_id" to n_id,
                        "n_type" to n_type,
                        "n_title" to n_title,
                        "n_cover_url" to n_cover_url.toJsonStr(),
                        "to_u_id" to to_u_id,
                        "r_reason" to r_reason,
                        "article_url" to article_url,
                        "complainant" to complainant,
                        "complainant_cellphone" to complainant_cellphone,
                        "complainant_content" to complainant_content,
                        "complainant_resources" to complainant_resources
                    )
                )
            }
        }) {
            // START and COMPLETE only show or hide loading; callBack fires on SUCCESS with an
            // empty message, or on ERROR with the error's message or empty when none exists. Other
            // statuses do nothing.
            when (it.requestStatus) {
                RequestStatus.START -> {
                    showLoading()
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
                RequestStatus.SUCCESS -> {
                    callBack(true, "")
                }
                RequestStatus.ERROR -> {
                    callBack(false, it.error?.errorMsg ?: "")
                }
                else -> {
                }
            }
        }
    }
}
