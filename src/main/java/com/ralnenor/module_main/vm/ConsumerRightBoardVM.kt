package com.ralnenor.module_main.vm

import android.app.Application
import androidx.databinding.ObservableArrayMap
import com.ralnenor.lib_base.viewmodel.BaseListViewModel
import com.ralnenor.module_main.model.AllSeriesShareModel
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.HotReportModel
import com.ralnenor.lib_network.request.simpleRequestData

class ConsumerRightBoardVM(application: Application) : BaseListViewModel<AtMessageDetailModel>(application) {
    public val observableResult = ObservableArrayMap<Int, Boolean>()

    fun loadSelectInfo(
        seriesId: String,
        onSuccess: (List<AtOptionModel>) -> Unit,
        onFail: (String) -> Unit
    ) {
        simpleRequestData<List<AtOptionModel>>({
            api {
                apiService.atMessageShare(seriesId)
            }
        }, onFail) {
            onSuccess(it.content)
        }
    }

    fun loadShareData(seriesId: String, success: (AllSeriesShareModel) -> Unit) {
        // No failure callback is passed, so a failed request never reaches the caller.
        simpleRequestData<AllSeriesShareModel>({
            api {
                apiService.atMessageDetail(seriesId)
            }
        }) {
            success(it.content)
        }
    }

    override fun load(vararg params: Any?) {
        simpleRequestData<List<AtMessageDetailModel>>({
            api {
                val url = params[0].toString()
                val page = params[1].toString()
                // params must hold at least four entries; index 0 is the path, 1 the page and 3
                // the limit, while index 2 is never read.
                val limit = params[3].toString()
                // Page and limit are appended as a query string, so the path must not already
                // carry one.
                apiService.leaderBoardHomeNews("$url?page=${page}&limit=${limit}")
            }
        }) {
            // Each response replaces the whole list value instead of appending to it.
            mListData.value = it.content
        }
    }

    fun getLeaderBoardHomeNewsData(onSuccess: (List<HotReportModel>) -> Unit) {
        simpleRequestData<List<HotReportModel>>({
            api {
                apiService.leaderBoardHomeNews()
            }
        }) {
            onSuccess(it.content)
        }
    }
}
