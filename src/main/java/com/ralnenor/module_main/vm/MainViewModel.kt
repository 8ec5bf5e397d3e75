/*
 * Holds the main shell's one-shot requests, all run through simpleRequestData. Each one either
 * answers a callback or has a side effect on success: saving an ad, setting gray mode or setting
 * GlobalData.atSeriesId. loadAllSeries writes GlobalData.atSeriesId and checkAtSeriesIsManager
 * reads it, so the manager check asks about whichever series was loaded last.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import com.ralnenor.lib_base.utils.setColorIsGray
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.manager.AD_TYPE_MAIN
import com.ralnenor.module_main.manager.AD_TYPE_SPLASH
import com.ralnenor.module_main.manager.saveAd
import com.ralnenor.module_main.model.AppVersionModel
import com.ralnenor.module_main.model.AtSeriesModel
import com.ralnenor.module_main.net.apiService
import com.ralnenor.module_main.net.atMessageApiService
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.utils.GlobalData

/**
 * The tab shell's requests: version check, the ads kept for the next start, the theme (gray
 * mode), the unread count and the message-board series.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    /** success gets the latest version (null when there is none); fail runs on an error. */
    fun getAppVersionData(success: (AppVersionModel?) -> Unit, fail: () -> Unit) {
        simpleRequestData<AppVersionModel>({ api { appVersionApi() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> success(it.data)
                RequestStatus.ERROR -> fail()
                else -> {}
            }
        }
    }

    /** Fetches the splash and popup ads and keeps them for the next time they are shown. */
    fun getAd() {
        // The two ad requests are independent. Each saves only its own ad type, and a failure
        // makes no saveAd call.
        simpleRequestData({ api { apiService().getHomeAdvert() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) saveAd(AD_TYPE_SPLASH, it.data)
        }
        simpleRequestData({ api { apiService().getHomePop() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) saveAd(AD_TYPE_MAIN, it.data)
        }
    }

    fun getThemeConfig() {
        simpleRequestData({ api { apiService().getThemeConfig() } }) {
            // it.data goes to setColorIsGray as returned, null included.
            if (it.requestStatus == RequestStatus.SUCCESS) setColorIsGray(it.data)
        }
    }

    /** onResult gets the unread count as the badge shows it ("99+" above 99). */
    fun getNoReadNums(onResult: (String?) -> Unit) {
        simpleRequestData({ api { apiService().getNoReadNums() } }) {
            if (it.requestStatus == RequestStatus.SUCCESS) {
                // Example: total 150 gives "99+", 99 gives "99", and null data gives "0". An error
                // does not call onResult at all.
                val total = it.data?.total ?: 0
                onResult(if (total > 99) "99+" else total.toString())
            }
        }
    }

    fun loadAllSeries(success: (AtSeriesModel?) -> Unit, fail: (String?) -> Unit) {
        simpleRequestData({ api { myApiService().getAllAtSeries() } }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A null series or seriesId stores an empty string. This happens before
                    // success runs, so success can read the new id.
                    GlobalData.atSeriesId = it.data?.seriesId ?: ""
                    success(it.data)
                }
                RequestStatus.ERROR -> fail(it.error?.errorMsg)
                else -> {}
            }
        }
    }

    /** result is whether the user manages the current message-board series. */
    fun checkAtSeriesIsManager(result: (Boolean) -> Unit) {
        simpleRequestData({ api { atMessageApiService().getAtSeriesManage(GlobalData.atSeriesId) } }) {
            when (it.requestStatus) {
                // Only data equal to true gives true. Null data and errors both give false, so a
                // caller cannot tell them apart.
                RequestStatus.SUCCESS -> result(it.data == true)
                RequestStatus.ERROR -> result(false)
                else -> {}
            }
        }
    }
}
