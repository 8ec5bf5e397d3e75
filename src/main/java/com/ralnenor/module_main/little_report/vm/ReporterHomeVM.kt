/*
 * Loads report home data through four independent network calls, each started in viewModelScope by
 * building a RequestAction whose api block picks the endpoint and passing it, with a success
 * callback, to a shared request function. observableResult holds Boolean flags keyed by Int that
 * those functions update, and no call order is required.
 */
package com.ralnenor.module_main.little_report.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeKingKongModel
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_network.request.RequestAction
import kotlinx.coroutines.launch

class ReporterHomeVM(application: Application) : BaseViewModel(application) {
    val observableResult = ObservableArrayMap<Int, Boolean>()

    /**
     * Each loader runs its request in viewModelScope through its own request function, which also
     * sets the page flags in observableResult.
     */
    fun loadUserData(onSuccess: (ReportStatusModel) -> Unit) {
        val action = RequestAction<ReportStatusModel?>().api { reportStatusRequest() }
        // viewModelScope is cancelled when the view model is cleared, so a pending request then
        // never reaches onSuccess.
        viewModelScope.launch { simpleRequestData(action, onSuccess) }
    }

    /**
     * Needed because Any? is cast to List<BannerOne>?; erasure means only the List type is checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadBannerData(onSuccess: (List<BannerOne>?) -> Unit) {
        val action = RequestAction<Any?>().api { reportBannerRequest() }
        // This view model is also passed to the request function.
        viewModelScope.launch { loadBannerDataRequest(action, { onSuccess(it as List<BannerOne>?) }, this@ReporterHomeVM) }
    }

    fun getMessageBoardRecommendTag(onSuccess: (ArrayList<HomeKingKongModel>?) -> Unit) {
        val action = RequestAction<Any?>().api { fetchMessageBoardRecommendTag() }
        viewModelScope.launch { requestMessageBoardRecommendTag(this@ReporterHomeVM, action, onSuccess) }
    }

    fun getLeaderBoardHomeNewsData(onSuccess: (ArrayList<ReportNewsModel>?) -> Unit) {
        val action = RequestAction<Any?>().api { leaderBoardNewsApi() }
        viewModelScope.launch { loadLeaderBoardHomeNews(action, onSuccess) }
    }
}
