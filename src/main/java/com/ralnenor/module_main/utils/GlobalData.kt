/*
 * Keeps app-wide session values in one singleton and runs the youth-mode check. checkYouthMode
 * loads the youth-mode config if none is cached or a refresh is asked for, then hands off to
 * checkYouthCanUse. That method asks the server whether the app may be used, then either opens the
 * youth-mode screen or sets a flag for the main activity to act on later. It also sends a start
 * tick. A bounded in-memory set records which news ids were read.
 */
package com.ralnenor.module_main.utils

import android.content.Intent
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.activity.YouthModeShowActivity
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.YouthModeCanUse
import com.ralnenor.module_main.model.YouthModeConfig
import com.ralnenor.module_main.net.ddSwUserApiService
import kotlinx.coroutines.GlobalScope

object GlobalData {
    private val newsAlreadyReadList = hashSetOf<String>()
    /**
     * Empty values are ignored, so once set this id cannot be reset to an empty string through the
     * property.
     */
    var atSeriesId: String = ""
        set(value) {
            if (value.isNotEmpty()){
                field = value
            }
        }
    var atSeriesIsManager: Boolean = false

    var isLowMemoryDevices: Boolean = false
    var certStatus: Int = 0

    var threeCheckUserId: String? = null

    /**
     * An empty list is ignored and the previous permissions stay in place.
     */
    var threeCheckPermission: ArrayList<String> = arrayListOf()
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }

    fun makeNewsAlreadyReadState(id: String?) {
        // keep the read-state cache bounded
        if (newsAlreadyReadList.size > 1000) {
            // Clearing happens before the add, once the set holds 1001 ids, so it grows to at most
            // 1001 entries and then drops all history at once.
            newsAlreadyReadList.clear()
        }
        if (!id.isNullOrEmpty()) {
            newsAlreadyReadList.add(id)
        }
    }

    fun checkIsNewsAlreadyRead(id: String?): Boolean {
        // A null or empty id always counts as unread.
        return if (id.isNullOrEmpty()) {
            false
        } else {
            newsAlreadyReadList.contains(id)
        }
    }

    var youthModeConfig: YouthModeConfig? = null

    var youthModeDelayCheckInMain: Boolean = false

    fun checkYouthMode(isRefreshConfig: Boolean) {
        if(!isLogin()){
            return
        }

        // Dropping the cache forces the fetch below.
        if (isRefreshConfig) {
            youthModeConfig = null
        }
        if (youthModeConfig == null) {
            // On failure nothing is stored, so the config stays null and the next call fetches
            // again.
            GlobalScope.simpleRequestData<YouthModeConfig>({
                api { ddSwUserApiService().getYouthMode() }
            }) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        youthModeConfig = it.data
                        checkYouthCanUse(true)
                    }
                    else -> {
                    }
                }
            }
        } else {
            checkYouthCanUse(true)
        }
    }

    private fun checkYouthCanUse(isCheckCanUse: Boolean) {
        // With no config, or the mode disabled, neither the check nor the start tick happens.
        if (youthModeConfig?.ym_enabled == true) {
            if (isCheckCanUse) {
                GlobalScope.simpleRequestData<YouthModeCanUse>({
                    api { ddSwUserApiService().getYouthCanUse() }
                }) {
                    when (it.requestStatus) {
                        RequestStatus.SUCCESS -> {
                            // Only an explicit false blocks use, so missing data counts as
                            // allowed.
                            if (it.data?.can_use == false) {
                                if (AppManager.hasMainActivity()) {
                                    AppManager.currentActivity()?.let { context ->
                                        context.startActivity(Intent(context, YouthModeShowActivity::class.java))
                                    }
                                } else {
                                    // show the youth mode page once the main activity exists
                                    youthModeDelayCheckInMain = true
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            // The start tick goes out right after the can-use request is launched, without waiting
            // for its result.
            youthModeTick(true)
        }
    }

    fun youthModeTick(isStart: Boolean) {
        if(!isLogin()){
            return
        }
        // Responses to both ticks are ignored.
        if (youthModeConfig?.ym_enabled == true) {
            if (isStart) {
                GlobalScope.simpleRequestData<Any>({
                    api { ddSwUserApiService().youthStartTick(getUserToken()) }
                }) {
                }
            } else {
                GlobalScope.simpleRequestData<Any>({
                    api { ddSwUserApiService().youthEndTick(getUserToken()) }
                }) {
                }
            }
        }
    }
}
