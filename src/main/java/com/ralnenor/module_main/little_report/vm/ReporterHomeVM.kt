package com.ralnenor.module_main.little_report.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.little_report.model.ReportNewsModel
import com.ralnenor.module_main.little_report.model.ReportStatusModel
import com.ralnenor.module_main.model.BannerOne
import com.ralnenor.module_main.model.HomeKingKongModel
import com.ralnenor.lib_network.request.simpleRequestData

class ReporterHomeVM(application: Application) : BaseViewModel(application) {
    /**
     * Keyed by Int to a Boolean; an ObservableArrayMap notifies data-binding observers on each put
     * or remove, so bound views refresh without manual calls.
     */
    val observableResult = ObservableArrayMap<Int, Boolean>()

    /**
     * Each loader starts its request through simpleRequestData and passes the typed result only to
     * onSuccess; failure handling stays inside BaseViewModel.
     */
    fun loadUserData(onSuccess: (ReportStatusModel) -> Unit) {
        simpleRequestData<ReportStatusModel>(onSuccess) {
            api { loadUserDataApi() }
        }
    }

    fun loadBannerData(onSuccess: (List<BannerOne>) -> Unit) {
        simpleRequestData<List<BannerOne>>(onSuccess) {
            api { loadBannerDataApi() }
        }
    }

    /**
     * Returns an ArrayList rather than List, so callers may mutate the received tags.
     */
    fun getMessageBoardRecommendTag(onSuccess: (ArrayList<HomeKingKongModel>) -> Unit) {
        simpleRequestData<ArrayList<HomeKingKongModel>>(onSuccess) {
            api { getMessageBoardRecommendTagApi() }
        }
    }

    fun getLeaderBoardHomeNewsData(onSuccess: (List<ReportNewsModel>) -> Unit) {
        simpleRequestData<List<ReportNewsModel>>(onSuccess) {
            api { getLeaderBoardHomeNewsDataApi() }
        }
    }
}
