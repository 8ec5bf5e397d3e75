/*
 * Binds or unbinds a third-party account for the current user through the user API, and reports
 * the outcome to callbacks from the caller. Each call builds a RequestAction whose api block sends
 * an AppAuthLoginModel, then runs it with requestDataBlock inside viewModelScope, so the request
 * is tied to this ViewModel's lifetime. Only SUCCESS and ERROR statuses reach the callbacks, and
 * other statuses are ignored.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.requestDataBlock
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.LoginResult
import com.ralnenor.module_main.model.post.AppAuthLoginModel
import com.ralnenor.module_main.net.userApiService
import kotlinx.coroutines.launch

open class UserBindVM(application: Application) : BaseViewModel(application) {

    fun bind(
        open_id: String,
        type: String,
        nickname: String,
        avatar: String,
        success: () -> Unit,
        fail: (message:String) -> Unit
    ) {
        val action = RequestAction<LoginResult>()

        action.api {
            // The cellphone is sent as an empty string when userInfo.phone is null.
            userApiService().bind(
                AppAuthLoginModel(
                    avatar,
                    type = type,
                    nickName = nickname,
                    openId = open_id,
                    cellphone = userInfo.phone ?: ""
                )
            )
        }

        viewModelScope.launch {

            requestDataBlock(action) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> success()
                    // A fixed default message is passed when either the error or its errorMsg is
                    // null.
                    RequestStatus.ERROR -> fail.invoke(it.error?.errorMsg ?: "绑定失败")
                    else -> {}
                }
            }

        }
    }

    fun unbind(
        type: String,
        success: () -> Unit,
        fail: (String) -> Unit
    ) {

        val action = RequestAction<Any>()

        action.api {
            // Only type is set here, so the model's other fields keep their defaults.
            userApiService().unbind(AppAuthLoginModel(type = type))
        }

        viewModelScope.launch {

            requestDataBlock(action) {
                when (it.requestStatus) {
                    RequestStatus.SUCCESS -> success()
                    RequestStatus.ERROR -> fail.invoke(it.error?.errorMsg ?: "解绑失败")
                    else -> {}
                }
            }

        }
    }
}
